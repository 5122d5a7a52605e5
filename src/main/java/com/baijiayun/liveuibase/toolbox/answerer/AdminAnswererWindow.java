/*
 * Lets the teacher build a choice question, publish it, and then review the answers and ranking
 * that come back from the room. The constructor wires the count buttons, the start/end toggle and
 * the close button, then initSituation builds both result tabs and the ranking adapter from the
 * room's group map, and buildOptions draws the option buttons from optionCount and right. toggle
 * flips running and either sends the start request, with the option letters and the right letters,
 * or sends the end request. It subscribes once to three room streams: answer end feeds
 * showResults, rank events refill rankList and call showRanking, and award events go to the
 * adapter. While running is true, the option count and the marks cannot be changed.
 */
package com.baijiayun.liveuibase.toolbox.answerer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowRankingBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowRankingGroupMenuBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowResultBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowResultItemBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowSituationBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseItemAnswerOptionBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseWindowAdminAnswererBinding;
import com.baijiayun.liveuibase.toolbox.answerer.ranking.RankingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The teacher's answerer setup: how many options (2 to 8) and which are right, then "Start",
 * which publishes the answer sheet to the students until "End". Then the result tab lists who
 * answered what, right or wrong, and the ranking tab the room's ranking (right answers, fastest
 * first; by group in a room with groups), where the selected students can be praised. Closing
 * only detaches the window, so the setup stays for the next opening.
 */
public class AdminAnswererWindow extends BaseWindow {

    /**
     * This field has no initialiser because it is assigned in onCreateView, which must already
     * have run inside super(context), since the constructor uses it right away; an explicit
     * initialiser would reset it after super returns.
     */
    private BjyBaseWindowAdminAnswererBinding binding;
    private BjyBaseAnswerWindowResultBinding resultBinding;
    private BjyBaseAnswerWindowRankingBinding rankingBinding;
    private RankingAdapter rankingAdapter;
    /**
     * Filled once from the room's group map; when it is empty, no group selector is shown.
     */
    private final List<LPGroupItem> groups = new ArrayList<>();
    /**
     * Holds the latest ranking from the room. It is replaced on each rank event and cleared on
     * start, and showRanking filters a copy of it.
     */
    private final List<LPAnswerRankModel.AnswerRankContent> rankList = new ArrayList<>();
    /**
     * An id of 0 stands for all groups.
     */
    private GroupItem currentGroup;
    private int optionCount = 4;
    /**
     * Indexed by option, 0 = A, with 8 slots for the maximum count. Marks beyond optionCount are
     * kept: if E is marked with 5 options and the count drops to 4, E is not sent, but it shows as
     * marked again once the count is back to 5.
     */
    private final boolean[] right = new boolean[8];
    /**
     * True between Start and End; it blocks count changes and marking.
     */
    private boolean running;

