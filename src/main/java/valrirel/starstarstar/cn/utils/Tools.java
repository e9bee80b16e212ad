package valrirel.starstarstar.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 常用工具: 列表行的子View缓存, 分页, 时间与文字格式, 按屏宽算高度, 图片转换.
 */
public class Tools {

    /** Side of the QR code bitmap in pixels. */
    private static final int QR_SIZE = 300;

    /**
     * Caches a row's child views in the row's tag, so findViewById runs once per view and id.
     * The row's tag is taken by the cache.
     */
    public static class AppViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

    /**
     * Number of pages for total items at perpage a page, the last page may be partial.
     * For example 21 items at 10 a page give 3.
     */
    public static int getPageNum(int perpage, int total) {
        if (perpage <= 0 || total <= 0) {
            return 0;
        }
        return (total + perpage - 1) / perpage;
    }

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    public static String getPerfectLong(long num) {
        if (num >= 0 && num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    /** A count as text; from 10000 on in units of 万 with one decimal, 12345 gives "1.2万". */
    public static String getPerfectStr(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return (num / 1000) / 10 + "." + (num / 1000) % 10 + "万";
    }

    /** At most the first 26 characters, "..." marks a cut; null gives "". */
    public static String getStr26(String str) {
        return getStrN(str, 26);
    }

    /** At most the first n characters, "..." marks a cut; null gives "". */
    public static String getStrN(String str, int n) {
        if (str == null) {
            return "";
        }
        if (str.length() <= n) {
            return str;
        }
        return str.substring(0, n) + "...";
    }

    /** Parses an int, giving def for null or text that is no number. */
    public static int str2Int(String str, int def) {
        if (str == null) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A timestamp in seconds (as the server sends it) in the given date format; null, empty or
     * non-numeric text gives "".
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.trim().length() == 0) {
            return "";
        }
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(format).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The date of a timestamp in seconds as "yyyy-MM-dd". */
    public static String timeStamp2Date2Line(String seconds) {
        return timeStamp2Date(seconds, "yyyy-MM-dd");
    }

    /** Banner height for the full screen width at the 640:248 banner ratio. */
    public static int getDisplyHeighBanner(Context context) {
        return getScreenWidth(context) * 248 / 640;
    }

    /** Height at 32:15 of a cell that is 1/columns of the screen width. */
    public static int getDisplyHeigh_32_15(Context context, int columns) {
        return getScreenWidth(context) / columns * 15 / 32;
    }

    /** Height at 4:3 of a cell that is 1/columns of the screen width. */
    public static int getDisplyHeigh_4_3(Context context, int columns) {
        return getScreenWidth(context) / columns * 3 / 4;
    }

    private static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A new, idle player; the caller sets its source and display. */
    public static MediaPlayer getMediaPlayer(Context context) {
        return new MediaPlayer();
    }

    /** Reads a bitmap from the app's assets; null when the asset cannot be read. */
    public static Bitmap getGradeImage(Context context, String path) {
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /** A black on white QR code of text; null for empty text or text too long to encode. */
    public static Bitmap createQRImage(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /** JPEG of the bitmap at quality 100 in Base64; a null bitmap gives null. */
    public static String bitmapToBase64(Bitmap bitmap) {
        return bitmapToBase64(bitmap, Long.MAX_VALUE);
    }

    /**
     * JPEG of the bitmap in Base64, the quality lowered in steps of 10 until the JPEG is at most
     * maxSize bytes (or the quality reaches 10). A null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap, long maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > maxSize && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
