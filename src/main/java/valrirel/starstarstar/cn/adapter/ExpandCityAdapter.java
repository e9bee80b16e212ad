/*
 * Backs an expandable list of areas (StationAddBean), each group holding sub-areas
 * (StationAddSubBean). A group row shows the area name and an arrow that is visible only when
 * sub-areas exist. It also shows a pinyin initial header, only when that initial differs from the
 * previous group's, so the list must be sorted by pinyin for the headers to group correctly. Taps
 * on a group are forwarded to the context, cast to MyExpandGroupClick. The caller records which
 * group is open through setExpandGroupPosition, and getGroupView rotates that group's arrow.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.StationAddBean;
import valrirel.starstarstar.cn.bean.StationAddSubBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.projectface.MyExpandGroupClick;

public class ExpandCityAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order; each group's children come from its getSub_station_area list.
     */
    private ArrayList<StationAddBean> list;
    private Context context;

    /**
     * A single AnimationSet, built once by getRotaAnim, is shared by every group row.
     */
    AnimationSet set = getRotaAnim();

    /**
     * Expansion flag that callers read and write through isExpand and setIsExpand.
     */
    boolean isExpand = false;

    /**
     * Index of the group whose arrow is rotated when that group is expanded; defaults to group 0.
     */
    int expandGroupPosition = 0;

    /**
     * The context itself, cast in the constructor, receives group taps.
     */
    MyExpandGroupClick interfaceGroupClick;

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public int getExpandGroupPosition() {
        return expandGroupPosition;
    }

    public void setExpandGroupPosition(int expandGroupPosition) {
        this.expandGroupPosition = expandGroupPosition;
    }

    /**
     * cildList must hold StationAddBean elements, and context must implement MyExpandGroupClick;
     * otherwise the casts throw ClassCastException.
     */
    public ExpandCityAdapter(Context context, String[] groupList, ArrayList cildList) {
        this.context = context;
        this.list=cildList;
        interfaceGroupClick = (MyExpandGroupClick) context;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getSub_station_area().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroup and getChild return the positions themselves, not beans; row contents are
        // always read from list.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which stay stable only as long as the list is not reordered.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = (View) LayoutInflater.from(context).inflate(
                    R.layout.item_lv, null);
            // The row handles its own clicks, so taps go to the listener set below, which passes
            // them to the caller.
            convertView.setClickable(true);
        }
        TextView tv_py = (TextView) convertView.findViewById(R.id.tv_py);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView im_right_erro = (ImageView) convertView.findViewById(R.id.im_right_erro);

        tv_name.setText(list.get(groupPosition).getArea_name());
        String py = null;
        // The arrow is shown only for areas that have sub-areas; INVISIBLE keeps its space so the
        // names stay aligned.
        if (list.get(groupPosition).getSub_station_area().size() > 0) {
            im_right_erro.setVisibility(View.VISIBLE);
        } else {
            im_right_erro.setVisibility(View.INVISIBLE);
        }
        // Example: with expandGroupPosition 2 and group 2 expanded, the arrow turns from 0 to 90
        // degrees over 300 ms and stays turned. Every other row clears its animation, which
        // returns its arrow to rest.
        if (isExpanded && groupPosition == expandGroupPosition) {
            im_right_erro.startAnimation(set);
        } else {
            im_right_erro.clearAnimation();
        }
        // The header letter is the first character of the pinyin. For example, for "beijing",
        // "baoding", "changsha" the rows get "b", no header, then "c". An empty pinyin throws
        // StringIndexOutOfBoundsException.
        if (groupPosition == 0) {
            py = list.get(groupPosition).getArea_pinyin().substring(0, 1);
        } else {
            String lastPy = list.get(groupPosition).getArea_pinyin().substring(0, 1);
            String nextPy = list.get(groupPosition - 1).getArea_pinyin().substring(0, 1);
            if (!lastPy.equals(nextPy)) {
                py = list.get(groupPosition).getArea_pinyin().substring(0, 1);
            }
        }

        // A null py means the initial matches the row above. GONE hides the header and removes its
        // space.
        if (py == null) {
            tv_py.setVisibility(View.GONE);
        } else {
            tv_py.setVisibility(View.VISIBLE);
            tv_py.setText(py);
        }

        // The listener is rebuilt on each bind, so it carries the group position this recycled row
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceGroupClick.onClickedGroupPosition(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = (View) LayoutInflater.from(context).inflate(
                    R.layout.expad_item03, null);
        }
        TextView t_name = (TextView) convertView.findViewById(R.id.tv_text02);
        // Each child is cast to StationAddSubBean before its area name is read.
        StationAddSubBean child = (StationAddSubBean) list.get(groupPosition).getSub_station_area().get(childPosition);
        t_name.setText(child.getArea_name());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rotates 0 to 90 degrees around the view's center over 300 ms. setFillAfter keeps the end
     * angle after the animation finishes.
     */
    public AnimationSet getRotaAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(300);
        animationSet.addAnimation(rotateAnimation);
        return animationSet;
    }

}
