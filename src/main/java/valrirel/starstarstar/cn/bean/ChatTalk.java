package valrirel.starstarstar.cn.bean;

/**
 * Whom a live chat line goes to: a name and a master id ("全部" with no id is everyone).
 */
public class ChatTalk {
    private String name;
    private String id;

    public ChatTalk(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
