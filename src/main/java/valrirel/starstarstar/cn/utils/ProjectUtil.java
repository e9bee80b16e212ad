package valrirel.starstarstar.cn.utils;

/**
 * 各种格式化工作
 */

public class ProjectUtil {

    /**
     * 格式化金额
     */
    public static String getPrice(String strPrice) {
        //分转元
        int price = Integer.valueOf(strPrice);
        int d = price / 100;

        // "1234" gives "(12元)1234", because integer division drops the remaining cents.
        return "(" + d + "元)" + price;
    }

}
