// Stand-in for Google Mobile Ads (not rebuilt here): there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
