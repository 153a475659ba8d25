/*
 * Checks the result screen that set as wallpaper opens, and the more-apps screen it leads to:
 * texts taken from settings, the rating prompt, links to the store, the browser and more apps, and
 * sharing. @Before starts the gallery, and result() builds the result screen from the intent the
 * gallery started, so any edit to the settings or config must come before result().
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    routine gallery;

    @Before
    public void galleryStarted() {
        gallery = Device.start();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Set as wallpaper, then the result screen it opens. */
    reflection result() {
        gallery.findViewById(R.id.unless).performClick();
        // Replaying the started intent through buildActivity gives the result screen the gallery's
        // extras.
        return Robolectric.buildActivity(reflection.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
    }

    @Test
    public void resultScreenShowsItsTextsAndCloses() {
        reflection result = result();

        assertEquals(Device.setting("visa"), text(result, R.id.windy));
        assertEquals(Device.setting("veterans"), text(result, R.id.carpet));
        assertEquals(Device.setting("pravin"), text(result, R.id.needles));
        assertEquals(View.VISIBLE, result.findViewById(R.id.voter).getVisibility());
        assertEquals(Device.setting("grip"), text(result, R.id.burger));
        assertEquals(Device.setting("pransukh"), text(result, R.id.genuine));

        result.findViewById(R.id.horoscope).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void afterEnoughUsesTheRatingPromptCentresBurgerAndHidesContinue() {
        // Seeding the "samir" count with the number stored under "timetable" makes the next set as
        // wallpaper show the rating prompt.
        Device.settings().edit().putLong("samir", Long.parseLong(Device.setting("timetable"))).commit();

        reflection result = result();

        assertEquals(View.GONE, result.findViewById(R.id.genuine).getVisibility());
        // getRules() holds one entry per verb: 0 means the right alignment was removed, and TRUE
        // means centring was added.
        int[] rules = ((RelativeLayout.LayoutParams) result.findViewById(R.id.burger).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, Device.settings().getLong("mediawiki", 0));
    }

    @Test
    public void burgerOpensTheWebStorePageThenMoreApps() {
        reflection result = result();
        Button burger = result.findViewById(R.id.burger);

        // The first click opens the web store link built from "utpal" and the package name and
        // sets "recipients" to 1; the second click opens alcatel.
        burger.performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Device.setting("utpal") + result.getPackageName(), store.getDataString());
        assertEquals(1, Device.settings().getLong("recipients", 0));

        burger.performClick();
        assertEquals(alcatel.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void burgerOpensTheStoreAppWhenOneIsInstalled() {
        // With a store app installed, the link targets that app's component and uses the
        // "repeated" prefix in place of "utpal".
        ComponentName store = Device.installStoreApp();
        reflection result = result();

        result.findViewById(R.id.burger).performClick();

        Intent page = shadowOf(result).getNextStartedActivity();
        assertEquals(store, page.getComponent());
        assertEquals(Device.setting("repeated") + result.getPackageName(), page.getDataString());
    }

    @Test
    public void burgerOpensTheBrowserLinkWhenTheConfigSaysPoorly() {
        preschool config = Device.config();
        // The value is upper-cased, so the match against "poorly" must ignore case.
        config.sydney = Device.setting("poorly").toUpperCase();
        Device.cache(config);
        Device.settings().edit().putLong("recipients", 1).putLong("replay", 1).commit();
        reflection result = result();

        result.findViewById(R.id.burger).performClick();

        Intent link = shadowOf(result).getNextStartedActivity();
        assertEquals(Device.setting("sense") + Device.setting("runner"), link.getDataString());
        // Every bit of the "router" number must be set in the link's flags.
        assertEquals(Integer.parseInt(Device.setting("router")), link.getFlags() & Integer.parseInt(Device.setting("router")));
        assertEquals(Device.setting("kicking"), Device.setting("writing"));
    }

    @Test
    public void moreAppsOpensWithNoCachedConfig() {
        Device.settings().edit().remove("headsets").commit();
        alcatel more = Robolectric.setupActivity(alcatel.class);
        assertEquals(Device.setting("parse"), text(more, R.id.feminist));
    }

    @Test
    public void moreAppsOpensEachLinkAndSharesTheApp() {
        alcatel more = Robolectric.setupActivity(alcatel.class);
        assertEquals(Device.setting("parse"), text(more, R.id.feminist));
        assertEquals(Device.setting("canadian"), text(more, R.id.sister));
        assertEquals(Device.setting("auditing"), text(more, R.id.appraiser));

        more.findViewById(R.id.lawsuits).performClick();
        // Without a store app, "lawsuits" opens the "utpal" web prefix plus "blind"; after one is
        // installed, the same click targets it with the "repeated" prefix.
        assertEquals(Device.setting("utpal") + Device.setting("blind"), shadowOf(more).getNextStartedActivity().getDataString());

        ComponentName store = Device.installStoreApp();
        more.findViewById(R.id.lawsuits).performClick();
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(store, page.getComponent());
        assertEquals(Device.setting("repeated") + Device.setting("blind"), page.getDataString());

        // The share item sends this package's "utpal" link as text, with the type held in
        // "doppler".
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Device.setting("doppler"), share.getType());
        assertEquals(Device.setting("utpal") + more.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        more.findViewById(R.id.unfair).performClick();
        assertTrue(more.isFinishing());
    }
}
