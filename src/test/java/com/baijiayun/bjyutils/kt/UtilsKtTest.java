/*
 * Pins the Kotlin helpers' results for phone-number checks and masking, for time formatting, and
 * for the dp conversion at a fixed screen density.
 */
package com.baijiayun.bjyutils.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsKtTest {

    @Test
    public void phoneNumbersAreCheckedAndOnlyElevenDigitsAreMasked() {
        assertTrue(UtilsKt.isMobileNumber("13812345678"));
        // A dashed landline form also counts as a number.
        assertTrue(UtilsKt.isMobileNumber("010-12345678"));
        // Ten digits fail, and so do the twelve on the next line.
        assertFalse(UtilsKt.isMobileNumber("1381234567"));
        assertFalse(UtilsKt.isMobileNumber("138123456789"));
        assertFalse(UtilsKt.isMobileNumber(null));

        // Eleven digits keep the first three and the last four, with the middle four masked: 138 +
        // **** + 5678.
        assertEquals("138****5678", UtilsKt.getEncodePhoneNumber("13812345678"));
        // Anything other than an eleven-digit number comes back unchanged, and null becomes an
        // empty string.
        assertEquals("010-12345678", UtilsKt.getEncodePhoneNumber("010-12345678"));
        assertEquals("Tom", UtilsKt.getEncodePhoneNumber("Tom"));
        assertEquals("", UtilsKt.getEncodePhoneNumber(null));
        // The extension form Kotlin callers use gives the same answer.
        assertEquals("138****5678", UtilsKt.encodePhoneNumberOf("13812345678"));
    }

    @Test
    public void formatterTimeKeepsHoursPastADay() {
        assertEquals("00:00:00", UtilsKt.getFormatterTime(0));
        // 3725 s is 3600 + 120 + 5, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", UtilsKt.getFormatterTime(3725));
        // 90000 s is 25 h, and the hours do not wrap at a day.
        assertEquals("25:00:00", UtilsKt.getFormatterTime(90000));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpTruncatesIntsAndKeepsFloats() {
        // At hdpi the density is 1.5, so 3 dp is 4.5 px; the int forms truncate that to 4 and the
        // float form keeps 4.5.
        assertEquals(4, UtilsKt.getDp(3));
        assertEquals(4, UtilsKt.dpOf(3));
        assertEquals(4.5f, UtilsKt.dpOf(3f), 0.001f);
    }
}
