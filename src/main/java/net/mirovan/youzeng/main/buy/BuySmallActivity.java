/*
 * Single-button purchase screen that follows the same order-then-pay flow as the multi-option
 * screen, wired to BuySmallContract. The button asks the presenter for an order. showBuy takes the
 * order string from the reply and passes it to pay, which runs the Alipay call on a worker thread
 * and posts the result map to mHandler. The handler unwraps that map on the thread that created
 * it, and loading and error feedback go through CommonUtils dialogs and toasts.
 */
package net.mirovan.youzeng.main.buy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Map;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.main.bean.BuyEntity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PayResult;

public class BuySmallActivity extends BaseActivity implements BuySmallContract.View {

    private Button buyBtn;

    /**
     * Set only via setPresenter, which the presenter's constructor calls during onCreate.
     */
    private BuySmallContract.Presenter presenter;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Overwritten with the order string of each accepted reply; empty until the first one arrives.
     */
    private String orderInfo = "";

    @Override
    public TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.FADE;
    }

    @Override
    public void initView() {
        setTitle("");
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();
        // This button is the only view the screen looks up; it is both the click target and the
        // anchor for error toasts.
        buyBtn = findViewById(R.id.buy_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Building the presenter also sets the presenter field, since its constructor calls
        // setPresenter(this). buyBtn must already be set by initView before the listener is
        // attached.
        super.onCreate(savedInstanceState);

        //创建 presenter
        new BuySmallPresenter(this, this);

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends count 2, with price 50.
                presenter.goBuy(2,50);
            }
        });
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_buy_small;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

    /**
     * Both dialog actions only dismiss the dialog; the two trailing false flags are passed through
     * to CommonUtils.showDialog.
     */
    private void goWeChatPay() {

        CommonUtils.showDialog(context,
                "购买方式",
                "关注客服微信example_service进行购买",
                "取消",
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                },
                "确认",
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }
                ,false
                ,false
        ).show();
    }

    /**
     * The SDK call blocks, so it runs on its own thread, and the result is handed back through
     * mHandler rather than read here.
     */
    private void pay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the looper of the thread that runs the field initializer, and handleMessage
     * receives the posted result on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Messages with any other what value fall through to default and are ignored.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                    } else {

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showBuy(BuyEntity buyEntity) {
        // Null or empty entities are skipped, so no payment thread starts.
        if (ObjectUtils.isNotEmpty(buyEntity)) {
            orderInfo = buyEntity.getData();
            pay(this, orderInfo);
        }
    }

    @Override
    public void setPresenter(BuySmallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        // Receives the dialog returned by showLoading; both presenter callbacks dismiss it before
        // looking at the reply.
        qmuiTipDialog.dismiss();
    }

    @Override
    public QMUITipDialog showError(String message) {
        return CommonUtils.showToast(context, buyBtn, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String message) {
        // Same toast as showError but with the info icon; the presenter reports each of its
        // failures through this method.
        return CommonUtils.showToast(context, buyBtn, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }
}