    public AdminAnswererWindow(Context context) {
        super(context);
        binding.adminAnswererMinusTv.setOnClickListener(v -> changeCount(-1));
        binding.adminAnswererPlusTv.setOnClickListener(v -> changeCount(1));
        binding.adminAnswererStartTv.setText(R.string.bjy_base_tool_start);
        binding.adminAnswererStartTv.setOnClickListener(v -> toggle());
        binding.adminAnswererCloseIv.setOnClickListener(v -> {
            if (routerListener != null) routerListener.onDismissAnswerer();
        });
        initSituation();
        buildOptions();
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyBaseWindowAdminAnswererBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /** The result and ranking tabs, and the ranking's group menu, select all and praise. */
    private void initSituation() {
        BjyBaseAnswerWindowSituationBinding situation = binding.adminAnswererSituation;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both tabs are inflated into the same container; showTab switches which one is visible.
        resultBinding = BjyBaseAnswerWindowResultBinding.inflate(inflater, situation.situationContainer, true);
        rankingBinding = BjyBaseAnswerWindowRankingBinding.inflate(inflater, situation.situationContainer, true);
        situation.tvResult.setOnClickListener(v -> showTab(true));
        situation.tvRanking.setOnClickListener(v -> showTab(false));

        currentGroup = allGroups();
        if (routerListener != null) groups.addAll(routerListener.getLiveRoom().getOnlineUserVM().getGroupMap().values());
        // The adapter gets the same groups list and the current group, and it reports selection
        // changes to onSelected.
        rankingAdapter = new RankingAdapter(context, groups, currentGroup, null, this::onSelected);
        rankingBinding.recyclerViewGroup.setLayoutManager(new LinearLayoutManager(context));
        rankingBinding.recyclerViewGroup.setAdapter(rankingAdapter);
        rankingBinding.viewAllSelect.setOnClickListener(v -> {
            int status = rankingBinding.viewAllSelect.getSelectedStatus();
            // -1 means nobody is left to praise, so the tap is ignored. From 2 (all) the next
            // state is 0 (none); from 0 or 1 it is 2. For example, a tap with some selected (1)
            // selects all.
            if (status == -1) return;
            int next = status == 2 ? 0 : 2;
            rankingAdapter.selectAll(next);
            // The adapter does not report this change itself, so the button state is updated here.
            onSelected(next);
        });
        rankingBinding.ivPraise.setOnClickListener(v -> praise());
        // The selector, the group column and the menu are only set up in a room with groups.
        if (!groups.isEmpty()) {
            rankingBinding.llGroupSelector.setVisibility(View.VISIBLE);
            rankingBinding.tvColumnGroupName.setVisibility(View.VISIBLE);
            rankingBinding.tvGroupSelector.setText(currentGroup.name);
            rankingBinding.llGroupSelector.setOnClickListener(this::showGroupMenu);
        }
    }

    /** The item that stands for all groups (id 0). */
    private GroupItem allGroups() {
        GroupItem all = new GroupItem(0);
        all.name = getString(R.string.bjy_base_answer_all_groups);
        return all;
    }

    private void showTab(boolean result) {
        BjyBaseAnswerWindowSituationBinding situation = binding.adminAnswererSituation;
        situation.tvResult.setSelected(result);
        situation.tvRanking.setSelected(!result);
        // The rule description is shown only on the ranking tab.
        situation.tvRuleDescription.setVisibility(result ? View.GONE : View.VISIBLE);
        resultBinding.getRoot().setVisibility(result ? View.VISIBLE : View.GONE);
        rankingBinding.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
    }

    /** The select-all state of the ranking (-1 nobody left to praise, 0 none, 1 some, 2 all). */
    private void onSelected(int status) {
        rankingBinding.viewAllSelect.setSelectStatus(status);
        // Praise is enabled only with some or all selected; 0 and -1 disable it.
        rankingBinding.ivPraise.setEnabled(status == 1 || status == 2);
    }

    /** Each selected student gets the room's award (a praise). */
    private void praise() {
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        // Each student is marked praised in the adapter right after the award request, without
        // waiting for the award event.
        for (String number : rankingAdapter.getWaitPraiseList()) {
            toolBox.requestAward(number);
            rankingAdapter.praisedUser(number);
        }
    }

    /** The groups of the room, all groups first; the one picked filters the ranking. */
    private void showGroupMenu(View anchor) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // The popup is focusable (last argument), so it takes input until it is dismissed.
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<GroupItem> items = new ArrayList<>();
        items.add(allGroups());
        for (LPGroupItem group : groups) items.add(group.groupItemModel);
        for (GroupItem item : items) {
            TextView tv = BjyBaseAnswerWindowRankingGroupMenuBinding.inflate(LayoutInflater.from(context), menu, true).answerMenuTv;
            tv.setText(item.name);
            tv.setOnClickListener(v -> {
                currentGroup = item;
                rankingBinding.tvGroupSelector.setText(item.name);
                // The adapter is told about the new group, and showRanking then filters rankList
                // by it.
                rankingAdapter.updateGroups(groups, item);
                showRanking();
                popup.dismiss();
            });
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor);
    }

    private void changeCount(int delta) {
        if (running) return;
        // The count is clamped to 2..8: 8 + 1 stays 8, and 2 − 1 stays 2.
        optionCount = Math.max(2, Math.min(8, optionCount + delta));
        buildOptions();
    }

    private void buildOptions() {
        binding.adminAnswererCountTv.setText(getString(R.string.bjy_base_admin_answerer_options, optionCount));
        binding.adminAnswererOptions.removeAllViews();
        for (int i = 0; i < optionCount; i++) {
            final int index = i;
            TextView tv = BjyBaseItemAnswerOptionBinding.inflate(LayoutInflater.from(context), binding.adminAnswererOptions, true).getRoot();
            // The letter comes from the index: 0 → A, 2 → C.
            tv.setText(String.valueOf((char) ('A' + i)));
            tv.setSelected(right[i]);
            tv.setOnClickListener(v -> {
                if (running) return;
                right[index] = !right[index];
                tv.setSelected(right[index]);
            });
        }
    }

