/*
 * Feeds an admin question-and-answer pager from a caller-built list of detail fragments and names
 * its first three tabs from string resources read through the window's context.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.baijiayun.liveuibase.R

class QAInteractiveWindowAdminPagerAdapter(
        private val fragmentList: List<QADetailFragment>,
        private val window: QAInteractiveWindow,
        fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

    /**
     * Hands back the prebuilt fragment instead of creating one, so the position must lie inside
     * the list or the lookup throws.
     */
    override fun getItem(position: Int): QADetailFragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles depend only on position; a missing window context or position three and beyond
        // yields an empty title.
        return when (position) {
            0 -> {
                window.context?.resources?.getString(R.string.qa_to_answer) ?: ""
            }
            1 -> {
                window.context?.resources?.getString(R.string.qa_to_publish) ?: ""
            }
            2 -> {
                window.context?.resources?.getString(R.string.qa_published) ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
