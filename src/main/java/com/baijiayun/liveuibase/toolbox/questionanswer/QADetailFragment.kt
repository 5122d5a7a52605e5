/*
 * Shows one filtered slice of a shared QAStore's question list. The window creates each page
 * through newInstance with a status mask and an onlyMine flag, then sets currentUser, isAdmin and
 * store. On every change of store.questions, onViewCreated filters the list by status bits and, if
 * asked, by asker, then hands the result to the adapter. For admins, each row opens a menu whose
 * reply and publish actions go back through the store.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.liveuibase.databinding.FragmentQaDetailBinding
import com.baijiayun.liveuibase.databinding.ItemPadQaBinding

/**
 * One page of the Q&A window: the questions whose status has a bit of [statusMask] (e.g. to
 * answer, published); with [onlyMine] only those asked by the current user. Teachers reply to a
 * question and publish or hide it from its row.
 */
class QADetailFragment : Fragment() {

    companion object {
        private const val ARG_MASK = "mask"
        private const val ARG_MINE = "mine"

        @JvmStatic
        fun newInstance(statusMask: Int, onlyMine: Boolean) = QADetailFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_MASK, statusMask)
                putBoolean(ARG_MINE, onlyMine)
            }
        }
    }

    /** The current user, whether they may answer, and the room's questions; set by the window. */
    var currentUser: IUserModel? = null
    var isAdmin = false
    var store: QAStore? = null

    private var binding: FragmentQaDetailBinding? = null
    private val adapter = QAAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentQaDetailBinding.inflate(inflater, container, false)
        binding = b
        b.qaRecyclerview.layoutManager = LinearLayoutManager(inflater.context)
        b.qaRecyclerview.adapter = adapter
        // Pull-to-refresh is off, so the list changes only through the store's LiveData.
        b.refreshLayout.isEnabled = false
        b.qaNewReminderContainer.visibility = View.GONE
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when onDestroyView clears
        // binding.
        store?.questions?.observe(viewLifecycleOwner) { list ->
            val mask = arguments?.getInt(ARG_MASK) ?: QuestionStatus.AllStatus.status
            val mine = arguments?.getBoolean(ARG_MINE) ?: false
            val shown = list.filter {
                (it.status and mask) != 0 && (!mine || it.from.number == currentUser?.number)
            }
            adapter.submit(shown)
            // The empty view follows the filtered list, not the full one.
            binding?.qaEmptyContainer?.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private inner class QAAdapter : RecyclerView.Adapter<QAAdapter.Holder>() {
        private var items: List<LPQuestionPubModel> = emptyList()

        fun submit(list: List<LPQuestionPubModel>) {
            items = list
            // Rebinds every row, since the whole filtered list is replaced on each change.
            notifyDataSetChanged()
        }

        inner class Holder(val binding: ItemPadQaBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemPadQaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val q = items[position]
            val b = holder.binding
            b.qaAskFromName.text = q.from.name
            b.qaAskFromMe.visibility = if (q.from.number == currentUser?.number) View.VISIBLE else View.GONE
            b.qaAskTime.text = DateFormat.format("HH:mm", q.time)
            b.qaAskPublished.visibility =
                if ((q.status and QuestionStatus.QuestionPublished.status) != 0) View.VISIBLE else View.GONE
            // Rows are recycled, so old question and answer views are removed before this
            // question's are added.
            b.qaContentContainer.removeAllViews()
            b.qaContentContainer.addView(TextView(b.root.context).apply { text = q.content })
            q.answer?.let { answer -> b.qaContentContainer.addView(TextView(b.root.context).apply { text = answer }) }
            // The listener is set or cleared on every bind, so a recycled row never keeps another
            // question's admin action.
            b.root.setOnClickListener(if (!isAdmin) null else View.OnClickListener { showAdminMenu(q) })
        }
    }

    /**
     * Menu entry 0 is Reply. Entry 1 toggles publishing, and both its label and its action follow
     * the question's current published bit.
     */
    private fun showAdminMenu(q: LPQuestionPubModel) {
        val context = context ?: return
        val published = (q.status and QuestionStatus.QuestionPublished.status) != 0
        AlertDialog.Builder(context)
            .setItems(arrayOf("Reply", if (published) "Unpublish" else "Publish")) { _, which ->
                if (which == 0) {
                    val input = EditText(context)
                    AlertDialog.Builder(context).setView(input)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            val text = input.text.toString().trim()
                            // A blank reply after trimming is dropped without a request.
                            if (text.isNotEmpty()) store?.reply(q, text)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                } else {
                    // Sends the opposite of the current state: publish if hidden, hide if
                    // published.
                    store?.publish(q, !published)
                }
            }.show()
    }
}
