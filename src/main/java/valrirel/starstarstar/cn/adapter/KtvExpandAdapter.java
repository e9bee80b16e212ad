/*
 * Backs an ExpandableListView from two parallel structures: groupList holds the header texts, and
 * childList, indexed the same way, holds the children of each header. Ids are the positions
 * themselves, and hasStableIds reports them as stable.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * A-Z list: groups are the letters, children the names under each letter (city names here;
 * subclasses name other items through getChildText).
 */
public class KtvExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] groupList;
    /**
     * The wildcard lets subclasses pass lists of their own item type, which are then read back as
     * Object.
     */
    private ArrayList<? extends List<?>> childList;

    /**
     * childList holds one list per entry of groupList, in the same order.
     */
    public KtvExpandAdapter(Context context, String[] groupList, ArrayList<? extends List<?>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList must have an entry for every group index; a missing one throws
        // IndexOutOfBoundsException when that group is counted.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids start again at 0 in each group, so a child id only identifies a row together
        // with its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay tied to the same item only as long as the lists aren't
        // reordered.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ktv_expand_group_item, null);
        }
        ((TextView) convertView.findViewById(R.id.ktv_expand_group)).setText(groupList[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ktv_expand_child_item, null);
        }
        ((TextView) convertView.findViewById(R.id.ktv_expand_child)).setText(
                getChildText(childList.get(groupPosition).get(childPosition)));
        return convertView;
    }

    /** The text a child row shows. */
    protected String getChildText(Object child) {
        // By default the child's own string form is shown, and a null child shows as "null".
        return String.valueOf(child);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be clicked, so a child click listener fires for all of them.
        return true;
    }
}
