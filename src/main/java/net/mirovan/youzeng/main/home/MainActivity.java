/*
 * Hosts the app's four main screens as sibling fragments in one container and switches between
 * them with a bottom tab bar. initView either creates and loads the four fragments, or looks them
 * up again when the fragment library has restored them. Either way mFragments ends up indexed like
 * the tabs, so the selected position picks the fragment to show and the previous position picks
 * the one to hide. The back key is intercepted for a press-twice-to-exit check.
 */
package net.mirovan.youzeng.main.home;

import android.view.KeyEvent;
import android.widget.Toast;

import me.yokeyword.fragmentation.SupportFragment;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseFragmentActivity;
import net.mirovan.youzeng.base.BaseSupportActivity;
import net.mirovan.youzeng.main.coupon.CouponFragment;
import net.mirovan.youzeng.main.gas.GasStationListFragment;
import net.mirovan.youzeng.main.mine.MineFragment;
import net.mirovan.youzeng.main.third.cytsszt.CytssztWebFragment;
import net.mirovan.youzeng.wedget.BottomBar;
import net.mirovan.youzeng.wedget.BottomBarTab;

public class MainActivity extends BaseSupportActivity {

    /**
     * Indexes into mFragments, and they must match the order in which tabs are added in initView,
     * because onTabSelected uses the tab position directly as the array index.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    private SupportFragment[] mFragments = new SupportFragment[4];

    private BottomBar mBottomBar;
    private long exitTime = 0;


    @Override
    public BaseFragmentActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseFragmentActivity.TransitionMode.FADE;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    public void initView() {
        // Finding a GasStationListFragment means the fragments came back with the activity, so new
        // instances must not be loaded again.
        SupportFragment firstFragment = findFragment(GasStationListFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = GasStationListFragment.newInstance();
            mFragments[SECOND] = CouponFragment.newInstance();
            mFragments[THIRD] = CytssztWebFragment.newInstance();
            mFragments[FOURTH] = MineFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(CouponFragment.class);
            mFragments[THIRD] = findFragment(CytssztWebFragment.class);
            mFragments[FOURTH] = findFragment(MineFragment.class);
        }

        mBottomBar = findViewById(R.id.bottomBar);

        mBottomBar.addItem(new BottomBarTab(this, R.mipmap.home1))
                .addItem(new BottomBarTab(this, R.mipmap.home3))
                .addItem(new BottomBarTab(this, R.mipmap.home2))
                .addItem(new BottomBarTab(this, R.mipmap.home4));


        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super keeps the default back handling from closing
            // the activity, so exit() decides instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // exitTime starts at 0, so the first press always shows the hint. Example: a press at time
        // t shows it and sets exitTime to t, and a second press at t+1500 is within 2000 ms and
        // quits. A press at t+2500 shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // finish() closes the activity and System.exit(0) then ends the whole process.
            finish();
            System.exit(0);
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_main;
    }
}
