/*
 * Drives the coupons tab of the main screen. It decodes the QR bitmap shown for the current coupon
 * with ZXing and pages forward with the refresh button until the last-card dialog appears. It then
 * saves the image through a confirm dialog and checks both the saved file's header and its decoded
 * QR text. A second test covers a member with no coupons: the offer to open the buy screen, and
 * the refusal shown once the stored big-customer flag is set. The showing helper counts visible
 * dialogs containing a phrase, which is how the test proves an offer appears only once.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.nio.file.Files;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.buy.BuyActivity;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the coupons tab. */
public class CouponTest extends AppTest {

    @Test
    public void firstCouponShownPagedAndSavedAsJpeg() throws Exception {
        MainActivity main = logIn("13800000003", "888888", MainActivity.class); // 12 coupons: 2 pages
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        ImageView image = main.findViewById(R.id.coupon_iv);
        waitUntil("the QR image", () -> image.getDrawable() != null);
        assertEquals("YZCOUPON:4:3:100", qr(((BitmapDrawable) image.getDrawable()).getBitmap()));
        assertEquals("2024-06-01 09:00:00", ((TextView) main.findViewById(R.id.time_tv)).getText().toString());

        // The drawable is kept so the wait below can detect its replacement by identity rather
        // than by comparing pixels.
        Drawable first = image.getDrawable();
        main.findViewById(R.id.refresh_btn).performClick(); // page 2 shows its own first coupon
        waitUntil("the next QR image", () -> image.getDrawable() != first);
        assertEquals("YZCOUPON:14:3:100", qr(((BitmapDrawable) image.getDrawable()).getBitmap()));
        assertEquals("2024-06-11 09:00:00", ((TextView) main.findViewById(R.id.time_tv)).getText().toString());
        // No last-card dialog is open after the first refresh, so the one awaited next is raised
        // only by refreshing past page 2.
        assertEquals(0, showing("已经是最后一张了"));
        main.findViewById(R.id.refresh_btn).performClick();
        waitForDialog("已经是最后一张了");

        image.performClick();
        clickAction(waitForDialog("是否保存图片"), "确认");
        waitForDialog("保存成功");
        // Saved images land in a gift folder under external storage. Exactly one file is expected,
        // so the folder must hold nothing else when the test runs.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "gift").listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // The two bytes printed as hex must be ff and d8, the JPEG start-of-image marker.
        assertEquals("ffd8", String.format("%02x%02x", bytes[0], bytes[1])); // a JPEG
        assertEquals("YZCOUPON:14:3:100", qr(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    @Test
    public void noCouponsOfferTheBuyScreenOrTellBigCustomersToCallService() {
        MainActivity main = logIn("13800000002", "654321", MainActivity.class);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(1).performClick();
        waitForDialog("暂无优惠券");
        Dialog offer = waitForDialog("前往优惠券购买页面");
        // Waiting a full second after the offer appears gives a second load time to raise a
        // duplicate offer before the count is checked.
        long later = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > later);
        assertEquals("one load, one offer", 1, showing("前往优惠券购买页面"));
        clickAction(offer, "确认");
        assertEquals(BuyActivity.class.getName(), nextStarted().getComponent().getClassName());

        PreferencesUtils.putInt(app(), "PREFERENCES_BCSTATUS", 1); // as stored for a big customer
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick(); // shown again: the list reloads
        clickAction(waitForDialog("前往优惠券购买页面"), "确认");
        waitForDialog("您是大客户用户，购买请联系联系客服");
    }

    private static int showing(String text) {
        int n = 0;
        // Only dialogs still showing are counted, so a dialog with the same text that was shown
        // and later dismissed does not add to the total.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            n += dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text) ? 1 : 0;
        }
        return n;
    }

    private static String qr(Bitmap bitmap) throws Exception {
        // Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, into the
        // single array RGBLuminanceSource takes. HybridBinarizer then reduces it to black and
        // white for the QR reader, whose decode throws when no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
