package net.mirovan.youzeng.main.bean.alipay;

/**
 * Keeps price and lowestPrice as doubles, with an int historyPriceDay and an int lowestPriceType.
 * Values are stored exactly as set. Nothing checks that lowestPrice is at most price, and nothing
 * computes a difference between them. Data refers to one instance through priceInfo.
 */
public class PriceInfo {
    private int historyPriceDay;
    private double lowestPrice;
    private int lowestPriceType;
    private double price;

    public void setHistoryPriceDay(int historyPriceDay) {
        this.historyPriceDay = historyPriceDay;
    }

    public int getHistoryPriceDay() {
        return historyPriceDay;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPriceType(int lowestPriceType) {
        this.lowestPriceType = lowestPriceType;
    }

    public int getLowestPriceType() {
        return lowestPriceType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

}
