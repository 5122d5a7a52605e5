/*
 * Keeps a single scroll value, offsetX, counted in pixels from the start of the first page, and
 * rebuilds the children from it on every layout and every scroll. Each page is exactly the list's
 * inner width, so page p starts at p × pageWidth. Only the one or two pages that the visible
 * window overlaps are laid out. currentPage and distanceToPage let a scroll helper snap to whole
 * pages, and scrollToPosition jumps to the page that holds an item.
 */
package com.baijiayun.liveshow.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages side by side: each page holds [rows] × [columns] items in reading order,
 * every item gets an equal share of the page, and the list scrolls horizontally page after page.
 */
class HorizontalPageLayoutManager(private val rows: Int, private val columns: Int) : RecyclerView.LayoutManager() {

    private var offsetX = 0

    val pageSize: Int
        get() = rows * columns

    /**
     * Rounds up: with 2 rows by 3 columns and 7 items, (7 + 5) / 6 gives 2 pages.
     */
    fun getPageCount(): Int = if (itemCount == 0) 0 else (itemCount + pageSize - 1) / pageSize

    private val pageWidth: Int
        get() = width - paddingLeft - paddingRight

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // With no items, or before the list has a width, nothing is placed and the offset goes
        // back to the start.
        if (itemCount == 0 || pageWidth <= 0) {
            offsetX = 0
            return
        }
        // Clamping keeps the offset valid after items are removed: a list scrolled to its third
        // page that now has only two pages moves back to the start of page 2.
        offsetX = offsetX.coerceIn(0, maxOffset())
        layoutVisible(recycler)
    }

    private fun maxOffset(): Int = ((getPageCount() - 1).coerceAtLeast(0)) * pageWidth

    private fun layoutVisible(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        // Integer division drops leftover pixels, which stay empty at the right and bottom edges
        // of a page.
        val itemWidth = pageWidth / columns
        val itemHeight = (height - paddingTop - paddingBottom) / rows
        val firstPage = offsetX / pageWidth
        // lastPage is the page holding the window's last pixel. With width 1000 and offset 1500,
        // pages 1 and 2 are laid out; at offset 1000, only page 1 is.
        val lastPage = ((offsetX + pageWidth - 1) / pageWidth).coerceAtMost(getPageCount() - 1)
        for (position in firstPage * pageSize until minOf(itemCount, (lastPage + 1) * pageSize)) {
            val page = position / pageSize
            // With 2 × 3 pages, position 8 falls on page 1, row 0, column 2.
            val row = position % pageSize / columns
            val column = position % columns
            val view = recycler.getViewForPosition(position)
            addView(view)
            val params = view.layoutParams
            params.width = itemWidth
            params.height = itemHeight
            measureChildWithMargins(view, 0, 0)
            // Subtracting offsetX turns page coordinates into screen coordinates.
            val left = paddingLeft + page * pageWidth + column * itemWidth - offsetX
            val top = paddingTop + row * itemHeight
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (itemCount == 0 || pageWidth <= 0) return 0
        // Returns the distance actually moved, which lets the list stop at either end: at offset
        // 0, a dx of -50 moves 0.
        val target = (offsetX + dx).coerceIn(0, maxOffset())
        val consumed = target - offsetX
        offsetX = target
        layoutVisible(recycler)
        return consumed
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = offsetX

    /**
     * Offset, range and extent are all measured in pixels, with one page width per extent.
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = getPageCount() * pageWidth

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = pageWidth

    /** The page that the list shows most of. */
    fun currentPage(): Int = if (pageWidth <= 0) 0 else (offsetX + pageWidth / 2) / pageWidth

    /** How far the list must scroll to show [page] whole. */
    fun distanceToPage(page: Int): Int = page.coerceIn(0, (getPageCount() - 1).coerceAtLeast(0)) * pageWidth - offsetX

    override fun scrollToPosition(position: Int) {
        if (pageWidth <= 0) return
        // Jumps without animation to the start of the page that holds the item; the layout that
        // follows draws it there.
        offsetX = (position / pageSize * pageWidth).coerceIn(0, maxOffset())
        requestLayout()
    }
}
