/*
 * Personal page fragment. initView binds the views, sets up a three-column grid and fills the
 * header from values LoginActivity cached in preferences, so figures show before any network
 * reply. onLazyInitView then creates the presenter, asks it for the balance, builds the seven menu
 * tiles and attaches every click handler. showBalance later overwrites the header with server
 * figures, and onResume asks for them again whenever the page returns. The Alipay account,
 * customer status and header defaults all go through PreferencesUtils keys shared with the login
 * screen.
 */
package net.mirovan.youzeng.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseFragment;
import net.mirovan.youzeng.main.bean.MineEntity;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.main.buy.BuyActivity;
import net.mirovan.youzeng.main.buy.BuySmallActivity;
import net.mirovan.youzeng.main.order.oil.OilOrderActivity;
import net.mirovan.youzeng.main.setting.SettingActivity;
import net.mirovan.youzeng.main.topup.TopUpActivity;
import net.mirovan.youzeng.main.withdrawal.WithdrawalActivity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PreferencesUtils;
import net.mirovan.youzeng.wedget.MarginDecoration;

/**
 * 个人模块
 */
public class MineFragment extends BaseFragment implements MineContract.View {


    /**
     * Stays null until onLazyInitView has run, and it is only set through setPresenter.
     */
    private MineContract.Presenter presenter;

    private RecyclerView recyclerView;
    //配置数据
    private List<MineEntity> modelList = new ArrayList<>();
    /**
     * Built on modelList, which onLazyInitView clears and refills before calling
     * notifyDataSetChanged.
     */
    private MineAdapter adapter;

    private Button memberRightBtn;
    private Button memberVouchersBtn;
    private Button memberWithdrawalBtn;

    private TextView memberRightTV;
    private TextView memberIncomeTV;
    private TextView memberVouchersTV;
    private TextView teamCountTV;
    private ImageButton settingIB;
    private TextView phoneTV;
    private TextView alipayTV;

