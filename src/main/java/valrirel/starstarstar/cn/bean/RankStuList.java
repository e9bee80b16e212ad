package valrirel.starstarstar.cn.bean;

/**
 * One entry of the preliminary ranking (NetworkQualifier by station), the same record as a
 * preliminary-list player.
 */
public class RankStuList extends NetHaixuanYuxuanPlayerMsg {
    private static final long serialVersionUID = 1L;
}
