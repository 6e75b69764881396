/*
 * setMenuAdapter builds one equal-width tab and one hidden panel per menu, both at the same child
 * index, so a tab's position also finds its panel. openPosition holds the open panel's index, or
 * -1 when the menu is closed. open hides any panel already open before showing the new one, so at
 * most one is visible; close does nothing when nothing is open.
 */
package net.mirovan.youzeng.wedget.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.mirovan.youzeng.R;

/**
 * A row of filter tabs (fixedTabIndicator) over a dimmed panel area (mFilterContentView). A tap on
 * a tab opens its panel, a second tap or a tap on the dimmed area closes it. Laid over the content
 * it filters: while closed, touches below the tab row fall through to the views underneath.
 */
public class DropDownMenu extends FrameLayout {

    private final LinearLayout fixedTabIndicator;
    private final FrameLayout mFilterContentView;
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.merge_filter_list, this, true);
        fixedTabIndicator = findViewById(R.id.fixedTabIndicator);
        mFilterContentView = findViewById(R.id.mFilterContentView);
        // A tap in the container that no panel handles, such as the margin left below a panel,
        // closes the menu.
        mFilterContentView.setOnClickListener(v -> close());
    }

    public void setMenuAdapter(MenuAdapter menuAdapter) {
        // Both rows are cleared first, so setting an adapter again replaces the tabs rather than
        // appending to them.
        fixedTabIndicator.removeAllViews();
        mFilterContentView.removeAllViews();
        for (int i = 0; i < menuAdapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(menuAdapter.getMenuTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_filter_arrow_down, 0);
            tab.setOnClickListener(v -> {
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            });
            fixedTabIndicator.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            View panel = menuAdapter.getView(i, mFilterContentView);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // This much of the container stays uncovered below the panel; taps there land on the
            // container and close the menu.
            lp.bottomMargin = menuAdapter.getBottomMargin(i);
            panel.setVisibility(GONE);
            mFilterContentView.addView(panel, lp);
        }
    }

    /**
     * Replaces a tab's title, e.g. with the chosen filter text; position must be an existing tab
     * index.
     */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) fixedTabIndicator.getChildAt(position)).setText(text);
    }

    public void close() {
        if (openPosition == -1) {
            return;
        }
        showPanel(openPosition, false);
        mFilterContentView.setVisibility(GONE);
        openPosition = -1;
    }

    private void open(int position) {
        if (openPosition != -1) {
            showPanel(openPosition, false);
        }
        showPanel(position, true);
        mFilterContentView.setVisibility(VISIBLE);
        openPosition = position;
    }

    /**
     * Index position means the same menu in both parents, which holds only while nothing else is
     * added to either; the tab's arrow points up while its panel shows.
     */
    private void showPanel(int position, boolean show) {
        mFilterContentView.getChildAt(position).setVisibility(show ? VISIBLE : GONE);
        ((TextView) fixedTabIndicator.getChildAt(position)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                show ? R.drawable.common_filter_arrow_up : R.drawable.common_filter_arrow_down, 0);
    }
}
