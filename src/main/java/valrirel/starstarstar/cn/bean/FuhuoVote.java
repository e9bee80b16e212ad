package valrirel.starstarstar.cn.bean;

/**
 * Body of the repechage vote answer; the callers read only its result code.
 */
public class FuhuoVote {
}
