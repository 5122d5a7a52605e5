/*
 * Feeds a student question-and-answer pager from a caller-built list of detail fragments, titling
 * only its first two tabs.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.baijiayun.liveuibase.R

class QAInteractiveWindowStudentPagerAdapter (private val fragmentList: List<QADetailFragment>,
                             private val window: QAInteractiveWindow,
                             fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

    /**
     * Returns the stored fragment as is; an out-of-range position throws instead of building a
     * page.
     */
    override fun getItem(position: Int): QADetailFragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Any position past 1, or a window without context, gets an empty title, so extra
        // fragments show untitled tabs.
        return when (position) {
            0 -> {
                window.context?.resources?.getString(R.string.live_qa_my_answer) ?: ""
            }
            1 -> {
                window.context?.resources?.getString(R.string.live_qa_student_published) ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
