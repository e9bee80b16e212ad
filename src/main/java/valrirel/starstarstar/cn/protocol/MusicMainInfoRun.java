/*
 * Fetches the song home page. The constructor passes URL_MUSIC_MAIN_INDEX, an empty map and
 * MusicMainInfoResultBean.class to QuickRunObjectBase. Body holds three lists, each starting
 * empty: banners as Gallery, recommended categories as Recommend_cate and recommended songs as
 * MusicSongBean. Gallery and Recommend_cate carry the same id, name and img fields but are
 * separate classes, so code typed for one does not accept the other.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Song home: banner gallery, recommended categories and recommended songs.
 */
public class MusicMainInfoRun extends QuickRunObjectBase {

    public MusicMainInfoRun() {
        // No entries are put, so the parameter map is empty.
        super(LURLInterface.URL_MUSIC_MAIN_INDEX, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                MusicMainInfoResultBean.class);
    }

    public static class MusicMainInfoResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private List<Gallery> gallery = new ArrayList<Gallery>();
            private List<Recommend_cate> recommend_cate = new ArrayList<Recommend_cate>();
            /**
             * Songs reuse the top-level MusicSongBean, which is Serializable, not the Song class
             * nested in MusicSearchRun that has the same three fields.
             */
            private List<MusicSongBean> recommend_song = new ArrayList<MusicSongBean>();

            public List<Gallery> getGallery() {
                return gallery;
            }

            /**
             * Replaces the whole list; passing null makes getGallery() return null and loses the
             * empty-list default.
             */
            public void setGallery(List<Gallery> gallery) {
                this.gallery = gallery;
            }

            public List<Recommend_cate> getRecommend_cate() {
                return recommend_cate;
            }

            public void setRecommend_cate(List<Recommend_cate> recommend_cate) {
                this.recommend_cate = recommend_cate;
            }

            public List<MusicSongBean> getRecommend_song() {
                return recommend_song;
            }

            public void setRecommend_song(List<MusicSongBean> recommend_song) {
                this.recommend_song = recommend_song;
            }

            /**
             * A banner; its id is the category the banner opens.
             */
            public static class Gallery {
                /**
                 * id is a string, as is MusicCategory's id, so the two are compared with equals
                 * rather than ==.
                 */
                private String id;
                private String name;
                private String img;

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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * A recommended category; its id, name and img are strings left null when not set, and
             * nothing here checks them.
             */
            public static class Recommend_cate {
                private String id;
                private String name;
                private String img;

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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
