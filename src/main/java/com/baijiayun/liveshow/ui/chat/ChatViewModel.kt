/*
 * Connects the live room's chat module to the chat UI. It exposes the message count and message
 * lookup, maps bracketed expression tokens to image URLs, and turns the room's data-change and
 * new-message streams into LiveData signals on the main thread. subscribe must run before the
 * expression map is filled or any signal fires. Each incoming message also updates the sender type
 * and the count of others' messages. A message from the current user that matches the lottery
 * command ends the lottery.
 */
package com.baijiayun.liveshow.ui.chat

import androidx.lifecycle.MutableLiveData

import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

class ChatViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    enum class MsgType {
        None, Me, Other
    }

    /**
     * Carries the index of the newest message, count - 1, after each received message.
     */
    val notifyItemInsert = MutableLiveData<Int>()
    val notifyDataSetChange = MutableLiveData<Unit>()
    /**
     * Counts messages from other users; nothing in this class resets it.
     */
    var receivedNewMsgNum = 0
    var isLotterying = false
    val notifyLotteryEnd = MutableLiveData<Unit>()

    val expressions = HashMap<String, String>()
    /**
     * Lazy, so the router's live room is read on first use rather than at construction.
     */
    private val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }

    val count: Int
        get() = liveRoom.chatVM.messageCount

    fun getMessage(position: Int): IMessageModel {
        return liveRoom.chatVM.getMessage(position)
    }

    var receiveMsgType = MsgType.None

    override fun subscribe() {
        for (model in liveRoom.chatVM.expressions) {
            // Each expression is reachable by three bracketed keys, e.g. name "smile" gives
            // "[smile]"; a key shared by two expressions keeps the later URL.
            expressions["[${model.name}]"] = model.url
            expressions["[${model.key}]"] = model.url
            expressions["[${model.nameEn}]"] = model.url
        }

        compositeDisposable.add(liveRoom.chatVM.observableOfNotifyDataChange
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifyDataSetChange.value = Unit
            })
        compositeDisposable.add(
            liveRoom.chatVM.observableOfReceiveMessage.onBackpressureBuffer()
                .doOnNext {
                    if (it.from.userId != liveRoom.currentUser.userId) {
                        receiveMsgType = MsgType.Other
                        ++receivedNewMsgNum
                    } else {
                        receiveMsgType = MsgType.Me
                        // Sending the lottery command ends the lottery and joins the draw
                        if (isLotterying) {
                            val actionModel =
                                routerViewModel.actionCommandLotteryStart.value
                            // Requires exact equality with the command; with no lottery action
                            // set, the content is compared against null.
                            if (it.content == actionModel?.command) {
                                isLotterying = false
                                notifyLotteryEnd.postValue(Unit)
                                liveRoom.toolBoxVM.requestCommandLottery(liveRoom.currentUser.number)
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    notifyItemInsert.value = count - 1
                }
        )
    }

    /**
     * Returns a fresh list with null entries dropped, or an empty list when the chat module has no
     * expressions.
     */
    fun getExpressions_2(): List<LPExpressionModel> {
        val expressions = ArrayList<LPExpressionModel>()
        if (liveRoom.chatVM.expressions != null) {
            for (i in liveRoom.chatVM.expressions) {
                if (i != null) {
                    expressions.add(i)
                }
            }
        }
        return expressions
    }

}
