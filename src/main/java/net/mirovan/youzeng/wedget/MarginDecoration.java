/*
 * Gives each item dp_5 on all four sides, so two neighbouring items end up twice dp_5 apart while
 * the list's outer edge gets a single margin.
 */
package net.mirovan.youzeng.wedget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.mirovan.youzeng.R;

/**
 * The same small margin (dp_5) on every side of every item.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
