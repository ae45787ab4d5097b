// Stand-in for Google Play Billing, which no registry here serves: no store, every purchase ends unpaid.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
