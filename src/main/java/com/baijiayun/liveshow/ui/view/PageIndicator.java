/*
 * Reads the page count from the attached list's HorizontalPageLayoutManager each time it draws,
 * and learns the current page from a PageScrollHelper listener. attachToRecyclerView has to be
 * called first; until then the count is zero and nothing is drawn. The indicator does not register
 * its adapter observer itself, so whoever owns the adapter must register getAdapterDataObserver
 * for item changes to recount the pages.
 */
package com.baijiayun.liveshow.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.kt.UtilsKt;

/**
 * A row of dots under a paged list, one a page, the current page's dot in white. Hidden while the
 * list fits on one page.
 */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are converted from dp once, when the view is constructed.
     */
    private final int radius = UtilsKt.dpOf(3);
    private final int gap = UtilsKt.dpOf(8);
    private RecyclerView recyclerView;
    private int currentPage;

    /** Tells the indicator when the list's items change, so that it counts the pages again. */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView, @NonNull PageScrollHelper helper) {
        this.recyclerView = recyclerView;
        helper.addOnPageChangeListener(page -> {
            // The page is stored only when the helper settles on it, and the dots are redrawn.
            currentPage = page;
            invalidate();
            return kotlin.Unit.INSTANCE;
        });
        // Counts once when attached, in case the list already holds items.
        update();
    }

    public int getPageCount() {
        // Any other layout manager, or none at all, reads as zero pages.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof HorizontalPageLayoutManager)) {
            return 0;
        }
        return ((HorizontalPageLayoutManager) recyclerView.getLayoutManager()).getPageCount();
    }

    private void update() {
        // the layout manager counts the items once the list has laid them out
        post(() -> {
            int count = getPageCount();
            // Keeps the current page in range after items change: on page 3 of a list that shrinks
            // to two pages, the second dot lights up. With zero pages the value stays 0.
            currentPage = Math.max(0, Math.min(currentPage, count - 1));
            // INVISIBLE, not GONE, so the row keeps its space in the layout.
            setVisibility(count > 1 ? VISIBLE : INVISIBLE);
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // Starts at the first dot's centre, with the row centred. For a width of 100 with radius 3
        // and gap 8 in pixels, three dots take 18 + 16 = 34, so x begins at 33 + 3 = 36.
        float x = (getWidth() - count * 2 * radius - (count - 1) * gap) / 2f + radius;
        for (int page = 0; page < count; page++) {
            paint.setColor(page == currentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
