// Stand-in for Google Mobile Ads (an ad service, not rebuilt): ad events, none of them handled by default.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
