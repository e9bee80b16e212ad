package valrirel.starstarstar.cn.protocol;

import java.util.List;

/**
 * One province of the address tree (AllAddressRun body list): code, name and its cities.
 */
public class CityListRun {
    private String code;
    private String name;
    private List<CityRun> city;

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

    public List<CityRun> getCity() {
        return city;
    }

    public void setCity(List<CityRun> city) {
        this.city = city;
    }
}
