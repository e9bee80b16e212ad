package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One city of a province in the KTV address tree (KtvAddressRun), with its KTVs.
 */
public class Child implements Serializable {

    private String city;
    private List<Childen> _child = new ArrayList<Childen>();

    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public List<Childen> get_child() {
        return _child;
    }
    public void set_child(List<Childen> _child) {
        this._child = _child;
    }

}
