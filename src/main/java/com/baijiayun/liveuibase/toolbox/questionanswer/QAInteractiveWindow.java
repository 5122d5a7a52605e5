/*
 * Builds the Q&A pager once setViewMode has the router. It picks pages by the user's role, creates
 * one QAStore shared by all pages, and wires the ask and exit buttons. Each page filters the
 * store's single list, and a question typed here goes to the room through the same store.
 * onDestroy disposes the store's subscription to the room.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.FragmentQaInteractiveBinding;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Q&A window: tabs of questions (teachers: to answer, to publish, published; students: my
 * questions, published by the teacher) and a button to ask.
 */
public class QAInteractiveWindow extends BaseWindow {

    private final FragmentManager fragmentManager;
    private final LifecycleOwner lifecycleOwner;
    private FragmentQaInteractiveBinding binding;
    private RouterViewModel routerViewModel;
    private QAStore store;

    public QAInteractiveWindow(Context context, FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected View onCreateView(Context context) {
        binding = FragmentQaInteractiveBinding.inflate(android.view.LayoutInflater.from(context));
        return binding.getRoot();
    }

    /** Builds the tabs for the role of the current user; call once the room is known. */
    public void setViewMode(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
        LiveRoom room = routerViewModel.getLiveRoom();
        // Group teachers and assistants also get the admin pages and actions.
        boolean admin = room.isTeacherOrAssistant() || room.isGroupTeacherOrAssistant();
        IUserModel me = room.getCurrentUser();
        List<QADetailFragment> pages = new ArrayList<>();
        if (admin) {
            // Admins get pages for masks 1, 8 and 4: unreplied, unpublished and published.
            // Students get their own questions in any state, then everyone's published ones.
            pages.add(QADetailFragment.newInstance(QuestionStatus.QuestionUnReplied.getStatus(), false));
            pages.add(QADetailFragment.newInstance(QuestionStatus.QuestionUnPublished.getStatus(), false));
            pages.add(QADetailFragment.newInstance(QuestionStatus.QuestionPublished.getStatus(), false));
        } else {
            pages.add(QADetailFragment.newInstance(QuestionStatus.AllStatus.getStatus(), true));
            pages.add(QADetailFragment.newInstance(QuestionStatus.QuestionPublished.getStatus(), false));
        }
        // A single store backs every page, so all tabs filter the same list and refresh together.
        store = new QAStore(room.getToolBoxVM());
        // The user, the role and the store are set before the pager adapter receives the pages, so
        // each page has them by the time its view is created.
        for (QADetailFragment page : pages) {
            page.setCurrentUser(me);
            page.setAdmin(admin);
            page.setStore(store);
        }
        binding.qaViewpager.setAdapter(admin
                ? new QAInteractiveWindowAdminPagerAdapter(pages, this, fragmentManager)
                : new QAInteractiveWindowStudentPagerAdapter(pages, this, fragmentManager));
        binding.qaTablayout.setupWithViewPager(binding.qaViewpager);
        // Only non-admins can ask a question.
        binding.sendQaBtn.setVisibility(admin ? View.GONE : View.VISIBLE);
        binding.sendQaBtn.setOnClickListener(v -> ask());
        binding.qaExitTv.setOnClickListener(v -> {
            if (routerListener != null) routerListener.onDismissQAInteractive();
        });
        // Opening the Q&A tabs clears the router's new-question flag.
        routerViewModel.hasNewQa.setValue(false);
    }

    /**
     * store is already set when this runs, because the ask button is wired only in setViewMode,
     * after the store is created. A blank question is not sent.
     */
    private void ask() {
        EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) store.ask(text);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onDestroy() {
        // The null check covers a window closed before setViewMode ever ran.
        if (store != null) store.destroy();
        super.onDestroy();
    }
}
