/*
 * Renders the user's gift cards. A background colour is picked from the card category, and the
 * card status can then override it with gray plus a stamp image. Each row shows the card name, a
 * validity or redemption time line, and gold-coin and RMB amounts, hiding an amount that is "0".
 * getItem returns the GiftCard so that getView can cast it back. The adapter uses the caller's
 * list and has no addData; clear empties the list and refreshes.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.GiftCardRun;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

public class MyCountGiftAdapter extends BaseAdapter {

    private Context context;
    private List<GiftCardRun.GiftCardBean.Body.GiftCard> list;

    /**
     * Leaves the list unset, so every list-reading method needs the two-argument constructor.
     */
    public MyCountGiftAdapter(Context context) {
        this.context = context;
    }

    public MyCountGiftAdapter(Context c, List<GiftCardRun.GiftCardBean.Body.GiftCard> beans) {
        this.context = c;
        this.list = beans;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_mycount_gift_item, null);
        }

        GiftCardRun.GiftCardBean.Body.GiftCard card = (GiftCardRun.GiftCardBean.Body.GiftCard) getItem(position);

        TextView tv_gift_card_time = Tools.AppViewHolder.get(convertView, R.id.tv_convert_time);//所显示时间
        TextView tv_lijuan_value = Tools.AppViewHolder.get(convertView, R.id.tv_lijuan_value);// 赠送金币数
        TextView tv_lijuan_rmb = Tools.AppViewHolder.get(convertView, R.id.tv_lijuan_rmb);// 赠送多少金额(RMB)
        TextView tv_lijuan_name = Tools.AppViewHolder.get(convertView, R.id.tv_convert_name);
        TextView view = Tools.AppViewHolder.get(convertView, R.id.tv_convert_action);
        ImageView iv_card_isShow = Tools.AppViewHolder.get(convertView, R.id.iv_card_isShow);
        RelativeLayout rl_layout_background = Tools.AppViewHolder.get(convertView, R.id.rl_layout_background);


        // Category 1 is red, 2 is yellow, and 3 and 4 are both purple; the status checks below run
        // afterwards and replace this with gray for used or expired cards.
        switch (card.getCat()){
            case "1":
                rl_layout_background.setBackgroundResource(R.drawable.shape_background_red);
                break;
            case "2":
                rl_layout_background.setBackgroundResource(R.drawable.shape_background_yellow);
                break;
            case "3":
                rl_layout_background.setBackgroundResource(R.drawable.shape_background_purple);
                break;
            case "4":
                rl_layout_background.setBackgroundResource(R.drawable.shape_background_purple);
                break;
        }


        //礼金卡状态：1-未兑换, 2-已兑换, 3-已过期

        if (card.getType().equals("2")) {
            // Used card: gray background, the used stamp, and the redemption time from
            // getActive_at.
            iv_card_isShow.setVisibility(View.VISIBLE);
            rl_layout_background.setBackgroundResource(R.drawable.shape_background_gray);
            iv_card_isShow.setImageResource(R.drawable.gift_card_use);
            tv_gift_card_time.setText("兑换时间:"+card.getActive_at());
        } else if (card.getType().equals("3")) {
            // Expired card: gray background, the cancelled stamp, and the validity range from
            // creation to expiry.
            iv_card_isShow.setVisibility(View.VISIBLE);
            rl_layout_background.setBackgroundResource(R.drawable.shape_background_gray);
            iv_card_isShow.setImageResource(R.drawable.gift_card_cancle);
            tv_gift_card_time.setText("有效时间:"+card.getCreate_at() + "-" + card.getExpire_at());
        }else if (card.getType().equals("1")) {
            // Unredeemed card: the stamp is GONE so it takes no space, and an empty expiry shows
            // 无时间限制 in place of a range.
            iv_card_isShow.setVisibility(View.GONE);
            if(Utils.isNullOrEmpty(card.getExpire_at())){
                tv_gift_card_time.setText("有效时间:无时间限制");
            }else{

                tv_gift_card_time.setText("有效时间:"+card.getCreate_at() + "-" + card.getExpire_at());
            }
        }

        Log.v("card.getName", "" + card.getName());
        tv_lijuan_name.setText(card.getName());
        // An amount of "0" is hidden with INVISIBLE, which keeps its space; the text below is
        // still set, so money "0" yields an invisible "0金币".
        if(card.getMoney_rmb().equals("0")){
            tv_lijuan_rmb.setVisibility(View.INVISIBLE);
        } else {
            tv_lijuan_rmb.setVisibility(View.VISIBLE);
        }
        if(card.getMoney().equals("0")){
            tv_lijuan_value.setVisibility(View.INVISIBLE);
        } else {
            tv_lijuan_value.setVisibility(View.VISIBLE);
        }

        // Both amounts get their unit text on every bind, e.g. money_rmb "5" shows as ¥5元 and
        // money "100" as 100金币.
        tv_lijuan_rmb.setText("¥"+card.getMoney_rmb()+"元");
        tv_lijuan_value.setText(card.getMoney()+"金币");

        return convertView;
    }
}