    /** Publishes the sheet to the students, or ends it; its results come back from the room. */
    private void toggle() {
        // The flag is flipped first, so the button then names the next action.
        running = !running;
        binding.adminAnswererStartTv.setText(running ? R.string.bjy_base_tool_end : R.string.bjy_base_tool_start);
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        if (!running) {
            // Ending only sends the request; the results come back through the answer-end
            // subscription, which calls showResults.
            toolBox.requestAnswerEnd();
            return;
        }
        List<String> options = new ArrayList<>();
        StringBuilder answer = new StringBuilder();
        // Example: 4 options with right[1] and right[3] marked send options A, B, C, D and the
        // answer "BD". An empty answer is allowed and shown as "-".
        for (int i = 0; i < optionCount; i++) {
            options.add(String.valueOf((char) ('A' + i)));
            if (right[i]) answer.append((char) ('A' + i));
        }
        // The previous results and ranking are hidden and cleared until this sheet ends.
        binding.adminAnswererSituation.getRoot().setVisibility(View.GONE);
        rankList.clear();
        rankingAdapter.reset();
        toolBox.requestAnswerStart(options, answer.toString());
        binding.adminAnswererStatusTv.setText(getString(R.string.bjy_base_admin_answerer_running, answer.length() == 0 ? "-" : answer));
        // Subscribes only while the disposable holds nothing, so later starts do not add duplicate
        // subscriptions.
        if (compositeDisposable.size() == 0) {
            compositeDisposable.add(toolBox.getObservableOfAnswerEnd().subscribe(this::showResults));
            compositeDisposable.add(toolBox.getObservableOfAnswerRank().subscribe(rank -> {
                rankList.clear();
                // A null rank list leaves the ranking empty.
                if (rank.rankList != null) rankList.addAll(rank.rankList);
                showRanking();
            }));
            compositeDisposable.add(toolBox.getObservableOfAward().subscribe(award -> rankingAdapter.updateAward(award.value)));
        }
    }

    /** Each student's answer, right ones marked, under the result tab. */
    private void showResults(List<LPUserAnswerDetail> details) {
        // Keyed by student number; if a number appears twice, the last detail wins.
        Map<Object, LPUserAnswerDetail> byNumber = new HashMap<>();
        int rightCount = 0;
        resultBinding.answerResultListLl.removeAllViews();
        for (LPUserAnswerDetail detail : details) {
            byNumber.put(detail.number, detail);
            if (detail.isCorrect) rightCount++;
            BjyBaseAnswerWindowResultItemBinding row = BjyBaseAnswerWindowResultItemBinding.inflate(
                    LayoutInflater.from(context), resultBinding.answerResultListLl, true);
            row.answerResultNameTv.setText(detail.name);
            row.answerResultAnswerTv.setText(detail.answer);
            row.answerResultRightIv.setImageResource(detail.isCorrect ? R.drawable.base_answer_true_icon : R.drawable.base_answer_false_icon);
        }
        // The summary gets the number of answers and the number of right ones, e.g. 10 details
        // with 7 correct gives (10, 7).
        resultBinding.answerResultSummaryTv.setText(getString(R.string.bjy_base_answer_summary, details.size(), rightCount));
        rankingAdapter.updateDetail(byNumber);
        binding.adminAnswererStatusTv.setText("");
        binding.adminAnswererSituation.getRoot().setVisibility(View.VISIBLE);
        showTab(true);
    }

    /** The ranking of the group picked (all groups: the whole ranking). */
    private void showRanking() {
        List<LPAnswerRankModel.AnswerRankContent> shown = new ArrayList<>();
        for (LPAnswerRankModel.AnswerRankContent content : rankList) {
            // Group 0 keeps every entry; otherwise only entries with the same groupId are shown.
            if (currentGroup.id == 0 || content.groupId == currentGroup.id) shown.add(content);
        }
        rankingAdapter.setRankList(shown);
        boolean empty = shown.isEmpty();
        rankingBinding.recyclerViewGroup.setVisibility(empty ? View.GONE : View.VISIBLE);
        rankingBinding.ivRankingNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        rankingBinding.tvRankingNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Selection resets to none, or to -1 once the adapter reports everyone praised.
        onSelected(rankingAdapter.isPraisedFull() ? -1 : 0);
    }

    public boolean isRunning() {
        return running;
    }
}
