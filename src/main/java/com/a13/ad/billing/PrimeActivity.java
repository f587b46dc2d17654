package com.a13.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.billing.BillingManager;
import app.billing.BillingUpdatesListener;
import app.billing.RateClickListener;

import com.welrovan.android13.R;

import java.util.List;

import source.ImageStreamSource;

/** The prime (paid) plan screen: it connects billing while open and shows the yearly plan. */
public class PrimeActivity extends Activity implements BillingUpdatesListener {
    public TextView yearlyPlanText;
    public BillingManager billingManager;
    /** The verified purchases billing last reported; null until it reports. */
    public List purchases;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_prime);
        yearlyPlanText = findViewById(R.id.yearly_plan_text);
        findViewById(R.id.rate_button).setOnClickListener(
                new RateClickListener(this, ImageStreamSource.lastRateTime == 0));
        billingManager = new BillingManager(this, this);
        billingManager.showToast = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        billingManager.endConnection();
        super.onDestroy();
    }

    /** True while this screen is still in front, so the payment UI has not come up over it. */
    public boolean isWaitingForPayUi() {
        return resumed;
    }

    @Override
    public void onPurchasesUpdated(List list) {
        purchases = list;
    }
}
