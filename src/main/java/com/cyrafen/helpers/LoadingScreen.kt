/*
 * Shows a loading screen whose progress bar advances on a background thread while an interstitial
 * ad loads, then either shows the ad or hides the screen and notifies the listener. The ad
 * callbacks and the worker thread share isInterstitialLoaded and progressBarValue, which decide
 * how fast the bar moves and what happens at the end. Callers can stop early through
 * stopAndHideLoading.
 */
package com.cyrafen.helpers

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.cyrafen.R
import java.util.Random

class LoadingScreen(
    context: Context,
    loadingScreenView: View,
    listenerLoading: LoadingScreenInterface
) {

    private lateinit var mInterstitialAd : InterstitialAd
    /**
     * Set by onAdLoaded and read by the worker thread, which decides at the end of the loop
     * whether to show the ad.
     */
    @Volatile var isInterstitialLoaded = false
    /**
     * Ensures loadingHasFinished fires once even if both onAdClicked and onAdClosed run.
     */
    private var isLoadingFinished = false

    @Volatile var progressBarValue = 0
    val listener = listenerLoading
    private var random = Random()
    private val PROGRESS_BAR_MAX_VALUE = 90

    val loadingScreen = loadingScreenView
    private val mContext: Context = context

    /**
     * The animation starts before the ad request, so the bar moves while the ad loads.
     */
    init {
        animateProgressBar()
        loadInterstitialAndSetListeners()
    }

    // Advances the progress bar on the UI thread until it reaches the maximum,
    // speeding up once the interstitial is loaded, then shows the ad or finishes.
    private fun animateProgressBar() {
        var progressStep = 1

        // Handler() binds to the current thread's looper, so the constructor must run on a looper
        // thread such as the main thread.
        val mainHandler = Handler()
        Thread(Runnable {
            while (progressBarValue < PROGRESS_BAR_MAX_VALUE) {

                mainHandler.post {
                    progressBarValue += progressStep
                    loadingScreen.findViewById<ProgressBar>(R.id.progress).progress = progressBarValue
                    loadingScreen.findViewById<TextView>(R.id.progressT).text = progressBarValue.toString() + " / " + loadingScreen.findViewById<ProgressBar>(R.id.progress).max
                    if(isInterstitialLoaded) {
                        // Once the ad is loaded, each tick adds 1 to 10 instead of 1, so the bar
                        // reaches 90 much sooner than the roughly 9 seconds that 90 ticks of 100
                        // ms would take.
                        progressStep = (random.nextInt(10) + 1)
                    }
                }
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            // After the loop, the screen stays visible behind the ad until the ad's close or click
            // callback hides it.
            if(isInterstitialLoaded) {
                mainHandler.post {
                    mInterstitialAd.show()
                }
                isInterstitialLoaded = false
            }
            else {
                mainHandler.post {
                    loadingScreen.visibility = View.INVISIBLE
                    listener.loadingHasFinished()
                }
            }
        }).start()
    }

    private fun loadInterstitialAndSetListeners() {
        mInterstitialAd = InterstitialAd(mContext)
        mInterstitialAd.adUnitId = mContext.getString(R.string.startID)
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                isInterstitialLoaded = true
            }

            override fun onAdFailedToLoad(errorCode: Int) {
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
                loadingScreen.visibility = View.INVISIBLE
                if (!isLoadingFinished) listener.loadingHasFinished()
                isLoadingFinished = true
            }

            // This hides the screen without notifying the listener; only a click or close does
            // that.
            override fun onAdLeftApplication() {
                loadingScreen.visibility = View.INVISIBLE
            }

            override fun onAdClosed() {
                loadingScreen.visibility = View.INVISIBLE
                if (!isLoadingFinished) listener.loadingHasFinished()
                isLoadingFinished = true
            }
        }
    }

    /**
     * Setting the value to the maximum ends the worker loop at its next check, and the cleared
     * flag sends it down the no-ad branch, which still calls loadingHasFinished.
     */
    fun stopAndHideLoading() {
        loadingScreen.visibility = View.INVISIBLE
        isInterstitialLoaded = false
        progressBarValue = PROGRESS_BAR_MAX_VALUE
    }

    interface LoadingScreenInterface {
        fun loadingHasFinished()
    }
}
