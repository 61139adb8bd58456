package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.vending.billing.PlayStore;

/** Stand-in for Play Billing's ProxyBillingActivity: runs the store's purchase and hands its outcome back. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Unlike the library, starts no intent.
        Bundle outcome = PlayStore.current.purchase(getIntent().getParcelableExtra("BUY_INTENT"));
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        receiver.send(outcome.getInt("RESPONSE_CODE"), outcome);
        finish();
    }
}
