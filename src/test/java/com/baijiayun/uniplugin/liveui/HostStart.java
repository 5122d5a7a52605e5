package com.baijiayun.uniplugin.liveui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.error.ErrorPadFragment;
import com.baijiayun.liveuiee.LiveEERoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * The start: does the uni-app host's part. It gives the app the host manifest's meta-data
 * (-Dhost.domain, -Dhost.wxAppId) and runs the plug-in's app-start hook. Then it plays a host
 * page: an Activity is the context of the uni-app SDK instance given to a LiveUiModule, and the
 * JS method named by -Dhost.method is called with the arguments of the JSON array -Dhost.args (an
 * object arrives as a JSONObject, the way uni-app hands one over). It prints the activity that
 * opened, then the room entered (user name, role, room title) or the error the room showed. For
 * setShareListener it passes a UniJSCallback that prints what it receives, then calls the
 * template method -Dhost.then with -Dhost.args and taps the room's share entry. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("BJY_CUSTOM_DOMAIN", System.getProperty("host.domain", "127.0.0.1:8080"));
        metaData.putString("WECHAT_PAY_APP_ID", System.getProperty("host.wxAppId", ""));
        AppStartTest.setMetaData(app, metaData);
        new LiveUIAppProxy().onCreate(app);
        System.out.println("LiveSDK.customEnvironmentPrefix = " + LiveSDK.customEnvironmentPrefix);
        System.out.println("LiveSDK.WX_PAY_APP_ID = " + LiveSDK.WX_PAY_APP_ID);

        // A plain Activity plays the host page; whatever the module starts is read back from its
        // shadow.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LiveUiModule module = new LiveUiModule();
        module.mUniSDKInstance = new UniSDKInstance(page);
        String method = System.getProperty("host.method", "");
        JSONArray args = JSON.parseArray(System.getProperty("host.args", "[]"));
        // setShareListener takes only a callback, so it gets no arguments, and -Dhost.then names
        // the template method that receives -Dhost.args.
        if ("setShareListener".equals(method)) {
            call(module, method, new JSONArray());
            method = System.getProperty("host.then", "");
        }
        // Reflection wraps what the JS method throws (a non-numeric room id gives
        // NumberFormatException) in InvocationTargetException; the cause is printed and the run
        // ends.
        try {
            call(module, method, args);
        } catch (InvocationTargetException e) {
            System.out.println(method + " threw " + e.getCause());
            return;
        }
        Intent intent = shadowOf(page).getNextStartedActivity();
        if (intent == null) {
            System.out.println("opened: nothing");
            return;
        }
        System.out.println("opened: " + intent.getComponent().getClassName());
        // The room is built from the started intent so it gets its extras; every opened activity
        // must be a LiveRoomBaseActivity or this cast throws.
        LiveRoomBaseActivity room = (LiveRoomBaseActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Waits up to 15 s for entry or an error screen, whichever comes first; if neither shows,
        // it prints "error shown: null".
        long end = System.currentTimeMillis() + 15000;
        while (entered(room) == null && errorShown(room) == null && System.currentTimeMillis() < end) {
            idle();
        }
        LiveRoom liveRoom = entered(room);
        if (liveRoom == null) {
            System.out.println("error shown: " + errorShown(room));
            return;
        }
        System.out.println("entered: user " + liveRoom.getCurrentUser().getName() + ", role "
                + liveRoom.getCurrentUser().getType() + ", room " + liveRoom.getRoomInfo().roomId
                + " \"" + liveRoom.getRoomInfo().title + "\"");
        // The share entry is tapped only for the EE template, through its more menu.
        if (room instanceof LiveEERoomActivity) {
            room.findViewById(com.baijiayun.liveuiee.R.id.more_item_iv).performClick();
            idle();
            MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
            clickText(menu.getRecyclerView(), room.getString(com.baijiayun.liveuibase.R.string.live_share_window_title));
            idle();
        }
    }

    /** Calls the module's JS method as uni-app does: arguments in order, a callback where one is taken. */
    private static void call(LiveUiModule module, String name, JSONArray args) throws Exception {
        // Only public methods are seen, and the first annotated one with the name is used, so
        // overloads are not told apart.
        for (Method method : LiveUiModule.class.getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(UniJSMethod.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            // Parameter i reads argument i, and a callback parameter still uses up its index.
            // Every parameter that is neither a callback nor a JSONObject gets a string, so a
            // number in the array arrives as its text.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == UniJSCallback.class) {
                    values[i] = new PrintingCallback();
                } else if (types[i] == JSONObject.class) {
                    values[i] = args.getJSONObject(i);
                } else {
                    values[i] = args.getString(i);
                }
            }
            method.invoke(module, values);
            return;
        }
        // Also reached when no method was named, since the default name is "".
        throw new IllegalArgumentException("LiveUiModule has no JS method " + name);
    }

    private static final class PrintingCallback implements UniJSCallback {
        @Override
        public void invoke(Object data) {
            System.out.println("share listener received: " + JSON.toJSONString(data));
        }

        /**
         * Kept-alive calls print the same way, so every share tap prints.
         */
        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    }

    /**
     * A room counts as entered only once its LiveRoom has a current user.
     */
    private static LiveRoom entered(LiveRoomBaseActivity room) {
        LiveRoom liveRoom = room.getRouterListener().getLiveRoom();
        return liveRoom != null && liveRoom.getCurrentUser() != null ? liveRoom : null;
    }

    /** The texts of the room's error screen, or null while none shows. */
    private static String errorShown(LiveRoomBaseActivity room) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            // An error fragment counts only once its view exists.
            if ((fragment instanceof ErrorPadFragment || fragment instanceof LiveShowErrorFragment) && fragment.getView() != null) {
                return texts(fragment.getView()).trim();
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Hidden views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each non-empty text ends in " | ", so "Closed" and "Retry" give "Closed | Retry | ",
            // trimmed to "Closed | Retry |".
            return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void clickText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the label plus separator accepts "Share | …" but not "Shared | …". Every
            // matching item is clicked, not just the first.
            if (texts(list.getChildAt(i)).startsWith(text + " | ")) {
                list.getChildAt(i).performClick();
            }
        }
    }

    /** Runs the main looper a while; the room's socket answers on its own threads. */
    private static void idle() throws InterruptedException {
        // Runs only tasks already queued on the main looper; the sleep gives other threads time to
        // post more.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
