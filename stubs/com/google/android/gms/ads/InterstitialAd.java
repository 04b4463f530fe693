// Stand-in for Google Mobile Ads' InterstitialAd (not served here). There is no ad server:
// loadAd answers later on the main thread, loaded if adsAvailable, else failed with no fill;
// show() opens the ad, then its viewer taps it if viewerClicks, and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public static boolean adsAvailable = true;
    public static boolean viewerClicks;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adsAvailable) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(3); // 3: no fill
            }
        });
    }

    public void show() {
        adListener.onAdOpened();
        if (viewerClicks) {
            adListener.onAdClicked();
        }
        adListener.onAdClosed();
    }
}
