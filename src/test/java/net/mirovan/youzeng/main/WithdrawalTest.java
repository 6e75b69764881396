/*
 * Logs in as a member, opens the withdrawal screen and withdraws through the confirmation dialog,
 * comparing the third member's earnings on the server before and after. Amounts are BigDecimal and
 * are compared with compareTo, so a scale difference such as 1.5 against 1.50 does not fail the
 * check.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.math.BigDecimal;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.withdrawal.WithdrawalActivity;

import org.junit.Test;

/** Job 12: withdrawal of earnings to the stored Alipay account. */
public class WithdrawalTest extends AppTest {

    /**
     * Index 2 is the third member, whose earnings the first test expects to change after logging
     * in as 13800000003.
     */
    private BigDecimal earnings() {
        synchronized (server()) {
            return server().getData().getJSONArray("members").getJSONObject(2).getBigDecimal("earnings");
        }
    }

    private WithdrawalActivity withdrawal(String phone, String password) {
        logIn(phone, password, MainActivity.class);
        return open(WithdrawalActivity.class);
    }

    private void withdraw(WithdrawalActivity screen, String amount) {
        type(screen, R.id.withdrawal_et, amount);
        screen.findViewById(R.id.withdrawal_btn).performClick();
        // The confirmation text embeds the typed amount, e.g. "确认提现1.5元" for "1.5".
        clickAction(waitForDialog("确认提现" + amount + "元"), "确认");
    }

    @Test
    public void confirmedAmountIsWithdrawnAndTooMuchIsRefused() {
        BigDecimal before = earnings();
        WithdrawalActivity screen = withdrawal("13800000003", "888888");
        TextView balance = screen.findViewById(R.id.balance_tv);
        // The expected text is String.valueOf of the double value, so earnings of 12 would have to
        // show as "12.0".
        waitUntil("the earnings", () -> balance.getText().toString().equals(String.valueOf(before.doubleValue())));

        withdraw(screen, "1.5");
        waitForDialog("提现已申请").dismiss();
        assertEquals(0, before.subtract(new BigDecimal("1.5")).compareTo(earnings()));

        withdraw(screen, "100000");
        waitForDialog("提现金额超过可提现收益");
        // The over-limit refusal leaves the earnings where the 1.5 withdrawal put them.
        assertEquals(0, before.subtract(new BigDecimal("1.5")).compareTo(earnings()));
    }

    @Test
    public void emptyAmountAndMissingAlipayAreRefused() {
        WithdrawalActivity screen = withdrawal("13800000002", "654321");
        screen.findViewById(R.id.withdrawal_btn).performClick();
        waitForDialog("请填写提现金额").dismiss();
        type(screen, R.id.withdrawal_et, "1");
        screen.findViewById(R.id.withdrawal_btn).performClick();
        // The Alipay refusal comes only after an amount has been entered.
        waitForDialog("请填写支付宝信息");
    }
}
