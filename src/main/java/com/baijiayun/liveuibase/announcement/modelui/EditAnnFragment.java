/*
 * Form for the announcement's text and link. newInstance puts the starting values into the
 * fragment arguments. onViewCreated sets the length limit and the live counter first, then loads
 * the arguments into both fields. The window reads getContent and getLink when the user sends.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.liveuibase.databinding.BjyFragmentAnnouncementEditBinding;

/**
 * Edits the announcement: its text (with a live character count, at most {@link #MAX_LENGTH})
 * and an optional link.
 */
public class EditAnnFragment extends Fragment {

    /**
     * The limit is enforced by a LengthFilter and shown as "n/140" under the text.
     */
    public static final int MAX_LENGTH = 140;
    private static final String ARG_CONTENT = "content";
    private static final String ARG_LINK = "link";

    private BjyFragmentAnnouncementEditBinding binding;

    public static EditAnnFragment newInstance(String content, String link) {
        EditAnnFragment fragment = new EditAnnFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BjyFragmentAnnouncementEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter is set before the arguments are loaded, so a stored text longer than 140
        // characters is cut when setText runs.
        binding.etAnnouncementEditInfo.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(MAX_LENGTH)});
        // The watcher is added before setText, so the counter already shows the loaded length, for
        // example "12/140", without any typing.
        binding.etAnnouncementEditInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvAnnouncementEditInfoCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to "" so the fields never receive null.
            binding.etAnnouncementEditInfo.setText(args.getString(ARG_CONTENT, ""));
            binding.etAnnouncementEditUrl.setText(args.getString(ARG_LINK, ""));
        }
    }

    public String getContent() {
        // Returns trimmed text, and "" before the view has been created, so a send before
        // inflation passes empty strings.
        return binding == null ? "" : binding.etAnnouncementEditInfo.getText().toString().trim();
    }

    public String getLink() {
        return binding == null ? "" : binding.etAnnouncementEditUrl.getText().toString().trim();
    }
}
