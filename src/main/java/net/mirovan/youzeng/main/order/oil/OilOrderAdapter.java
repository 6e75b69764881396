/*
 * Binds fuel order entries to item_oil_order rows for the paged order list. The custom ViewHolder
 * looks up its four text views once when created, and convert fills them from each entry.
 * Implementing LoadMoreModule gives the activity the load-more footer it drives through
 * getLoadMoreModule.
 */
package net.mirovan.youzeng.main.order.oil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.bean.OilOrderEntity;

public class OilOrderAdapter extends BaseQuickAdapter<OilOrderEntity, OilOrderAdapter.ViewHolder> implements LoadMoreModule {
    private Context context;

    public OilOrderAdapter(Context context, List<OilOrderEntity> data) {
        super(R.layout.item_oil_order, data);
        this.context = context;
    }

    /**
     * Shows the station name and order time as given, and puts a paid or discount label and a yuan
     * sign in front of each amount.
     */
    @Override
    protected void convert(ViewHolder holder, OilOrderEntity model) {

        holder.nameTV.setText(model.getGasname());
        holder.timeTV.setText(model.getOrdertime());
        holder.paymentTV.setText("已付款: ¥" + model.getAmountpay());
        holder.discountTV.setText("已优惠: " + "¥" + model.getAmountdiscounts());
    }

    /**
     * Overridden so rows are built with this ViewHolder, whose cached fields convert reads.
     */
    @Override
    protected ViewHolder createBaseViewHolder(View view) {
            return new ViewHolder(view);
    }



    static class ViewHolder extends BaseViewHolder {

        private TextView nameTV;
        private TextView timeTV;
        private TextView paymentTV;
        private TextView discountTV;

        private ViewHolder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.name_tv);
            timeTV = view.findViewById(R.id.time_tv);
            paymentTV = view.findViewById(R.id.payment_tv);
            discountTV = view.findViewById(R.id.discount_tv);
        }
    }
}
