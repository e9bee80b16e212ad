/*
 * Shows a modal dialog for renaming an album, changing its description, or deleting it. The dialog
 * stores nothing itself. Submit checks both fields and passes name, description and the album id
 * to the update listener. Delete asks for confirmation in a separate AlertDialog and passes the id
 * to the delete listener. Both listeners and the id are fixed in the constructor, while the views
 * are looked up in onCreate, so the click handlers depend on onCreate having run.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.MyInterFaceMessage;

/**
 *  位置:编辑相册的时候的弹出框
 *  功能:相册的名字的修改以及描述的修改  删除相册
 */
public class EditAlbumDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private MyInterFaceMessage.UpdateDialogListener updateCallBack;
    private MyInterFaceMessage.DeleteDialogListener deleteCallBack;
    private TextView tv_dialog_cancel;
    private TextView tv_dialog_detele;
    private TextView tv_dialog_submit;
    private EditText ed_album_desc_edit;
    private EditText ed_album_name_edit;
    /**
     * This id is returned to whichever listener fires; submit calls the update listener only when
     * the id is zero or more.
     */
    private int id;/**相册的ID*/


    public EditAlbumDialog(Context context, MyInterFaceMessage.UpdateDialogListener updateCallBack, MyInterFaceMessage.DeleteDialogListener deleteCallBack, int id) {
        // Applies the alert_dialog style and turns off closing by tapping outside, so the dialog
        // closes only through its buttons or the back key.
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        this.updateCallBack = updateCallBack;
        this.deleteCallBack = deleteCallBack;
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ablum_edit);
        setupView();
    }

    private void setupView() {
        LinearLayout content = (LinearLayout) this.findViewById(R.id.ll_dialog_content);
        // Replaces the layout's own size for the content panel with sizes computed from 300 and
        // 200 through PublicMethod.Dp2Px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PublicMethod.Dp2Px(mContext, 300), PublicMethod.Dp2Px(mContext, 200));
        content.setLayoutParams(lp);
        ed_album_name_edit = (EditText) this.findViewById(R.id.ed_album_name_edit);/**相册名称*/
        ed_album_desc_edit = (EditText) this.findViewById(R.id.ed_album_desc_edit);/**相册描述*/
        tv_dialog_cancel = (TextView) this.findViewById(R.id.tv_dialog_cancel);/**取消*/
        tv_dialog_submit = (TextView) this.findViewById(R.id.tv_dialog_submit);/**提交*/
        tv_dialog_detele = (TextView) this.findViewById(R.id.tv_dialog_detele);/**删除*/
        // This dialog is the one listener for all three buttons; onClick tells them apart by view
        // id.
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_submit.setOnClickListener(this);
        tv_dialog_detele.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Any other view id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.tv_dialog_submit:
                submit();
                break;
            case R.id.tv_dialog_cancel:
                this.dismiss();
                break;
            case R.id.tv_dialog_detele:
                delete();
                break;
        }
    }

    private void delete() {

        // Shows the confirmation and then dismisses this dialog at once, without waiting for the
        // answer. The confirmation lives on mContext by itself, so 确定 still passes the id to
        // deleteCallBack, and 取消 only closes the confirmation.
        new AlertDialog.Builder(mContext)
                .setTitle("删除提示")
                .setMessage("删除相册包含相册里面的图片也会一起删除")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCallBack.deleteCallBack(id);//接口回调，将相册ID传回，由activity执行删除相册的操作
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        this.dismiss();
    }

    private void submit() {
        // Both fields are trimmed before PublicMethod.isNull checks them. The name is checked
        // first, so one press shows at most one toast. A failed check returns early and leaves the
        // dialog open for correction.
        String name = ed_album_name_edit.getText().toString().trim();
        String desc = ed_album_desc_edit.getText().toString().trim();

        if (PublicMethod.isNull(name)) {
            Toast.makeText(mContext, "请填写相册名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PublicMethod.isNull(desc)) {
            Toast.makeText(mContext, "亲,描述一下", Toast.LENGTH_SHORT).show();
            return;
        }
        // With a negative id nothing happens: no callback, no toast, and the dialog stays open.
        if (id>=0){
            Log.v("!!!!!!!!!!!!",""+name);
            Log.v("$$$$$$$$$$$$",""+id);
            updateCallBack.updateCallBack(name,desc,id);
            this.dismiss();
        }

    }
}
