/*
 * Builds the request for the signed-up user's authentication details on one program and describes
 * the answer. program_id goes into a String-to-String map that is passed with URL_FIVE_AUTH_INFO
 * and FiveSignAuthBean.class to QuickRunObjectBase. The answer's Body is flat, with five String
 * fields (app_name, app_entry_number, url, consult and complain) and no nested list.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Sign-up (authentication) info of the logged-in user for a program.
 */
public class FiveSignAuthInfoRun extends QuickRunObjectBase {

    /**
     * The id is a String here, while HappyLoveRun takes its program_id as an int; both end up as
     * map values under the same key name.
     */
    public FiveSignAuthInfoRun(final String program_id) {
        super(LURLInterface.URL_FIVE_AUTH_INFO, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("program_id", program_id);
                    }
                },
                FiveSignAuthBean.class);
    }

    public static class FiveSignAuthBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody() gives a Body whose five fields are all null until
         * they are set.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String app_name;
            /**
             * app_entry_number is text rather than a number, so leading zeros or letters keep
             * their form.
             */
            private String app_entry_number;
            private String url;
            private String consult;
            private String complain;

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public String getApp_entry_number() {
                return app_entry_number;
            }

            public void setApp_entry_number(String app_entry_number) {
                this.app_entry_number = app_entry_number;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getConsult() {
                return consult;
            }

            public void setConsult(String consult) {
                this.consult = consult;
            }

            public String getComplain() {
                return complain;
            }

            public void setComplain(String complain) {
                this.complain = complain;
            }
        }
    }
}
