/*
 * Holds one contestant video's id, song, singer, thumbnail, praise and view counts, match and
 * season, all as text. HomeUserSingVideo lists these beside its is_show and total values.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One contestant video of a home list.
 */
public class UserSingVideo implements Serializable {
    /**
     * The version id is fixed so a serialized video reads back while these fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String song_name;
    private String singer;
    private String thumb;
    /**
     * Praise and views are text; convert them before counting or sorting, since as strings "9"
     * sorts after "10".
     */
    private String praise;
    private String views;
    /**
     * The match and season are kept as given, and nothing here checks their form.
     */
    private String match;
    private String app_season;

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

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getApp_season() {
        return app_season;
    }

    public void setApp_season(String app_season) {
        this.app_season = app_season;
    }
}
