package net.mirovan.youzeng.wedget.dropdown;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies DropDownMenu with its tab titles and the panel under each tab.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in px left free under the panel of this tab.
     */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
