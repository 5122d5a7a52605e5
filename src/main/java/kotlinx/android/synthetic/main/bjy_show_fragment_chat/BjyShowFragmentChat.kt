package kotlinx.android.synthetic.main.bjy_show_fragment_chat

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.liveshow.ui.R

// The views of bjy_show_fragment_chat that a fragment reads by their ids, as Kotlin's Android
// extensions generated them (that compiler plug-in is gone from Kotlin 2).

val Fragment.live_show_new_message_reminder: TextView
    get() = requireView().findViewById(R.id.live_show_new_message_reminder)

/**
 * requireView throws while the fragment has no view, before onCreateView or after onDestroyView;
 * each read looks the view up again.
 */
val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
