/*
 * Screen that shows the user's current earnings and lets them request a withdrawal of an entered
 * amount to the stored Alipay account. onCreate builds the presenter, which registers itself
 * through setPresenter, and immediately asks it for the balance, which arrives later in
 * showBalance. The button checks that an amount was typed and that an Alipay account is saved,
 * then asks for confirmation before calling goWithdrawal. Errors from the presenter come back
 * through showError and showException as tips anchored on the button.
 */
package net.mirovan.youzeng.main.withdrawal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PreferencesUtils;

public class WithdrawalActivity extends BaseActivity implements WithdrawalContract.View {

    private Button withdrawalBtn;
    private EditText withdrawalET;
    private TextView balanceTV;


    private WithdrawalContract.Presenter presenter;


    @Override
    public BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
    }

    @Override
    public void initView() {
        setTitle("提现");
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();
        balanceTV = findViewById(R.id.balance_tv);
        withdrawalET = findViewById(R.id.withdrawal_et);
        withdrawalBtn = findViewById(R.id.withdrawal_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the presenter registers itself through setPresenter
        new WithdrawalPresenter(this,this);

        // presenter is only non-null after the constructor above has run, so this call must stay
        // after it. The balance request starts before the button listener exists.
        presenter.goBalance();

        withdrawalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is not trimmed, so only a fully empty field shows the amount hint.
                // The text is passed on as typed, without numeric parsing.
                if(ObjectUtils.isNotEmpty(withdrawalET.getText().toString())){
                    String aliPay = PreferencesUtils.getString(context, "PREFERENCES_ALIPAY", "");
                    // An Alipay account saved in preferences is required. Without one the user
                    // gets the fill-in hint and no dialog opens.
                    if(ObjectUtils.isNotEmpty(aliPay)){
                        CommonUtils.showDialog(context, "提示", "确认提现"+withdrawalET.getText().toString()+"元", "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }, "确认", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The account is read from preferences again at confirm time
                                // rather than reusing aliPay, and the amount is taken from the
                                // field as it stands when confirmed.
                                presenter.goWithdrawal(PreferencesUtils.getString(context,"PREFERENCES_ALIPAY",""),
                                        withdrawalET.getText().toString());
                            }
                        },true ,true).show();
                    }else{
                        CommonUtils.showToast(context,withdrawalBtn,"请填写支付宝信息",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }else {
                    CommonUtils.showToast(context,withdrawalBtn,"请填写提现金额",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }

            }
        });


    }

    @Override
    public void showBalance(ResponseBalanceEntity response) {
         // getData() is dereferenced directly, so the response's data object must be present.
         balanceTV.setText(String.valueOf(response.getData().getEarnings()));
    }

    @Override
    public void showWithdrawal(BaseBean response) {
         CommonUtils.showToast(context,withdrawalBtn,"提现已申请",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    @Override
    public void setPresenter(WithdrawalContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    public QMUITipDialog showLoading(String msg, int iconType) {
        return CommonUtils.showLoading(context,msg,iconType);
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        qmuiTipDialog.dismiss();
    }

    @Override
    public QMUITipDialog showError(String err) {
        return CommonUtils.showToast(context,withdrawalBtn,err,QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Unlike showError, exceptions use the info icon rather than the fail icon.
     */
    @Override
    public QMUITipDialog showException(String exception) {
        return CommonUtils.showToast(context,withdrawalBtn,exception,QMUITipDialog.Builder.ICON_TYPE_INFO);
    }
}
