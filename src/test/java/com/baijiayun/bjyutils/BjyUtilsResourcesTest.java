/*
 * Checks under Robolectric that the library's string and colour resources resolve to their values.
 * It also checks that StateListDrawableBuilder picks the pressed drawable for the pressed state
 * and the normal drawable otherwise.
 */
package com.baijiayun.bjyutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BjyUtilsResourcesTest {

    @Test
    public void handWrittenIdsReadTheLinkedResourcesAndFeedTheStateListBuilder() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("phone", context.getString(R.string.bjy_util_screen_type));
        int white = ContextCompat.getColor(context, R.color.white);
        int black = ContextCompat.getColor(context, R.color.black);
        assertEquals(Color.WHITE, white);
        assertEquals(Color.BLACK, black);

        // Two distinct instances, so assertSame tells which one the drawable chose.
        ColorDrawable pressed = new ColorDrawable(black);
        ColorDrawable normal = new ColorDrawable(white);
        StateListDrawable drawable = new StateListDrawableBuilder().pressed(pressed).normal(normal).build();
        // A state set holding state_pressed selects the pressed entry.
        drawable.setState(new int[]{android.R.attr.state_pressed});
        assertSame(pressed, drawable.getCurrent());
        // An empty state set matches no pressed entry, so the normal drawable is used as the
        // fallback.
        drawable.setState(new int[]{});
        assertSame(normal, drawable.getCurrent());
    }
}
