package valrirel.starstarstar.cn.protocol;

/**
 * One city of the city list (KtvCityRun); pinyin is its initial letter, A to Z.
 */
public class KtvSearchCity {

    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
