/*
 * Base for Fragmentation SupportActivity screens, with the same start-up order as
 * BaseAppCompatActivity. onCreate applies the optional transition, keeps itself as context,
 * registers with AppManager, and sets the layout from getContentViewLayoutID before initView runs.
 * finish applies the transition again, and onDestroy unregisters. The readyGo helpers start
 * activities, optionally with extras, and readyGoThenKill also closes this one.
 */
package net.mirovan.youzeng.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.util.AppManager;

public abstract class BaseFragmentActivity extends SupportActivity {

    protected Context context;

    public enum TransitionMode {
        FADE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideTransition();
        context = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getContentViewLayoutID());
        initView();
    }

    @Override
    public void finish() {
        super.finish();
        overrideTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    private void overrideTransition() {
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() == TransitionMode.FADE) {
            // Comparing with == lets a null mode pass without throwing; only FADE plays fade_in
            // and fade_out.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }
}
