/*
 * Holds typed references to the seven child views of a layout rooted at a ConstraintLayout, among
 * them two StateTextView instances and a FrameLayout container. Callers get an instance either
 * from inflate, which inflates the layout and forwards the root to bind, or from bind on an
 * existing root. bind resolves each child by id and builds the binding only once all seven are
 * present. The first absent id stops the search and is reported by name in a NullPointerException.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;

public final class BjyBaseAnswerWindowSituationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerView1;

    @NonNull
    public final LinearLayout llRankingContainer;

    @NonNull
    public final LinearLayout llResultContainer;

    @NonNull
    public final FrameLayout situationContainer;

    @NonNull
    public final StateTextView tvRanking;

    @NonNull
    public final StateTextView tvResult;

    @NonNull
    public final TextView tvRuleDescription;

    /**
     * Only bind constructs instances, after its null checks, which is why the fields can be
     * declared NonNull.
     */
    private BjyBaseAnswerWindowSituationBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView1,
            @NonNull LinearLayout llRankingContainer, @NonNull LinearLayout llResultContainer,
            @NonNull FrameLayout situationContainer, @NonNull StateTextView tvRanking,
            @NonNull StateTextView tvResult, @NonNull TextView tvRuleDescription) {
        this.rootView = rootView;
        this.dividerView1 = dividerView1;
        this.llRankingContainer = llRankingContainer;
        this.llResultContainer = llResultContainer;
        this.situationContainer = situationContainer;
        this.tvRanking = tvRanking;
        this.tvResult = tvResult;
        this.tvRuleDescription = tvRuleDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseAnswerWindowSituationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the root then has no parent-derived
        // LayoutParams until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseAnswerWindowSituationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by hand below, which
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.bjy_base_answer_window_situation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseAnswerWindowSituationBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that failed.
        int id;
        // Breaking out of this labelled block skips the return and lands on the error path.
        missingId: {
            id = R.id.divider_view1;
            View dividerView1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView1 == null) {
                break missingId;
            }

            id = R.id.ll_ranking_container;
            LinearLayout llRankingContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRankingContainer == null) {
                break missingId;
            }

            id = R.id.ll_result_container;
            LinearLayout llResultContainer = ViewBindings.findChildViewById(rootView, id);
            if (llResultContainer == null) {
                break missingId;
            }

            id = R.id.situation_container;
            FrameLayout situationContainer = ViewBindings.findChildViewById(rootView, id);
            if (situationContainer == null) {
                break missingId;
            }

            id = R.id.tv_ranking;
            // The lookup result is cast to StateTextView, so a view of another class under this id
            // throws ClassCastException.
            StateTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvRanking == null) {
                break missingId;
            }

            id = R.id.tv_result;
            StateTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_rule_description;
            TextView tvRuleDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleDescription == null) {
                break missingId;
            }

            // Reached only when none of the seven lookups returned null; the root cast needs the
            // layout root to be a ConstraintLayout.
            return new BjyBaseAnswerWindowSituationBinding((ConstraintLayout) rootView, dividerView1,
                    llRankingContainer, llResultContainer, situationContainer, tvRanking, tvResult,
                    tvRuleDescription);
        }
        // Lookups run in field-name order, so if tv_ranking and tv_result were both absent, this
        // message would name tv_ranking.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
