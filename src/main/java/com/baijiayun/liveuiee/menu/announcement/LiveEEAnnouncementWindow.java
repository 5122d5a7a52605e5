/*
 * Adapts the shared announcement window to this module's dialog layout. initView sets an
 * orientation-dependent background and registers fragment lifecycle callbacks that resize the
 * announcement container as fragments attach. onDestroy removes those callbacks again.
 */
package com.baijiayun.liveuiee.menu.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.announcement.AnnouncementWindow;
import com.baijiayun.liveuibase.announcement.modelui.EditAnnFragment;
import com.baijiayun.liveuiee.R;

public class LiveEEAnnouncementWindow extends AnnouncementWindow {

    private FragmentManager.FragmentLifecycleCallbacks callbacks;

    public LiveEEAnnouncementWindow(Context context, @NonNull FragmentManager manager) {
        super(context, manager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_ee_dialog_announcement;
    }

    @Override
    protected void initView() {
        super.initView();
        // The background corners depend on orientation: a requested landscape orientation picks
        // the landscape variant. A context that is not an Activity keeps the layout's own
        // background.
        if (context instanceof Activity) {
            view.setBackground(ThemeDataUtil.getBiggerHalfCornerWindowBg(context, ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        }
        callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                // This runs before each fragment attaches, so the container height is set before
                // the fragment's view is laid out. The cast requires the container's parent to be
                // a LinearLayout. The edit fragment gets a fixed height from a dimension, and
                // every other fragment fills the parent.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) $.id(R.id.rl_announcement_container).view().getLayoutParams();
                if (f instanceof EditAnnFragment) {
                    params.height = (int) context.getResources().getDimension(R.dimen.live_ui_announce_dialog_height);
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                $.id(R.id.rl_announcement_container).view().setLayoutParams(params);
            }
        };
        // false limits the callbacks to fragments added directly to this manager, not their child
        // fragments. onDestroy unregisters this same instance.
        mFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
    }
}
