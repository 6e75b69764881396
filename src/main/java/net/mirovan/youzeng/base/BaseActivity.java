/*
 * Supplies common toolbar wiring for activities. Overriding setContentView looks up the shared
 * toolbar and its title, left, right and logo views in the inflated layout, then makes the status
 * bar translucent. The setters act on those cached views, so they must be called after
 * setContentView and only for layouts that include R.id.common_toolbar, or the fields stay null.
 * setupToolbar installs the toolbar as the action bar, moves it below the status bar and makes the
 * left button close the activity.
 */
package net.mirovan.youzeng.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.util.PreferencesUtils;

public abstract class BaseActivity extends BaseAppCompatActivity {

    private View view;
    public Toolbar toolbar;
    public ImageView logoImageView;
    public TextView toolbarTextView;
    public ImageButton leftImageView;
    public Button rightButton;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.common_toolbar);
        if (toolbar != null) {
            toolbarTextView = toolbar.findViewById(R.id.common_toolbar_text_view);
            leftImageView = toolbar.findViewById(R.id.common_toolbar_left_image_view);
            rightButton = toolbar.findViewById(R.id.common_toolbar_right_button);
            logoImageView = toolbar.findViewById(R.id.common_toolbar_left_logo_image_view);
        }
        // Runs after super.setContentView, so it applies to the window now showing the layout;
        // setupToolbar's offset compensates for content drawing under the translucent status bar.
        QMUIStatusBarHelper.translucent(getWindow());
    }

    public void startAppSettings() {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void startSettings() {
        startActivity(new Intent(
                android.provider.Settings.ACTION_SETTINGS));
    }

    @Override
    public void setTitle(int title) {
        // Clearing the Toolbar's own title keeps the action bar title from showing next to the
        // custom title text view.
        toolbar.setTitle("");
        toolbarTextView.setText(getResources().getString(title));
    }

    public void setTitle(String title) {
        toolbar.setTitle("");
        toolbarTextView.setText(title);
    }

    public void setRightTitle(int title) {
        rightButton.setText(getResources().getString(title));
    }

    public void setRightTitle(String title) {
        rightButton.setText(title);
    }

    public void setTitlebarColor(int color) {
        toolbarTextView.setTextColor(getResources().getColor(color));
    }

    public void setRightTextColor(int color) {
        rightButton.setTextColor(getResources().getColor(color));
    }


    public void setLogoBackground(int background) {
        logoImageView.setImageResource(background);
    }

    public void setRightVisible(boolean show) {
        if (show) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftVisible(boolean show) {
        if (show) {
            leftImageView.setVisibility(View.VISIBLE);
        } else {
            leftImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftBackground(int background) {
        leftImageView.setBackgroundResource(background);
    }

    public void setLeftImageViewBackground(Drawable background) {
        leftImageView.setBackground(background);
    }

    public void setRightBackground(int background) {
        rightButton.setBackgroundResource(background);
    }

    public void setRightOnClickListener(View.OnClickListener clickListener) {
        rightButton.setOnClickListener(clickListener);
    }

    public void setLeftOnClickListener(View.OnClickListener clickListener) {
        leftImageView.setOnClickListener(clickListener);
    }


    public void setupToolbar() {
        if (toolbar != null) {
            // Moves the toolbar's top edge down by the status bar height, because setContentView
            // made the status bar translucent.
            toolbar.setTop(QMUIStatusBarHelper.getStatusbarHeight(context));
            setSupportActionBar(toolbar);
            // Home and up are turned off because the custom left button below handles going back.
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            leftImageView.setOnClickListener((v) -> {
                finish();
            });
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public String getUserIdString() {
        // Returns "0" when no user id has been stored, so callers always get a non-null string.
        String uId = PreferencesUtils.getString(context, "PREFERENCES_USER_ID", "0");
        return uId;
    }
}
