/*
 * Backs a private-chat list in which every message, whatever its type, is drawn with the same
 * sender-to-recipient layout. Each row shows both names, the text and the sender's avatar.
 * Messages are appended through notifychanged, which redraws the list. The adapter builds its own
 * BitmapUtils instead of using the BitmapHelp instance that ChatAdapter uses.
 */
package valrirel.starstarstar.cn.chat.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.chat.vo.MessageContent;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class PrivateChatAdapter extends BaseAdapter {
	public static final int CHAT_TYPE_OF_MAX = 5;
	private List<MessageContent> messageContents;
	public Context context;
	private BitmapUtils bitmapUtils;

	public PrivateChatAdapter(final Context context) {
		this.context = context;
		messageContents = new ArrayList<>();
		bitmapUtils=new BitmapUtils(context);
	}

	public int getCount() {
		return messageContents.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * getItemViewType is not overridden, so BaseAdapter reports type 0 for every row and only one
	 * of these five slots is used.
	 */
	@Override
	public int getViewTypeCount() {
		return CHAT_TYPE_OF_MAX;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// A new view is inflated for each row and the recycled one is ignored, so each call builds
		// the row from the message alone.
		MessageContent messageContent = messageContents.get(position);
		view = View.inflate(context, R.layout.online_chat_show_only_morechat,
				null);
		CircleImageView moreChatNickNameIcon = (CircleImageView) Tools.AppViewHolder.get(view, R.id.rece_header);
		TextView  moreChatNickName= (TextView) Tools.AppViewHolder.get(view, R.id.online_play_show_nickName);
		TextView moreChatToNickName= (TextView) Tools.AppViewHolder.get(view, R.id.online_play_show_toNickName);
		TextView moreChatValue=(TextView) Tools.AppViewHolder.get(view, R.id.online_play_show_value);
		moreChatNickName.setText(messageContent.getUserName());
		moreChatToNickName.setText(((MessageContent) messageContent).getToUserName());
		moreChatValue.setText( ((MessageContent) messageContent).getContent());
		bitmapUtils.display(moreChatNickNameIcon,messageContent.getIcon());
		return view;
	}

	public void notifychanged(MessageContent content) {
		// Appends the message in arrival order and then tells the list to redraw.
		messageContents.add(content);
		notifyDataSetChanged();
	}
}
