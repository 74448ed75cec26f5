// Stand-in for Google Mobile Ads (not served by any registry here): told when an ad is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
