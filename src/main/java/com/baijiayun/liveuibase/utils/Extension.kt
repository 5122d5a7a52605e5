/*
 * Extension helpers for the live room UI. They show centered toasts from any thread without
 * touching a finishing activity, and open a file picker behind a storage or media permission. They
 * also tie Rx subscriptions to a lifecycle, fetch the activity-scoped router view model, report
 * product-link clicks and close every non-presenter speaker.
 */
package com.baijiayun.liveuibase.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPProductLinkClickEventModel
import com.baijiayun.livecore.viewmodels.SpeakQueueVM
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

fun Activity.showToastMessage(message: String) {
    // Empty messages are dropped before any thread hop.
    if (TextUtils.isEmpty(message)) {
        return
    }
    // Posting to the UI thread lets background callers use this, and the finishing check runs when
    // the task executes, not when it is posted.
    runOnUiThread {
        if (!isFinishing && !isDestroyed) {
            ToastCompat.showToastCenter(applicationContext, message, Toast.LENGTH_SHORT)
        }
    }
}

fun Activity.showToastMessage(resId: Int) {
    showToastMessage(resources.getString(resId))
}

fun Fragment.openSystemFileManager(requestCode: Int, withFragment: Boolean = false) {
    // The fragment must be attached, since a null activity makes this cast throw. Below API 33 it
    // asks for READ_EXTERNAL_STORAGE and from 33 on for READ_MEDIA_IMAGES.
    AppPermissions.newPermissions(activity as Activity)
        .request(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                "android.permission.READ_EXTERNAL_STORAGE"
            else "android.permission.READ_MEDIA_IMAGES"
        )
        .subscribe { granted ->
            if (granted) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                // Any MIME type is accepted, and CATEGORY_OPENABLE limits results to content that
                // can be opened as a stream.
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    // True delivers the result to this fragment's onActivityResult, and false
                    // delivers it to the host activity's.
                    if (withFragment) {
                        startActivityForResult(intent, requestCode)
                    } else {
                        activity?.startActivityForResult(intent, requestCode)
                    }
                } catch (e: ActivityNotFoundException) {
                    // Reached when no installed app handles ACTION_GET_CONTENT.
                    activity?.showToastMessage("亲，木有文件管理器啊-_-!!")
                }
            } else {
                (activity as Activity).showSystemSettingDialog(12345)
            }
        }
}

/**
 * The returned proxy must be subscribed to, and that subscription is disposed when the owner hits
 * ON_DESTROY.
 */
fun <T : Any> Observable<T>.disposeUntilDestroy(lifecycleOwner: LifecycleOwner): ObservableSubscribeProxy<T> {
    return this.`as`(
        AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)
        )
    )
}

/**
 * Returns null when the dialog is detached. Otherwise it returns the instance scoped to the host
 * activity, shared with its other fragments.
 */
fun BaseDialogFragment.getRouterViewModel(): RouterViewModel? {
    return activity?.let {
        ViewModelProvider(it).get(RouterViewModel::class.java)
    }
}

fun LiveRoom.reportProductLinkEvent(textView: TextView) {
    // With reporting off in the partner config, the text gets no listener.
    if (partnerConfig.enableProductLinkClickDataReport) {
        // Each link click uploads one event holding the URL plus room id, group, name and number,
        // all read at click time.
        HyperLinkHelper.setClickListener(SpannableString(textView.text)) { _, url ->
            liveShowVM.uploadProductLinkClickEvent(
                LPProductLinkClickEventModel().also {
                    it.productLink = url
                    it.roomId = roomInfo.roomId.toString()
                    it.groupId = currentUser.group
                    it.userName = currentUser.name
                    it.userNumber = currentUser.number
                }
            )
        }
    }
}

fun SpeakQueueVM.closeAllSpeakers() {
    // A null or empty list does nothing, and only the presenter keeps speaking while each other
    // active speaker is closed by user id.
    activeUserList?.let { list ->
        if (list.isEmpty()) return
        list.forEach { speak ->
            if (!isPresenterUser(speak.user)) {
                closeOtherSpeak(speak.user.userId)
            }
        }
    }
}
