/*
 * Holds typed references to the views of a layout with two RecyclerViews, two Switches, several
 * TextViews and a divider under a ConstraintLayout root. Callers get an instance from inflate,
 * which inflates the layout and hands its root to bind, or by calling bind on a root they already
 * have. bind looks up each required child by id and either returns a binding whose public fields
 * are all non-null or throws. The root must be a ConstraintLayout, and it also fills the container
 * field.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowSpeakListFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvApplyingList;
    @NonNull
    public final RecyclerView rvSpeakingList;
    @NonNull
    public final TextView showOtherTv;
    @NonNull
    public final Switch showOthersSw;
    @NonNull
    public final Switch showSpeakApplySw;
    @NonNull
    public final TextView showSpeakApplyTv;
    @NonNull
    public final View speakDividerLine;
    @NonNull
    public final ConstraintLayout speakListContainer;
    @NonNull
    public final TextView speakTvTitle;
    @NonNull
    public final TextView tvApplyListTitle;
    @NonNull
    public final TextView tvSpeakingEmpty;

    /**
     * Private, so instances come only from bind, which has already checked each view for null.
     */
    private BjyShowSpeakListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvApplyingList, @NonNull RecyclerView rvSpeakingList, @NonNull TextView showOtherTv, @NonNull Switch showOthersSw, @NonNull Switch showSpeakApplySw, @NonNull TextView showSpeakApplyTv, @NonNull View speakDividerLine, @NonNull ConstraintLayout speakListContainer, @NonNull TextView speakTvTitle, @NonNull TextView tvApplyListTitle, @NonNull TextView tvSpeakingEmpty) {
        this.rootView = rootView;
        this.rvApplyingList = rvApplyingList;
        this.rvSpeakingList = rvSpeakingList;
        this.showOtherTv = showOtherTv;
        this.showOthersSw = showOthersSw;
        this.showSpeakApplySw = showSpeakApplySw;
        this.showSpeakApplyTv = showSpeakApplyTv;
        this.speakDividerLine = speakDividerLine;
        this.speakListContainer = speakListContainer;
        this.speakTvTitle = speakTvTitle;
        this.tvApplyListTitle = tvApplyListTitle;
        this.tvSpeakingEmpty = tvSpeakingEmpty;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BjyShowSpeakListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere; the caller must add getRoot() to a hierarchy.
        return BjyShowSpeakListFragmentBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BjyShowSpeakListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without attaching it, and makes inflate return the layout root itself.
        View root = inflater.inflate(R.layout.bjy_show_speak_list_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyShowSpeakListFragmentBinding.bind(root);
    }

    @NonNull
    public static BjyShowSpeakListFragmentBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failed lookup falls through to the
        // exception with that id, naming the first missing view in this fixed order.
        int id = R.id.rv_applying_list;
        // findChildViewById searches the root's descendants and returns null when no view has this
        // id; a view of another type with this id raises ClassCastException here instead.
        RecyclerView rvApplyingList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
        if (rvApplyingList != null) {
            id = R.id.rv_speaking_list;
            RecyclerView rvSpeakingList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvSpeakingList != null) {
                id = R.id.show_other_tv;
                TextView showOtherTv = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (showOtherTv != null) {
                    id = R.id.show_others_sw;
                    Switch showOthersSw = (Switch)ViewBindings.findChildViewById(rootView, id);
                    if (showOthersSw != null) {
                        id = R.id.show_speak_apply_sw;
                        Switch showSpeakApplySw = (Switch)ViewBindings.findChildViewById(rootView, id);
                        if (showSpeakApplySw != null) {
                            id = R.id.show_speak_apply_tv;
                            TextView showSpeakApplyTv = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (showSpeakApplyTv != null) {
                                id = R.id.speak_divider_line;
                                View speakDividerLine = ViewBindings.findChildViewById(rootView, id);
                                if (speakDividerLine != null) {
                                    // The root itself is the container; if it is not a
                                    // ConstraintLayout, this cast throws ClassCastException before
                                    // the remaining lookups run.
                                    ConstraintLayout speakListContainer = (ConstraintLayout)rootView;
                                    id = R.id.speak_tv_title;
                                    TextView speakTvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (speakTvTitle != null) {
                                        id = R.id.tv_apply_list_title;
                                        TextView tvApplyListTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (tvApplyListTitle != null) {
                                            id = R.id.tv_speaking_empty;
                                            TextView tvSpeakingEmpty = (TextView)ViewBindings.findChildViewById(rootView, id);
                                            if (tvSpeakingEmpty != null) {
                                                // The root is passed twice, once as rootView and
                                                // once as speakListContainer.
                                                return new BjyShowSpeakListFragmentBinding(speakListContainer, rvApplyingList, rvSpeakingList, showOtherTv, showOthersSw, showSpeakApplySw, showSpeakApplyTv, speakDividerLine, speakListContainer, speakTvTitle, tvApplyListTitle, tvSpeakingEmpty);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if speak_tv_title is absent, id still holds R.id.speak_tv_title, and the
        // message ends with its full resource name in the package:id/speak_tv_title form that
        // getResourceName returns.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
