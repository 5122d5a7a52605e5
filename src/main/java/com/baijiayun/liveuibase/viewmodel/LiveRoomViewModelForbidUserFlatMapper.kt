/*
 * Flattens a list of forbidden users into an observable that emits each entry in list order, so
 * each entry can be handled on its own.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel

import io.reactivex.Observable
import io.reactivex.ObservableSource

object LiveRoomViewModelForbidUserFlatMapper : (List<LPForbidUserModel>) -> ObservableSource<out LPForbidUserModel> {
    override fun invoke(it: List<LPForbidUserModel>): ObservableSource<out LPForbidUserModel> {
        return Observable.fromIterable(it)
    }
}
