/*
 * Shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking
 * the network by comparing adType with type strings that init reads from the "enrolment"
 * SharedPreferences. loadAndShow requests an ad and shows it as soon as it loads. preload fetches
 * into a second set of objects that isPreloaded polls and showPreloaded shows. showPreloaded and
 * showLoaded count each show per day under "ammo" keys, and either call show at once or first
 * launch portion, after which onActivityResult calls show. Clicks and Unity completions or errors
 * are counted per day under "discomfort" keys. All state is static, so setAdType and init must run
 * before any other call.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Every member is static, so the class holds at most one loadAndShow request and one preload at a
 * time, and each new request replaces the objects and keys of the previous one.
 */
public class Interstitials {

    /**
     * Most methods reassign this to the calling activity's "enrolment" preferences, and the ad
     * callbacks read whichever instance was assigned last.
     */
    private static SharedPreferences prefs;

    // AdMob
    private static String adType;
    /**
     * AdMob ad made by preload. isPreloaded checks it, and show uses it when fromCallback is
     * false. release sets it to null.
     */
    public static InterstitialAd amendments;
    /**
     * AdMob ad made by loadAndShow. show uses it when fromCallback is true.
     */
    private static InterstitialAd admobInterstitialBlown;
    /**
     * A single request object that each AdMob load in loadAndShow or preload rebuilds.
     */
    private static AdRequest adRequest;

    // Facebook
    private static com.facebook.ads.InterstitialAd facebookInterstitialVoltage;
    /**
     * Facebook ad made by loadAndShow. Its own load callback shows it directly, so it never passes
     * through showLoaded.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialBlown;

    // Unity
    public static String suneet = "";
    /**
     * borland holds the placement after '#' in the preload Unity key, and suneet holds the part
     * before it, which is passed to UnityAds.initialize.
     */
    public static String borland = "";
    /**
     * bibhas and homme are the same two parts taken from the loadAndShow Unity key.
     */
    public static String bibhas = "";
    /**
     * Emptied after each direct Unity show and by isPreloaded.
     */
    public static String homme = "";

    /**
     * Read once in init. The ad-type branches test AdMob first, then Facebook, then Unity, so if
     * two of these values are equal, the earlier branch wins.
     */
    private static String typeAdMob, typeFacebook, typeUnity;
    private static String cachedKey;
    /**
     * Reward keys under which clicks are counted: ears for the loadAndShow ads, preloadSlot for
     * the preloaded ones. Because both are static, a newer request changes the key that an older
     * ad's later click is counted under.
     */
    public static String ears, preloadSlot;
    /**
     * Counts requests from loadAndShow and preload. Only the first init call resets it.
     */
    private static int loadCount;
    /**
     * Set by showPreloaded (false) and showLoaded (true). It tells show which of the two ad sets to
     * show.
     */
    private static boolean fromCallback;

    /**
     * Shared by the portion launches and onActivityResult, so both must use this same value.
     */
    private static int requestCode;
    public static String carla;
    /**
     * Key passed to the most recent showPreloaded or showLoaded call.
     */
    public static String shownSlot;
    /**
     * currentActivity is the activity of the latest loadAndShow or preload call. Unity shows and
     * portion launches in showLoaded run on it. repeatActivity is the activity of the latest
     * showPreloaded call.
     */
    private static Activity currentActivity, repeatActivity;

    /**
     * appContext is set only by showPreloaded, and toastContext by loadAndShow and preload. Toasts
     * in isPreloaded, show and showPreloaded use appContext.
     */
    private static Context appContext, toastContext;

    /**
     * Together with empty, this strips the dashes from java.sql.Date strings to build the day part
     * of counter keys.
     */
    private static String dateSeparator;
    /**
     * Filled from preferences in init. errorSuffix is appended to load-error messages, and
     * defaultCount is the fallback text for the request code.
     */
    private static String errorSuffix, defaultCount, empty;

