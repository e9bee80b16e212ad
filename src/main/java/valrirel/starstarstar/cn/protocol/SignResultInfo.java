/*
 * A plain serializable holder of sign-up result fields. Every field is a String that starts null
 * and changes only through its setter, and every getter returns the stored reference unchanged.
 * Because it implements Serializable and holds only Strings, one instance can pass whole through a
 * Serializable extra and be read back field by field on the receiving side.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

/**
 * Sign-up state handed to the result pages as the "infoObj" extra: the server message, the entrant's
 * name and number, the step (ent, index, status) and the share / consult / complain texts.
 */
public class SignResultInfo implements Serializable {
    /**
     * Pinned to 1, so editing members does not change the stream version; after adding or removing
     * a String field, old data still deserializes, and fields missing from it are left null.
     */
    private static final long serialVersionUID = 1L;

    private String message;
    private String name;
    private String number;
    private String ent;
    private String index;
    private String status;
    private String url;
    private String consult;
    private String complain;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEnt() {
        return ent;
    }

    public void setEnt(String ent) {
        this.ent = ent;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
