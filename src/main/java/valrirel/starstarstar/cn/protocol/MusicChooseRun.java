/*
 * Fetches the choices for a song order in one song category. The constructor puts song_cate_id
 * into a map and passes it with URL_MUSIC_SET_INFO and MusicChooseResultRun.class to
 * QuickRunObjectBase. Body holds the money and giftgold balances as strings and four lists: KTVs,
 * stages, backgrounds and packages. Background takes Stage's fields by inheritance, and Pack is
 * also the element type of MyKtvItemRun's package list, so a change to Pack reaches both answers.
 * The body and every list start non-null and empty.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * What a song order can use: KTVs, stages, backgrounds, the user's packages and balances.
 */
public class MusicChooseRun extends QuickRunObjectBase {

    public MusicChooseRun(final String song_cate_id) {
        // The parameter map is an anonymous HashMap subclass whose initializer reads the final
        // parameter song_cate_id. Because it is built inside the super call, it has no enclosing
        // instance.
        super(LURLInterface.URL_MUSIC_SET_INFO, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("song_cate_id", song_cate_id);
                    }
                },
                MusicChooseResultRun.class);
    }

    /**
     * The result bean's name ends in Run although it is the answer type. Callers refer to it as
     * MusicChooseRun.MusicChooseResultRun.
     */
    public static class MusicChooseResultRun extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * money and giftgold are strings, so a caller doing arithmetic must parse them and
             * handle null when they were never set.
             */
            private String money;
            private String giftgold;
            private List<KtvList> ktv = new ArrayList<KtvList>();
            private List<Stage> stage = new ArrayList<Stage>();
            /**
             * The list is named bg, and getBg and setBg make the bean property bg rather than
             * background.
             */
            private List<Background> bg = new ArrayList<Background>();
            private List<Pack> pack = new ArrayList<Pack>();

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getGiftgold() {
                return giftgold;
            }

            public void setGiftgold(String giftgold) {
                this.giftgold = giftgold;
            }

            public List<KtvList> getKtv() {
                return ktv;
            }

            public void setKtv(List<KtvList> ktv) {
                this.ktv = ktv;
            }

            public List<Stage> getStage() {
                return stage;
            }

            public void setStage(List<Stage> stage) {
                this.stage = stage;
            }

            public List<Background> getBg() {
                return bg;
            }

            public void setBg(List<Background> bg) {
                this.bg = bg;
            }

            public List<Pack> getPack() {
                return pack;
            }

            public void setPack(List<Pack> pack) {
                this.pack = pack;
            }

            /**
             * Serializable with a fixed serialVersionUID, so a KtvList can go wherever a
             * Serializable is required. Stage, Background and Pack do not implement Serializable.
             */
            public static class KtvList implements Serializable {
                private static final long serialVersionUID = 1L;

                private String id;
                private String name;
                /**
                 * pinyin is a plain string beside name; nothing in this class derives it from
                 * name.
                 */
                private String pinyin;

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

                public String getPinyin() {
                    return pinyin;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }
            }

            public static class Stage {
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

            /** A background: the same fields as a stage. */
            public static class Background extends Stage {
            }

            /**
             * A package. isCheck is false on every new Pack, and its JSONField turns off both
             * serialize and deserialize, so fastjson never fills it when parsing and never writes
             * it out. Selection therefore lives only in memory and resets with each fresh answer.
             */
            public static class Pack {
                private String id;
                private String name;
                private String img;
                private String num;
                private String comment;
                private String ktv_name;
                /**
                 * price, bazaar, price_cash and bazaar_cash are all strings, so compare them only
                 * after parsing. As text, "10" sorts before "9".
                 */
                private String price;
                private String bazaar;
                private String price_cash;
                private String bazaar_cash;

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

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getKtv_name() {
                    return ktv_name;
                }

                public void setKtv_name(String ktv_name) {
                    this.ktv_name = ktv_name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getBazaar() {
                    return bazaar;
                }

                public void setBazaar(String bazaar) {
                    this.bazaar = bazaar;
                }

                public String getPrice_cash() {
                    return price_cash;
                }

                public void setPrice_cash(String price_cash) {
                    this.price_cash = price_cash;
                }

                public String getBazaar_cash() {
                    return bazaar_cash;
                }

                public void setBazaar_cash(String bazaar_cash) {
                    this.bazaar_cash = bazaar_cash;
                }

                /**
                 * Selection state of the package list; not part of the answer.
                 */
                @JSONField(serialize = false, deserialize = false)
                public boolean isCheck;
            }
        }
    }
}
