/*
 * Collects top-level Android helpers for unit conversion, view and fragment checks, string parsing
 * and masking, network, Bluetooth and memory queries, clipboard, URL launching, sound playback and
 * status bar styling. The JvmName annotations give each extension a distinct static name, so Java
 * callers can reach both the plain form and the receiver form inside the UtilsKt class. Helpers
 * that take a nullable Context return false or do nothing when it is null.
 */
@file:JvmName("UtilsKt")

package com.baijiayun.bjyutils.kt

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.baijiayun.bjyutils.reactivex.RxUtils

import io.reactivex.Observable
import io.reactivex.Observer

import java.util.regex.Pattern

/**
 * Converts using the system display metrics rather than those of a given context, so a context
 * with overridden density is not reflected.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

/**
 * The float result is truncated, not rounded: 3 at density 2.75 gives 8.25, which is returned as
 * 8.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

// The plain and extension forms callers use; each JVM name differs from the property getter's.
@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

@JvmName("dpOfReceiver")
fun Int.getDp(): Int = dp

val Int.getDp: Int
    get() = dp

@JvmName("dpOfFloatReceiver")
fun Float.getDp(): Float = dp

/**
 * Rounds half up by adding 0.5 before truncating: 15 at scaledDensity 1.5 is 22.5, plus 0.5 is
 * 23.0, returned as 23.
 */
infix fun Int.sp(context: Context): Int {
    val dpVal = this

    val fontScale = context.resources.displayMetrics.scaledDensity
    return (dpVal * fontScale + 0.5f).toInt()
}

/**
 * An empty string yields 0; any other text that is not a valid integer makes toInt throw
 * NumberFormatException.
 */
fun String.getInt(): Int {
    return if (TextUtils.isEmpty(this)) 0 else this.toInt()
}

/**
 * Follows the same rule as getInt, using toLong.
 */
fun String.getLong(): Long {
    return if (TextUtils.isEmpty(this)) 0 else this.toLong()
}

/**
 * A null view or a view with no parent is a no-op; a parent that is not a ViewGroup is also left
 * untouched.
 */
fun removeViewFromParent(view: View?) {
    if (view?.parent == null) {
        return
    }

    val parentView = view.parent
    if (parentView is ViewGroup) {
        parentView.removeView(view)
    }
}

@JvmName("removeFromParent")
fun View?.removeViewFromParent() = removeViewFromParent(this)

fun getParentViewGroup(view: View?):ViewGroup?{
    return  if (view?.parent is ViewGroup) {
        view.parent as ViewGroup
    }else null
}

/**
 * Returns false when the fragment has no activity or its activity is finishing or destroyed;
 * returns true only for a live host.
 */
fun Fragment.canShowDialog(): Boolean {
    activity?.apply {
        if (isFinishing || isDestroyed) {
            return false
        }
        return true
    }
    return false
}

@JvmName("canShowDialogOf")
fun canShowDialog(fragment: Fragment): Boolean = fragment.canShowDialog()

/**
 * Accepts exactly 11 digits, or a 7–8 digit number optionally preceded by a 3–4 digit prefix
 * and/or followed by a 1–4 digit suffix, each joined by a hyphen. matches() requires the whole
 * string to fit. Null input returns false.
 */
fun isMobileNumber(mobiles: String?): Boolean {
    val p =
        Pattern.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)")
    val m = mobiles?.let {
        p.matcher(mobiles)
    }
    return m?.matches() ?: false
}

@JvmName("isMobileNumberOf")
fun String?.isMobileNumber(): Boolean = isMobileNumber(this)

/**
 * The class covers every supplementary code point, written as surrogate pairs from U+10000 to
 * U+10FFFF, plus any lone surrogate; each such character is replaced by slipStr. A blank source is
 * returned unchanged; otherwise slipStr must be non-null or the !! throws.
 */
fun filterEmoji(source: String, slipStr: String?): String {
    var str = source
    if (!str.isBlank()) {
        str = str.replace(Regex("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]"), slipStr!!)
    }
    return str
}

/**
 * Returns true when removing every supplementary character leaves nothing; an empty input is also
 * true, while a whitespace-only input is false.
 */
fun isOnlyEmojis(source: String): Boolean {
    return filterEmoji(source, "").isEmpty()
}

/**
 * Splits seconds into zero-padded hours, minutes and seconds, so 3725 gives 01:02:05. Hours are
 * not capped, so 360000 gives 100:00:00.
 */
