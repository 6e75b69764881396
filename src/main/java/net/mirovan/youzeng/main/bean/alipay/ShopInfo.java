package net.mirovan.youzeng.main.bean.alipay;

/**
 * Holds a shop's int id, int level and String name, each set and read on its own with no
 * validation; Data refers to one instance through shopInfo.
 */
public class ShopInfo {
    private int shopId;
    private int shopLevel;
    private String shopName;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

}
