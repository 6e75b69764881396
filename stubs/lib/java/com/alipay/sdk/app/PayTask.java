// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing is not done; every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Logs the order and answers "6001" (cancelled by the user), never "9000" (paid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "stand-in PayTask: no payment was made");
        return result;
    }
}
