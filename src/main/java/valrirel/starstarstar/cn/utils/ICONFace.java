package valrirel.starstarstar.cn.utils;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * The room emoji: image of each face and the text it stands for in a chat line (same index).
 */
public interface ICONFace {
    int[] resIds = {R.drawable.room_emoji_0, R.drawable.room_emoji_1, R.drawable.room_emoji_2,
            R.drawable.room_emoji_3, R.drawable.room_emoji_4, R.drawable.room_emoji_5,
            R.drawable.room_emoji_6, R.drawable.room_emoji_7};

    String[] texts = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[惊讶]", "[鼓掌]", "[玫瑰]"};
}
