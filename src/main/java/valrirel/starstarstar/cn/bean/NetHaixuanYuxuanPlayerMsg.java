package valrirel.starstarstar.cn.bean;

/**
 * One player of the preliminary lists (NetworkQualifier); the same fields as an open-audition
 * player.
 */
public class NetHaixuanYuxuanPlayerMsg extends NetHaixuanPlayerMsg {
    private static final long serialVersionUID = 1L;
}
