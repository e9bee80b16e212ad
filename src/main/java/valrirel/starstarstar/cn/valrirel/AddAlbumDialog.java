/*
 * Modal dialog that collects an album name and description. Both fields are trimmed and must pass
 * PublicMethod.isNull, or a toast names the missing one and the dialog stays open. Valid input
 * goes to the DialogListener before the dialog is dismissed. The content view is fixed at 300×200
 * dp and plays the modal_in animation each time the dialog starts.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import valrirel.starstarstar.cn.utils.OptAnimationLoader;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.MyInterFaceMessage;

/**
 * 添加专辑
 */
public class AddAlbumDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private View mDialogView;
	private AnimationSet mModalInAnim;

	private TextView tv_album_cancel, tv_album_submit;
	private EditText ed_album_name, ed_album_desc;

	private MyInterFaceMessage.DialogListener callback;

	public AddAlbumDialog(Context context, MyInterFaceMessage.DialogListener callback) {
		super(context, R.style.alert_dialog);

		// Touches outside the dialog do not close it; the cancel view calls dismiss.
		this.setCanceledOnTouchOutside(false);
		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
				R.anim.modal_in);
		mContext = context;
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_ablum_add);
		setupView();
	}

	private void setupView() {
		// mDialogView is assigned here during onCreate, and onStart animates it, so onCreate must
		// have run before onStart.
		mDialogView = getWindow().getDecorView()
				.findViewById(android.R.id.content);
		LinearLayout ll_dialog_content = (LinearLayout) this
				.findViewById(R.id.ll_dialog_content);
		// Sizes are given in dp and converted to pixels for this context, so the box keeps the
		// same physical size across screen densities.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				PublicMethod.Dp2Px(mContext, 300),
				PublicMethod.Dp2Px(mContext, 200));
		ll_dialog_content.setLayoutParams(params);
		tv_album_cancel = (TextView) findViewById(R.id.tv_album_cancel);
		tv_album_cancel.setOnClickListener(this);
		tv_album_submit = (TextView) findViewById(R.id.tv_album_submit);
		tv_album_submit.setOnClickListener(this);

		ed_album_name = (EditText) findViewById(R.id.ed_album_name);
		ed_album_desc = (EditText) findViewById(R.id.ed_album_desc);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_album_submit:
			submit();
			break;
		case R.id.tv_album_cancel:
			dismiss();
			break;

		default:
			break;
		}

	}

	private void submit() {
		String name = ed_album_name.getText().toString().trim();
		String desc = ed_album_desc.getText().toString().trim();
		// The name is checked first, so if both fields are blank only the name toast appears.
		// Trimming turns input made only of spaces into an empty string before the check.
		if (PublicMethod.isNull(name)) {
			Toast.makeText(mContext, "请填写相册名", Toast.LENGTH_SHORT).show();
			return;
		} else if (PublicMethod.isNull(desc)) {
			Toast.makeText(mContext, "亲,描述一下", Toast.LENGTH_SHORT).show();
			return;
		}
		// The callback receives the trimmed values before dismiss, so it runs while the dialog is
		// still showing.
		callback.dialogCallBack(name, desc);
		dismiss();
	}

	@Override
	protected void onStart() {
		// Replays the entrance animation on the content root each time the dialog starts.
		mDialogView.startAnimation(mModalInAnim);
	}

}
