package valrirel.starstarstar.cn.adapter;

import android.content.Context;

import java.util.ArrayList;

import valrirel.starstarstar.cn.protocol.SongItem;

/**
 * A-Z singer list: groups are the letters, children the singers under each letter.
 */
public class ExpandActivityAdapter extends KtvExpandAdapter {

    public ExpandActivityAdapter(Context context, String[] groupList, ArrayList<ArrayList<SongItem>> childList) {
        super(context, groupList, childList);
    }

    @Override
    protected String getChildText(Object child) {
        return ((SongItem) child).getName();
    }
}
