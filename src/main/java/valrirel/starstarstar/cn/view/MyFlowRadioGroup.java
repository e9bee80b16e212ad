/*
 * Makes RadioButtons anywhere in this layout's tree behave as one group, where checking one
 * unchecks the rest. Each view added to the group is searched for RadioButtons. Each button found
 * gets an id if it lacks one, and gets the shared mChildListener. The listener and clearCheck both
 * go through setCheckedId. That method records the new id in mCheckedId, unchecks the previous
 * button by looking up its id, and then tells the group's own listener.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit in rows (nested layouts) instead of being direct
 * children: checking one unchecks the others, like RadioGroup.
 */
public class MyFlowRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        /**
         * checkedId is the id of the newly checked button, or -1 after clearCheck.
         */
        void onCheckedChanged(MyFlowRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or -1 when none is checked; this id is also what findViewById uses
     * to uncheck the button later.
     */
    private int mCheckedId = -1;
    /**
     * True only while the group itself changes a button's state, so mChildListener ignores that
     * change instead of treating it as a user's pick.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A button being unchecked is ignored, since the group learns of the pick from the
            // button that became checked.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public MyFlowRadioGroup(Context context) {
        super(context);
    }

    public MyFlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is hooked after super.addView, so the whole subtree it carries is searched
        // once, at the moment it is added.
        super.addView(child, index, params);
        hookRadioButtons(child);
    }

    /**
     * Watches every RadioButton in the view's tree; a button added checked becomes the checked one.
     */
    private void hookRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group tracks buttons only by id, so a button without one gets a generated id;
            // otherwise it could never be found again to uncheck it.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // If two buttons are added already checked, the second one wins: setCheckedId unchecks
            // the first.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        int old = mCheckedId;
        mCheckedId = id;
        // Example: with 5 checked, picking 8 unchecks 5. Picking 5 again or clearing from -1
        // unchecks nothing. The listener is told on every call, even when the id is unchanged.
        if (old != -1 && old != id) {
            setCheckedStateForView(old, false);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            // The flag is raised around setChecked so the button's own change callback returns at
            // once.
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * Unchecks the checked button; the listener then gets -1.
     */
    public void clearCheck() {
        setCheckedId(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
