package com.baijiayun.liveuibase.user

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The room's online users for the user list: the list the room sends (a page at a time, see
 * [loadMore]), and a notice when someone joins or leaves.
 */
class OnlineUserViewModel(private val liveRoom: LiveRoom) : BaseViewModel() {

    /** The current online users, each time the room sends them. */
    val onlineUserList = MutableLiveData<List<IUserModel>>()

    /** A user joined or left: the list changed in place. */
    val notifyUserList = MutableLiveData<Unit>()

    init {
        // Subscribes once, at construction; calling subscribe again would add duplicate streams.
        subscribe()
    }

    override fun subscribe() {
        val onlineUserVM = liveRoom.onlineUserVM
        // Every stream is observed on the main thread because LiveData.value may only be set
        // there.
        compositeDisposable.add(onlineUserVM.observableOfOnlineUser
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onlineUserList.value = it }, Throwable::printStackTrace))
        // Joins and leaves carry no list; observers re-read count and getUser.
        compositeDisposable.add(onlineUserVM.observableOfUserIn
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ notifyUserList.value = Unit }, Throwable::printStackTrace))
        compositeDisposable.add(onlineUserVM.observableOfUserOut
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ notifyUserList.value = Unit }, Throwable::printStackTrace))
    }

    /** How many users are online (in the list so far). */
    val count: Int
        get() = liveRoom.onlineUserVM.onlineUserList?.size ?: 0

    /**
     * A position outside the list gives null instead of throwing.
     */
    fun getUser(position: Int): IUserModel? = liveRoom.onlineUserVM.onlineUserList?.getOrNull(position)

    /** Asks the room for the next page of users. */
    fun loadMore() {
        liveRoom.onlineUserVM.loadMoreUser()
    }
}
