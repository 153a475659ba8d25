/*
 * Shared helpers for the device side and the app's stored state: the "enrolment" preferences, the
 * config cached there as Gson JSON under "headsets", the remote Firebase record, and the main
 * looper. Helpers that start screens or await callbacks end with idle(), so posted work has run
 * before the caller asserts.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** The device's part and the app's state, shared by the tests. */
final class Device {

    private Device() {}

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("enrolment", 0);
    }

    static String setting(String name) {
        // A missing key reads as "", which then fails a parseLong or isEmpty check in the tests.
        return settings().getString(name, "");
    }

    static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        // Only the package name is set; having this package installed is what separates the
        // with-Play-services starts in RemoteConfigTest.
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    /** Starts the launcher as a device would and lets the main looper run. */
    static routine start() {
        routine gallery = Robolectric.setupActivity(routine.class);
        idle();
        return gallery;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The remote record, at the path that the settings name. */
    static DatabaseReference record() {
        // The path is the two settings joined with no separator.
        return FirebaseDatabase.getInstance().getReference(setting("relief") + setting("filemaker"));
    }

    /** The cached config ("headsets"). */
    static preschool config() {
        return new Gson().fromJson(setting("headsets"), preschool.class);
    }

    static void cache(preschool config) {
        // commit() writes synchronously, so the next start reads the edited config.
        settings().edit().putString("headsets", new Gson().toJson(config)).commit();
    }

    static void publish(long version, preschool config) {
        breach record = new breach();
        record.newsgator = version;
        record.valves = config;
        record().setValue(record);
    }

    /** What a single read of the reference gives, mapped to type. */
    static <T> T read(DatabaseReference reference, final Class<T> type) {
        // A one-element array lets the anonymous listener hand back its value; it stays null if
        // the read is cancelled or never answered.
        final Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
        // Idling before the return lets a callback posted to the main looper run.
        idle();
        return type.cast(value[0]);
    }

    /** Installs the store app named by "urged", with an activity for the "repeated" links. */
    static ComponentName installStoreApp() {
        // The component's package is the "urged" value p, and its class is p + ".Store".
        ComponentName store = new ComponentName(setting("urged"), setting("urged") + ".Store");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(store);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        // Only the scheme of the "repeated" link is matched, so any VIEW link with that scheme
        // resolves to the store.
        links.addDataScheme(Uri.parse(setting("repeated")).getScheme());
        packages.addIntentFilterForActivity(store, links);
        return store;
    }
}
