package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One province of the KTV address tree (AppCityListRun list): its cities, each with its KTVs.
 */
public class KtvAddressRun implements Serializable {

    private String province;
    private List<Child> _child = new ArrayList<Child>();

    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public List<Child> get_child() {
        return _child;
    }
    public void set_child(List<Child> _child) {
        this._child = _child;
    }

}
