package valrirel.starstarstar.cn.protocol;

/**
 * One entry of a ranking list. The home screens declare a list of it but read no field of it.
 */
public class RankBean {
}
