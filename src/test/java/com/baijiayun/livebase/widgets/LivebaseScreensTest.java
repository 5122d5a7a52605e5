/*
 * Robolectric tests that build each dialog, fragment and view of the widgets package inside a
 * resumed AppCompatActivity, drive it with clicks or page changes, and check what it shows and how
 * it closes. Fragment dialogs go through the show helper, which commits them to the activity's
 * fragment manager and drains the main looper before returning the window's decor view, so every
 * id lookup searches the whole dialog. CommonDialog is shown by its own show() call instead.
 */
package com.baijiayun.livebase.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.bjyutils.enums.ResStateType;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.models.CustomUserModel;
import com.baijiayun.livebase.widgets.dialog.CommonDialog;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.livebase.widgets.dialog.NoteDialog;
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment;
import com.baijiayun.livebase.widgets.dialog.preview.PictureWatcherFragment;
import com.baijiayun.livebase.widgets.dialog.preview.PreviewViewpager;
import com.baijiayun.livebase.widgets.view.StateTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LivebaseScreensTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // execute the transactions that show() commits.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private View show(DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "dialog");
        // DialogFragment.show commits a transaction rather than running it at once; until the main
        // looper is idled getDialog() is still null and the next line would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog().getWindow().getDecorView();
    }

    @Test
    public void commonDialogShowsItsTextsAndButtonsAndClosesOnAClick() {
        AtomicInteger clicked = new AtomicInteger();
        // In Double_Red mode the test expects the red positive button to be shown and the blue one
        // hidden.
        CommonDialog dialog = new CommonDialog(activity, CommonDialog.ChoiceMode.Double_Red)
                .setMainDisplayText("End the class?")
                .setNegative("Cancel", null)
                .setPositive("End", (d, which) -> clicked.set(which));
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals("End the class?", ((TextView) root.findViewById(R.id.bjysc_base_dialog_main_display)).getText().toString());
        TextView red = root.findViewById(R.id.bjysc_base_dialog_positive_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.bjysc_base_dialog_positive_blue).getVisibility());
        assertEquals("Cancel", ((TextView) root.findViewById(R.id.bjysc_base_dialog_negative)).getText().toString());
        // The click must call the positive listener with BUTTON_POSITIVE as which, and it must
        // also dismiss the dialog, which isShowing then confirms.
        red.performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customUserDialogShowsTheModelAndForwardsClicks() {
        CustomUserModel model = new CustomUserModel();
        model.title = "Welcome";
        model.content = "Tell us your name";
        model.positiveText = "Go";
        CustomUserDialog dialog = new CustomUserDialog();
        Bundle args = new Bundle();
        // The dialog reads its model from the argument keyed by its own simple class name, so this
        // key has to match exactly.
        args.putSerializable(CustomUserDialog.class.getSimpleName(), model);
        dialog.setArguments(args);
        AtomicInteger clicks = new AtomicInteger();
        // The listener is set before show, so it is in place when the view is built.
        dialog.setOnPositiveClickListener(v -> clicks.incrementAndGet());
        View root = show(dialog);
        assertEquals("Welcome", ((TextView) root.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Tell us your name", ((TextView) root.findViewById(R.id.content_tv)).getText().toString());
        TextView positive = root.findViewById(R.id.positive_tv);
        assertEquals("Go", positive.getText().toString());
        positive.performClick();
        assertEquals(1, clicks.get());
        // A dialog that is not cancelable can only be closed through its own buttons.
        assertFalse(dialog.isCancelable());
    }

    @Test
    public void noteDialogReportsTheCheckBoxOnConfirm() {
        NoteDialog dialog = new NoteDialog();
        dialog.setMainText("Turn the camera on?");
        dialog.setPositiveText("Yes");
        // A one-slot array lets the lambda write the result; it stays null unless the listener
        // runs, so the TRUE check also proves the listener was called.
        Boolean[] checked = new Boolean[1];
        dialog.setOnPositiveClickListener((d, isChecked) -> checked[0] = isChecked);
        View root = show(dialog);
        assertEquals("Turn the camera on?", ((TextView) root.findViewById(R.id.tvMainText)).getText().toString());
        // One click takes the box from its starting state to checked, which the listener must then
        // report as true.
        root.findViewById(R.id.checkbox).performClick();
        root.findViewById(R.id.tvPositive).performClick();
        // The dismiss that follows the confirm runs through a fragment transaction, so the looper
        // is idled before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, checked[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void pictureViewersPageThroughTheirPictures() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));
        // Start index 1 of two URLs means the pager must open on its second page.
        View chat = show(ChatPictureViewFragment.newInstance(urls, 1, false));
        PreviewViewpager chatPager = chat.findViewById(R.id.chat_preview_viewpager);
        assertEquals(2, chatPager.getAdapter().getCount());
        assertEquals(1, chatPager.getCurrentItem());

        // The Kotlin companion factory takes the URL list, start index 0, a flag, null and the
        // theme.
        PictureWatcherFragment watcher = PictureWatcherFragment.Companion.newInstance(urls, 0, true, null, R.style.DialogTheme);
        View root = show(watcher);
        TextView page = root.findViewById(R.id.tv_page);
        // The label is the 1-based position over the count: item 0 of 2 shows 1/2, and after
        // setCurrentItem(1) it shows 2/2 with no looper idle in between.
        assertEquals("1/2", page.getText().toString());
        ((PreviewViewpager) root.findViewById(R.id.picture_view_page)).setCurrentItem(1);
        assertEquals("2/2", page.getText().toString());
        root.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watcher.isAdded());
    }

    @Test
    public void stateTextViewColoursFollowItsState() {
        StateTextView view = new StateTextView(activity);
        // notifyView is called after the colours and the state type are set, so the built colour
        // list includes both.
        view.setStateTextColor(R.color.base_black).setUnStateTextColor(R.color.base_white)
                .setStateType(ResStateType.selected).notifyView();
        view.setSelected(true);
        assertEquals(activity.getColor(R.color.base_black), view.getCurrentTextColor());
        view.setSelected(false);
        // The unselected colour resolves to plain white, and isStateful shows a ColorStateList
        // keyed on the selected state rather than one fixed colour.
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        assertTrue(view.getTextColors().isStateful());
    }
}