fun getFormatterTime(timeSeconds: Int): String {
    val hour = String.format("%02d", timeSeconds / 3600)
    val min = String.format("%02d", timeSeconds / 60 % 60)
    val second = String.format("%02d", timeSeconds % 60)

    return "$hour:$min:$second"
}

@JvmName("formatterTimeOf")
fun Int.getFormatterTime(): String = getFormatterTime(this)


/**
 * From API 23 it inspects the active network's transports and counts only Wi-Fi, cellular and
 * Ethernet; any other transport returns false. Older releases use NetworkInfo.isConnected instead.
 * A missing active network returns false on both paths.
 */
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) return false
    return (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val actNw = it.getNetworkCapabilities(it.activeNetwork) ?: return false
            return when {
                // 获取当前活动网络的描述
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true // 是否wifi
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true // 是否蜂窝网络
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true // 是否以太网
                else -> false
            }
        } else {
            val nwInfo = it.activeNetworkInfo ?: return false
            return nwInfo.isConnected
        }
    }
}

/**
 * On the pre-API-23 path, the active network must be both connected and of type TYPE_WIFI.
 */
fun isWifiConnected(context: Context?): Boolean {
    if (context == null) return false
    return (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val actNw = it.getNetworkCapabilities(it.activeNetwork) ?: return false
            return when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                else -> false
            }
        } else {
            return it.activeNetworkInfo?.let {
                it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
            } ?: false
        }
    }
}

/**
 * Mirrors isWifiConnected for cellular: it uses capabilities from API 23, and otherwise requires a
 * connected TYPE_MOBILE network.
 */
fun isMobileData(context: Context?): Boolean {
    if (context == null) return false
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val actNw = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    } else {
        val nwInfo = cm.activeNetworkInfo
        return nwInfo != null && nwInfo.isConnected && nwInfo.type == ConnectivityManager.TYPE_MOBILE
    }
}

/**
 * Thresholds are strict, so 10000 itself is returned as "10000". For example, 15000 reaches the
 * last branch, where 1.5 with two decimals gives 1.50w. 123456 gives 12.3w, and 2000000 uses
 * integer division for 200w. Above one billion, only whole hundreds of millions are kept, so
 * 1500000000 gives 15亿.
 */
fun convertLikeCount(likeCount: Int): String {
    var s = likeCount.toString()
    when {
        likeCount > 1000000000 -> s = "${likeCount / 100000000}亿"
        likeCount > 100000000 -> s = "${String.format("%.1f", 1.0f * likeCount / 100000000)}亿"
        likeCount > 10000000 -> s = "${String.format("%.1f", 1.0f * likeCount / 10000000)}kw"
        likeCount > 1000000 -> s = "${likeCount / 10000}w"
        likeCount > 100000 -> s = "${String.format("%.1f", 1.0f * likeCount / 10000)}w"
        likeCount > 10000 -> s = "${String.format("%.2f", 1.0f * likeCount / 10000)}w"
    }
    return s
}

/**
 * Returns false for a null context, a missing Bluetooth service or a device without an adapter;
 * otherwise reports whether the adapter is switched on.
 */
fun isBluetoothEnable(context: Context?): Boolean {
    val bluetoothAdapter = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    return bluetoothAdapter != null && bluetoothAdapter.isEnabled
}

@JvmName("isBluetoothEnableOf")
fun Context?.isBluetoothEnable(): Boolean = isBluetoothEnable(this)

/**
 * Removes the character just before the cursor. At position 0, or when selectionStart is -1,
 * nothing is deleted.
 */
fun deleteLastChar(editText: EditText) {
    val selectStart = editText.selectionStart //当前位置
    if (selectStart > 0) {
        editText.text.delete(selectStart - 1, selectStart)
    }
}

/**
 * Any exception while getting the clipboard or setting the clip is caught and reported as false.
 */
fun copy(context: Context, copyStr: String): Boolean {
    return try {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Label", copyStr))
        true
    } catch (e: Exception) {
        false
    }
}

fun isOrientationLandscape(context: Context) = context.resources.configuration.orientation ==
        Configuration.ORIENTATION_LANDSCAPE

/**
 * Off the main thread, the observer receives an IllegalStateException naming the current thread,
 * and false is returned; on the main thread nothing is sent.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    return if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    } else true
}

fun View.clicks(): Observable<Int> = RxUtils.clicks(this)

fun startActivityByUrl(context: Context?, url1: String) {
    if (context == null) return
    if (TextUtils.isEmpty(url1)) return
    val url = if (url1.startsWith("http://") || url1.startsWith("https://") || TextUtils.isEmpty(url1)) {
        url1
    } else {
        "http://$url1"
    }

    try {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url: Uri = Uri.parse(url)
        intent.data = content_url
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("startActivityByUrlOf")
fun Context?.startActivityByUrl(url: String) = startActivityByUrl(this, url)

/**
 * An Activity in multi-window mode on API 24+ is never treated as focused; every other case defers
 * to isAppForeground.
 */
