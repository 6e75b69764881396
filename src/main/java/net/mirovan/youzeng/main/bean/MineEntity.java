/*
 * Pairs an int icon resource value with a title; they stay 0 and null until set.
 */
package net.mirovan.youzeng.main.bean;

public class MineEntity {

    private int iconRes;
    private String title;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
