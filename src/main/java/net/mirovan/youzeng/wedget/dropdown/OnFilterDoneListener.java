package net.mirovan.youzeng.wedget.dropdown;

/**
 * A choice in the panel of tab {@code position}: the item at {@code index}, and the text for the tab.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, int index, String item, String title);
}
