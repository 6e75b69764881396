/*
 * Screen where the user enters a top-up code and submits it. onCreate creates a TopUpPresenter,
 * which hands itself back through setPresenter. It then wires the button so that a non-blank code
 * goes to presenter.goTopUp. The presenter drives the rest by calling back into showLoading,
 * dismissLoading, showTopUp, showError and showException, each of which shows a tip anchored on
 * the button.
 */
package net.mirovan.youzeng.main.topup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.util.CommonUtils;

public class TopUpActivity extends BaseActivity implements TopUpContract.View {


    private EditText topUpET;
    private Button topUpBtn;


    private TopUpContract.Presenter presenter;

    @Override
    public BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
    }

    @Override
    public void initView() {
        setTitle("");
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();
        topUpBtn = findViewById(R.id.top_up_btn);
        topUpET = findViewById(R.id.top_up_et);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the presenter registers itself through setPresenter
        new TopUpPresenter(this,this);
        // topUpBtn and topUpET must already be assigned by initView here, and presenter by the
        // constructor call above, or this listener setup and its clicks would throw a
        // NullPointerException.
        topUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed before the check and again when sent, so input of only
                // spaces, e.g. "   ", becomes "" and shows the fill-in hint instead of calling the
                // server.
                if(ObjectUtils.isNotEmpty(topUpET.getText().toString().trim())){
                    presenter.goTopUp(topUpET.getText().toString().trim());
                }else{
                    CommonUtils.showToast(context,topUpBtn,"请填写充值码",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            }
        });
    }

    @Override
    public void showTopUp(BaseBean response) {
        // The success tip shows the server's own message from the response.
        CommonUtils.showToast(context,topUpBtn,response.getMsg(),QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    @Override
    public void setPresenter(TopUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_top_up;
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

    /**
     * Closes the dialog the presenter got from showLoading, so the argument must be that non-null
     * dialog.
     */
    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        qmuiTipDialog.dismiss();
    }

    @Override
    public QMUITipDialog showError(String err) {
        return CommonUtils.showToast(context,topUpBtn,err,QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String exception) {
        return CommonUtils.showToast(context,topUpBtn,exception,QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
}
