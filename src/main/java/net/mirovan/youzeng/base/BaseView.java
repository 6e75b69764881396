package net.mirovan.youzeng.base;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public interface BaseView<T> {

    void setPresenter(T presenter);

    /**
     * 显示加载框
     *
     * @param msg
     * @param iconType
     */
    QMUITipDialog showLoading(String msg, int iconType);

    /**
     * 显示错误框
     *
     * @param error
     */
    QMUITipDialog showError(String error);

    /**
     * 显示异常
     *
     * @param error
     */
    QMUITipDialog showException(String error);

    /**
     * 显示进度
     *
     * @param msg
     * @param extraMsg
     * @param progress
     * @param total
     */
    QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total);

    /**
     * 退出加载框
     *
     * @param dialog
     */
    void dismissLoading(QMUITipDialog dialog);

}
