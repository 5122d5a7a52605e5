package com.baijiayun.liveuibase.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Menu opened from a chat sender's name or avatar: whisper to them (when the room allows private
 * chat) and, for teachers and assistants, forbid or allow their chat.
 */
object ChatOptMenuHelper {

    const val PRIVATE_CHAT = "Private chat"
    const val FORBID_CHAT = "Forbid chat"
    const val ALLOW_CHAT = "Allow chat"

    /** How long FORBID_CHAT forbids a user's chat, in seconds. */
    const val FORBID_DURATION = 24 * 60 * 60L

    /** The menu entries for [user] as seen by the current user; empty for the user themself. */
    @JvmStatic
    fun menuItems(routerViewModel: RouterViewModel, user: LPUserModel): List<String> {
        val room = routerViewModel.liveRoom
        val items = ArrayList<String>()
        // A user gets no entries for themself, so showOptMenu shows nothing.
        if (user.number == room.currentUser.number) return items
        if (room.chatVM.canWhisper()) items.add(PRIVATE_CHAT)
        if (room.isTeacherOrAssistant || room.isGroupTeacherOrAssistant) {
            // The opposite of the user's current state is offered, as read from
            // forbidChatUserNums.
            items.add(if (routerViewModel.forbidChatUserNums.contains(user.number)) ALLOW_CHAT else FORBID_CHAT)
        }
        return items
    }

    /** Runs the menu entry [item] for [user]; forbidding goes to the room, which tells everyone. */
    @JvmStatic
    fun onItemSelected(routerViewModel: RouterViewModel, user: LPUserModel, item: String) {
        // Entries are matched by their label, so the labels shown must be exactly these constants.
        when (item) {
            PRIVATE_CHAT -> routerViewModel.privateChatUser.value = user
            FORBID_CHAT -> routerViewModel.liveRoom.chatVM.requestForbidChat(user, FORBID_DURATION)
            // Allowing chat is sent as a forbid lasting 0 seconds.
            ALLOW_CHAT -> routerViewModel.liveRoom.chatVM.requestForbidChat(user, 0)
        }
    }

    /**
     * Shows the menu for [user] next to [anchor] (below it when [showBelow]); nothing when it
     * would be empty.
     */
    @JvmStatic
    fun showOptMenu(context: Context, routerViewModel: RouterViewModel, anchor: View, user: LPUserModel, showBelow: Boolean) {
        val items = menuItems(routerViewModel, user)
        if (items.isEmpty()) return
        val popupWindow = PopupWindow(context)
        val listView = ListView(context)
        listView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F2333333"))
            cornerRadius = 4f.dp
        }
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        listView.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(routerViewModel, user, items[position])
            popupWindow.dismiss()
        }
        popupWindow.contentView = listView
        popupWindow.width = 120.getDp()
        popupWindow.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable lets a touch outside or the back key close the menu.
        popupWindow.isFocusable = true
        // A transparent background lets outside touches dismiss the popup while only the list's
        // rounded background shows.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (showBelow) {
            popupWindow.showAsDropDown(anchor)
        } else {
            // Otherwise the menu is centred in the anchor's window rather than placed next to the
            // anchor.
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }
    }
}
