package valrirel.starstarstar.cn.adapter;

/**
 * Per-adapter marker object; the adapters only create it.
 */
public class Flag {
}
