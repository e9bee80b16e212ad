/*
 * Holds one song order as plain string fields: song and singer names, song_code, status_state,
 * ktv_id, ktv_name, full_address, a_map, time and could_cancel. It is Serializable, so instances
 * can pass through Java serialization. MusicExistRun's result lists it.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

public class MusicOrderBean implements Serializable {

    /**
     * Kept as the received string rather than a boolean, so callers compare its text themselves.
     */
    private String could_cancel;
    private String ktv_name;
    private String full_address;
    private String a_map;
    private String ktv_id;
    private String id;
    private String song_code;
    private String status_state;
    private String song_name;
    private String singer_name;
    private String time;

    /**
     * Each getter and setter only reads or replaces its field, with no checks or conversion, and
     * null is accepted.
     */
    public String getCould_cancel() {
        return could_cancel;
    }

    public void setCould_cancel(String could_cancel) {
        this.could_cancel = could_cancel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKtv_name() {
        return ktv_name;
    }

    public void setKtv_name(String ktv_name) {
        this.ktv_name = ktv_name;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getA_map() {
        return a_map;
    }

    public void setA_map(String a_map) {
        this.a_map = a_map;
    }

    public String getKtv_id() {
        return ktv_id;
    }

    public void setKtv_id(String ktv_id) {
        this.ktv_id = ktv_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSong_code() {
        return song_code;
    }

    public void setSong_code(String song_code) {
        this.song_code = song_code;
    }

    public String getStatus_state() {
        return status_state;
    }

    public void setStatus_state(String status_state) {
        this.status_state = status_state;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    /**
     * Reports only id, song_code, status_state, song_name and singer_name. It leaves out
     * could_cancel, ktv_name, ktv_id, full_address, a_map and time.
     */
    @Override
    public String toString() {
        return "MusicOrderBean{" +
                "id='" + id + '\'' +
                ", song_code='" + song_code + '\'' +
                ", status_state='" + status_state + '\'' +
                ", song_name='" + song_name + '\'' +
                ", singer_name='" + singer_name + '\'' +
                '}';
    }
}
