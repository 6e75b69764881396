/*
 * addItem appends tabs, gives each one its index at that moment as its position, and weights them
 * equally across the row. A click either reports a reselect or moves the selection, updating the
 * old and new tab before the listener hears of it.
 */
package net.mirovan.youzeng.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of equally wide tabs. The first tab added starts selected.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = tabs.size();
        // Clicking the tab that is already current changes nothing and only calls onTabReselected.
        tab.setOnClickListener(v -> {
            if (position == currentPosition) {
                if (listener != null) {
                    listener.onTabReselected(position);
                }
                return;
            }
            // A switch runs in this order: the old tab is deselected, the new one selected,
            // currentPosition updated, then onTabSelected(new, old) before onTabUnselected(old);
            // going from 0 to 2 calls onTabSelected(2, 0) then onTabUnselected(0).
            int prePosition = currentPosition;
            tabs.get(prePosition).setSelected(false);
            tab.setSelected(true);
            currentPosition = position;
            if (listener != null) {
                listener.onTabSelected(position, prePosition);
                listener.onTabUnselected(prePosition);
            }
        });
        tab.setSelected(position == currentPosition);
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
