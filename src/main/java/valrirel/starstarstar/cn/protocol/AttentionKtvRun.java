/*
 * Describes the request for the KTV rooms the user follows, and its answer. The constructor gives
 * QuickRunObjectBase the URL_PERSON_KTV constant, a parameter map with no entries and
 * AttentionKtvResultBean.class. The answer's Body holds a list of Ktv entries, each with an id, a
 * name and an img value.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 关注的包厢
 */
public class AttentionKtvRun extends QuickRunObjectBase {

    public AttentionKtvRun() {
        // The anonymous HashMap subclass adds no entries and only declares serialVersionUID, so
        // the request names no parameters of its own; HashMap is Serializable, which is why the id
        // is declared.
        super(LURLInterface.URL_PERSON_KTV, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                AttentionKtvResultBean.class);
    }

    public static class AttentionKtvResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Starts as an empty list, so getKtv() on a fresh bean is not null unless setKtv(null)
             * is called; setKtv keeps the given list itself rather than a copy.
             */
            private List<Ktv> ktv = new ArrayList<Ktv>();

            public List<Ktv> getKtv() {
                return ktv;
            }

            public void setKtv(List<Ktv> ktv) {
                this.ktv = ktv;
            }

            public static class Ktv {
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
