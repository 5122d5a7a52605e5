package com.baijiayun.liveuibase.toolbox.answerer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.BjyBaseItemAnswerOptionBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseWindowAnswererBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A student's answer card: the options (A, B, C, D by default), one or more chosen, and
 * "Submit", which sends the answer to the room. After submitting, the choice is shown and can no
 * longer change; when the sheet ends the card tells whether it was right.
 */
public class AnswererWindow extends BaseWindow {

    private BjyBaseWindowAnswererBinding binding;
    private final List<TextView> options = new ArrayList<>();
    /**
     * Sorted and without duplicates, so choosing C and then A still gives "A,C".
     */
    private final TreeSet<String> chosen = new TreeSet<>();
    private boolean submitted;

    public AnswererWindow(Context context) {
        super(context);
        binding.answererSubmitTv.setOnClickListener(v -> submit());
        binding.answererCloseIv.setOnClickListener(v -> routerListener.onDismissAnswerer());
        setOptions(new String[]{"A", "B", "C", "D"});
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyBaseWindowAnswererBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /** Replaces the options (labels) of the question. */
    public void setOptions(String[] labels) {
        // Starts over with no choice. The submitted flag is left as it is.
        binding.answererOptionsLl.removeAllViews();
        options.clear();
        chosen.clear();
        for (String label : labels) {
            TextView tv = BjyBaseItemAnswerOptionBinding.inflate(LayoutInflater.from(context), binding.answererOptionsLl, true).getRoot();
            tv.setText(label);
            tv.setOnClickListener(v -> {
                if (submitted) return;
                boolean now = !tv.isSelected();
                tv.setSelected(now);
                if (now) chosen.add(label); else chosen.remove(label);
                // Submit is enabled only while at least one option is chosen.
                binding.answererSubmitTv.setEnabled(!chosen.isEmpty());
            });
            options.add(tv);
        }
        binding.answererSubmitTv.setEnabled(false);
    }

    private void submit() {
        // Ignores an empty choice and a second submit.
        if (chosen.isEmpty() || submitted) return;
        submitted = true;
        binding.answererSubmitTv.setVisibility(View.GONE);
        // Shown with ", " between labels. The answer sent uses "," (see getSubmittedAnswer).
        binding.answererResultTv.setText(getString(R.string.bjy_base_answerer_yours, String.join(", ", chosen)));
        binding.answererResultTv.setVisibility(View.VISIBLE);
        // Reads the answer after submitted is set; before that it would be "".
        routerListener.getLiveRoom().getToolBoxVM().requestAnswerSubmit(getSubmittedAnswer());
    }

    /** The sheet ended: whether this user's answer was right, and the close. */
    public void showResult(List<LPUserAnswerDetail> details) {
        String number = routerListener.getLiveRoom().getCurrentUser().getNumber();
        // Kept when no detail carries this user's number, e.g. the user never answered.
        String text = getString(R.string.bjy_base_answerer_ended);
        for (LPUserAnswerDetail detail : details) {
            if (number.equals(detail.number)) {
                text = getString(detail.isCorrect ? R.string.bjy_base_answerer_right : R.string.bjy_base_answerer_wrong);
            }
        }
        binding.answererSubmitTv.setVisibility(View.GONE);
        binding.answererResultTv.setText(text);
        binding.answererResultTv.setVisibility(View.VISIBLE);
        binding.answererCloseIv.setVisibility(View.VISIBLE);
    }

    /** The chosen options, e.g. "A,C"; empty before submitting. */
    public String getSubmittedAnswer() {
        return submitted ? String.join(",", chosen) : "";
    }

    /** Lays the options out again after the screen turned (a column in portrait, a row otherwise). */
    public void changeOrientation() {
        boolean portrait = context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        // A column only in portrait with more than 4 options. Four or fewer stay in a row.
        binding.answererOptionsLl.setOrientation(portrait && options.size() > 4 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        binding.getRoot().requestLayout();
    }
}
