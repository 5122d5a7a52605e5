package com.baijiayun.liveshow.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a list laid out by [HorizontalPageLayoutManager] move a whole page at a time: a fling turns
 * to the next or previous page, a drag that stops settles on the nearest page. Listeners hear
 * each page that is settled on.
 */
class PageScrollHelper {
    private var recyclerView: RecyclerView? = null
    private val listeners = ArrayList<(Int) -> Unit>()
    var currentPage = 0
        private set

    fun setUpRecycleView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                val manager = layoutManager() ?: return false
                // A fling moves one page from the one most shown, whatever its speed. Returning
                // true stops RecyclerView's own fling.
                val page = manager.currentPage() + if (velocityX > 0) 1 else if (velocityX < 0) -1 else 0
                scrollToPage(page)
                return true
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val manager = layoutManager() ?: return
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Once idle, a list resting between pages moves to the nearest one. That scroll
                // ends idle again, and then, with distance 0, the page is announced.
                val distance = manager.distanceToPage(manager.currentPage())
                if (distance != 0) {
                    recyclerView.smoothScrollBy(distance, 0)
                } else if (currentPage != manager.currentPage()) {
                    currentPage = manager.currentPage()
                    listeners.forEach { it(currentPage) }
                }
            }
        })
    }

    fun scrollToPage(page: Int) {
        val manager = layoutManager() ?: return
        recyclerView?.smoothScrollBy(manager.distanceToPage(page), 0)
    }

    fun addOnPageChangeListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    private fun layoutManager(): HorizontalPageLayoutManager? = recyclerView?.layoutManager as? HorizontalPageLayoutManager
}
