// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it plays no ad, a load fills at once.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
