/*
 * Replaces emoji tags in chat text with inline images. The constructor builds one alternation
 * regex of every quoted tag from ICONFace and a map from each tag to its drawable. addSmileySpans
 * scans the text with that regex and lays an ImageSpan, sized to the expression dimensions, over
 * each match.
 */
package valrirel.starstarstar.cn.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Turns the emoji texts of ICONFace in a chat line into their images.
 */
public class FaceParser implements ICONFace {
    private Context mContext;
    private Pattern mPattern;
    private HashMap<String, Integer> mTextToRes = new HashMap<String, Integer>();

    public FaceParser(Context context) {
        mContext = context;
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            mTextToRes.put(texts[i], resIds[i]);
            if (i > 0) {
                regex.append('|');
            }
            // Quoting keeps the brackets literal, so a tag matches only its exact text rather than
            // acting as a character class.
            regex.append(Pattern.quote(texts[i]));
        }
        mPattern = Pattern.compile(regex.toString());
    }

    public SpannableStringBuilder addSmileySpans(CharSequence text) {
        // Null text gives an empty builder; the original characters stay under the spans, so
        // copying the text still yields the tags.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int w = (int) mContext.getResources().getDimension(R.dimen.expression_width);
        int h = (int) mContext.getResources().getDimension(R.dimen.expression_height);
        Matcher matcher = mPattern.matcher(builder.toString());
        while (matcher.find()) {
            Drawable drawable = mContext.getResources().getDrawable(mTextToRes.get(matcher.group()));
            drawable.setBounds(0, 0, w, h);
            builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
