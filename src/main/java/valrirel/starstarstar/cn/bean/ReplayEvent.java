package valrirel.starstarstar.cn.bean;

/**
 * One event replay of a home list: the same fields as a notice.
 */
public class ReplayEvent extends Notice {
    private static final long serialVersionUID = 1L;
}
