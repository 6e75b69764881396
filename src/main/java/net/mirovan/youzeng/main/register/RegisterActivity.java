/*
 * Registration form that collects a name, an account and a user category, then submits them
 * through its presenter. On creation it fetches the category dictionary, which the presenter
 * passes to showDic to fill the spinner's backing list. The submit button checks the fields in
 * order and calls goRegister only once all three are present. Results come back through
 * showRegister, showError or showException, each shown as a toast anchored to the button.
 */
package net.mirovan.youzeng.main.register;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.DicEntity;
import net.mirovan.youzeng.main.bean.ResponseDicEntity;
import net.mirovan.youzeng.main.bean.ResponseRegisterEntity;
import net.mirovan.youzeng.util.CommonUtils;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    private EditText nameET;
    private EditText mobileET;
    private Spinner spinner;
    private Button registerBtn;

    private RegisterContract.Presenter presenter;
    private ArrayAdapter<DicEntity> spinnerAdapter;
    /**
     * Backing list for the spinner adapter; a spinner position is also the index into this list,
     * which is how the selected category id is found.
     */
    private List<DicEntity> modelList = new ArrayList<>();

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    public BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    public void initView() {
        nameET = findViewById(R.id.name_et);
        mobileET = findViewById(R.id.mobile_et);
        registerBtn = findViewById(R.id.submit_btn);
        spinner = findViewById(R.id.dic_sp);
        // The drop-down width and offsets are given in pixels.
        spinner.setDropDownWidth(400);
        spinner.setDropDownHorizontalOffset(100);
        spinner.setDropDownVerticalOffset(100);
        spinnerAdapter = new ArrayAdapter<DicEntity>(context, R.layout.item_select, modelList);
        spinnerAdapter.setDropDownViewResource(R.layout.item_drop);
        spinner.setAdapter(spinnerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The constructor calls setPresenter, so the presenter field is already set when goDic
        // runs below.
        new RegisterPresenter(this, this);

        presenter.goDic();

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first gap: empty name, then empty
                // account, then no category selected, so each tap shows one toast at most.
                if (ObjectUtils.isEmpty(nameET.getText().toString())) {
                    CommonUtils.showToast(context, registerBtn, "请输入姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else if (ObjectUtils.isEmpty(mobileET.getText().toString())) {
                    CommonUtils.showToast(context, registerBtn, "请输入账号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else if (spinner.getSelectedItemPosition() < 0) {
                    // The dictionary failed or was empty, so there is no category to send.
                    CommonUtils.showToast(context, registerBtn, "请选择用户类型", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    // The category is sent as its id converted to a string, so id 3 becomes "3".
                    presenter.goRegister(nameET.getText().toString(),
                            mobileET.getText().toString(),
                            modelList.get(spinner.getSelectedItemPosition()).getId() + "");
                }
            }
        });
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        qmuiTipDialog.dismiss();
    }

    @Override
    public QMUITipDialog showError(String message) {
        return CommonUtils.showToast(context, registerBtn, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String message) {
        // Uses the same icon as showError, so server messages and transport errors look alike on
        // this screen.
        return CommonUtils.showToast(context, registerBtn, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public void showRegister(ResponseRegisterEntity model) {
        // Only a toast is shown; the form keeps its contents.
        CommonUtils.showToast(context, registerBtn, "注册成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    @Override
    public void showDic(ResponseDicEntity model) {
        // A null response leaves the current list in place; otherwise the list is replaced rather
        // than merged, so a repeated fetch adds no duplicates.
        if (ObjectUtils.isNotEmpty(model)) {
            modelList.clear();
            modelList.addAll(model.getData());
            spinnerAdapter.notifyDataSetChanged();
        }
    }
}
