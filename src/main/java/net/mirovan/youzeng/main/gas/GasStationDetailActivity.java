/*
 * Shows one gas station's details and fuel guns, and starts payment for a chosen gun. initView
 * reads the station and oil name from the intent, fills a header with logo, address and prices,
 * and takes the gun list from the station when both prices are present. onCreate then creates the
 * presenter and a four-column grid with that header. Tapping a gun's button runs goCheck with the
 * discounted price; showCheck requests the payment secret, and showSecret opens PayWebActivity
 * with the station, gun number and secret.
 */
package net.mirovan.youzeng.main.gas;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.GasEntity;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.main.bean.ResponseSecretEntity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.wedget.GridSpacingItemDecoration;

public class GasStationDetailActivity extends BaseActivity implements GasStationDetailContract.View {

    private GasStationDetailContract.Presenter presenter;
    private RecyclerView gunRecyclerView;
    private GasStationDetailGunAdapter gasStationDetailGunAdapter;
    private List<Integer> gunList = new ArrayList<>();
    private GasEntity gasEntity;
    private String oilName;
    private View headView;
    private TextView distanceTV, discountTV, priceYfqTV, priceOfficialTV, addressTV, oilNameTV;
    private double official = 0.00, yfq = 0.00;

    @Override
    public BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
    }

    @Override
    public void initView() {
        // The extras must carry a GasEntity under "gas", because gasEntity is used without a check
        // from the next line on.
        if (ObjectUtils.isNotEmpty(getIntent()) && ObjectUtils.isNotEmpty(getIntent().getExtras())) {
            gasEntity = (GasEntity) getIntent().getExtras().getSerializable("gas");
            oilName = getIntent().getExtras().getString("oilName");
        }
        setTitle(gasEntity.getGasName());
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();
        gunRecyclerView = findViewById(R.id.data_list_2);
        // Four guns per row, with 2 dp passed as spacing to the grid decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        gunRecyclerView.setLayoutManager(gridLayoutManager);
        gunRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(2.0F), false));
        // Inflated without a parent; onCreate attaches it later as the adapter's header.
        headView = getLayoutInflater().inflate(R.layout.header_gas_detail, null, false);
        ImageView logoIV = headView.findViewById(R.id.gas_iv);
        Glide.with(context).load(gasEntity.getGasLogoSmall()).into(logoIV);
        distanceTV = headView.findViewById(R.id.distance_tv);
        priceYfqTV = headView.findViewById(R.id.discount_tv);
        addressTV = headView.findViewById(R.id.address_tv);
        priceOfficialTV = headView.findViewById(R.id.mark_price_tv);
        discountTV = headView.findViewById(R.id.discount_price_tv);
        oilNameTV = headView.findViewById(R.id.oil_name_tv);
        // INVISIBLE hides the distance but keeps its space in the layout.
        distanceTV.setVisibility(View.INVISIBLE);
        addressTV.setText(gasEntity.getGasAddress());
        oilNameTV.setText(oilName);
        // Prices are parsed only when both the official and the discounted price are non-empty;
        // for example, price 6.85 and official 7.20 set yfq to 6.85 and official to 7.20.
        // Otherwise the labels show without amounts, yfq stays 0.00 and gunList stays empty, so
        // the grid shows no guns.
        if (ObjectUtils.isNotEmpty(gasEntity.getPriceOfficial()) && ObjectUtils.isNotEmpty(gasEntity.getPrice())) {
            official = Double.parseDouble(gasEntity.getPriceOfficial());
            yfq = Double.parseDouble(gasEntity.getPrice());
            priceYfqTV.setText(gasEntity.getPrice());
            priceOfficialTV.setText("国标价¥ " + gasEntity.getPriceOfficial());
            discountTV.setText("优惠¥ " + gasEntity.getPriceDiscount());
            // Replaces the list object; the adapter created in onCreate takes whichever list
            // gunList refers to at that point.
            gunList = gasEntity.getGunList();
        } else {
            priceYfqTV.setText("优惠价: ");
            priceOfficialTV.setText("国标价: ");
            discountTV.setText("优惠: ");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is assigned only through setPresenter, and the click handler below depends on
        // that assignment having happened.
        new GasStationDetailPresenter(this, this);
        // This wiring uses gunRecyclerView, headView and gunList set in initView, so it depends on
        // initView having run inside super.onCreate.
        gasStationDetailGunAdapter = new GasStationDetailGunAdapter(context, gunList);
        gunRecyclerView.setAdapter(gasStationDetailGunAdapter);
        gasStationDetailGunAdapter.addHeaderView(headView);
        // Only taps on name_btn inside a gun item reach the listener.
        gasStationDetailGunAdapter.addChildClickViewIds(R.id.name_btn);
        gasStationDetailGunAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the discounted price as text: yfq 6.85 becomes "6.85", and the unset
                // default becomes "0.0". payType is fixed at 0.
                presenter.goCheck(String.valueOf(yfq), 0, position);
            }
        });
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_gas_detail;
    }

    @Override
    public void setPresenter(GasStationDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int tipIconType) {
        return CommonUtils.showLoading(context, message, tipIconType);
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public void dismissLoading(QMUITipDialog loading) {
        loading.dismiss();
    }

    @Override
    public QMUITipDialog showError(String message) {
        return CommonUtils.showToast(context, getToolbar(), message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String message) {
        return CommonUtils.showToast(context, getToolbar(), message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    @Override
    public void showCoupons(BaseBean bean) {

    }

    @Override
    public void showBalance(ResponseBalanceEntity bean) {

    }

    @Override
    public void showCheck(BaseBean bean, int payType, int position) {
        // Reaching showCheck is enough to request the secret, since bean and payType are not read
        // here.
        presenter.getSecret(position);
    }

    @Override
    public void showSecret(int position, ResponseSecretEntity bean) {
        // A non-empty secret opens PayWebActivity with the station, the gun number taken from
        // gunList at the forwarded position, and the secret; a null or empty secret shows a toast
        // instead.
        if (ObjectUtils.isNotEmpty(bean.getData())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("gas", gasEntity);
            bundle.putInt("gunNo", gunList.get(position));
            bundle.putString("secretCode", bean.getData());
            readyGo(PayWebActivity.class, bundle);
        } else {
            CommonUtils.showToast(context, getToolbar(), "支付加密验证失败", QMUITipDialog.Builder.ICON_TYPE_INFO).show();
        }
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }
}
