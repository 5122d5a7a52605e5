/*
 * init binds the layout and takes RouterViewModel from the activity scope. It creates a
 * HandsUpViewModel scoped to this dialog that wraps the router. It then observes handsupList,
 * which is the router's own LiveData, and feeds each value to an adapter whose rows are built in
 * code. Tapping agree or refuse calls the view model, which removes the user from that LiveData.
 * The change comes back through the observer and redraws the list.
 */
package com.baijiayun.liveuibase.handsuplist

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.FragmentHandsupListBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Dialog of the raised hands for the teacher: the count on top, one row a user with "Agree" and
 * "Refuse".
 */
open class HandsUpListFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentHandsupListBinding
    private lateinit var viewModel: HandsUpViewModel
    private val adapter = HandsUpAdapter()

    override fun getLayoutId() = R.layout.fragment_handsup_list

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        binding = FragmentHandsupListBinding.bind(contentView)
        // The router is activity-scoped and so shared with other screens. The hands-up view model
        // below is scoped to this dialog and built around that router.
        val router = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() })
            .get(RouterViewModel::class.java)
        viewModel = ViewModelProvider(this, BaseViewModelFactory { HandsUpViewModel(router) })
            .get(HandsUpViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.ivDialogClose.setOnClickListener { dismissAllowingStateLoss() }
        // The close icon starts hidden. Subclasses or callers can reveal it with
        // showCloseImageView.
        showCloseImageView(false)
        // orEmpty turns a null list into an empty one, so the adapter then shows no rows.
        viewModel.handsupList.observe(this) { adapter.submit(it.orEmpty()) }
    }

    /**
     * binding is lateinit, so this must not run before init.
     */
    fun showCloseImageView(show: Boolean) {
        binding.ivDialogClose.visibility = if (show) View.VISIBLE else View.GONE
    }

    private inner class HandsUpAdapter : RecyclerView.Adapter<HandsUpAdapter.Holder>() {
        private var users: List<IUserModel> = emptyList()

        fun submit(list: List<IUserModel>) {
            users = list
            // The whole list is replaced, and every row is rebound.
            notifyDataSetChanged()
        }

        inner class Holder(val row: LinearLayout, val name: TextView, val agree: TextView, val refuse: TextView) :
            RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            /**
             * 12dp in pixels. At density 2.0 this is 24px, giving 24px side padding and 12px top
             * and bottom.
             */
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad / 2, pad, pad / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val name = TextView(context)
            val agree = TextView(context).apply { text = getString(R.string.live_agree); setTextColor(Color.parseColor("#1795FF")); setPadding(pad, 0, 0, 0) }
            val refuse = TextView(context).apply { text = getString(R.string.live_disagree); setPadding(pad, 0, 0, 0) }
            /**
             * A zero width with weight 1 lets the name fill the leftover space. Refuse is added
             * before agree, so agree sits at the end edge.
             */
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(refuse)
            row.addView(agree)
            return Holder(row, name, agree, refuse)
        }

        override fun getItemCount() = users.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.name.text = user.name
            // Listeners are reset on each bind because holders are reused, and each lambda
            // captures the user at this position now.
            holder.agree.setOnClickListener { viewModel.agree(user) }
            holder.refuse.setOnClickListener { viewModel.refuse(user) }
        }
    }
}
