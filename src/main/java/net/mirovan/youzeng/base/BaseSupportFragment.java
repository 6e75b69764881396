/*
 * Base fragment that keeps the attached Context and inflates getContentViewLayoutID without
 * attaching it to the container. It then hands that view to initView before returning it. readyGo
 * starts an activity from the stored context, which is null before onAttach.
 */
package net.mirovan.youzeng.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseSupportFragment extends SupportFragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        initView(view);
        return view;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(View view);

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }
}
