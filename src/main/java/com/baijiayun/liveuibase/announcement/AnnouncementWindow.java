/*
 * Shows the room's announcement in a TextView that is added at runtime to the layout's container,
 * and lets editors swap that text for an EditAnnFragment in the same container. The presenter
 * drives showAnnouncement and showEditable. The edit button calls startEdit, while cancel and send
 * call endEdit; send first passes the fragment's trimmed text and link to the presenter. onDestroy
 * destroys the presenter as well.
 */
package com.baijiayun.liveuibase.announcement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.announcement.modelui.EditAnnFragment;
import com.baijiayun.liveuibase.base.BaseWindow;

/**
 * Window of the room's announcement: its text (a tap opens its link), and for teachers an "Edit"
 * button that swaps in the {@link EditAnnFragment}; "Send" publishes, "Cancel" goes back.
 */
public class AnnouncementWindow extends BaseWindow implements AnnouncementContract.View {

    protected final FragmentManager mFragmentManager;
    protected AnnouncementContract.Presenter presenter;
    private EditAnnFragment editFragment;
    private TextView contentView;
    private boolean editable;

    public AnnouncementWindow(Context context, @NonNull FragmentManager manager) {
        super(context);
        mFragmentManager = manager;
        // initView runs inside the constructor, so a subclass override executes before that
        // subclass's own field initializers.
        initView();
    }

    protected int getLayoutId() {
        return R.layout.bjy_dialog_announcement;
    }

    @Override
    protected View onCreateView(Context context) {
        return View.inflate(context, getLayoutId(), null);
    }

    private ViewGroup container() {
        // The container is looked up by R.id.fl_announcement first, then by the name
        // "rl_announcement_container"; if neither is found, or the match is not a ViewGroup, no
        // text is shown and editing does nothing.
        View v = view.findViewById(R.id.fl_announcement);
        if (v == null) {
            // template layouts name their container differently
            int id = context.getResources().getIdentifier("rl_announcement_container", "id", context.getPackageName());
            if (id != 0) v = view.findViewById(id);
        }
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    /** Wires the buttons; templates with their own layout extend it. */
    protected void initView() {
        contentView = new TextView(context);
        // Converts 16dp to pixels; for example, at density 2.0 the padding is 32px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setGravity(Gravity.START);
        ViewGroup container = container();
        if (container != null) {
            container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        $.id(R.id.announcement_exit).clicked(v -> {
            if (routerListener != null) routerListener.onDismissAnnouncement();
        });
        $.id(R.id.tv_announcement_edit_button).clicked(v -> startEdit());
        $.id(R.id.tv_announcement_edit_cancel).clicked(v -> endEdit());
        $.id(R.id.tv_announcement_edit_send).clicked(v -> {
            if (editFragment != null && presenter != null) {
                presenter.saveAnnouncement(editFragment.getContent(), editFragment.getLink());
            }
            endEdit();
        });
        // The edit button stays hidden until the presenter reports that the user may edit.
        showEditable(false);
    }

    private void startEdit() {
        ViewGroup container = container();
        if (container == null) return;
        // A fragment transaction needs a container id, so a container without one gets a generated
        // id.
        if (container.getId() == View.NO_ID) container.setId(View.generateViewId());
        IAnnouncementModel model = presenter == null ? null : presenter.getAnnouncement();
        // With no announcement, the form opens with empty strings instead of null.
        editFragment = EditAnnFragment.newInstance(model == null ? "" : model.getContent(), model == null ? "" : model.getLink());
        contentView.setVisibility(View.GONE);
        // replace swaps out fragments only, so contentView stays in the container and has to be
        // hidden separately; commitAllowingStateLoss avoids an exception if state is already
        // saved.
        mFragmentManager.beginTransaction().replace(container.getId(), editFragment).commitAllowingStateLoss();
        $.id(R.id.tv_announcement_edit_layout).visibility(View.VISIBLE);
        $.id(R.id.tv_announcement_edit_button).visibility(View.GONE);
    }

    private void endEdit() {
        if (editFragment != null) {
            mFragmentManager.beginTransaction().remove(editFragment).commitAllowingStateLoss();
            editFragment = null;
        }
        contentView.setVisibility(View.VISIBLE);
        // Restores the edit button from the last permission reported; showEditable also hides the
        // send and cancel row.
        showEditable(editable);
    }

    /** The room of the host activity, or null outside a room. */
    public com.baijiayun.livecore.context.LiveRoom getLiveRoom() {
        return routerListener == null ? null : routerListener.getLiveRoom();
    }

    @Override
    public void setPresenter(AnnouncementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAnnouncement(IAnnouncementModel model) {
        // A null model or empty content shows the "none" string, and in that case no click
        // listener is set even if a link exists.
        boolean empty = model == null || TextUtils.isEmpty(model.getContent());
        contentView.setText(empty ? context.getString(R.string.live_announcement_none) : model.getContent());
        contentView.setOnClickListener(empty || TextUtils.isEmpty(model.getLink()) ? null : v -> {
            try {
                // ActivityNotFoundException is a RuntimeException, so a link that no app can open
                // is silently dropped.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink())));
            } catch (RuntimeException ignored) {
                // no app opens the link
            }
        });
    }

    @Override
    public void showEditable(boolean editable) {
        // Stored so endEdit can restore the same state after editing ends.
        this.editable = editable;
        $.id(R.id.tv_announcement_edit_button).visibility(editable ? View.VISIBLE : View.GONE);
        $.id(R.id.tv_announcement_edit_layout).visibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.destroy();
        super.onDestroy();
    }
}
