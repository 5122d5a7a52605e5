/*
 * Binds the views of a form layout under a ConstraintLayout root: two AppCompatEditText inputs, a
 * LinearLayout, and several TextViews, including four numbered ones. inflate inflates the layout
 * and passes the root to bind. bind fetches each child by id in a fixed order and builds the
 * binding only if none is null. No field aliases the root, which is cast only when the binding is
 * built. A missing view ends in a NullPointerException carrying its resource name.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowWindowRedPacketPublishLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView baseRedPacketBtStart;
    @NonNull
    public final AppCompatEditText baseRedPacketNumInput;
    @NonNull
    public final TextView baseRedPacketNumSuggest;
    @NonNull
    public final TextView baseRedPacketNumTime1;
    @NonNull
    public final TextView baseRedPacketNumTime2;
    @NonNull
    public final TextView baseRedPacketNumTime3;
    @NonNull
    public final TextView baseRedPacketNumTime4;
    @NonNull
    public final AppCompatEditText baseRedPacketScoreInput;
    @NonNull
    public final TextView baseRedPacketScoreSuggest;
    @NonNull
    public final LinearLayout baseRedPacketTimeContainer;
    @NonNull
    public final TextView baseRedPacketTimeTitle;

    /**
     * Private: bind is its only caller and passes views already checked for null.
     */
    private BjyShowWindowRedPacketPublishLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baseRedPacketBtStart, @NonNull AppCompatEditText baseRedPacketNumInput, @NonNull TextView baseRedPacketNumSuggest, @NonNull TextView baseRedPacketNumTime1, @NonNull TextView baseRedPacketNumTime2, @NonNull TextView baseRedPacketNumTime3, @NonNull TextView baseRedPacketNumTime4, @NonNull AppCompatEditText baseRedPacketScoreInput, @NonNull TextView baseRedPacketScoreSuggest, @NonNull LinearLayout baseRedPacketTimeContainer, @NonNull TextView baseRedPacketTimeTitle) {
        this.rootView = rootView;
        this.baseRedPacketBtStart = baseRedPacketBtStart;
        this.baseRedPacketNumInput = baseRedPacketNumInput;
        this.baseRedPacketNumSuggest = baseRedPacketNumSuggest;
        this.baseRedPacketNumTime1 = baseRedPacketNumTime1;
        this.baseRedPacketNumTime2 = baseRedPacketNumTime2;
        this.baseRedPacketNumTime3 = baseRedPacketNumTime3;
        this.baseRedPacketNumTime4 = baseRedPacketNumTime4;
        this.baseRedPacketScoreInput = baseRedPacketScoreInput;
        this.baseRedPacketScoreSuggest = baseRedPacketScoreSuggest;
        this.baseRedPacketTimeContainer = baseRedPacketTimeContainer;
        this.baseRedPacketTimeTitle = baseRedPacketTimeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BjyShowWindowRedPacketPublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the caller must add getRoot() to a hierarchy
        // itself.
        return BjyShowWindowRedPacketPublishLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowWindowRedPacketPublishLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attachToRoot false makes
        // inflate return the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.bjy_show_window_red_packet_publish_layout, parent, false);
        // A true flag with a null parent throws NullPointerException from this addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyShowWindowRedPacketPublishLayoutBinding.bind(root);
    }

    @NonNull
    public static BjyShowWindowRedPacketPublishLayoutBinding bind(@NonNull View rootView) {
        // Eleven lookups follow, each nested in the previous one's null check; id is reassigned
        // before each, so a failure anywhere leaves it on the missing view.
        int id = R.id.base_red_packet_bt_start;
        TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.base_red_packet_num_input;
            // findChildViewById looks only below rootView, never at rootView itself, and returns
            // null when nothing matches.
            AppCompatEditText numInput = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
            if (numInput != null) {
                id = R.id.base_red_packet_num_suggest;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.base_red_packet_num_time_1;
                    TextView numTime1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (numTime1 != null) {
                        id = R.id.base_red_packet_num_time_2;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = R.id.base_red_packet_num_time_3;
                            TextView numTime3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (numTime3 != null) {
                                id = R.id.base_red_packet_num_time_4;
                                TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (textView4 != null) {
                                    id = R.id.base_red_packet_score_input;
                                    AppCompatEditText scoreInput = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
                                    if (scoreInput != null) {
                                        id = R.id.base_red_packet_score_suggest;
                                        TextView textView5 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (textView5 != null) {
                                            id = R.id.base_red_packet_time_container;
                                            LinearLayout timeContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (timeContainer != null) {
                                                id = R.id.base_red_packet_time_title;
                                                TextView textView6 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (textView6 != null) {
                                                    // The root is cast only here, so a root that is not
                                                    // a ConstraintLayout passes all eleven lookups
                                                    // before failing with ClassCastException.
                                                    return new BjyShowWindowRedPacketPublishLayoutBinding((ConstraintLayout)rootView, textView, numInput, textView2, numTime1, textView3, numTime3, textView4, scoreInput, textView5, timeContainer, textView6);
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
        }
        // Example: if base_red_packet_time_container is absent, the nine lookups before it
        // succeed, id stays at R.id.base_red_packet_time_container, and the thrown message ends
        // with that entry's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
