// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): only what the app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    private boolean lazyInitDone;
    private Bundle savedState;

    /** Called once, the first time this fragment is visible (its view exists and it is not hidden). */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        savedState = savedInstanceState;
        lazyInitIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitIfVisible();
    }

    /** Like Fragmentation, posts the lazy init (even if hidden again by then), so an override of this runs first. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            getView().post(() -> {
                if (!lazyInitDone) {
                    lazyInitDone = true;
                    onLazyInitView(savedState);
                }
            });
        }
    }

    private void lazyInitIfVisible() {
        if (!lazyInitDone && !isHidden() && getView() != null) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }
}
