package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

/**
 * A singer of the singer list (ExpandRun); its id filters the song list.
 */
public class SongItem implements Serializable {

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
