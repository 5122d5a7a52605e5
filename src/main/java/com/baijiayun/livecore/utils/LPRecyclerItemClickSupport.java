/*
 * Reports item taps of a RecyclerView by putting one shared click listener on each item view. When
 * an item is tapped, that view is resolved to its adapter position. Items attached later get the
 * listener through an attach-state callback, while setOnItemClickListener covers those already
 * shown. A static map of weak references lets addTo reuse the support already recorded for a
 * RecyclerView.
 */
package com.baijiayun.livecore.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports taps on the items of a RecyclerView with their adapter position.
 */
public class LPRecyclerItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    /**
     * Keys are weak, so an entry goes once its RecyclerView is unreachable. The value is weak too,
     * because the support holds the RecyclerView and a strong value would keep the key reachable.
     */
    private static final Map<RecyclerView, WeakReference<LPRecyclerItemClickSupport>> SUPPORTS = new WeakHashMap<>();

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Item views that got the listener earlier still call here after the listener is
            // cleared, so a null listener ends the tap.
            if (onItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            // The adapter position is NO_POSITION while this item has adapter changes pending, for
            // example just after its removal, so such taps are dropped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // With no listener set, newly attached items are left as they are.
                    if (onItemClickListener != null) {
                        view.setOnClickListener(onClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private LPRecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Registered once per support, so every item attached from now on passes through
        // attachListener.
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * Returns the support attached to recyclerView, attaching a new one the first time.
     */
    public static LPRecyclerItemClickSupport addTo(RecyclerView recyclerView) {
        WeakReference<LPRecyclerItemClickSupport> ref = SUPPORTS.get(recyclerView);
        // A cleared weak reference counts as no support, so a fresh one is built and recorded.
        LPRecyclerItemClickSupport support = ref == null ? null : ref.get();
        if (support == null) {
            support = new LPRecyclerItemClickSupport(recyclerView);
            SUPPORTS.put(recyclerView, new WeakReference<>(support));
        }
        return support;
    }

    public LPRecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Items already on screen get the click listener now; later ones get it when attached.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Null removes the click listener of each item currently shown.
            recyclerView.getChildAt(i).setOnClickListener(listener == null ? null : onClickListener);
        }
        return this;
    }
}
