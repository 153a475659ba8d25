// Stand-in for the Unity Ads SDK (ad services are not rebuilt): with no dashboard, the
// placements are those the app has asked about with isReady; initialize reports each ready;
// show plays it to the end, and a second later the placement's next ad is ready again. Callbacks
// come on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError {}

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (final String placement : asked.toArray(new String[0])) {
            main(new Runnable() {
                @Override
                public void run() {
                    ready.add(placement);
                    listener.onUnityAdsReady(placement);
                }
            }, 0);
        }
    }

    public static void show(Activity activity, final String placementId) {
        Log.i("UnityAds", "showing " + placementId);
        main(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                main(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUnityAdsReady(placementId);
                    }
                }, 1000);
            }
        }, 0);
    }

    private static void main(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
