// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it plays no ad, a load fills at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
