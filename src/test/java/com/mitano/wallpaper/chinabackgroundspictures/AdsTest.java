/*
 * Checks the ad slots end to end on Robolectric. Each test edits the cached config through Device,
 * starts the launcher or the result screen, then reads the result from ShadowLog entries under
 * each network's tag and from the daily counters in Interstitials. The @Before start seeds the
 * settings, so later starts in a test use the stored copy. Slot strings use FiresTest's field
 * order, so "5, 0, 5, 0, 1, 100, type, key" means five shows, no delay, five clicks, no skipped
 * launches, interval 1 and limit 100.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A first start stores the settings and seeds the config with no ad slots. */
    @Before
    public void settingsStored() {
        Device.start();
    }

    @Test
    public void theGallerySlotShowsAnAdInEachNetwork() {
        // Each row holds three things: the setting that names the network, the ad key, and the tag
        // that network logs under.
        String[][] slots = {
                {"evelyn", "admob-unit", "AdMob"},
                {"scrap", "facebook-placement", "AudienceNetwork"},
                {"rents", "game#unity-placement", "UnityAds"}};
        for (String[] slot : slots) {
            preschool config = Device.config();
            config.sambit21 = "5, 0, 5, 0, 1, 100, " + Device.setting(slot[0]) + ", " + slot[1];
            Device.cache(config);

            // The log keeps earlier passes' entries, but each row has its own tag, so get(0) below
            // is this pass's entry.
            routine gallery = Device.start();

            // For "game#unity-placement" the regex drops everything through '#', leaving
            // "unity-placement"; keys without '#' are compared whole.
            assertTrue(slot[2], ShadowLog.getLogsForTag(slot[2]).get(0).msg.endsWith(slot[1].replaceAll(".*#", "")));
            if (slot[0].equals("evelyn")) {
                // One AdMob show counts under both the "eclipse" and "handbag" slot names, and
                // "writing" then holds the "score" marker.
                assertEquals(1, Interstitials.shownToday(gallery, Device.setting("eclipse")));
                assertEquals(1, Interstitials.shownToday(gallery, Device.setting("handbag")));
                assertEquals(Device.setting("score"), Device.setting("writing"));
            }
            if (slot[0].equals("rents")) {
                assertEquals(1, Interstitials.clickedToday(gallery, Device.setting("eclipse")));
            }
        }
    }

    @Test
    public void eachLaunchShowsItsUnityAdOnce() {
        preschool config = Device.config();
        config.sambit21 = "5, 0, 5, 0, 1, 100, " + Device.setting("rents") + ", game#launch-placement";
        Device.cache(config);
        for (int launch = 1; launch <= 2; launch++) {
            Device.start();
            // The log is not cleared between launches, so a count equal to the launch number (1,
            // then 2) means each start logs exactly one UnityAds show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertEquals(launch, ShadowLog.getLogsForTag("UnityAds").size());
        }
    }

    /** The result screen, opened after a start with slot as its Continue ad (sambit32). */
    static reflection resultScreenWith(String slot) {
        preschool config = Device.config();
        config.sambit32 = slot;
        Device.cache(config);
        Device.start();
        reflection result = Robolectric.setupActivity(reflection.class);
        Device.idle();
        return result;
    }

    @Test
    public void aFinishedUnityPreloadCountsUnderItsOwnSlot() {
        reflection result = resultScreenWith("5, 0, 5, 0, 1, 100, " + Device.setting("rents") + ", game#result-placement");

        // With a zero delay the click shows the ad during the idle below, and it counts under
        // "enquiry", not the gallery's slot.
        result.findViewById(R.id.genuine).performClick();
        Device.idle();

        assertTrue(ShadowLog.getLogsForTag("UnityAds").get(0).msg.endsWith("result-placement"));
        assertEquals(1, Interstitials.clickedToday(result, Device.setting("enquiry")));
    }

    @Test
    public void continueShowsThePreloadedAdAfterTheCountdown() {
        reflection result = resultScreenWith("5, 3000, 5, 0, 1, 100, " + Device.setting("evelyn") + ", result-unit");

        result.findViewById(R.id.genuine).performClick();

        ShadowActivity.IntentForResult countdown = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(portion.class.getName(), countdown.intent.getComponent().getClassName());
        // The slot's 3000 ms delay travels as the "motley" extra, and the "oaks" text as
        // "supports".
        assertEquals(3000, countdown.intent.getLongExtra("motley", 0));
        assertEquals(Device.setting("oaks"), countdown.intent.getStringExtra("supports"));
        portion screen = Robolectric.buildActivity(portion.class, countdown.intent).setup().get();
        // 2900 ms is short of 3000, so the screen stays open; another 200 ms passes it, and it
        // finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A cancelled countdown result shows nothing; only the OK result delivered next shows the
        // AdMob ad.
        shadowOf(result).receiveResult(countdown.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());

        shadowOf(result).receiveResult(countdown.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertTrue(ShadowLog.getLogsForTag("AdMob").get(0).msg.endsWith("result-unit"));
        assertEquals(Device.setting("score"), Device.setting("writing"));
        assertEquals(1, Interstitials.shownToday(result, Device.setting("enquiry")));
    }

    @Test
    public void capeMakesAnAdDueOnEveryIntervalPastTheFirstLaunchesUnderTheLimit() {
        Activity screen = Device.start();
        StringBuilder due = new StringBuilder();
        for (int launch = 1; launch <= 9; launch++) {
            // With these arguments launches 3, 6 and 9 are due, that is every third launch.
            due.append(Interstitials.countLaunchAndCheck(screen, "pacing", 2L, 3L, 5L) ? 'x' : '.');
        }
        assertEquals("..x..x..x", due.toString());

        // Storing 5, the last argument, as this slot's "sagem" count makes no later launch due,
        // even 12, which fits the interval.
        Device.settings().edit().putLong("sagempacing", 5).commit();
        for (int launch = 10; launch <= 12; launch++) {
            assertFalse(Interstitials.countLaunchAndCheck(screen, "pacing", 2L, 3L, 5L));
        }
        // The "salvador" count grows on every call, due or not, and reaches 12.
        assertEquals(12, Device.settings().getLong("salvadorpacing", 0));
    }
}
