/*
 * A frame holding one centred square icon, dp_28 on a side, whose colour follows the selected
 * state. setSelected is overridden, so every selection change, including those made by BottomBar,
 * retints the icon through a colour filter. The constructor calls it with false, so a new tab
 * starts grey.
 */
package net.mirovan.youzeng.wedget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import net.mirovan.youzeng.R;

/**
 * One BottomBar tab: its icon, tinted with the primary colour when selected and grey when not.
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView icon;

    public BottomBarTab(Context context, int iconRes) {
        super(context);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_28);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setColorFilter(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.tab_unselect));
    }
}
