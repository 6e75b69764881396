/*
 * Gives fragments the same toolbar helpers as the activity base. initView caches the common
 * toolbar and its child views from the view it is given, and the setters change those cached
 * views. The setters therefore need initView to have run on a layout containing
 * R.id.common_toolbar. setupToolbar installs the toolbar as the host activity's action bar,
 * without the status bar offset or the left-button finish handler that BaseActivity adds.
 */
package net.mirovan.youzeng.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.mirovan.youzeng.R;

public abstract class BaseFragment extends BaseSupportFragment {
    public Toolbar toolbar;
    public ImageView logoImageView;
    public TextView toolbarTextView;
    public ImageButton leftImageView;
    public Button rightButton;

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.common_toolbar);
        // When a fragment's layout has no common toolbar, every toolbar field stays null and
        // setupToolbar does nothing.
        if (toolbar != null) {
            toolbarTextView = toolbar.findViewById(R.id.common_toolbar_text_view);
            leftImageView = toolbar.findViewById(R.id.common_toolbar_left_image_view);
            rightButton = toolbar.findViewById(R.id.common_toolbar_right_button);
            logoImageView = toolbar.findViewById(R.id.common_toolbar_left_logo_image_view);
        }
    }

    public void setTitle(int title) {
        // Empties the Toolbar's built-in title so that only the custom title text view shows text.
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
            // INVISIBLE keeps the button's space in the toolbar, unlike GONE.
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

    public void setRightBackground(int background) {
        rightButton.setBackgroundResource(background);
    }

    public void setLeftBackground(int background) {
        leftImageView.setBackgroundResource(background);
    }

    public void setRightOnClickListener(View.OnClickListener clickListener) {
        rightButton.setOnClickListener(clickListener);
    }

    public void setLeftOnClickListener(View.OnClickListener clickListener) {
        leftImageView.setOnClickListener(clickListener);
    }

    public void setupToolbar() {
        // The host activity must be an AppCompatActivity or the cast throws ClassCastException;
        // the toolbar then replaces that activity's action bar.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
