package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

/**
 * A song of the song lists; code is the song id an order sends.
 */
public class MusicSongBean implements Serializable {

    private String code;
    private String name;
    private String singer;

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

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
