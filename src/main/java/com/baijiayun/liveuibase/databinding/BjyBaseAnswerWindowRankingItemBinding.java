/*
 * Holds typed references to the seven child views of one ranking row layout, rooted at a
 * ConstraintLayout. The inflate overloads inflate that layout and hand the root to bind. bind
 * finds every child by id and constructs the binding only if none is absent; otherwise it throws,
 * naming the first id it could not find. Built instances are immutable and tied to a single row's
 * view tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseAnswerWindowRankingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAnswerTrueOrFalse;

    @NonNull
    public final ImageView ivPraiseIcon;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvPraiseScore;

    @NonNull
    public final TextView tvRankingName;

    @NonNull
    public final TextView tvRankingNumber;

    @NonNull
    public final View viewSelect;

    /**
     * Private; bind is the only caller, so every field here is non-null.
     */
    private BjyBaseAnswerWindowRankingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnswerTrueOrFalse,
            @NonNull ImageView ivPraiseIcon, @NonNull TextView tvGroupName, @NonNull TextView tvPraiseScore,
            @NonNull TextView tvRankingName, @NonNull TextView tvRankingNumber, @NonNull View viewSelect) {
        this.rootView = rootView;
        this.ivAnswerTrueOrFalse = ivAnswerTrueOrFalse;
        this.ivPraiseIcon = ivPraiseIcon;
        this.tvGroupName = tvGroupName;
        this.tvPraiseScore = tvPraiseScore;
        this.tvRankingName = tvRankingName;
        this.tvRankingNumber = tvRankingNumber;
        this.viewSelect = viewSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately after inflating, so the same bind path runs whether or not
        // the row is added to a parent; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingItemBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block, and id still holds that lookup's id, which
        // the error path turns into a name.
        missingId: {
            // Children are searched in alphabetical order of field name, so if iv_praise_icon and
            // view_select were both absent, the exception would report iv_praise_icon.
            id = R.id.iv_answer_true_or_false;
            ImageView ivAnswerTrueOrFalse = ViewBindings.findChildViewById(rootView, id);
            if (ivAnswerTrueOrFalse == null) {
                break missingId;
            }

            id = R.id.iv_praise_icon;
            ImageView ivPraiseIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPraiseIcon == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_praise_score;
            TextView tvPraiseScore = ViewBindings.findChildViewById(rootView, id);
            if (tvPraiseScore == null) {
                break missingId;
            }

            id = R.id.tv_ranking_name;
            TextView tvRankingName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingName == null) {
                break missingId;
            }

            id = R.id.tv_ranking_number;
            TextView tvRankingNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingNumber == null) {
                break missingId;
            }

            id = R.id.view_select;
            // Declared as plain View, so this lookup accepts an element of any view class carrying
            // this id.
            View viewSelect = ViewBindings.findChildViewById(rootView, id);
            if (viewSelect == null) {
                break missingId;
            }

            // All seven lookups passed; a root that is not a ConstraintLayout throws
            // ClassCastException here rather than a missing-view error.
            return new BjyBaseAnswerWindowRankingItemBinding((ConstraintLayout) rootView, ivAnswerTrueOrFalse,
                    ivPraiseIcon, tvGroupName, tvPraiseScore, tvRankingName, tvRankingNumber, viewSelect);
        }
        // Resolves the failing id to its resource name, so the message shows a readable name
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
