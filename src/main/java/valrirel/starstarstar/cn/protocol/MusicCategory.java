package valrirel.starstarstar.cn.protocol;

/**
 * A song category of MusicCategoryRun; its id filters the song list.
 */
public class MusicCategory {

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
