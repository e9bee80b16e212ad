/*
 * Builds the avatar-change call: the constructor puts the image string under the key img and
 * passes it, with the URL_modifyAvatar constant and ModifyAvatarResultBean.class, to
 * QuickRunObjectBase. The result wraps a Body whose only field is url.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 修改头像 (base64图片)
 */
public class ModifyAvatarRun extends QuickRunObjectBase {

    public ModifyAvatarRun(final String img) {
        // The map is an anonymous HashMap subclass filled by an instance initializer. Because it
        // sits inside the super call it has no enclosing instance, and it reads img, which is
        // final so it can be captured.
        super(LURLInterface.URL_modifyAvatar, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("img", img);
                    }
                },
                ModifyAvatarResultBean.class);
    }

    public static class ModifyAvatarResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }
    }
}
