/*
 * Checks how fires parses a comma-separated slot string into eight fields; fields() joins them in
 * order so one string compares them all.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FiresTest {

    static String fields(fires slot) {
        return slot.maxShown + "," + slot.delay + "," + slot.maxClicked + "," + slot.minLaunchIndex + ","
                + slot.interval + "," + slot.limit + "," + slot.adType + "," + slot.adKey;
    }

    @Test
    public void aFullSlotIsParsedInItsOrder() {
        // Spaces are trimmed and the ad type is lowercased: "AbC" becomes "abc".
        assertEquals("5,2,10,3,4,1,abc,x", fields(new fires("5, 2, 10, 3, 4, 1, AbC, x")));
    }

    @Test
    public void theIntervalIsAtLeastOne() {
        assertEquals("5,2,10,3,1,1,abc,x", fields(new fires("5, 2, 10, 3, 0, 1, AbC, x")));
    }

    @Test
    public void aShortOrMalformedSlotTurnsEveryAdOff() {
        // Seven fields, or an empty or non-numeric number field, leaves every number 0 and both
        // strings empty.
        String off = "0,0,0,0,0,0,,";
        assertEquals(off, fields(new fires("")));
        assertEquals(off, fields(new fires("5, 2, 10, 3, 4, 1, AbC")));
        assertEquals(off, fields(new fires("5, two, 10, 3, 4, 1, AbC, x")));
        assertEquals(off, fields(new fires("5, 2, 10, , 4, 1, AbC, x")));
        assertEquals(off, fields(new fires("5, 2, 10, three, 4, 1, AbC, x")));
        assertEquals(off, fields(new fires("5, 2, 10, 3, 4, one, AbC, x")));
    }
}
