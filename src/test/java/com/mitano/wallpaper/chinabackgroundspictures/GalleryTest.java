/*
 * Drives the launcher gallery on Robolectric: the settings stored by the first start, thumbnail
 * selection into the preview, set as wallpaper, saving to Downloads, and sharing. Each test starts
 * through Device, selects a thumbnail by position and judges the image by its top-left pixel:
 * position 1 is green rgb(30, 150, 60) and position 2 is blue rgb(30, 70, 200). Settings are named
 * only in the lists below and checked by their values.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The lists group settings by check: NUMBERS must parse as longs, SLOTS and MARKERS must each
     * hold distinct values, and TEXTS must be non-empty.
     */
    static final List<String> NUMBERS = Arrays.asList("anmol", "fractional", "lawmakers", "zone",
            "sinking", "partners", "timetable", "ramavatar", "website", "router");
    static final List<String> SLOTS = Arrays.asList("eclipse", "leader", "doyle", "enquiry", "apex",
            "ultra", "duties", "greatest", "handbag");
    static final List<String> MARKERS = Arrays.asList("satisfied", "studs", "souren", "score",
            "kicking", "officially");
    static final List<String> TEXTS = Arrays.asList("evelyn", "scrap", "rents", "relief",
            "filemaker", "mystic", "hobbies", "biomass", "nandi", "saratoga", "poorly", "monarch",
            "runner", "reporters", "dont", "bylaws", "inganam", "merlin", "cmos", "colorful",
            "menopause", "kate", "loaded", "naval", "madanapal", "urged", "repeated", "utpal",
            "sense", "doppler", "oaks", "veterans", "lieutenant", "visa", "pravin", "endorse",
            "grip", "pransukh", "assemblies", "eminent", "achal", "abhyagni", "tokens",
            "something", "canadian", "indicated", "parse", "exit", "dial", "jane", "bunker",
            "auditing", "mayor", "softly", "blind", "hansard", "unsure", "veto", "lesotho",
            "screws", "atlantis", "just", "shaded", "ratios");

    @Test
    public void startStoresTheBundledSettingsAndSeedsTheConfig() {
        Device.start();

        for (String name : NUMBERS) {
            // parseLong throws on "" or on any non-number, which fails the test without an
            // assertion.
            Long.parseLong(Device.setting(name));
        }
        for (String name : TEXTS) {
            assertFalse(name, Device.setting(name).isEmpty());
        }
        HashSet<String> slots = new HashSet<>();
        for (String name : SLOTS) {
            slots.add(Device.setting(name));
        }
        // The set matches the list's size only when no two slot settings share a value.
        assertEquals(SLOTS.size(), slots.size());
        HashSet<String> markers = new HashSet<>();
        for (String name : MARKERS) {
            markers.add(Device.setting(name));
        }
        assertEquals(MARKERS.size(), markers.size());
        long version = Long.parseLong(Device.setting("fractional"));
        // After this single start, the stored version "centered" equals the bundled "fractional"
        // number and the "holidays" count is 1.
        assertEquals(version, Device.settings().getLong("centered", 0));
        assertEquals(Device.setting("mystic"), Device.config().bargaining);
        assertEquals(1, Device.settings().getLong("holidays", 0));
    }

    @Test
    public void selectingAThumbnailShowsThatImage() throws Exception {
        routine gallery = Device.start();
        Gallery thumbnails = gallery.findViewById(R.id.hype);
        // The bundled images give three thumbnails.
        assertEquals(3, thumbnails.getCount());

        thumbnails.setSelection(1);
        awaitPreview(gallery, Color.rgb(30, 150, 60));
    }

    /** Lets the decode run until the preview shows the colour; fails after about five seconds. */
    static void awaitPreview(routine gallery, int colour) throws InterruptedException {
        ImageView preview = gallery.findViewById(R.id.treadmill);
        // 500 rounds of idle plus a 10 ms sleep bound the wait near five seconds; the sleep lets
        // real time pass, which idling alone does not.
        for (int i = 0; i < 500; i++) {
            Device.idle();
            if (preview.getDrawable() instanceof BitmapDrawable) {
                // A bitmap being present is not enough; its pixel must match the chosen colour.
                if (((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0) == colour) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("preview not shown");
    }

    static routine startAndSelect(int position) {
        routine gallery = Device.start();
        ((Gallery) gallery.findViewById(R.id.hype)).setSelection(position);
        // Idling lets the selection's work run before the caller clicks.
        Device.idle();
        return gallery;
    }

    @Test
    public void setAsWallpaperSetsTheSelectedImageAndOpensTheResult() throws Exception {
        routine gallery = startAndSelect(2);

        gallery.findViewById(R.id.unless).performClick();

        // The bitmap set for the system flag has position 2's blue.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.rgb(30, 70, 200), wallpaper.getPixel(0, 0));
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(reflection.class.getName(), next.getComponent().getClassName());
        // "kingdom" now holds the "veterans" text and the "samir" count is 1; ResultScreenTest
        // seeds that count to bring up the rating prompt.
        assertEquals(Device.setting("veterans"), Device.setting("kingdom"));
        assertEquals(1, Device.settings().getLong("samir", 0));
    }

    @Test
    public void saveAsksForThePermissionThenWritesToDownloads() throws Exception {
        routine gallery = startAndSelect(1);

        gallery.findViewById(R.id.volvo).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric only records the request, so the test grants the permissions and delivers
        // the result itself.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Two settings come before "wallpaper_green" and two after, so the name follows the green
        // image at position 1.
        String name = Device.setting("madanapal") + Device.setting("menopause") + "wallpaper_green"
                + Device.setting("inganam") + Device.setting("cmos");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        assertTrue(saved.getPath(), saved.isFile());
        assertEquals(Color.rgb(30, 150, 60), BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));

        // The save is also entered in MediaStore with the file path, a generic image type and an
        // added date.
        ShadowContentResolver.InsertStatement insert = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/*", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertNotNull(insert.getContentValues().getAsLong(MediaStore.MediaColumns.DATE_ADDED));
        assertEquals(Device.setting("lieutenant") + name, Device.setting("kingdom"));

        long size = saved.length();
        // A second click, with the permission already granted, leaves the file at the same length.
        gallery.findViewById(R.id.volvo).performClick();
        assertEquals(size, saved.length());
    }

    @Test
    public void shareSendsTheSelectedImageAsAPngThroughTheFileProvider() throws Exception {
        // Because the permissions are granted up front, the share click goes straight to the
        // chooser.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        routine gallery = startAndSelect(2);

        gallery.findViewById(R.id.nonlinear).performClick();

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Device.setting("assemblies"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI's authority equals the package name, and the read-grant flag lets the
        // receiving app open it.
        assertEquals(gallery.getPackageName(), image.getAuthority());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = gallery.getContentResolver().openInputStream(image)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // The first four bytes are the PNG signature, so the stream holds PNG data and is not
            // only labelled image/png.
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        }
        // A new stream is opened because the first one has been partly read.
        try (InputStream in = gallery.getContentResolver().openInputStream(image)) {
            assertEquals(Color.rgb(30, 70, 200), BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
    }
}
