/*
 * Binds a list of integers into rows of the item_gun layout, writing each number as the label of
 * the row's single button, with the holder looking that button up once per inflated row.
 */
package net.mirovan.youzeng.main.gas;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.mirovan.youzeng.R;

public class GasStationDetailGunAdapter extends BaseQuickAdapter<Integer, GasStationDetailGunAdapter.ViewHolder> {
    private Context context;

    public GasStationDetailGunAdapter(Context context, List<Integer> data) {
        super(R.layout.item_gun, data);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder helper, Integer entity) {
        // String.valueOf on the boxed value turns 92 into "92"; a null entry is shown as the text
        // "null".
        helper.nameBtn.setText(String.valueOf(entity));
    }


    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseViewHolder {
        private Button nameBtn;

        private ViewHolder(View view) {
            super(view);
            nameBtn = view.findViewById(R.id.name_btn);
        }
    }
}
