/*
 * Backs a chat list view: messages are appended one at a time through notifychanged, and getView
 * picks a row layout from each message's type. Type 0 shows a comment, 1 a welcome line, 2 a
 * message from one user to another, and 3 a gift with its name, count and image. Each of these
 * rows also shows the sender's avatar through the shared BitmapUtils. Tapping the nickname in
 * comment and welcome rows hands a ChatTalk with that user's name and id back to the hosting
 * Context, which must implement ChatShowFace.
 */
package valrirel.starstarstar.cn.chat.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.bean.ChatTalk;
import valrirel.starstarstar.cn.chat.vo.MessageContent;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.BitmapHelp;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

/**
 * 聊天相关
 */
public class ChatAdapter extends BaseAdapter {
	/**
	 * Returned by getViewTypeCount, so every MessageContent type must stay within 0 to 4 for the
	 * list's row recycling to accept it.
	 */
	public static final int CHAT_TYPE_OF_MAX = 5;
	private List<MessageContent> messageContents;
	public Context context;
	private ChatShowFace mcallback;
	private String action;
	private BitmapUtils bitmapUtil;

	public ChatAdapter(Context context) {
		this.context = context;
		// The cast makes the adapter usable only from a Context that implements ChatShowFace; any
		// other Context throws ClassCastException here, when the adapter is constructed.
		mcallback = (ChatShowFace) context;
		messageContents = new ArrayList<>();
		bitmapUtil = BitmapHelp.getBitmapUtils(context);
	}

	public int getCount() {
		// The list is created in the constructor, so the null guard matters only if the list is
		// replaced later; an empty list gives zero rows.
		return messageContents != null ? messageContents.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The type comes straight from the message; e.g. a message with type 3 selects the gift
		// layout in getView.
		MessageContent msg = messageContents.get(position);
		int type = msg.getType();
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return CHAT_TYPE_OF_MAX;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Declared final so the click listeners below can capture this row's message.
		final MessageContent messageContent = messageContents.get(position);
		int type = getItemViewType(position);
		// A fresh layout is inflated on every call and replaces the recycled view passed in, so no
		// widget state carries over from an earlier row.
		switch (type) {
		case 0:
			// 单纯评论
			view = View.inflate(context, R.layout.online_chat_show_only_content, null);
			TextView onlineChatNickName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_nickName);
			TextView onlineChatContent = (TextView) Tools.AppViewHolder.get(view, R.id.tv_recemsg);
			CircleImageView  iv= (CircleImageView) Tools.AppViewHolder.get(view, R.id.rece_header);
			onlineChatContent.setText(messageContent.getContent());
			onlineChatNickName.setText(messageContent.getUserName());
			bitmapUtil.display(iv, messageContent.getIcon());
			onlineChatNickName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports code 10 with the tag chatadapter, together with the tapped user's
					// name and id, to the host through ChatShowFace.
					String valueOfName = messageContent.getUserName();// 好友消息记录或聊天的用户名
					String valueOfId = messageContent.getMasterId();
					mcallback.callBackMainAct(10, "chatadapter",
							new ChatTalk(valueOfName, valueOfId));
				}
			});
			break;
		case 1:
			// 欢迎
			view = View.inflate(context, R.layout.online_chat_show_only_welcome, null);
			TextView onlineWelcomeNickName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_nickName);
			CircleImageView usetIcon=(CircleImageView) Tools.AppViewHolder.get(view, R.id.rece_header);
			onlineWelcomeNickName.setText(messageContent.getUserName());
			bitmapUtil.display( usetIcon ,messageContent.getIcon());
			onlineWelcomeNickName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String valueOfName = messageContent.getUserName();// 好友消息记录或聊天的用户名
					String valueOfId = messageContent.getMasterId();
					mcallback.callBackMainAct(10, "chatadapter",
							new ChatTalk(valueOfName, valueOfId));
				}
			});
			break;
		case 2:
			// Shows sender, recipient and message text; unlike types 0 and 1, this row sets no
			// click listener on the nickname.
			view = View.inflate(context, R.layout.online_chat_show_only_morechat, null);
			CircleImageView moreChatNickNameIcon = (CircleImageView) Tools.AppViewHolder.get(view, R.id.rece_header);
			TextView moreChatNickName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_nickName);//发送消息
			TextView moreChatToNickName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_toNickName);//接收消息
			TextView moreChatValue = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_value);

			moreChatNickName.setText(messageContent.getUserName());
			moreChatToNickName.setText(((MessageContent) messageContent).getToUserName());
			moreChatValue.setText(((MessageContent) messageContent).getContent());
			bitmapUtil.display(moreChatNickNameIcon, messageContent.getIcon());
			break;
		case 3:
			view = View.inflate(context, R.layout.online_chat_show_only_gift,
					null);
			CircleImageView setGiftIcon = (CircleImageView) Tools.AppViewHolder.get(
					view, R.id.rece_header);
			TextView setGiftNickName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_nickName);
			TextView setGiftToNickName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_toNickName);
			TextView setGiftName = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_gift_name);
			TextView setGiftCount = (TextView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_gift_count);
			ImageView setGiftPath = (ImageView) Tools.AppViewHolder.get(view,
					R.id.online_play_show_gift);

			setGiftNickName.setText(messageContent.getUserName());
			setGiftToNickName.setText(messageContent.getToUserName());
			setGiftCount.setText(messageContent.getGiftSum());
			setGiftName.setText(messageContent.getGiftName());
			bitmapUtil.display(setGiftIcon,messageContent.getIcon());
			// Loads both the sender's avatar and the gift picture by address into their image
			// views.
			bitmapUtil.display(setGiftPath,messageContent.getGiftPath());
			break;

		}
		return view;
	}

	/**
	 * 向聊天内容中添加一行
	 * @param msgContent
	 */
	public void notifychanged(MessageContent msgContent) {
		// Null messages are ignored; otherwise the message goes to the end of the list and the
		// view is told to redraw, so rows appear in arrival order.
		if (msgContent != null) {
			messageContents.add(msgContent);
			notifyDataSetChanged();
		}
	}
}
