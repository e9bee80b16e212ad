/*
 * Holds one gift's id, name, price, income ratio and icon for the gift panel.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One gift of the live gift panel. itemPrice is in coins.
 */
public class ShowGiftBean implements Serializable {
    private String giftId;
    private String itemName;
    /**
     * Price is a whole number of coins held as an int, unlike the text fields around it; it stays
     * 0 until setItemPrice sets it.
     */
    private int itemPrice;
    /**
     * The ratio is a double, and nothing here applies it to the price.
     */
    private double incomeRatio;
    private String mGiftIcon;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getIncomeRatio() {
        return incomeRatio;
    }

    public void setIncomeRatio(double incomeRatio) {
        this.incomeRatio = incomeRatio;
    }

    public String getMGiftIcon() {
        return mGiftIcon;
    }

    public void setMGiftIcon(String mGiftIcon) {
        this.mGiftIcon = mGiftIcon;
    }
}
