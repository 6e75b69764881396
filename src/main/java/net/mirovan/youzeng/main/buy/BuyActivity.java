/*
 * Screen that offers three purchase options and turns a tap into an Alipay payment. Each option
 * calls the presenter's goBuy with a fixed count and price. The presenter answers through showBuy,
 * which stores the returned order string and hands it to pay. pay runs the SDK call on a worker
 * thread and posts the result map back to mHandler, which unwraps it on the thread that created
 * the handler. Loading and error feedback go through the BaseView methods, which delegate to
 * CommonUtils dialogs and toasts.
 */
package net.mirovan.youzeng.main.buy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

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

public class BuyActivity extends BaseActivity implements BuyContract.View{

    /**
     * Assigned only through setPresenter, which the presenter's constructor calls, so it stays
     * null until onCreate has built the presenter.
     */
    private BuyContract.Presenter presenter;

    private RelativeLayout lyt100;
    private RelativeLayout lyt200;
    private RelativeLayout lyt500;

    /**
     * Marks payment-result messages so mHandler can tell them apart from any other message it
     * receives.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Holds the order string from the most recent accepted showBuy call; it starts empty and is
     * overwritten on each order.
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
        // These three rows are the click targets wired in onCreate, and lyt100 also anchors the
        // toasts from showError and showException.
        lyt100 = findViewById(R.id.lyt_100);
        lyt200 = findViewById(R.id.lyt_200);
        lyt500 = findViewById(R.id.lyt_500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter's constructor calls setPresenter(this), which sets the presenter field
        // even though the new object is not stored here. The listeners below dereference the three
        // rows, so initView must already have filled them by this point.
        super.onCreate(savedInstanceState);

        //创建 presenter
        new BuyPresenter(this, this);

        // 50元
        lyt100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goBuy(50,50);
            }
        });

        // 100元
        lyt200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the middle row sends count 100 with price 50, the same price
                // the other two rows send.
                presenter.goBuy(100,50);
            }
        });

        // 500元
        lyt500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goBuy(500,50);
            }
        });
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_buy;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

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
     * payV2 blocks until the payment flow returns, so it runs on a new thread, and the result is
     * passed back through mHandler instead of being handled here.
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
                // Hands the result map to the handler, which processes it on the thread whose
                // looper it was created with.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created in a field initializer with the no-argument constructor, so it binds to the looper
     * of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only SDK_PAY_FLAG messages are unpacked; anything else falls to default and is
                // ignored.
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
        // A null or empty entity is dropped, so no payment thread starts and no message is shown.
        if (ObjectUtils.isNotEmpty(buyEntity)) {
            orderInfo = buyEntity.getData();
            pay(this, orderInfo);
        }
    }

    @Override
    public void setPresenter(BuyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        // This screen has no progress dialog; callers receive null instead of a dialog.
        return null;
    }

    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        // Takes the dialog returned by showLoading; the presenter calls this first in both of its
        // callbacks.
        qmuiTipDialog.dismiss();
    }

    @Override
    public QMUITipDialog showError(String message) {
        return CommonUtils.showToast(context, lyt100, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String message) {
        return CommonUtils.showToast(context, lyt100, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }


}
