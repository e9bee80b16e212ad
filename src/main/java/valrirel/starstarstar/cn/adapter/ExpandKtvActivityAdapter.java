package valrirel.starstarstar.cn.adapter;

import android.content.Context;

import java.util.ArrayList;

import valrirel.starstarstar.cn.protocol.MusicChooseRun;

/**
 * A-Z KTV list of the song order: groups are the letters, children the KTVs under each letter.
 */
public class ExpandKtvActivityAdapter extends KtvExpandAdapter {

    public ExpandKtvActivityAdapter(Context context, String[] groupList,
            ArrayList<ArrayList<MusicChooseRun.MusicChooseResultRun.Body.KtvList>> childList) {
        super(context, groupList, childList);
    }

    @Override
    protected String getChildText(Object child) {
        return ((MusicChooseRun.MusicChooseResultRun.Body.KtvList) child).getName();
    }
}
