/*
 * Carries the search inputs that MusicOrderListRun turns into map entries: kw, page, perpage,
 * singer_id and cate_id, all as strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

public class MusicSearcBean implements Serializable {
    private String kw;
    private String page;
    private String perpage;
    private String singer_id;
    private String cate_id;

    /**
     * Sets every field to an empty string, so a fresh bean yields five empty parameters instead of
     * nulls. Callers then set only the filters they need.
     */
    public MusicSearcBean() {
        kw = "";
        page = "";
        perpage = "";
        singer_id = "";
        cate_id = "";
    }

    /**
     * Stores the arguments as given with no defaulting, so a null here stays null in the request
     * map.
     */
    public MusicSearcBean(String kw, String page, String perpage, String singer_id, String cate_id) {
        this.kw = kw;
        this.page = page;
        this.perpage = perpage;
        this.singer_id = singer_id;
        this.cate_id = cate_id;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getPerpage() {
        return perpage;
    }

    public void setPerpage(String perpage) {
        this.perpage = perpage;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * Lists all five fields in declaration order.
     */
    @Override
    public String toString() {
        return "MusicSearcBean{" +
                "kw='" + kw + '\'' +
                ", page='" + page + '\'' +
                ", perpage='" + perpage + '\'' +
                ", singer_id='" + singer_id + '\'' +
                ", cate_id='" + cate_id + '\'' +
                '}';
    }
}
