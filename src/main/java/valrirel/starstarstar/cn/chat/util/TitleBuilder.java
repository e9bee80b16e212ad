/*
 * Fluent helper that finds the title bar views under rl_titlebar and configures them; each setter
 * returns this so calls can chain, and build returns the bar view. Text setters hide their view
 * for null or empty text, and image setters hide theirs for a resource id of 0 or below. The
 * click-listener setters attach to whichever left or right view is visible at call time, so they
 * must come after the image or text setter.
 */
package valrirel.starstarstar.cn.chat.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * 用于这个项目的标题栏创建辅助类
 * 
 */
public class TitleBuilder {
	private Context _context;
	private View viewTitle;
	private ImageView ivLeft;
	private TextView tvLeft;
	private TextView tvTitle;
	private ImageView ivRight;
	private TextView tvRight;
	private View bottomBorder;

	/**
	 * The activity's layout must contain rl_titlebar; otherwise the child lookups run on a null
	 * view.
	 */
	public TitleBuilder(Activity context) {
		_context = context;
		viewTitle = context.findViewById(R.id.rl_titlebar);
		ivLeft = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_left);
		tvLeft = (TextView) viewTitle.findViewById(R.id.titlebar_tv_left);
		tvTitle = (TextView) viewTitle.findViewById(R.id.titlebar_tv);
		ivRight = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_right);
		tvRight = (TextView) viewTitle.findViewById(R.id.titlebar_tv_right);
		bottomBorder = viewTitle.findViewById(R.id.titlebar_bottom_border);
	}

	/**
	 * Performs the same lookups, but searches under the given view and takes the Context from it.
	 */
	public TitleBuilder(View context) {
		_context = context.getContext();
		viewTitle = context.findViewById(R.id.rl_titlebar);
		ivLeft = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_left);
		tvLeft = (TextView) viewTitle.findViewById(R.id.titlebar_tv_left);
		tvTitle = (TextView) viewTitle.findViewById(R.id.titlebar_tv);
		ivRight = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_right);
		tvRight = (TextView) viewTitle.findViewById(R.id.titlebar_tv_right);
		bottomBorder = viewTitle.findViewById(R.id.titlebar_bottom_border);
	}

	public TitleBuilder setTitleBgRes(int resId) {
		viewTitle.setBackgroundResource(resId);
		return this;
	}

	/**
	 * Takes a color resource id and resolves it through the Context; a raw color int passed here
	 * would be treated as a resource id.
	 */
	public TitleBuilder setTitleBgColor(int resId) {
		viewTitle.setBackgroundColor(_context.getResources().getColor(resId));
		return this;
	}

	/** 居中的标题文字 */
	public TitleBuilder setTitleText(String text) {
		tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE
				: View.VISIBLE);
		tvTitle.setText(text);
		return this;
	}

	/** 居中的标题文字 */
	public TitleBuilder setTitleText(int id) {
		// Resolves the string resource first, so the same empty-text visibility rule applies to
		// it.
		String text = _context.getString(id);
		tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE
				: View.VISIBLE);
		tvTitle.setText(text);
		return this;
	}

	/** 居中的标题文字的颜色 */
	public TitleBuilder setTitleTextColor(int resId) {
		tvTitle.setTextColor(_context.getResources().getColor(resId));
		return this;
	}

	/** 居左的按钮图标 */
	public TitleBuilder setLeftImage(int resId) {
		// A resource id of 0 or below hides the icon, and setImageResource is still called with
		// that id.
		ivLeft.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
		ivLeft.setImageResource(resId);
		return this;
	}

	/** 居左的按钮文字 */
	public TitleBuilder setLeftText(String text) {
		tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE
				: View.VISIBLE);
		tvLeft.setText(text);
		return this;
	}

	/** 居左的按钮文字的颜色 */
	public TitleBuilder setLeftTextColor(int resId) {
		tvLeft.setTextColor(_context.getResources().getColor(resId));
		return this;
	}

	/** 居左的按钮点击事件 */
	public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
		// The icon wins when both left views are visible. If neither is visible, the listener is
		// dropped, so set the image or text first.
		if (ivLeft.getVisibility() == View.VISIBLE) {
			ivLeft.setOnClickListener(listener);
		} else if (tvLeft.getVisibility() == View.VISIBLE) {
			tvLeft.setOnClickListener(listener);
		}
		return this;
	}

	/** 居右的按钮图标 */
	public TitleBuilder setRightImage(int resId) {
		ivRight.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
		ivRight.setImageResource(resId);
		return this;
	}

	/** 居右的按钮文字 */
	public TitleBuilder setRightText(String text) {
		tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE
				: View.VISIBLE);
		tvRight.setText(text);
		return this;
	}

	/** 居右的按钮文字 */
	public TitleBuilder setRightText(int resId) {
		// Delegates to the String overload so the empty-text visibility rule is shared.
		return setRightText(_context.getResources().getString(resId));
	}

	/** 居右的按钮文字的颜色 */
	public TitleBuilder setRightTextColor(int resId) {
		tvRight.setTextColor(_context.getResources().getColor(resId));
		return this;
	}

	/** 居右的按钮点击事件 */
	public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
		// Works like the left side: the icon takes the listener first, then the text, and
		// otherwise nothing does.
		if (ivRight.getVisibility() == View.VISIBLE) {
			ivRight.setOnClickListener(listener);
		} else if (tvRight.getVisibility() == View.VISIBLE) {
			tvRight.setOnClickListener(listener);
		}
		return this;
	}

	/** 标题栏底部的边框颜色 */
	public TitleBuilder setBottomBorderColor(int resId) {
		bottomBorder.setBackgroundColor(_context.getResources().getColor(resId));
		return this;
	}

	/**
	 * Returns the bar view found in the constructor; nothing new is inflated.
	 */
	public View build() {
		return viewTitle;
	}

	/**
	 * Hiding uses INVISIBLE, so the bar keeps its space in the layout instead of collapsing as it
	 * would with GONE.
	 */
	public void setVisible(boolean b) {
		if (b) {
			viewTitle.setVisibility(View.VISIBLE);
		} else {
			viewTitle.setVisibility(View.INVISIBLE);
		}
	}
}
