/*
 * Serializable holder for one KTV's ID and name, both kept as strings behind plain getters and
 * setters.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

public class Childen implements Serializable {

    private String ktv_id;
    private String ktv_name;

    public String getKtv_id() {
        return ktv_id;
    }
    public void setKtv_id(String ktv_id) {
        this.ktv_id = ktv_id;
    }
    public String getKtv_name() {
        return ktv_name;
    }
    public void setKtv_name(String ktv_name) {
        this.ktv_name = ktv_name;
    }

}
