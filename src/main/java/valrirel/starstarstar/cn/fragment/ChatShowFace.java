package valrirel.starstarstar.cn.fragment;

/**
 * Callback to the host with a code, a message and an extra object.
 */
public interface ChatShowFace {
	void callBackMainAct(int what, String msg, Object BackExtend);
}
