/*
 * Dialog that asks for an album name and a description. The constructor loads the modal_in
 * animation and keeps the listener. onCreate inflates dialog_ablum_add and calls setupView to wire
 * the views, and onStart plays the animation on the content view. Submit passes both trimmed texts
 * to the DialogListener and dismisses the dialog once both checks pass; cancel only dismisses.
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

public class ChatShowUserDialog extends Dialog implements View.OnClickListener {
	private View mDialogView;
	private AnimationSet mModalInAnim;
	private MyInterFaceMessage.DialogListener callback;
	private TextView tv_album_cancel;
	private TextView tv_album_submit;
	private Context mContext;
	private EditText ed_album_name, ed_album_desc;

	public ChatShowUserDialog(Context context,
			MyInterFaceMessage.DialogListener listener) {
		super(context, R.style.alert_dialog);

		// Touches outside the dialog are ignored, so it closes only through cancel, a successful
		// submit or the back key.
		this.setCanceledOnTouchOutside(false);

		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(
				getContext(), R.anim.modal_in);
		this.mContext = context;
		this.callback = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ablum_add); // 此布局为父布局
		this.setupView()

		;
	}

	private void setupView() {
		// Kept for onStart to animate; setupView runs in onCreate, which comes before onStart, so
		// the view is set by then.
		mDialogView = getWindow().getDecorView().findViewById(
				android.R.id.content);
		LinearLayout l = (LinearLayout) this
				.findViewById(R.id.ll_dialog_content);
		// Fixes the content box at 300x200 dp, converted to pixels for the device density by
		// PublicMethod.Dp2Px.
		FrameLayout.LayoutParams com = new FrameLayout.LayoutParams(PublicMethod
				.Dp2Px(mContext, 300.0F), PublicMethod.Dp2Px(mContext, 200.0F));
		l.setLayoutParams(com);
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
		case R.id.tv_album_cancel:this.dismiss();
		break;
		}
	}

	private void submit() {
			String nameText = ed_album_name.getText().toString().trim();
			String descText = ed_album_desc.getText().toString().trim();
			
			// The name is checked before the description, and the callback runs only when neither
			// check shows a toast.
			if (PublicMethod.isNull(nameText) && nameText != ""){
				Toast.makeText(mContext, "请填写相册名", Toast.LENGTH_SHORT).show();
			}else if (PublicMethod.isNull(descText)
					&& descText != "") {
				Toast.makeText(mContext, "亲,描述一下", Toast.LENGTH_SHORT).show();
			}else {
				// The listener gets the trimmed name first and the description second, then the
				// dialog dismisses itself.
				this.callback.dialogCallBack(nameText, descText);
				this.dismiss();
			}
				
	}

	@Override
	protected void onStart() {

		mDialogView.startAnimation(mModalInAnim);

	}


}
