/*
 * Keeps a filtered copy of the room's online users and pushes changes to the view. subscribe fills
 * the copy from the room's current list and then refilters it on every list update. searchByName
 * refilters in the same way, and each refill ends with view.notifyDataChanged. The loading flag is
 * set by loadMore and cleared by an update, an error or unSubscribe; while set, it adds one
 * placeholder row to the count. setRouter must be called first, because the other calls read the
 * router.
 */
package com.baijiayun.liveuibase.chat.privatechat

import android.text.TextUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Lists the online users the current user may address: for @-mentions ([isAtUser]) everyone but
 * themself; for private chat, students see teachers and assistants and teachers see everyone.
 * A search narrows the list to names containing the text.
 */
class ChatUsersPresenter(private val view: ChatUsersContract.View, private val isAtUser: Boolean) :
    ChatUsersContract.Presenter {

    lateinit var router: RouterViewModel
        private set
    private val disposables = CompositeDisposable()
    private val users = ArrayList<IUserModel>()
    private var keyword: String = ""
    private var loading = false

    override fun setRouter(router: RouterViewModel) {
        this.router = router
    }

    override fun subscribe() {
        refresh(router.liveRoom.onlineUserVM.onlineUserList)
        disposables.add(
            router.liveRoom.onlineUserVM.observableOfOnlineUser
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading = false
                    refresh(it)
                }, { loading = false })
        )
        router.privateChatUser.value.let {
            view.privateChatUserChanged(it == null)
            if (it != null) view.showPrivateChatLabel(it.name)
        }
    }

    /**
     * The checks run in order. The current user (matched by number) is always dropped. A non-empty
     * keyword then drops names that do not contain it, ignoring case, and drops null names. The
     * role rule applies last.
     */
    private fun accepts(user: IUserModel): Boolean {
        val room = router.liveRoom
        if (user.number == room.currentUser.number) return false
        if (keyword.isNotEmpty() && user.name?.contains(keyword, ignoreCase = true) != true) return false
        if (isAtUser || room.isTeacherOrAssistant || room.isGroupTeacherOrAssistant) return true
        return user.type == LPConstants.LPUserType.Teacher || user.type == LPConstants.LPUserType.Assistant
    }

    private fun refresh(list: List<IUserModel>?) {
        users.clear()
        // A null list leaves the copy empty.
        list?.filterTo(users, ::accepts)
        view.notifyDataChanged()
    }

    override fun unSubscribe() {
        // clear disposes the update stream but keeps the container usable, so subscribe can run
        // again. After destroy's dispose, any later addition is disposed at once.
        disposables.clear()
        loading = false
    }

    override fun destroy() {
        disposables.dispose()
    }

    /**
     * Adds one slot for the loading row: 5 users while loading give a count of 6, and getUser(5)
     * returns null.
     */
    override fun getCount() = users.size + if (loading) 1 else 0

    override fun getUser(position: Int): IUserModel? = users.getOrNull(position)

    override fun isLoading() = loading

    /** Asks the room for the next page of users; the list refreshes when it arrives. */
    override fun loadMore() {
        if (loading) return
        // Set before asking the room, so a second call made before the answer arrives returns at
        // once.
        loading = true
        router.liveRoom.onlineUserVM.loadMoreUser()
        if (users.isEmpty()) refresh(router.liveRoom.onlineUserVM.onlineUserList)
        view.notifyDataChanged()
    }

    override fun searchByName(name: String) {
        // Trimmed, so a blank search removes the name filter.
        keyword = name.trim()
        refresh(router.liveRoom.onlineUserVM.onlineUserList)
    }

    override fun chooseUser(user: IUserModel?) {
        router.privateChatUser.value = user
        view.privateChatUserChanged(user == null)
        if (user != null && !TextUtils.isEmpty(user.name)) view.showPrivateChatLabel(user.name)
    }
}
