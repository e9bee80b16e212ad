/*
 * Fetches one user's profile. The constructor puts uid under the "uid" key of a String-to-String
 * map and passes it to QuickRunObjectBase, together with the person-information endpoint constant
 * and InformationResultBean. The bean's Body is a flat set of text fields (user id, birthday,
 * profession, city, comment, leader, team), each with a plain getter and setter and no checks, so
 * any field stays null until it is set.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 用户的资料 (关于我)
 */
public class InformationRun extends QuickRunObjectBase {

    /**
     * uid is final so the anonymous map subclass can capture it; a null uid is stored as a null
     * value under "uid", since HashMap allows null values.
     */
    public InformationRun(final String uid) {
        super(LURLInterface.URL_PERSON_INFORMATION, new HashMap<String, String>() {
                    // An anonymous subclass of HashMap inherits Serializable, so it declares its
                    // own serialVersionUID.
                    private static final long serialVersionUID = 1L;

                    {
                        put("uid", uid);
                    }
                },
                InformationResultBean.class);
    }

    public static class InformationResultBean extends HttpResultBeanBase {
        /**
         * Created up front, so getBody is non-null unless setBody replaces it with null.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * birthday is kept as a raw string; no date parsing happens here.
             */
            private String user_id;
            private String birthday;
            private String profession;
            private String city;
            private String comment;
            private String leader;
            private String team;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getLeader() {
                return leader;
            }

            public void setLeader(String leader) {
                this.leader = leader;
            }

            public String getTeam() {
                return team;
            }

            public void setTeam(String team) {
                this.team = team;
            }

        }
    }
}
