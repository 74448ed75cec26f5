// Stand-in for Google Mobile Ads (not served by any registry here): talks to no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
