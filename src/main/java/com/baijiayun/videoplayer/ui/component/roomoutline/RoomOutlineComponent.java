/*
 * A panel with up to two tabs, marks and PPT points, built from lists delivered in a custom event.
 * A click in either tab schedules a debounced seek through one shared runnable. Player events
 * carrying a position select the last mark at or before it. Page-change events, live or cached in
 * the data bundle, select a PPT point for the matching document. Component events show or hide the
 * container.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutRoomOutlineComponentBinding;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomOutlineComponent extends BaseComponent {

    private BjyPbLayoutRoomOutlineComponentBinding binding;
    private MarkFragment markFragment;
    private PPTPointsFragment pptPointsFragment;
    private List<RoomOutlineBean> roomOutlineBeanList = new ArrayList<>();
    private List<LPKeyFrameModel> keyFrameModelList = new ArrayList<>();

    public RoomOutlineComponent(Context context) {
        super(context);
        binding = BjyPbLayoutRoomOutlineComponentBinding.bind(getView());
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_room_outline_component, null);
    }

    /**
     * Must run after the lists are loaded. The marks tab is added before the PPT tab, and a tab
     * exists only when its list is non-empty.
     */
    private void initViewPager() {
        binding.closeIv.setOnClickListener(view -> binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE));

        List<Fragment> fragments = new ArrayList<>();
        List<String> tabs = new ArrayList<>();

        // tabs are only shown when both lists have content
        if (roomOutlineBeanList.isEmpty() || keyFrameModelList.isEmpty()) {
            binding.viewDiv.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        }

        if (!keyFrameModelList.isEmpty()) {
            markFragment = MarkFragment.Companion.newInstance(keyFrameModelList);
            fragments.add(markFragment);
            tabs.add(getContext().getString(R.string.bjy_pb_playback_points_mark));
        }
        if (!roomOutlineBeanList.isEmpty()) {
            pptPointsFragment = PPTPointsFragment.Companion.newInstance(roomOutlineBeanList);
            fragments.add(pptPointsFragment);
            tabs.add(getContext().getString(R.string.bjy_pb_playback_ppt_points));
        }

        // Both fragments share this one runnable, so a click in either tab overwrites the pending
        // progress and restarts the 300 ms delay. Only the last click seeks.
        SeekEventRunnable seekEventRunnable = new SeekEventRunnable();
        if (markFragment != null) {
            markFragment.setOnItemClickListener((tag, obj) -> {
                seekEventRunnable.setSeekProgress(obj);
                getView().removeCallbacks(seekEventRunnable);
                getView().postDelayed(seekEventRunnable,300);
                return null;
            });
        }

        if (pptPointsFragment != null) {
            pptPointsFragment.setOnItemClickListener((tag, obj) -> {
                seekEventRunnable.setSeekProgress(obj);
                getView().removeCallbacks(seekEventRunnable);
                getView().postDelayed(seekEventRunnable,300);
                return null;
            });
        }

        int defaultColor = Color.parseColor("#99FFFFFF");
        binding.tabLayout.setTabTextColors(defaultColor, Color.WHITE);
        // Requires the component's context to be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        });

        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode == -80031) {
            onPageChange(bundle.getString("doc_id"), bundle.getInt("offset_timestamp_ms"));
        } else if (eventCode == -80029) {
            Serializable roomDataList = bundle.getSerializable("room_outline_data");
            Serializable markDataList = bundle.getSerializable("mark_data");

            // A list missing from the bundle keeps its previous contents instead of being cleared.
            if (roomDataList != null)
                roomOutlineBeanList = (List<RoomOutlineBean>) roomDataList;
            if (markDataList != null)
                keyFrameModelList = (List<LPKeyFrameModel>) markDataList;

            // The pager is built before the cached page change is applied, because onPageChange
            // selects through pptPointsFragment, which is created here.
            initViewPager();

            LPAnimChangeModel model = (LPAnimChangeModel) bundle.getSerializable("page_change_cache");
            if (model != null)
                onPageChange(model.docId, model.offsetTimeStampMs);
        }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        if (eventCode == -80023) {
            // Defaults to -1 when absent, so a bundle without this key changes nothing.
            int state = bundle.getInt("req_toggle_menu", -1);
            if (state == -80030) {
                binding.bjplayerRlRoomOutlineContainer.setVisibility(View.VISIBLE);
            } else if (state == -80027) {
                binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
            }
        } else if (eventCode == -80034) {
            binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        if (eventCode == -99019 || eventCode == -99014) {
            int current = bundle.getInt("int_data");
            int index = 0;

            // The marks are sorted in place on every such event, so the backward scan below sees
            // them in ascending offset order.
            Collections.sort(keyFrameModelList, (mark1, mark2) -> VideoPlayerUtils.formatDuration(mark1.timeOffset) - VideoPlayerUtils.formatDuration(mark2.timeOffset));

            // select the last mark at or before the current position
            for (int i = keyFrameModelList.size() - 1; i >= 0; i--) {
                LPKeyFrameModel model = keyFrameModelList.get(i);
                int offset = VideoPlayerUtils.formatDuration(model.timeOffset);
                if (current >= offset) {
                    index = i;
                    break;
                }
            }

            if (markFragment != null)
                markFragment.updateSelectedItem(index);
        }
    }

    private void onPageChange(String docId, int offsetTimeStampMs) {
        // Negative offsets are clamped to 0.
        int offsetTimeStampMsNew = Math.max(0, offsetTimeStampMs);
        int lastMatch = -1;
        for (int i = 0; i < roomOutlineBeanList.size(); i++) {
            // Only entries of a non-zero type with a matching doc are considered. The first such
            // entry whose offset is past the current one selects the entry just before it in the
            // whole list, or 0 if it is the first. Passing no offset selects the last matching
            // entry.
            if (roomOutlineBeanList.get(i).getType() != 0 && TextUtils.equals(roomOutlineBeanList.get(i).getDocId(), docId)) {
                lastMatch = i;
                // For example, take matching entries at index 0 (offset 0), 2 (offset 5000) and 3
                // (offset 9000). An offset of 6000 first falls below the entry at index 3, so
                // index 2 is selected. The index is i - 1 in the whole list, which may be a
                // non-matching entry.
                if (offsetTimeStampMsNew < roomOutlineBeanList.get(i).getOffsetTimeStampMs()) {
                    if (pptPointsFragment != null) {
                        if (i == 0) {
                            pptPointsFragment.updateSelectedItem(0);
                        } else {
                            pptPointsFragment.updateSelectedItem(i - 1);
                        }
                    }
                    return;
                } else if (i == roomOutlineBeanList.size() - 1) {
                    if (pptPointsFragment != null)
                        pptPointsFragment.updateSelectedItem(i);
                    return;
                }
            }
        }
        // Reached when the offset is past every matching entry and the final list entry does not
        // match; the last matching index is then selected.
        if (lastMatch >= 0 && pptPointsFragment != null)
            pptPointsFragment.updateSelectedItem(lastMatch);
    }

    @Override
    protected void setKey() {
        key = "room_outline_component";
    }


    /**
     * An inner class, so run can call the outer component's requestSeek. The no-arg constructor
     * leaves progress at 0, which is not skipped.
     */
    class SeekEventRunnable implements Runnable {

        private int seekProgress;

        public SeekEventRunnable() {}

        public SeekEventRunnable(int seekProgress) {
            this.seekProgress = seekProgress;
        }

        public void setSeekProgress(int seekProgress) {
            this.seekProgress = seekProgress;
        }

        @Override
        public void run() {
            if (seekProgress < 0) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", seekProgress);
            requestSeek(bundle);
        }
    }
}
