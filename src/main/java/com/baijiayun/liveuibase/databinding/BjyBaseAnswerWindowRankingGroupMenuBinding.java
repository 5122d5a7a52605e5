/*
 * Wraps a layout whose root is itself the only bound view, a TextView; inflate passes the inflated
 * root to bind, which casts it and stores it in both fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseAnswerWindowRankingGroupMenuBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView answerMenuTv;

    /**
     * When built by bind, both arguments are the same object, so getRoot and answerMenuTv refer to
     * one view.
     */
    private BjyBaseAnswerWindowRankingGroupMenuBinding(@NonNull TextView rootView, @NonNull TextView answerMenuTv) {
        this.rootView = rootView;
        this.answerMenuTv = answerMenuTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking_group_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingGroupMenuBinding bind(@NonNull View rootView) {
        // A null root fails here at once with the message rootView instead of at the cast; the
        // cast itself throws ClassCastException for any root that is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView answerMenuTv = (TextView) rootView;
        return new BjyBaseAnswerWindowRankingGroupMenuBinding((TextView) rootView, answerMenuTv);
    }
}
