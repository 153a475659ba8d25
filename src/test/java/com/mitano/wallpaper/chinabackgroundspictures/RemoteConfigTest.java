/*
 * Checks how a start chooses between the cached config and the remote Firebase record. The stored
 * "centered" version, the cached "headsets" config and the AdMob log show which copy was applied.
 * Records are written with Device.publish and read back with Device.read.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    long version;

    /** A start without Play services stores the settings; the remote record is then removed. */
    @Before
    public void settingsStoredAndNoRemoteRecord() {
        Device.start();
        // Setting null removes the record, so each test starts with none.
        Device.record().setValue(null);
        version = Long.parseLong(Device.setting("fractional"));
    }

    @Test
    public void firstStartWritesAFreshRecord() {
        // Clearing the settings makes the next start a first start again.
        Device.settings().edit().clear().commit();
        Device.installPlayServices();

        Device.start();

        assertEquals(Long.valueOf(version), Device.read(Device.record().child("newsgator"), Long.class));
        preschool remote = Device.read(Device.record(), breach.class).valves;
        assertEquals(Device.setting("mystic"), remote.bargaining);
        // The written config carries the bundled "mystic" and "zone" values.
        assertEquals(Long.parseLong(Device.setting("zone")), remote.stroll);
    }

    @Test
    public void aNewVersionIsFetchedCachedAndApplied() {
        Device.installPlayServices();
        preschool config = Device.config();
        config.sambit21 = "5, 0, 5, 0, 1, 100, admob, remote-unit";
        Device.publish(version + 1, config);

        Device.start();

        // A record one version ahead is fetched: its number and its ad slot are cached, and that
        // slot's AdMob ad shows.
        assertEquals(version + 1, Device.settings().getLong("centered", 0));
        assertEquals(config.sambit21, Device.config().sambit21);
        assertTrue(ShadowLog.getLogsForTag("AdMob").get(0).msg.endsWith("remote-unit"));
    }

    @Test
    public void theSameVersionOr999KeepsTheCachedCopy() {
        Device.installPlayServices();
        preschool config = Device.config();
        config.sambit21 = "5, 0, 5, 0, 1, 100, admob, remote-unit";
        // Neither the stored version nor 999 replaces the cache, so sambit21 stays the seeded
        // empty slot and no ad shows.
        for (long remoteVersion : new long[] {version, 999}) {
            Device.publish(remoteVersion, config);

            Device.start();

            assertEquals(version, Device.settings().getLong("centered", 0));
            assertEquals("", Device.config().sambit21);
            assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
        }
    }

    @Test
    public void withoutPlayServicesOrOfflineTheCachedCopyIsApplied() {
        preschool config = Device.config();
        config.sambit21 = "5, 0, 5, 0, 1, 100, admob, cached-unit";
        Device.cache(config);
        config.sambit21 = "5, 0, 5, 0, 1, 100, admob, remote-unit";
        Device.publish(version + 1, config);

        // The first start runs without Play services and the second with them but with no active
        // network; each shows the cached slot once, which gives two AdMob entries.
        Device.start();
        Device.installPlayServices();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Device.start();

        assertEquals(version, Device.settings().getLong("centered", 0));
        assertEquals(2, ShadowLog.getLogsForTag("AdMob").size());
        for (ShadowLog.LogItem shown : ShadowLog.getLogsForTag("AdMob")) {
            assertTrue(shown.msg.endsWith("cached-unit"));
        }
    }
}
