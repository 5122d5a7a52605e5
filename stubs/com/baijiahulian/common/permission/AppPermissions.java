package com.baijiahulian.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for the maker's permission library (com.baijiahulian.common.permission, no registry
 * serves it): asks the user for runtime permissions through the given Activity and emits one
 * Boolean, true when every permission is granted, then completes.
 * <p>
 * The request starts on subscription, on the main thread. Permissions already granted (and every
 * permission below Android 6) give true at once. Otherwise the system asks: through the
 * Activity's result registry for AndroidX activities, through a headless fragment for others. A
 * tips view, when given, is shown at the top of the screen while the system asks. A null
 * Activity gives false.
 */
public class AppPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private static final String FRAGMENT_TAG = "AppPermissions.Request";

    @Nullable
    private final Activity activity;

    private AppPermissions(@Nullable Activity activity) {
        this.activity = activity;
    }

    public static AppPermissions newPermissions(@Nullable Activity activity) {
        return new AppPermissions(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        return request(null, permissions);
    }

    /**
     * @param tipsView shown while the system asks, removed when the user has answered
     */
    public Observable<Boolean> request(@Nullable PermissionTipsView tipsView, String... permissions) {
        return Observable.<Boolean>create(emitter -> {
            Activity activity = this.activity;
            if (activity == null || activity.isFinishing()) {
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            String[] missing = missing(activity, permissions);
            if (missing.length == 0) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            View shownTips = showTips(activity, tipsView);
            Runnable hideTips = () -> hideTips(shownTips);
            if (activity instanceof ActivityResultRegistryOwner) {
                requestThroughRegistry((ActivityResultRegistryOwner) activity, missing, emitter, hideTips);
            } else {
                requestThroughFragment(activity, missing, emitter, hideTips);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static String[] missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) {
            return new String[0];
        }
        for (String permission : permissions) {
            if (permission != null && ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static void requestThroughRegistry(ActivityResultRegistryOwner owner, String[] permissions,
                                               ObservableEmitter<Boolean> emitter, Runnable hideTips) {
        ActivityResultRegistry registry = owner.getActivityResultRegistry();
        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = registry.register("AppPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    hideTips.run();
                    launcher[0].unregister();
                    boolean granted = result != null && !result.isEmpty();
                    if (granted) {
                        for (String permission : permissions) {
                            Boolean one = result.get(permission);
                            granted &= one != null && one;
                        }
                    }
                    emitter.onNext(granted);
                    emitter.onComplete();
                });
        emitter.setCancellable(() -> {
            hideTips.run();
            launcher[0].unregister();
        });
        launcher[0].launch(permissions);
    }

    @SuppressWarnings("deprecation")
    private static void requestThroughFragment(Activity activity, String[] permissions,
                                               ObservableEmitter<Boolean> emitter, Runnable hideTips) {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.onResult = granted -> {
            hideTips.run();
            emitter.onNext(granted);
            emitter.onComplete();
        };
        emitter.setCancellable(() -> {
            hideTips.run();
            fragment.onResult = null;
            if (fragment.isAdded() && !manager.isDestroyed()) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        });
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    @Nullable
    private static View showTips(Activity activity, @Nullable PermissionTipsView tipsView) {
        if (tipsView == null || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) {
            return null;
        }
        if (tipsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipsView.getParent()).removeView(tipsView);
        }
        int margin = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        int width = tipsView.isPortrait() ? ViewGroup.LayoutParams.MATCH_PARENT
                : activity.getResources().getDisplayMetrics().widthPixels / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin * 3, margin, margin);
        ((ViewGroup) decor).addView(tipsView, params);
        return tipsView;
    }

    private static void hideTips(@Nullable View tips) {
        if (tips != null && tips.getParent() instanceof ViewGroup) {
            ((ViewGroup) tips.getParent()).removeView(tips);
        }
    }

    interface ResultHook {
        void onResult(boolean granted);
    }

    /**
     * Headless fragment for activities without a result registry: asks once it is attached, and
     * removes itself after the answer.
     */
    @SuppressWarnings("deprecation")
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4150;
        String[] permissions;
        ResultHook onResult;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system with no caller left: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ResultHook hook = onResult;
            onResult = null;
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (hook != null) {
                hook.onResult(granted);
            }
        }
    }
}
