package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

/**
 * A view binding class for the layout file bjy_fragment_quiz.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_fragment_quiz.xml
 * layout file is mapped to the {@link BjyFragmentQuizBinding} class.
 */
public final class BjyFragmentQuizBinding implements ViewBinding {
    /**
     * Root view of bjy_fragment_quiz; getRoot() hands it out, and bind() requires the layout's top
     * view to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbWebViewQuiz;

    /**
     * Null when the layout has no view with this ID. The same holds for quizIcClose and
     * quizTvTitle, so check each before use.
     */
    @Nullable
    public final View quizDividerView;

    @Nullable
    public final AppCompatImageView quizIcClose;

    @Nullable
    public final TextView quizTvTitle;

    @NonNull
    public final BJWebViewImpl wvQuizMain;

    private BjyFragmentQuizBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbWebViewQuiz,
                                   @Nullable View quizDividerView, @Nullable AppCompatImageView quizIcClose,
                                   @Nullable TextView quizTvTitle, @NonNull BJWebViewImpl wvQuizMain) {
        this.rootView = rootView;
        this.pbWebViewQuiz = pbWebViewQuiz;
        this.quizDividerView = quizDividerView;
        this.quizIcClose = quizIcClose;
        this.quizTvTitle = quizTvTitle;
        this.wvQuizMain = wvQuizMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyFragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent LayoutParams to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyFragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attach false returns the inflated view rather than the parent, so bind()
        // gets the right root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bjy_fragment_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyFragmentQuizBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each required lookup, so the exception below names the first
            // required view that is missing.
            id = R.id.pb_web_view_quiz;
            ProgressBar pbWebViewQuiz = ViewBindings.findChildViewById(rootView, id);
            if (pbWebViewQuiz == null) {
                break missingId;
            }

            // These views may be absent from the layout, so they are not required.
            View quizDividerView = ViewBindings.findChildViewById(rootView, R.id.quiz_divider_view);

            // Optional lookups leave id untouched, so a missing optional view never leads to the
            // exception.
            AppCompatImageView quizIcClose = ViewBindings.findChildViewById(rootView, R.id.quiz_ic_close);

            TextView quizTvTitle = ViewBindings.findChildViewById(rootView, R.id.quiz_tv_title);

            id = R.id.wv_quiz_main;
            BJWebViewImpl wvQuizMain = ViewBindings.findChildViewById(rootView, id);
            if (wvQuizMain == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new BjyFragmentQuizBinding((LinearLayout) rootView, pbWebViewQuiz, quizDividerView,
                    quizIcClose, quizTvTitle, wvQuizMain);
        }
        // Reached only by the break; id holds the required ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
