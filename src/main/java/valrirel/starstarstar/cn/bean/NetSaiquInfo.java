/*
 * Pairs an area's id and name, both kept as text, unlike Zone, which holds its id as an int.
 */
package valrirel.starstarstar.cn.bean;

/**
 * 网络海选赛区 (one entry of the StationArea list).
 */
public class NetSaiquInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
