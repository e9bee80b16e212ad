/*
 * Holds one nested callback through which a list item reports two control clicks with title, icon
 * and position.
 */
package valrirel.starstarstar.cn.view;

public class MyInterFace {
    /**
     * 自定义一个接口, 监听Item内控件点击事件的回调
     */
    public interface ItemClickListener {
        void itemZanCallback(String titleNmae, String tittleIcon, int position);

        void itemVoteCallback(String titleNmae, String tittleIcon, int position);

    }
}