    /**
     * The type strings are matched with equals, which is case-sensitive, so stored type values
     * must be lowercase to ever match. A null value throws here. Every method that calls
     * adType.equals needs this called first.
     */
    public static void setAdType(String value) {
        adType = value.toLowerCase();
    }

    /**
     * Runs its body only on the first call: getString never returns null, so once typeFacebook is
     * set, later calls do nothing.
     */
    public static void init(Activity activity) {
        if (typeFacebook == null) {
            prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
            // Only this first-run reset zeroes the request counter. It is not cleared again until
            // the process restarts.
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("eminent", empty);
            defaultCount = prefs.getString("anmol", empty);
            typeFacebook = prefs.getString("scrap", empty);
            typeAdMob = prefs.getString("evelyn", empty);
            typeUnity = prefs.getString("rents", empty);
            // Falls back to the "anmol" text when "ramavatar" is missing. If neither parses as an
            // int, this throws NumberFormatException after typeFacebook is already set, so later
            // init calls skip the body and leave requestCode at 0.
            requestCode = Integer.parseInt(prefs.getString("ramavatar", defaultCount));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's "ammo" counter for key. showPreloaded and showLoaded add 1 whenever they
     * go to show an ad.
     */
    public static long shownToday(Activity activity, String key) {
        // java.sql.Date.toString() gives yyyy-mm-dd, and removing the separator leaves yyyymmdd.
        // Each counter therefore lives under a new key every local day and starts again from 0.
        // Until init has set dateSeparator and empty, replace() throws NullPointerException.
        String date_key = "ammo" + (new java.sql.Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + key;
        // Also replaces the shared static prefs, which later callbacks read.
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
        return prefs.getLong(date_key, 0);
    }
    /**
     * Returns today's "discomfort" counter for key, built the same way as in shownToday, for
     * example "discomfort" + yyyymmdd + key. The AdMob left-application, Facebook click and Unity
     * completed or error callbacks raise it.
     */
    public static long clickedToday(Activity activity, String key) {
        String date_key = "discomfort" + (new java.sql.Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + key;
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
        return prefs.getLong(date_key, 0);
    }

    // Counts this launch for the key and decides whether an ad is due on it
    public static Boolean countLaunchAndCheck(Activity activity, String key, Long minLaunchIndex, Long interval, Long limit) {
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The launch counter is incremented and written before the check, so every call advances
        // it, even one that returns false.
        String key_ = "salvador" + key;
        Long launchIndex = prefs.getLong(key_, 0) + 1;
        editor.putLong(key_, launchIndex);
        editor.apply();

        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
        // Per-key ad total compared with limit. This class only reads this counter.
        Long adCount = prefs.getLong("sagem" + key, 0);

        // row counts launches after the first eligible one, so an ad is due on launch
        // minLaunchIndex+1 and then every interval launches.
        Long row = launchIndex - minLaunchIndex - 1;

        // Example with minLaunchIndex 2, interval 3 and limit 5: launches 1 and 2 fail the first
        // test, launch 3 gives row 0 and returns true, launches 4 and 5 give rows 1 and 2 and
        // return false, and launch 6 returns true. An interval of 0 throws ArithmeticException,
        // and null arguments throw on unboxing.
        return launchIndex > minLaunchIndex && row % interval == 0 && adCount < limit;
    }

    /**
     * Requests an interstitial and shows it as soon as it is ready, unlike preload, which only
     * preloads. delay is passed on to showLoaded, so 0 shows the ad at once.
     */
    public static void loadAndShow(final String adKey, final Activity activity, final Long delay, final String rewardKey) {
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

        try {
            // Overwriting this also changes the activity that isPreloaded and showPreloaded
            // compare against for a pending preload.
            currentActivity = activity;
            toastContext = activity;

            ears = rewardKey;
            carla = rewardKey;
            cachedKey = cachedKey;
            // Any non-zero count lets isPreloaded go on to check readiness, even when the requests
            // came only from loadAndShow.
            loadCount++;

            // A null adType throws here, and the catch below reports it.
            if (adType.equals(typeAdMob)) {
                // Replaces any earlier loadAndShow ad. Listeners of older ads read this same
                // static field, so they act on the newest object.
                admobInterstitialBlown = new InterstitialAd(activity);
                admobInterstitialBlown.setAdUnitId(adKey);
                adRequest = new AdRequest.Builder().build();

                admobInterstitialBlown.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Passes currentActivity, not the captured activity, so a loadAndShow or
                        // preload call made before the ad loads decides where the ad and any
                        // portion screen appear.
                        if (admobInterstitialBlown != null) {
                            // delay is unboxed here, inside the callback and outside the
                            // surrounding try.
                            Interstitials.showLoaded(currentActivity, delay, rewardKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures are only printed and, when the "trishanku" flag is set,
                        // toasted. Nothing retries the load.
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("trishanku", false))
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {}

                    @Override
                    public void onAdLeftApplication() {
                        // Treats leaving the app as a click. It raises today's counter for ears
                        // and the shared total whose suffix comes from "handbag". Both puts read
                        // the old stored value, so if the two keys coincide, the count rises by 1,
                        // not 2.
                        SharedPreferences.Editor editor = prefs.edit();
                        String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                        String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + ears;
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        editor.apply();

                        // Re-reads the same "enrolment" file, so the counters just applied stay
                        // visible.
                        prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                admobInterstitialBlown.loadAd(adRequest);
            } else if (adType.equals(typeFacebook)) {
                // The Facebook path shows from onAdLoaded without showLoaded, so no "ammo" count,
                // no delay screen and no "writing" update happen for it.
                facebookInterstitialBlown = new com.facebook.ads.InterstitialAd(activity, adKey);
                facebookInterstitialBlown.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("trishanku", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialBlown != null) {
                            facebookInterstitialBlown.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts a real click, using the same two-key scheme as the AdMob branch
                        // above.
                        SharedPreferences.Editor editor = prefs.edit();
                        String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                        String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + ears;
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });

                facebookInterstitialBlown.loadAd();

            } else if (adType.equals(typeUnity)) {
                // The Unity key has the form "gameId#placement". Exactly two parts are required: a
                // key with no '#' or with two '#' characters takes the else branch.
                String[] parts = adKey.split("#");

                // Cleared first, so a malformed key never leaves the parts of an earlier key in
                // place.
                bibhas = "";
                homme = "";

                if (parts.length == 2) {
                    bibhas = parts[0];
                    homme = parts[1];

                    // A placement that is already ready is shown at once, without calling
                    // initialize again.
                    if (!UnityAds.isReady(homme)) {
                        // The last argument is the test-mode flag of UnityAds.initialize, taken
                        // from the same "trishanku" preference that controls the error toasts.
                        UnityAds.initialize(currentActivity, bibhas, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // onUnityAdsReady fires for every placement, and again whenever
                                // its next ad is ready, so only the requested one is shown, once.
                                if (s.equals(homme)) {
                                    UnityAds.show(currentActivity, homme);
                                    homme = "";
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR raise the "discomfort" counters in the same
                                // way, while SKIPPED counts nothing. A completed or failed ad
                                // therefore adds 1 to both the ears key and the shared total.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                                    String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + ears;
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                                    String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + ears;
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Errors are printed and toasted only. homme keeps its value, so a
                                // later ready event for that placement can still show the ad.
                                System.out.println(s);
                                if (prefs.getBoolean("trishanku", false))
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("trishanku", false));
                    } else {
                        // This direct show, like the Facebook path, skips the daily "ammo" count.
                        UnityAds.show(currentActivity, homme);
                        homme = "";
                    }
                } else {
                    // Reached only when the Unity key is malformed. An unknown ad type falls
                    // through loadAndShow silently.
                    if (prefs.getBoolean("trishanku", false)) {
                        Toast.makeText(toastContext, prefs.getString("achal", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception e) {
            // Catches only errors raised while setting up the request. Errors inside callbacks
            // that run later are not caught here.
            System.out.println(e.getMessage());

            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an interstitial without showing it. isPreloaded reports when it is ready, and
     * showPreloaded shows it.
     */
    public static void preload(final String adKey, final Activity activity, String rewardKey) {
        // preload writes nothing to the counters itself. Counting happens only when its ad is
        // shown or clicked.
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

        try {
            currentActivity = activity;
            toastContext = activity;

            cachedKey = cachedKey;
            // Keys the click counters of the preloaded ad, apart from the ears key used by
            // loadAndShow.
            preloadSlot = rewardKey;
            carla = rewardKey;
            loadCount++;

            if (adType.equals(typeAdMob)) {
                // Replaces any earlier preloaded AdMob ad. Readiness is polled later through
                // isLoaded, so onAdLoaded below stays empty.
                amendments = new InterstitialAd(activity);
                amendments.setAdUnitId(adKey);
                adRequest = new AdRequest.Builder().build();

                amendments.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("rhodes", errorCode + errorSuffix);
                        if (prefs.getBoolean("trishanku", false))
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                        // Counts under preloadSlot, the reward key of this preload, plus the shared
                        // total under "handbag".
                        String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + preloadSlot;
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });

                amendments.loadAd(adRequest);
            } else if (adType.equals(typeFacebook)) {
                // The Facebook preload is reported ready through isAdLoaded in isPreloaded rather
                // than through a callback here.
                facebookInterstitialVoltage = new com.facebook.ads.InterstitialAd(activity, adKey);
                facebookInterstitialVoltage.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("rhodes", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("trishanku", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts the click under preloadSlot and the shared "handbag" total.
                        SharedPreferences.Editor editor = prefs.edit();
                        String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                        String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + preloadSlot;
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                        editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });

                facebookInterstitialVoltage.loadAd();
            } else if (adType.equals(typeUnity)) {
                // Uses the same "gameId#placement" format as loadAndShow.
                String[] parts = adKey.split("#");

                suneet = "";
                borland = "";

                // A malformed key leaves suneet and borland empty and shows no toast, so
                // isPreloaded then tests an empty placement.
                if (parts.length == 2) {
                    suneet = parts[0];
                    borland = parts[1];

                    // A placement that is already ready skips initialize. isPreloaded then only
                    // checks readiness of borland.
                    if (!UnityAds.isReady(borland)) {
                        // The ready callback is empty, so nothing shows on its own. Showing waits
                        // for showPreloaded.
                        UnityAds.initialize(currentActivity, suneet, new IUnityAdsListener() {

                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Counts completed and failed views under preloadSlot, and skipped
                                // ones not at all.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                                    String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + preloadSlot;
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

                                    String date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + preloadSlot;
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    date_key = "discomfort" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
                                    editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("trishanku", false))
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("trishanku", false));
                    }
                }
            } else {
                // In preload this toast is for an unknown ad type, not for a malformed Unity key.
                if (prefs.getBoolean("trishanku", false)) {
                    // Reads the message through toastContext, which points to the same "enrolment"
                    // file as prefs.
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("enrolment", Context.MODE_PRIVATE).getString("achal", empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("rhodes", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when a preloaded ad is loaded and the asking activity has the same class as the one
     * that requested it. Any instance of that class passes. loadCount of 0 means nothing has been
     * requested since the process started.
     */
    public static boolean isPreloaded(Activity activity) {

        // currentActivity is null until the first loadAndShow or preload call.
        if (currentActivity == null)
            return false;

        if (activity == null)
            return false;

        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

        // Compares only local class names, so a loadAndShow call from another screen, which moves
        // currentActivity, makes this return false for the preloading screen.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
            return false;

        try {

            if (loadCount == 0) {

                return false;
            }

            // Each network reports readiness through its own call: isLoaded for AdMob and
            // isAdLoaded for Facebook.
            if (adType.equals(typeAdMob)) {
                if (amendments == null)
                    return false;
                return amendments.isLoaded();
            } else if (adType.equals(typeFacebook)) {
                if (facebookInterstitialVoltage == null)
                    return false;
                return facebookInterstitialVoltage.isAdLoaded();
            } else if (adType.equals(typeUnity)) {
                // Clears the placement used by the loadAndShow path. A later show call that comes
                // from the callback would then pass an empty placement to UnityAds.show.
                bibhas = "";
                homme = "";
                // For Unity, readiness is that of the preload placement borland.
                return UnityAds.isReady(borland);
            } else {
                // An unknown type toasts "achal" and then falls through to return false.
                if (prefs.getBoolean("trishanku", false))
                    Toast.makeText(appContext, prefs.getString("achal", empty), Toast.LENGTH_LONG).show();
            }

            return false;

        } catch (Exception e) {

            // A null adType ends up here and returns false.
            Log.e("rhodes", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return false;
    }

    /**
     * Shows the preloaded ad. fromCallback is false, so show picks the preloaded
     * objects.
     */
    public static void showPreloaded(Activity activity, long delayDismiss, String key) {
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
        // Set before the try, so the flag changes even when the call returns early below.
        fromCallback = false;

        try {
            repeatActivity = activity;

            // Kept in a static field and used by later toasts in show and isPreloaded.
            appContext = activity.getApplicationContext();
            // A null currentActivity, meaning preload has never run, throws here and is reported
            // through the catch.
            if (!currentActivity.getLocalClassName().equals(repeatActivity.getLocalClassName())) {
                // A different screen class gets the "abhyagni" message and no ad. Nothing is
                // counted in that case.
                if (prefs.getBoolean("trishanku", false))
                    Toast.makeText(appContext, prefs.getString("abhyagni", empty), Toast.LENGTH_LONG).show();
                return;
            }

            shownSlot = key;
            SharedPreferences.Editor editor = prefs.edit();
            String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

            // Counts this show and the shared "handbag" total under today's "ammo" keys before the
            // ad is shown. show checks only that the ad object exists, not that it is loaded, so a
            // count can be added even when no ad appears.
            String date_key = "ammo" + saved_date.replace(dateSeparator, empty) + key;
            editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

            date_key = "ammo" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
            editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

            editor.apply();
            prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

            // A non-zero delay runs portion first, with the delay in "motley". The ad appears only
            // when onActivityResult gets RESULT_OK for requestCode. A delay of 0 shows it at once.
            if (delayDismiss != 0) {
                // Launched from repeatActivity, so the result arrives there, and onActivityResult
                // below acts only when it is given that result.
                Intent intent = new Intent(appContext, portion.class);
                intent.putExtra("motley", delayDismiss);
                intent.putExtra("supports", prefs.getString("supports", empty));
                repeatActivity.startActivityForResult(intent, requestCode);
            } else
                Interstitials.show();

        } catch (Exception e) {
            Log.e("rhodes", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Entry point from loadAndShow's load callback. fromCallback is true, so show picks the objects
     * that loadAndShow made.
     */
    public static void showLoaded(Activity activity, long delayDismiss, String key) {
        prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);
        // Makes show use the ad objects that loadAndShow created.
        fromCallback = true;

        try {
            shownSlot = key;
            SharedPreferences.Editor editor = prefs.edit();
            String saved_date = (new java.sql.Date(System.currentTimeMillis())).toString();

            // Counts exactly as showPreloaded does, with no check of the activity class.
            String date_key = "ammo" + saved_date.replace(dateSeparator, empty) + key;
            editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

            date_key = "ammo" + saved_date.replace(dateSeparator, empty) + prefs.getString("handbag", empty);
            editor.putLong(date_key, 1 + prefs.getLong(date_key, 0));

            editor.apply();
            prefs = activity.getSharedPreferences("enrolment", Context.MODE_PRIVATE);

            if (delayDismiss != 0) {
                // "writing" holds the "souren" value while portion is open. show replaces it
                // with "score" just before the ad shows.
                String soren = prefs.getString("souren", empty);
                prefs.edit().putString("writing", soren).apply();

                // Built with toastContext and started from currentActivity, both set by the latest
                // loadAndShow or preload call.
                Intent intent = new Intent(toastContext, portion.class);
                intent.putExtra("motley", delayDismiss);
                intent.putExtra("supports", prefs.getString("supports", empty));
                currentActivity.startActivityForResult(intent, requestCode);
            } else
                Interstitials.show();
        } catch (Exception e) {

            // Errors are only toasted here, never logged.
            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * AdMob ads are only set to null, while Facebook ads are destroyed but their fields keep their
     * values. For Unity nothing is released, and with adType unset the call does nothing.
     */
    public static void release(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(typeAdMob)) {
                    if (amendments != null) {
                        amendments = null;
                    }

                    if (admobInterstitialBlown != null) {
                        admobInterstitialBlown = null;
                    }
                } else if (adType.equals(typeFacebook)) {
                    if (facebookInterstitialVoltage != null) {
                        facebookInterstitialVoltage.destroy();
                    }

                    if (facebookInterstitialBlown != null) {
                        facebookInterstitialBlown.destroy();
                    }
                } else if (adType.equals(typeUnity)) {

                } else {
                    if (prefs.getBoolean("trishanku", false))
                        Toast.makeText(activity, prefs.getString("achal", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("rhodes", e.getMessage());

            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resumes a show that was delayed by portion. Any other request code, or any result other than
     * RESULT_OK such as a cancelled portion screen, leaves the ad unshown.
     */
    static void onActivityResult(int inExpansionRequestCode, int inExpansionResultCode, Intent intent) {

        if (inExpansionRequestCode != requestCode
                || inExpansionResultCode != Activity.RESULT_OK
                ) {

            return;
        }
        show();
    }

    /**
     * Shows whichever ad the latest showPreloaded or showLoaded call selected through fromCallback.
     * Both calls share this one static flag, so a later call changes which ad is shown.
     */
    static void show() {
        try {
            // The "score" value is copied into "writing" just before an ad shows. Where the chosen
            // AdMob or Facebook object is null, neither the write nor the show happens.
            String ammo = prefs.getString("score", empty);

            if (adType.equals(typeAdMob)) {
                if (fromCallback) {
                    if (admobInterstitialBlown != null) {
                        prefs.edit().putString("writing", ammo).apply();
                        admobInterstitialBlown.show();
                    }
                } else {
                    if (amendments != null) {
                        prefs.edit().putString("writing", ammo).apply();
                        amendments.show();
                    }
                }
            } else if (adType.equals(typeFacebook)) {
                if (fromCallback) {
                    if (facebookInterstitialBlown != null) {
                        prefs.edit().putString("writing", ammo).apply();
                        facebookInterstitialBlown.show();
                    }
                } else {
                    if (facebookInterstitialVoltage != null) {
                        prefs.edit().putString("writing", ammo).apply();
                        facebookInterstitialVoltage.show();
                    }
                }
            } else if (adType.equals(typeUnity)) {
                // Unity writes "writing" and calls show even when the placement has been emptied.
                if (fromCallback) {
                    prefs.edit().putString("writing", ammo).apply();
                    UnityAds.show(currentActivity, homme);
                } else {
                    prefs.edit().putString("writing", ammo).apply();
                    UnityAds.show(currentActivity, borland);
                }
            } else {
                // An unknown type toasts the "achal" message and shows no ad.
                if (prefs.getBoolean("trishanku", false))
                    Toast.makeText(appContext, prefs.getString("achal", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // A null adType or prefs, which means no earlier call set them, lands here.
            Log.e("rhodes", e.getMessage());

            if (prefs.getBoolean("trishanku", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
