package com.baijiayun.liveuibase.base;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * Base of the room activities: fragment and dialog helpers, and the room's router that the
 * fragments and dialogs inside reach through {@link #getRouterListener()}.
 */
public abstract class LiveRoomBaseActivity extends AppCompatActivity {

    /** The room's router (its RouterViewModel), shared by everything inside the activity. */
    public abstract RouterViewModel getRouterListener();

    /** Shows a dialog fragment once: one already added is left alone. */
    public void showDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment == null || dialogFragment.isAdded() || isFinishing() || isDestroyed()) {
            return;
        }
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

    public void hideFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