fun isFocus(context: Context?): Boolean {
    return if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.isInMultiWindowMode) {
        false
    } else {
        isAppForeground(context)
    }
}

/**
 * A process counts only if its name equals the package name and its importance is
 * IMPORTANCE_FOREGROUND, so other processes of the same app do not count. A null context, a null
 * list or an empty list yields false.
 */
fun isAppForeground(context: Context?): Boolean {
    val activityManager =
        context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val runningAppProcessInfoList =
        activityManager?.runningAppProcesses
    if (runningAppProcessInfoList != null && runningAppProcessInfoList.isNotEmpty()) {
        for (processInfo in runningAppProcessInfoList) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (processInfo.processName == context?.packageName) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Only plain 11-digit numbers are masked, so 13812345678 becomes 138****5678. Other formats that
 * pass isMobileNumber do not fit the replace pattern and come back unchanged. Null gives an empty
 * string.
 */
fun getEncodePhoneNumber(originName: String?): String {
    return originName?.let {
        when {
            isMobileNumber(it) -> it.replace(Regex("^(\\d{3})\\d{4}(\\d{4})$"), "$1****$2")
            else -> it
        }
    } ?: ""
}

@JvmName("encodePhoneNumberOf")
fun String?.getEncodePhoneNumber(): String = getEncodePhoneNumber(this)

/**
 * Keeps the first character and appends three asterisks, so abc becomes a***; null or empty input
 * gives an empty string.
 */
fun getEncodeName(originName: String?): String {
    if (TextUtils.isEmpty(originName)) return ""
    return "${originName!!.substring(0, 1)}***"
}


fun <V> isEmptySet(sourceSet: Set<V>?): Boolean
        = sourceSet == null || sourceSet.isEmpty()
fun <V> isEmptyList(sourceList: List<V>?): Boolean
        = sourceList == null || sourceList.isEmpty()

/**
 * Returns MemoryInfo.totalMem, the device's total memory in bytes.
 */
fun getTotalMemory(context: Context): Long{
    val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val info = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(info)
    return info.totalMem
}

/**
 * Loading is asynchronous, so playback starts once in the load-complete callback, using the sound
 * ID returned by load. The pool is returned to the caller, and nothing in this function releases
 * it.
 */
fun playAudio(context: Context, resId: Int): SoundPool {
    //获取AudioManager
    val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    //当前媒体音量
    val mStreamMaxVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
    // maxStream:同时播放的音频数量 、 streamType：播放的类型（这里建议和setVolumeControlStream() 方法设置成一样的）、srcQuality：采样率(0没有效果)
    val soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
    //soundID:播放音频的ID、leftVolume, rightVolume：左右音量(0.0---1.0)、priority优先级、Loop：循环次数（ -1为无限循环，0为不循环，其他为循环次数）、
    //rate播放速率：0.5-2.0 （0.5为一半速率，1.0为正常速率，2.0为两倍速率）
    val cl = soundPool.load(context, resId, 1) //soundID: 1~num
    soundPool.setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener { pool, sampleId, status ->
        val volume = mStreamMaxVolume.toFloat()
        soundPool.play(cl, volume, volume, 0, 0, 1f)
    })
    return soundPool
}

/**
 * Assigning systemUiVisibility replaces any flags already set on the decor view, leaving only
 * LAYOUT_FULLSCREEN.
 */
fun immersiveStatusBar(window: Window){
 window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
 window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
 window.statusBarColor = Color.TRANSPARENT
 // 内容延伸到状态栏下方
 window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/**
 * Below API 23 nothing changes. attrColor is applied directly as the color value, and
 * LIGHT_STATUS_BAR requests dark status bar icons. The assignment overwrites any earlier
 * visibility flags.
 */
fun setStatusBarWithTheme(activity: Activity?, attrColor: Int) {
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return
    }

    activity?:return
    with(activity.window) {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = attrColor
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}

/**
 * Truncates toward zero to two decimals by scaling by 100, so 3.14159 gives 3.14 and -1.239 gives
 * -1.23.
 */
fun Float.getTwo() :Float{
    return (this*100).toInt()/100f
}
