/*
 * Binds a list of strings into rows of the item_oil layout, each row showing its string unchanged
 * as the label of one button. createBaseViewHolder is overridden so the adapter builds this custom
 * holder, which finds the button once when the row view is created.
 */
package net.mirovan.youzeng.main.gas;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.mirovan.youzeng.R;

public class GasStationDetailOilAdapter extends BaseQuickAdapter<String, GasStationDetailOilAdapter.ViewHolder> {
    private Context context;

    public GasStationDetailOilAdapter(Context context, List<String> data) {
        super(R.layout.item_oil, data);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder helper, String entity) {
        helper.nameBtn.setText(entity);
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
