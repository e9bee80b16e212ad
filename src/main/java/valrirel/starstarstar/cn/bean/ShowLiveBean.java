/*
 * Serializable data holder for one show entry: an int secs, string id, flag, title, artist,
 * address, date, start and end times, two cover image paths, two int counters, a has_focus String
 * and a list of ShowLiveFocusBean items. Every field is private and reached only through a plain
 * getter and setter pair with no checks, so any value, including null, is stored and returned
 * exactly as given.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页 直播时间bean
 */

public class ShowLiveBean implements Serializable {

    /**
     * Primitive int, so it reads as 0 until set, unlike the String fields, which read as null; a 0
     * here cannot be told apart from a value never set.
     */
    private int secs;
    private String flag;
    private String id;
    private String show_title;
    private String show_artist;
    private String live_address;
    private String show_date;
    private String show_time_start;
    private String show_time_end;
    private String cover_photo;
    private String cover_photo_thumb;
    /**
     * Both counters are ints that default to 0, and the setters accept any int, negatives
     * included.
     */
    private int wish_number;
    private int view_number;
    /**
     * Held as a String rather than a boolean, so callers compare text; nothing here limits which
     * values appear.
     */
    private String has_focus;
    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show
     * through getFocus_list. For Java serialization of this bean to succeed, every element must
     * itself be serializable.
     */
    private ArrayList<ShowLiveFocusBean> focus_list;

    public int getSecs() {
        return secs;
    }

    public void setSecs(int secs) {
        this.secs = secs;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getShow_artist() {
        return show_artist;
    }

    public void setShow_artist(String show_artist) {
        this.show_artist = show_artist;
    }

    public String getLive_address() {
        return live_address;
    }

    public void setLive_address(String live_address) {
        this.live_address = live_address;
    }

    public String getShow_date() {
        return show_date;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public String getShow_time_start() {
        return show_time_start;
    }

    public void setShow_time_start(String show_time_start) {
        this.show_time_start = show_time_start;
    }

    public String getShow_time_end() {
        return show_time_end;
    }

    public void setShow_time_end(String show_time_end) {
        this.show_time_end = show_time_end;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getCover_photo_thumb() {
        return cover_photo_thumb;
    }

    public void setCover_photo_thumb(String cover_photo_thumb) {
        this.cover_photo_thumb = cover_photo_thumb;
    }

    public int getWish_number() {
        return wish_number;
    }

    public void setWish_number(int wish_number) {
        this.wish_number = wish_number;
    }

    public int getView_number() {
        return view_number;
    }

    public void setView_number(int view_number) {
        this.view_number = view_number;
    }

    public String getHas_focus() {
        return has_focus;
    }

    public void setHas_focus(String has_focus) {
        this.has_focus = has_focus;
    }

    public ArrayList<ShowLiveFocusBean> getFocus_list() {
        return focus_list;
    }

    public void setFocus_list(ArrayList<ShowLiveFocusBean> focus_list) {
        this.focus_list = focus_list;
    }
}
