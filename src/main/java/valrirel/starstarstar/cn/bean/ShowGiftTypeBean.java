/*
 * Names one tab of the gift panel: typeId identifies the type and typeName is its label, both as
 * text, with the panel's gifts grouped under these types.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One gift type (tab) of the live gift panel.
 */
public class ShowGiftTypeBean implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
