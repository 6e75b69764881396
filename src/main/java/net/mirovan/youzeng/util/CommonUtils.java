/*
 * Builds QMUI dialogs: a plain tip, a tip that closes itself, and a two-button message dialog.
 * Only showToast shows its dialog; the other two return it unshown.
 */
package net.mirovan.youzeng.util;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CommonUtils {

    /**
     * Milliseconds a showToast tip stays up before the dismiss posted on the view runs.
     */
    private static final long TOAST_DURATION = 1500;

    /**
     * 加载框, 由调用者 show()
     */
    public static QMUITipDialog showLoading(Context context, String msg, int iconType) {
        return new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
    }

    /**
     * 提示框, 显示后由 view 延时关闭
     */
    public static QMUITipDialog showToast(Context context, View view, String msg, int iconType) {
        final QMUITipDialog dialog = showLoading(context, msg, iconType);
        dialog.show();
        // The dismiss is posted through the given view rather than a timer, so it runs on the UI
        // thread 1500 ms later.
        view.postDelayed(dialog::dismiss, TOAST_DURATION);
        return dialog;
    }

    /**
     * 两个按钮的对话框, 由调用者 show()
     */
    public static QMUIDialog showDialog(Context context, String title, String msg,
                                        String leftText, QMUIDialogAction.ActionListener leftListener,
                                        String rightText, QMUIDialogAction.ActionListener rightListener,
                                        boolean cancelable, boolean canceledOnTouchOutside) {
        // The left action is added first, so it comes before the right one in the action row.
        return new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(msg)
                .addAction(leftText, leftListener)
                .addAction(rightText, rightListener)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .create();
    }
}
