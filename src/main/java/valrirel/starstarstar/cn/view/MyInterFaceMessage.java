/*
 * Groups four nested callbacks for list items and dialogs: a click with title, icon and position,
 * a dialog result, an update carrying a position, and a deletion by position.
 */
package valrirel.starstarstar.cn.view;

public class MyInterFaceMessage {
    /**
     * 自定义一个接口, 监听Item内控件点击事件的回调
     */
    public interface ItemClickListener {
        void itemZanCallback(String titleNmae, String tittleIcon, int position);
    }

    public interface DialogListener {
        void dialogCallBack(String titleNmae, String tittleIcon);
    }
    public interface UpdateDialogListener{
        void updateCallBack(String titleNmae, String tittleIcon, int position);
    }
    public interface DeleteDialogListener{
        void deleteCallBack(int position);
    }
 }
