package valrirel.starstarstar.cn.bean;

/**
 * One player of a grouped round list (GetLoopRound); the same fields as a GetFirstRound player.
 */
public class NetHaixuanJinjiSecondPlayerMsg extends NetHaixuanFusaiPlayerMsg {
    private static final long serialVersionUID = 1L;
}
