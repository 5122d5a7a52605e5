package com.baijiayun.liveuibase.base;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Base of the room activities: fragment and dialog helpers, the room's router that the
 * fragments and dialogs inside reach through {@link #getRouterListener()}, and the report dialog.
 */
public abstract class LiveRoomBaseActivity extends AppCompatActivity {

    /**
     * Only the latest report subscription is kept; a new report replaces it without disposing the
     * earlier one.
     */
    private Disposable disposableOfReport;

    /** The room's router (its RouterViewModel), shared by everything inside the activity. */
    public abstract RouterViewModel getRouterListener();

    /** Shows a dialog fragment once: one already added is left alone. */
    public void showDialogFragment(DialogFragment dialogFragment) {
        // isAdded stops a second show of the same instance, and a finishing or destroyed activity
        // gets no dialog.
        if (dialogFragment == null || dialogFragment.isAdded() || isFinishing() || isDestroyed()) {
            return;
        }
        // The tag is class name plus hash, e.g. "CustomWebPageDialogFragment#1234", so two
        // instances of one class get different tags.
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName() + "#" + dialogFragment.hashCode());
    }

    /** Adds a fragment with no container (it shows itself), or shows it again when hidden. */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(fragment, fragment.getClass().getSimpleName() + "#" + fragment.hashCode());
        }
        // commitAllowingStateLoss lets this run after state is saved, but then the change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /** Adds a fragment into a container, or shows it again when it is already added. */
    public void addFragment(@IdRes int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Puts a fragment in a container in place of what it held. */
    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Keeps the fragment added with its state, so showFragment or addFragment brings it back.
     */
    public void hideFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * Null or unadded fragments are ignored, so a second call does nothing.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** Asks why the room (message null) or a message is reported, then reports it. */
    protected void showReportDialog(@Nullable IMessageModel message) {
        RouterViewModel routerViewModel = getRouterListener();
        // Needs an initialized live room, since the report request goes through it.
        if (!routerViewModel.isLiveRoomInitialized() || isFinishing()) {
            return;
        }
        // The order matches the dialog items, and the selected index picks from this array.
        String[] reasons = {getString(R.string.bjy_base_report_reason_ad), getString(R.string.bjy_base_report_reason_abuse),
                getString(R.string.bjy_base_report_reason_porn), getString(R.string.bjy_base_report_reason_other)};
        new ThemeMaterialDialogBuilder(this)
                .title(R.string.bjy_base_chat_report)
                .items((CharSequence[]) reasons)
                .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> true)
                .positiveText(R.string.bjy_base_report_submit)
                .negativeText(R.string.base_live_cancel)
                .onPositive((dialog, which) -> {
                    LiveRoomActivityReportSubmitSuccessAction taken = new LiveRoomActivityReportSubmitSuccessAction(this);
                    LiveRoomActivityReportSubmitErrorHandler failed = new LiveRoomActivityReportSubmitErrorHandler(this);
                    // A negative selected index falls back to the first reason; the result is
                    // observed on the main thread because the handlers toast.
                    setDisposableOfReport(routerViewModel.getLiveRoom()
                            .requestReport(reasons[Math.max(0, dialog.getSelectedIndex())], message)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(taken::invoke, failed::invoke));
                })
                .show();
    }

    /**
     * Public so the submit handlers can dispose the subscription they belong to.
     */
    public Disposable getDisposableOfReport() {
        return disposableOfReport;
    }

    protected void setDisposableOfReport(Disposable disposableOfReport) {
        this.disposableOfReport = disposableOfReport;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops a report still in flight, so its handlers never touch a destroyed
        // activity.
        if (disposableOfReport != null) {
            disposableOfReport.dispose();
        }
    }
}
