/*
 * Unit checks of the live SDK's core models under Robolectric. They cover how LPError takes its
 * code from its cause, the fallbacks of the constant lookups, LPUserModel's JSON form and its
 * equality and hashing, and ThemeDataUtil applying a partial colour config.
 */
package com.baijiayun.livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.CustomColor;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.HttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CoreModelsTest {

    @Test
    public void errorsKeepTheCodeOfTheirCause() {
        // An LPException passes on both its code and its message.
        LPError fromRoom = LPError.getNewError(new LPException(LPError.CODE_ERROR_LOGIN_CONFLICT, "conflict"));
        assertEquals(LPError.CODE_ERROR_LOGIN_CONFLICT, fromRoom.getCode());
        assertEquals("conflict", fromRoom.getMessage());

        HttpException http = new HttpException(404, "not found");
        LPError fromHttp = LPError.getNewError(http);
        // An HTTP failure keeps its status code, and the same exception object is kept.
        assertEquals(404, fromHttp.getCode());
        assertSame(http, fromHttp.getException());

        LPError other = LPError.getNewError(new IOException("reset"));
        // Any other exception gets CODE_ERROR_HTTP and keeps the exception's message.
        assertEquals(LPError.CODE_ERROR_HTTP, other.getCode());
        assertEquals("reset", other.getMessage());
    }

    @Test
    public void constantLookupsFallBackAsDocumented() {
        assertEquals(LPConstants.RoomLayoutMode.SPEECH, LPConstants.RoomLayoutMode.from(3));
        // An unknown layout value falls back to BOARD.
        assertEquals(LPConstants.RoomLayoutMode.BOARD, LPConstants.RoomLayoutMode.from(99));
        assertEquals(3, LPConstants.LPResolutionType.getTypeValue(1080));
        assertEquals(5, LPConstants.LPResolutionType.getTypeValue(600));
        assertEquals(1, LPConstants.LPResolutionType.getTypeValue(500));
        assertEquals(4, LPConstants.LPResolutionType.getTypeValue(400));
        // A value that matches no resolution gives 0.
        assertEquals(0, LPConstants.LPResolutionType.getTypeValue(-1));
    }

    @Test
    public void userModelsTravelAsJsonAndMatchByIdOrNumber() {
        LPUserModel user = LPJsonUtils.gson.fromJson(
                "{\"id\":\"7\",\"number\":\"u7\",\"name\":\"Tom\",\"type\":\"1\",\"group\":2}", LPUserModel.class);
        assertEquals("7", user.getUserId());
        assertEquals(LPConstants.LPUserType.Teacher, user.getType());
        assertEquals(2, user.groupId);
        // A round trip through the same Gson keeps the name and the type.
        LPUserModel back = LPJsonUtils.gson.fromJson(LPJsonUtils.gson.toJson(user), LPUserModel.class);
        assertEquals("Tom", back.name);
        assertEquals(LPConstants.LPUserType.Teacher, back.type);

        LPUserModel sameNumber = new LPUserModel("8");
        sameNumber.number = "u7";
        // Users with the same number are equal even though their ids differ ("7" and "8").
        assertTrue(user.equals(sameNumber));
        LPUserModel stranger = new LPUserModel("9");
        stranger.number = "u9";
        // Different numbers make users unequal.
        assertFalse(user.equals(stranger));
        assertNull(new LPUserModel().getUserId());

        // users without numbers match by id alone, and every user hashes, equal ones alike
        List<LPUserModel> users = new ArrayList<>(Arrays.asList(new LPUserModel("1"), new LPUserModel("2")));
        // remove relies on equals; these users have no numbers, so they match by id.
        users.remove(new LPUserModel("2"));
        assertEquals("1", users.get(0).getUserId());
        // Holds a user with a null id, so hashing must cope with null; finding sameNumber shows
        // that equal users hash alike.
        Set<LPUserModel> selected = new HashSet<>(Arrays.asList(new LPUserModel(), user));
        assertTrue(selected.contains(sameNumber));
    }

    @Test
    public void partnerColoursWithoutAWindowColourStillApply() {
        CustomColor colors = new CustomColor();
        // Only the room background is set; the window colour is left unset.
        colors.roomBgColor = "#123456";
        try {
            ThemeDataUtil.initThemeConfig(colors);
            // The attribute lookup returns the parsed configured colour in place of the theme's
            // own.
            assertEquals(Color.parseColor("#123456"), ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    RuntimeEnvironment.getApplication(), R.attr.base_theme_room_bg_color));
        } finally {
            // Cleared in finally because the theme config is static, so it does not carry over
            // into other tests even when the assertion fails.
            ThemeDataUtil.clearConfig();
        }
    }
}
