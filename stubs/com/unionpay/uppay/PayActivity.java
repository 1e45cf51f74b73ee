package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment plug-in (not served by any registry): no payment is made, so
 * it closes at once and answers pay_result "fail" (unpaid).
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike UnionPay's plug-in, no payment form is shown; the result is always canceled with
        // "fail".
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
