/*
 * Pages the online-user list as the user scrolls down. Each downward scroll stores the layout
 * manager's item count and last visible position on the adapter. When the fragment is not already
 * loading and the adapter's last item is visible, it asks the view model for more.
 */
package com.baijiayun.liveshow.ui.user

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

class OnlineUserScrollListener(private val adapter: LiveShowUserFragment.OnlineUserAdapter,
                               private val fragment: LiveShowUserFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only positive dy, a downward scroll, can reach the end of the list.
        if (dy > 0) {
            adapter.run {
                totalItemCount = (recyclerView.layoutManager as LinearLayoutWrapManager).itemCount
                lastVisibleItem = (recyclerView.layoutManager as LinearLayoutWrapManager).findLastVisibleItemPosition()
                // Request the next page once the last item scrolls into view
                if (!fragment.isLoading && lastVisibleItem == itemCount - 1) {
                    // Setting the flag before loadMore stops later scroll events from starting a
                    // second request.
                    fragment.isLoading = true
                    fragment.onlineUserViewModel.loadMore()
                    notifyDataSetChanged()
                }
            }
        }
    }

}
