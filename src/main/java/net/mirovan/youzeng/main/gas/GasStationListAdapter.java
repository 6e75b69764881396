/*
 * Renders a paged list of gas stations, each row showing name, address, price lines, distance and
 * the currently selected fuel grade. The screen can change the reference point and the fuel grade
 * through the two setters; convert reads the grade at bind time, so rows bound after a change show
 * the new grade. Implementing LoadMoreModule turns on the base adapter's load-more support for
 * paging.
 */
package net.mirovan.youzeng.main.gas;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.bean.GasEntity;

public class GasStationListAdapter extends BaseQuickAdapter<GasEntity, GasStationListAdapter.ViewHolder> implements LoadMoreModule {
    private Context context;
    private DPoint latLng = new DPoint(0.0, 0.0);
    /**
     * Default fuel grade label written into every row until setOilName replaces it.
     */
    private String oilName = "92#";

    public GasStationListAdapter(Context context, List<GasEntity> data) {
        super(R.layout.item_gas, data);
        this.context = context;
    }

    public void setLatLng(DPoint latLng) {
        this.latLng = latLng;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    @Override
    protected void convert(ViewHolder helper, GasEntity entity) {
        helper.nameTV.setText(entity.getGasName());
        helper.addressTV.setText(entity.getGasAddress());
        // Prices appear only when both the official and the discount value are non-empty;
        // otherwise the labels are shown without amounts.
        if (ObjectUtils.isNotEmpty(entity.getPriceOfficial()) && ObjectUtils.isNotEmpty(entity.getPriceDiscount())) {
            helper.discountTV.setText("优惠价: ¥" + entity.getPrice());
            Double.parseDouble(entity.getPriceOfficial());
            // The discount string is parsed to a double, so "5" displays as 5.0; a non-numeric
            // value throws NumberFormatException during binding.
            double priceDiscount = Double.parseDouble(entity.getPriceDiscount());
            helper.discountPriceTV.setText("优惠: ¥" + priceDiscount);
            helper.markPriceTV.setText("国标价: ¥" + entity.getPriceOfficial());
            // ORs the strike-through bit into the paint flags so the official price appears
            // crossed out.
            helper.markPriceTV.getPaint().setFlags(helper.markPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            helper.discountTV.setText("优惠价: " );
            helper.discountPriceTV.setText("优惠: " );
            helper.markPriceTV.setText("国标价: " );
            // Clears the strike-through bit explicitly, because a recycled row view may still
            // carry it from an earlier station that had prices.
            helper.markPriceTV.getPaint().setFlags(helper.markPriceTV.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Distance shows only when the station has a latitude, and the value comes from the entity
        // itself, so a distance of 3.2 is displayed as 3.2km.
        if (ObjectUtils.isNotEmpty(entity.getGasAddressLatitude())) {
            helper.distanceTV.setText(entity.getDistance() + "km");
        } else {
            helper.distanceTV.setText("");
        }
        // The go button is shown only on the first row, decided by the entity's position in the
        // data list rather than by the holder's position.
        if (getItemPosition(entity) == 0) {
            helper.button.setVisibility(View.VISIBLE);
        } else {
            helper.button.setVisibility(View.GONE);
        }
        helper.oilNameTV.setText(oilName);
    }


    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up all eight views once when a row view is created, so binding only has to set their
     * values.
     */
    static class ViewHolder extends BaseViewHolder {
        private final TextView nameTV;
        private final TextView distanceTV;
        private final TextView addressTV;
        private final TextView oilNameTV;
        private final TextView discountTV;
        private final TextView discountPriceTV;
        private final TextView markPriceTV;
        private final Button button;

        private ViewHolder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.name_tv);
            distanceTV = view.findViewById(R.id.distance_tv);
            addressTV = view.findViewById(R.id.address_tv);
            discountTV = view.findViewById(R.id.discount_tv);
            discountPriceTV = view.findViewById(R.id.discount_price_tv);
            markPriceTV = view.findViewById(R.id.mark_price_tv);
            oilNameTV = view.findViewById(R.id.oil_name_tv);
            button = view.findViewById(R.id.go_btn);
        }
    }
}
