/*
 * Redeems a top-up code and checks the first member's balance on the server, read under
 * synchronized(server()). The balance rises by 100 once and not again when the same code is sent a
 * second time, and an empty field is refused first.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.topup.TopUpActivity;

import org.junit.Test;

/** Job 11: top-up by code, once per code. */
public class TopUpTest extends AppTest {

    private int remain() {
        synchronized (server()) {
            return server().getData().getJSONArray("members").getJSONObject(0).getIntValue("couponRemain");
        }
    }

    @Test
    public void codeIsRedeemedOnceAndEmptyIsRefused() {
        logIn("13800000001", "123456", MainActivity.class);
        TopUpActivity topUp = open(TopUpActivity.class);
        topUp.findViewById(R.id.top_up_btn).performClick();
        waitForDialog("请填写充值码").dismiss();

        int before = remain();
        // The code is typed with spaces around it, and the success below shows that they do not
        // stop the code from matching.
        type(topUp, R.id.top_up_et, " YZ-TOPUP-0001 ");
        topUp.findViewById(R.id.top_up_btn).performClick();
        waitForDialog("充值成功，到账100元").dismiss();
        assertEquals(before + 100, remain());

        // The field still holds the code, so this click sends the same code again.
        topUp.findViewById(R.id.top_up_btn).performClick();
        waitForDialog("充值码已使用");
        assertEquals(before + 100, remain());
    }
}