    /**
     * The arguments bundle is empty, since the fragment reads its data from preferences and the
     * presenter instead.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        recyclerView = view.findViewById(R.id.data_list);

        memberRightTV = view.findViewById(R.id.member_right_tv);
        memberIncomeTV = view.findViewById(R.id.member_income_tv);
        memberVouchersTV = view.findViewById(R.id.member_vouchers_tv);
        teamCountTV = view.findViewById(R.id.team_tv);
        phoneTV = view.findViewById(R.id.phone_tv);

        memberRightBtn = view.findViewById(R.id.member_right_btn);
        memberVouchersBtn = view.findViewById(R.id.member_vouchers_btn);
        memberWithdrawalBtn = view.findViewById(R.id.member_income_btn);
        alipayTV = view.findViewById(R.id.alipay_tv);

        settingIB = view.findViewById(R.id.setting_ib);

        // 设置列表布局
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        recyclerView.addItemDecoration(new MarginDecoration(context));

        adapter = new MineAdapter(modelList);
        recyclerView.setAdapter(adapter);

        // These are values cached at login, with defaults for a missing key: an empty mobile, 0.0
        // earnings and 0 for both counts.
        phoneTV.setText(PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE",""));
        memberIncomeTV.setText(PreferencesUtils.getString(context, "PREFERENCES_EARNINGS","0.0"));
        memberVouchersTV.setText(String.valueOf(PreferencesUtils.getInt(context, "PREFERENCES_COUPON_COUNT",0)));
        teamCountTV.setText(String.valueOf(PreferencesUtils.getInt(context, "PREFERENCES_TEAM_COUNT",0))+"人");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // presenter.goBalance() just below depends on this constructor handing itself to
        // setPresenter, since that is the only place the field is set.
        new MinePresenter(context, this);

        presenter.goBalance();

        // Clearing first keeps the tile list at seven entries if this runs again, rather than
        // appending duplicates.
        modelList.clear();

        // Tile order matters, because the item click handler below switches on these positions, 0
        // through 6.
        MineEntity rechargeRecord = new MineEntity();
        rechargeRecord.setIconRes(R.mipmap.mine1);
        rechargeRecord.setTitle("充值记录");
        modelList.add(rechargeRecord);

        MineEntity order = new MineEntity();
        order.setIconRes(R.mipmap.mine2);
        order.setTitle("加油订单");
        modelList.add(order);

        MineEntity tutorial = new MineEntity();
        tutorial.setIconRes(R.mipmap.mine3);
        tutorial.setTitle("新手教程");
        modelList.add(tutorial);

        MineEntity service = new MineEntity();
        service.setIconRes(R.mipmap.mine4);
        service.setTitle("客服电话");
        modelList.add(service);

        MineEntity about = new MineEntity();
        about.setIconRes(R.mipmap.mine5);
        about.setTitle("关于我们");
        modelList.add(about);

        MineEntity address = new MineEntity();
        address.setIconRes(R.mipmap.mine6);
        address.setTitle("收货地址");
        modelList.add(address);

        MineEntity top = new MineEntity();
        top.setIconRes(R.mipmap.mine7);
        top.setTitle("充值码充值");
        modelList.add(top);

        adapter.notifyDataSetChanged();

        // An empty stored value, which is also the default, shows a prompt to enter an account
        // instead.
        if (PreferencesUtils.getString(context, "PREFERENCES_ALIPAY","").equals("")) {
            alipayTV.setText("点击填写支付宝账号");
        } else {
            alipayTV.setText(PreferencesUtils.getString(context, "PREFERENCES_ALIPAY",""));
        }

        // Tapping the Alipay line opens an input dialog whether or not an account is already
        // saved, and confirming replaces the stored value.
        alipayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The builder is kept in a final local so that the confirm action can read its
                // EditText.
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                builder.setTitle("请输入支付宝账号")
                        .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                        .setPlaceholder("在此输入您的支付宝账号")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder.getEditText().getText();
                                // Only non-empty input is saved and shown, and then the dialog
                                // closes. Otherwise a toast asks for the account and the dialog
                                // stays open.
                                if (text != null && text.length() > 0) {

                                    PreferencesUtils.putString(context, "PREFERENCES_ALIPAY", text.toString());
                                    alipayTV.setText(PreferencesUtils.getString(context, "PREFERENCES_ALIPAY",""));

                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入支付宝账号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.BottomShowDialog).show();

            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Positions follow the tile order above: 1 opens OilOrderActivity, 3 offers to dial
            // customer service and 6 opens TopUpActivity. Every other position (0, 2, 4 and 5)
            // shows a coming-soon toast.
            switch (position) {
                case 1:
                    readyGo(OilOrderActivity.class);
                    break;
                case 3:
                    CommonUtils.showDialog(context, "客服", "是否拨打客服电话",
                            "取消", (dialog, index) -> dialog.dismiss(),
                            "拨打", (dialog, index) -> {
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:10000000000"));
                                startActivity(intent);
                                dialog.dismiss();
                            }, true, true).show();
                    break;
                case 6:
                    readyGo(TopUpActivity.class);
                    break;
                default:
                    CommonUtils.showToast(context, recyclerView, "敬请期待", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    break;

            }
        });

        memberVouchersBtn.setOnClickListener(v -> {
            // A missing status reads as 0, so users without the big-customer flag go to
            // BuyActivity. Any other value shows a toast pointing them to customer service.
            if (PreferencesUtils.getInt(context, "PREFERENCES_BCSTATUS", 0) == 0) {
                readyGo(BuyActivity.class);
            } else {
                CommonUtils.showToast(context, memberVouchersBtn, "您是大客户用户，购买请联系客服", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        });


        memberWithdrawalBtn.setOnClickListener(v -> {
            readyGo(WithdrawalActivity.class);
        });

        memberRightBtn.setOnClickListener(v -> {
            // Same status rule as the vouchers button, but status 0 opens BuySmallActivity.
            if (PreferencesUtils.getInt(context, "PREFERENCES_BCSTATUS", 0) == 0) {
                readyGo(BuySmallActivity.class);
            } else {
                CommonUtils.showToast(context, memberVouchersBtn, "您是大客户用户，购买请联系客服", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        });


        settingIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SettingActivity.class);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the refresh until onLazyInitView has created the presenter, and after that every
        // resume fetches the balance again.
        if (ObjectUtils.isNotEmpty(presenter)) {
            presenter.goBalance();
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public void dismissLoading(QMUITipDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public QMUITipDialog showError(String error) {
        // Errors use a fail icon while showException uses an info icon, and both are anchored to
        // the list.
        return CommonUtils.showToast(context, recyclerView, error, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String exception) {
        return CommonUtils.showToast(context, recyclerView, exception, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    @Override
    public void showBalance(ResponseBalanceEntity balance) {
        // Replaces the cached header values with the server's: the remaining coupon value,
        // earnings, coupon count and team count.
        memberRightTV.setText(balance.getData().getCouponRemain());
        memberIncomeTV.setText(String.valueOf(balance.getData().getEarnings()));
        memberVouchersTV.setText(String.valueOf(balance.getData().getCouponCount()));
        teamCountTV.setText(String.valueOf(balance.getData().getTeamCount()));
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }
}
