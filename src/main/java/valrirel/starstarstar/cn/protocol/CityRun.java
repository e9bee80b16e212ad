/*
 * Holds one city of a province in the address tree: a code, a name and a list of District entries,
 * each itself a code and name pair, with bean-style getters and setters for every field.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.List;

/**
 * One city of a CityListRun province: code, name and its districts.
 */
public class CityRun {
    private String code;
    private String name;
    /**
     * Unlike the lists in the request beans, this field starts as null, so getDistrict() returns
     * null until setDistrict is called; check it before iterating.
     */
    private List<District> district;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<District> getDistrict() {
        return district;
    }

    public void setDistrict(List<District> district) {
        this.district = district;
    }

    public static class District {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
