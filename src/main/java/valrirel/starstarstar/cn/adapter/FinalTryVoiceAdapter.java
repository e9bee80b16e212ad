package valrirel.starstarstar.cn.adapter;

/**
 * Adapter type of the final audition grid. NetHaixuanZhongjisaiFragment only declares a field of
 * this type and fills that grid through HorizontalListViewAdapter, so nothing more is needed here.
 */
public class FinalTryVoiceAdapter {
}
