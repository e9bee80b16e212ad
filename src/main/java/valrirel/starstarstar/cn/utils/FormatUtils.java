/*
 * Formats float amounts with exactly two decimals, optionally converting cents to yuan first.
 */
package valrirel.starstarstar.cn.utils;

import java.text.DecimalFormat;

public class FormatUtils
{

    /**
     * 分转元，保留两位小数
     */
    public static String getCentsToFloatStr(float ds)
    {
        ds = ds / 100;
        return getFloatToStr(ds);
    }

    public static String getFloatToStr(float ds)
    {
        // "0.00" pads and rounds, so 1234 cents gives "12.34" and 5 cents gives "0.05".
        DecimalFormat df = new DecimalFormat("0.00");
        String stds = df.format(ds);
        return stds;
    }
}
