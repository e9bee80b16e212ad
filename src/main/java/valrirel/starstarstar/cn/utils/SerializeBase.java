/*
 * Gives subclasses JSON round-tripping through fastjson. Both methods are excluded from
 * serialization and marked not copyable, so they never appear as properties.
 */
package valrirel.starstarstar.cn.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class SerializeBase {

    @JSONField(serialize = false)
    @CopyObjectUtils.CanCopy(isCanCopy = false)
    public SerializeBase fromJSON(String jsonMsg) {
        // Parses into a new instance of this object's runtime subclass. It then hands this object
        // and the parsed one to the copy helper, and returns the parsed object rather than this.
        SerializeBase jsonObj = JSON.parseObject(jsonMsg, this.getClass());
        CopyObjectUtils.copySameBeanProperties(this, jsonObj);
        return jsonObj;
    }

    @JSONField(serialize = false)
    @CopyObjectUtils.CanCopy(isCanCopy = false)
    public String toJSON(){
        return JSON.toJSONString(this);
    }
}
