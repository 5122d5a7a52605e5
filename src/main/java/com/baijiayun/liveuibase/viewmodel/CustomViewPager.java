package com.baijiayun.liveuibase.viewmodel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the interactive panel (users, chat): pages change by its tabs only, a swipe
 * does not turn the page unless {@link #setCanScroll} allows it.
 */
public class CustomViewPager extends ViewPager {
    private boolean canScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, both methods return false, so touches go to the page's children and
        // a swipe turns no page.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // a tab click jumps straight to its page
        super.setCurrentItem(item, false);
    }
}
