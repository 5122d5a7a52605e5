/*
 * Shows the active-user replace dialog for one user, making sure at most one such dialog is on
 * screen.
 */
package com.baijiayun.groupclassui.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baijiayun.groupclassui.dialog.ActiveUserFullAndReplaceDialog;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.user.ReplaceUserWithStatus;

public class ReplaceWindowGenerateUtil {
    /**
     * Dismisses any dialog already shown under the same tag, then shows a new one.
     */
    public static void generateWindow(FragmentActivity activity, IRouter router, ReplaceUserWithStatus replaceUserWithStatus) {
        ActiveUserFullAndReplaceDialog dialog = new ActiveUserFullAndReplaceDialog(router, replaceUserWithStatus);
        // The tag is the dialog's simple class name, so any earlier dialog of this class is found
        // here.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(dialog.getClass().getSimpleName());
        if (fragment instanceof DialogFragment) {
            DialogFragment oldFragment = (DialogFragment) fragment;
            // Dismissing with state loss allowed avoids an exception when the activity has already
            // saved its state.
            oldFragment.dismissAllowingStateLoss();
        }
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        // Runs the show transaction at once, so a later lookup by the same tag finds this dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
    }
}
