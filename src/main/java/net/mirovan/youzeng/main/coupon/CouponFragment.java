/*
 * Shows one coupon image at a time. On first lazy init it creates the presenter and requests a
 * page; when the list arrives, it requests the image for the page's first coupon and shows that
 * coupon's creation time. A refresh button moves page forward until it reaches maxPage, and the
 * current page is reloaded each time the fragment becomes visible again. An empty page offers to
 * open the purchase screen, and tapping the image offers to save it as a JPEG and notify the media
 * scanner.
 */
package net.mirovan.youzeng.main.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseFragment;
import net.mirovan.youzeng.main.bean.CouponEntity;
import net.mirovan.youzeng.main.bean.ResponseCouponDetailEntity;
import net.mirovan.youzeng.main.bean.ResponseCouponEntity;
import net.mirovan.youzeng.main.buy.BuyActivity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PreferencesUtils;

public class CouponFragment extends BaseFragment implements CouponContract.View {

    private CouponContract.Presenter presenter;
    private List<CouponEntity> modelList = new ArrayList<>();
    private ImageView imageView;
    private Button button;
    private TextView textView;
    /**
     * page is the 1-based page last requested. maxPage is overwritten from the response in
     * showList; it starts at 1, so the button reports the end until a list arrives.
     */
    private int page = 1, maxPage = 1;

    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        imageView = view.findViewById(R.id.coupon_iv);
        button = view.findViewById(R.id.refresh_btn);
        textView = view.findViewById(R.id.time_tv);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, so the field is already
        // set when goList runs on the next line; swapping these two lines would leave presenter
        // null.
        new CouponPresenter(getActivity(), this);
        presenter.goList(false, page);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with maxPage 3, clicks move page from 1 to 2 to 3 and request each
                // page; the next click only shows the end toast.
                if (page == maxPage) {
                    CommonUtils.showToast(context, button, "已经是最后一张了", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    page = page + 1;
                    presenter.goList(false, page);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the same page whenever the fragment is shown again. The presenter check skips
        // this if it fires before onLazyInitView has created the presenter.
        if (!hidden) {
            if (ObjectUtils.isNotEmpty(presenter)) {
                presenter.goList(false, page);
            }
        }
    }

    @Override
    public void setPresenter(CouponContract.Presenter presenter) {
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
        // Every dialog returned by showLoading ends here, including the ones the presenter created
        // but never showed.
        loading.dismiss();
    }

    @Override
    public QMUITipDialog showError(String message) {
        return CommonUtils.showToast(context, button, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String message) {
        return CommonUtils.showToast(context, button, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    @Override
    public void showList(ResponseCouponEntity bean) {
        // maxPage takes the response count as it is, and the refresh button compares page against
        // it.
        maxPage = bean.getCount();
        // Each page replaces the list, so entry 0 is the first coupon of the page just loaded.
        modelList.clear();
        modelList.addAll(bean.getData());
        if (modelList.size() > 0) {
            // The price and id of that first coupon select the image request, and the image
            // arrives later through showCoupon.
            presenter.goCoupon(modelList.get(0).getPrice(), modelList.get(0).getId());
            textView.setText(modelList.get(0).getCreateTime());
        } else {
            CommonUtils.showToast(context, button, "暂无优惠券", QMUITipDialog.Builder.ICON_TYPE_INFO);
            CommonUtils.showDialog(context, "提示", "前往优惠券购买页面", "取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            }, "确认", (dialog, index) -> {
                // The stored PREFERENCES_BCSTATUS flag decides the confirm action. A value of 0,
                // which is also the default when nothing is stored, opens BuyActivity; any other
                // value only shows a toast.
                if (PreferencesUtils.getInt(context, "PREFERENCES_BCSTATUS", 0) == 0) {
                    readyGo(BuyActivity.class);
                } else {
                    CommonUtils.showToast(context, button, "您是大客户用户，购买请联系联系客服", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
                dialog.dismiss();
            }, true, true).show();
        }
    }

    @Override
    public void showCoupon(ResponseCouponDetailEntity bean) {
        // The payload must contain a comma. Only the text between the first and second comma is
        // Base64-decoded into the bitmap, and a payload with no comma makes index 1 out of range.
        String s = bean.getData().split(",")[1];
        byte[] decode = Base64.decode(s, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        LogUtils.d("wx", decode);
        imageView.setImageBitmap(bitmap);
        // Each call replaces the click listener, so saving always uses the bitmap from the latest
        // showCoupon.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showDialog(context, "提示", "是否保存图片", "取消", (dialog, index) -> {
                    dialog.dismiss();
                }, "确认", (dialog, index) -> {
                    saveImageToGallery(context, bitmap, imageView);
                    dialog.dismiss();
                }, true, true).show();
            }
        });
    }

    /**
     * Works only from its arguments: the view anchors the toasts, and context sends the scan
     * broadcast.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, View view) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "gift");
        // mkdir creates a single directory level. If the folder still does not exist,
        // FileOutputStream throws FileNotFoundException and the failure branch handles it.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Naming the file by the current milliseconds gives each save made in a different
        // millisecond its own file instead of overwriting an earlier one.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The success toast appears only after the stream closes. On IO errors a failure
            // toast is shown instead, and no scan is broadcast.
            CommonUtils.showToast(context, view, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CommonUtils.showToast(context, view, "保存失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtils.showToast(context, view, "保存失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }
}
