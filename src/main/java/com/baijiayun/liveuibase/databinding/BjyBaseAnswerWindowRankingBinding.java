/*
 * Holds typed references to the eleven child views of a ranking layout whose root is a
 * ConstraintLayout. Callers either use an inflate overload, which always ends in bind, or pass an
 * already inflated root to bind directly. bind looks up every child by resource id and builds the
 * binding through the private constructor only when all eleven are found. The first id that is not
 * found stops the lookup with a NullPointerException naming that id. The fields are final, so each
 * binding stays tied to the view tree it was built from.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.toolbox.answerer.ranking.SelectAllView;
import com.google.android.material.tabs.TabLayout;

public final class BjyBaseAnswerWindowRankingBinding implements ViewBinding {
    /**
     * Root of the layout, reachable only through getRoot; it is typed as ConstraintLayout because
     * bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivGroupSelector;

    @NonNull
    public final ImageView ivPraise;

    @NonNull
    public final ImageView ivRankingNoData;

    @NonNull
    public final LinearLayout llGroupSelector;

    @NonNull
    public final RecyclerView recyclerViewGroup;

    @NonNull
    public final TabLayout topsTabLayout;

    @NonNull
    public final TextView tvColumnGroupAll;

    @NonNull
    public final TextView tvColumnGroupName;

    @NonNull
    public final TextView tvGroupSelector;

    @NonNull
    public final TextView tvRankingNoData;

    @NonNull
    public final SelectAllView viewAllSelect;

    /**
     * Private, so bind is the only caller and every field has already passed its null check there.
     */
    private BjyBaseAnswerWindowRankingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivGroupSelector, @NonNull ImageView ivPraise,
            @NonNull ImageView ivRankingNoData, @NonNull LinearLayout llGroupSelector,
            @NonNull RecyclerView recyclerViewGroup, @NonNull TabLayout topsTabLayout,
            @NonNull TextView tvColumnGroupAll, @NonNull TextView tvColumnGroupName,
            @NonNull TextView tvGroupSelector, @NonNull TextView tvRankingNoData,
            @NonNull SelectAllView viewAllSelect) {
        this.rootView = rootView;
        this.ivGroupSelector = ivGroupSelector;
        this.ivPraise = ivPraise;
        this.ivRankingNoData = ivRankingNoData;
        this.llGroupSelector = llGroupSelector;
        this.recyclerViewGroup = recyclerViewGroup;
        this.topsTabLayout = topsTabLayout;
        this.tvColumnGroupAll = tvColumnGroupAll;
        this.tvColumnGroupName = tvColumnGroupName;
        this.tvGroupSelector = tvGroupSelector;
        this.tvRankingNoData = tvRankingNoData;
        this.viewAllSelect = viewAllSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout is inflated detached, so the root's layout_ attributes get no
        // LayoutParams until some caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its LayoutParams type is used for the root, but attaching is
        // left false here and done by hand below, so bind sees the same root either way.
        View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking, parent, false);
        // A null parent with attachToParent true fails at addView with a NullPointerException, so
        // callers who attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseAnswerWindowRankingBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here before searching, so after a break this variable holds
        // the id of the view that was not found.
        int id;
        // Labelled block used as a forward jump: any failed lookup breaks out to the error path
        // below and skips the constructor call.
        missingId: {
            id = R.id.iv_group_selector;
            // findChildViewById searches only beneath rootView, not rootView itself, and returns
            // null rather than throwing when nothing matches.
            AppCompatImageView ivGroupSelector = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupSelector == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of field name, and the first miss wins: if both
            // iv_praise and tv_group_selector were absent, the message names only iv_praise.
            id = R.id.iv_praise;
            ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
            if (ivPraise == null) {
                break missingId;
            }

            id = R.id.iv_ranking_no_data;
            ImageView ivRankingNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingNoData == null) {
                break missingId;
            }

            id = R.id.ll_group_selector;
            LinearLayout llGroupSelector = ViewBindings.findChildViewById(rootView, id);
            if (llGroupSelector == null) {
                break missingId;
            }

            id = R.id.recycler_view_group;
            RecyclerView recyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewGroup == null) {
                break missingId;
            }

            id = R.id.tops_tab_layout;
            TabLayout topsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (topsTabLayout == null) {
                break missingId;
            }

            id = R.id.tv_column_group_all;
            TextView tvColumnGroupAll = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnGroupAll == null) {
                break missingId;
            }

            id = R.id.tv_column_group_name;
            TextView tvColumnGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnGroupName == null) {
                break missingId;
            }

            id = R.id.tv_group_selector;
            TextView tvGroupSelector = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupSelector == null) {
                break missingId;
            }

            id = R.id.tv_ranking_no_data;
            TextView tvRankingNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingNoData == null) {
                break missingId;
            }

            id = R.id.view_all_select;
            SelectAllView viewAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (viewAllSelect == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if the bound root is not a ConstraintLayout.
            return new BjyBaseAnswerWindowRankingBinding((ConstraintLayout) rootView, ivGroupSelector, ivPraise,
                    ivRankingNoData, llGroupSelector, recyclerViewGroup, topsTabLayout, tvColumnGroupAll,
                    tvColumnGroupName, tvGroupSelector, tvRankingNoData, viewAllSelect);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
