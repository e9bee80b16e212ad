/*
 * Holds one event video's id, song name, thumbnail and view count as text; unlike UserSingVideo it
 * is not Serializable and has no singer or praise.
 */
package valrirel.starstarstar.cn.bean;

/**
 * One wonderful-event (精彩赛事) video of a home list.
 */
public class WonderfulEvent {
    private String id;
    private String song_name;
    private String thumb;
    /**
     * The view count is text, shown as given, and needs parsing before any math.
     */
    private String views;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
