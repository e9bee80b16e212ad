/*
 * Takes FansAdapter's binding and adds a click listener that starts YourPersonalActivity with the
 * fan's user id under the "uid" extra.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import valrirel.starstarstar.cn.bean.FansBean;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/**
 * 我的粉丝: as FansAdapter, and a tap on a row opens that fan's page.
 */
public class FansClickAdapter extends FansAdapter {

    public FansClickAdapter(Context context, List<FansBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        v = super.getView(position, v, parent);
        // The id is copied into a final local at bind time, so the listener opens the fan this row
        // shows now. Each bind puts in a new listener, which replaces the one left on a recycled
        // row.
        final String uid = list.get(position).getUser_id();
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, YourPersonalActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }
        });
        return v;
    }
}
