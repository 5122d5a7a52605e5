package com.baijiayun.liveuibase.toolbox.answerer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A student's answer card: the options (A, B, C, D by default), one or more chosen, and
 * "Submit", which sends the answer to the room. After submitting, the choice is shown and can no
 * longer change; when the sheet ends the card tells whether it was right.
 */
public class AnswererWindow extends BaseWindow {

    private LinearLayout root;
    private LinearLayout optionsRow;
    private final List<TextView> options = new ArrayList<>();
    private final TreeSet<String> chosen = new TreeSet<>();
    private TextView submit;
    private TextView result;
    private boolean submitted;

    public AnswererWindow(Context context) {
        super(context);
        setOptions(new String[]{"A", "B", "C", "D"});
    }

    @Override
    protected View onCreateView(Context context) {
        root = ToolWindowViews.card(context, "Answer");
        optionsRow = ToolWindowViews.row(context);
        root.addView(optionsRow);
        submit = ToolWindowViews.button(context, "Submit");
        submit.setOnClickListener(v -> submit());
        root.addView(submit, ToolWindowViews.margin(context, 4));
        result = ToolWindowViews.text(context, "", 14);
        result.setVisibility(View.GONE);
        root.addView(result);
        return root;
    }

    /** Replaces the options (labels) of the question. */
    public void setOptions(String[] labels) {
        optionsRow.removeAllViews();
        options.clear();
        chosen.clear();
        for (String label : labels) {
            TextView tv = ToolWindowViews.choice(context, label);
            tv.setOnClickListener(v -> {
                if (submitted) return;
                boolean now = !tv.isSelected();
                tv.setSelected(now);
                if (now) chosen.add(label); else chosen.remove(label);
                submit.setEnabled(!chosen.isEmpty());
            });
            options.add(tv);
            optionsRow.addView(tv, ToolWindowViews.margin(context, 4));
        }
        submit.setEnabled(false);
    }

    private void submit() {
        if (chosen.isEmpty() || submitted) return;
        submitted = true;
        submit.setVisibility(View.GONE);
        result.setText("Your answer: " + String.join(", ", chosen));
        result.setVisibility(View.VISIBLE);
        routerListener.getLiveRoom().getToolBoxVM().requestAnswerSubmit(getSubmittedAnswer());
    }

    /** The sheet ended: whether this user's answer was right, and "Close". */
    public void showResult(List<LPUserAnswerDetail> details) {
        String number = routerListener.getLiveRoom().getCurrentUser().getNumber();
        String text = "Answering ended.";
        for (LPUserAnswerDetail detail : details) {
            if (number.equals(detail.number)) text = detail.isCorrect ? "Your answer is right." : "Your answer is wrong.";
        }
        submit.setVisibility(View.GONE);
        result.setText(text);
        result.setVisibility(View.VISIBLE);
        TextView close = ToolWindowViews.text(context, "Close", 14);
        close.setOnClickListener(v -> routerListener.onDismissAnswerer());
        root.addView(close, ToolWindowViews.margin(context, 4));
    }

    /** The chosen options, e.g. "A,C"; empty before submitting. */
    public String getSubmittedAnswer() {
        return submitted ? String.join(",", chosen) : "";
    }

    /** Lays the options out again after the screen turned (a column in portrait, a row otherwise). */
    public void changeOrientation() {
        boolean portrait = context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        optionsRow.setOrientation(portrait && options.size() > 4 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        root.requestLayout();
    }
}
