/*
 * Provides the top-level helpers the live-room UI calls to decide what the current user may do. It
 * also builds resolution choices, opens or saves files, shows a hint dialog and sets up SVGA
 * playback. Most checks read the LiveRoom's current user type, room type, newGroupLive value and
 * adminAuth, and some build on each other: isEnableDrawing uses isGroupAuthInParentRoom, and the
 * enableRollCallOf and enableStartClassOf wrappers forward to the extension forms so callers can
 * pass the room as an argument. Two mutable top-level vars hold the roll-call status and the
 * responder records as process-wide state shared by whatever code reads or writes them. Both
 * getResolutionList overloads apply the same cap-then-filter rule, one returning labels and the
 * other LPResolutionType values.
 */
package com.baijiayun.liveuibase.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.kt.isBluetoothEnable
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPConstants.LPResolutionType
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.FileUtils
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.utils.LPMediaIdUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.providers.HomeworkProvider
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 当前点名状态
 */
var rollCallStatus : RollCallStatus = RollCallStatus.None

/**
 * 当前抢答记录
 */
var responderRecord : List<ResponderRecordModel> = arrayListOf()

/**
 * A null receiver gives false, because the safe call yields null, which equals neither PPT nor
 * MainItem.
 */
fun Switchable?.isMainVideoItem(): Boolean {
    return this?.switchableType == SwitchableType.PPT || this?.switchableType == SwitchableType.MainItem
}

/**
 * The cast assumes the parent is a ViewGroup; nothing happens when the view or its parent is null.
 */
fun Switchable.removeSwitchableFromParent() {
    view?.parent?.let { (it as ViewGroup).removeView(view) }
}

fun Switchable.hasParentView(): Boolean {
    return view?.parent != null
}

/**
 * 是否显示奖池Tab
 */
fun LiveRoom?.showBonusPointsTab(): Boolean {
    this ?: return false
    // In NewSmallGroup rooms only the study-room flag decides. Elsewhere newGroupLive must be 1 or
    // 2, and since && binds tighter than ||, teachers and assistants pass outright, while others
    // pass only if they are not a group teacher or assistant, are in the parent room, and
    // enableMyGroupUsersPublish is off.
    return if (roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup) {
        // 自习室不能看见奖池排行榜
        !studyRoomVM.isStudyRoom
    } else {
        (roomInfo.newGroupLive == 1 || roomInfo.newGroupLive == 2) &&
                (
                        isTeacherOrAssistant ||
                                !isGroupTeacherOrAssistant &&
                                isParentRoom &&
                                !onlineUserVM.enableMyGroupUsersPublish()
                        )
    }
}

/**
 * 是否可以点名
 */
fun LiveRoom?.enableRollCall(): Boolean {
    this ?: return false
    return if (roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup) {
        // 新小班由老师、助教点名
        this.isAdmin()
    } else {
        // Only when newGroupLive is 1 and assistant roll call is enabled does the check narrow to
        // group teachers or assistants; for example, newGroupLive 2 falls through to
        // isTeacherOrAssistant.
        if (roomInfo.newGroupLive == 1 && toolBoxVM.enableAssistantRollCall())
            isGroupTeacherOrAssistant
        else isTeacherOrAssistant
    }
}

/** [enableRollCall] called with the room as argument. */
@JvmName("enableRollCallOf")
fun enableRollCall(liveRoom: LiveRoom?): Boolean = liveRoom.enableRollCall()

/** 是否是管理员：老师，助教 */
fun LiveRoom.isAdmin(): Boolean {
    return currentUser.type == LPConstants.LPUserType.Teacher ||
            currentUser.type == LPConstants.LPUserType.Assistant
}

/**
 * 是否是父房间的分组助教
 */
fun LiveRoom.isGroupAuthInParentRoom(): Boolean {
    return this.isGroupTeacherOrAssistant
}

/** 是否是管理员：老师，助教 */
fun IUserModel.isUserAdmin(): Boolean {
    return type == LPConstants.LPUserType.Teacher ||
            type == LPConstants.LPUserType.Assistant
}

fun IUserModel.isTeacher() = type == LPConstants.LPUserType.Teacher

/** [enableStartClass] called with the room as argument. */
@JvmName("enableStartClassOf")
fun enableStartClass(liveRoom: LiveRoom): Boolean = liveRoom.enableStartClass()

/**
 * 是否可以开始上课 老师 或有权限的助教
 */
fun LiveRoom.enableStartClass(): Boolean {
    // A teacher may always start. An assistant also needs classStartEnd set to true (a null
    // adminAuth fails the == true test), group 0, and a room that is neither mock nor push live.
    // Any other user type gets false.
    return if (this.currentUser.type == LPConstants.LPUserType.Teacher) {
        true
    } else this.currentUser.type == LPConstants.LPUserType.Assistant &&
            this.adminAuth?.classStartEnd == true &&
            this.currentUser.group == 0 &&
            !this.roomInfo.isMockLive &&
            !this.roomInfo.isPushLive
}

// webRTCType 为 5 时才需要蓝牙连接权限
@SuppressLint("CheckResult")
fun Context?.shouldRequestBluetoothConnectPermission(webRTCType: Int) =
    webRTCType == 5 &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            isBluetoothEnable()

/**
 * 获取蓝牙权限
 *
 * [Manifest.permission.BLUETOOTH_CONNECT]
 */
fun Activity?.getBluetoothObservable(webRTCType: Int): Observable<Boolean> {
    // A request is made only when webRTCType is 5, the SDK is S or newer and Bluetooth is on.
    // Otherwise the method emits true at once, so callers can subscribe the same way in both
    // cases.
    return if (shouldRequestBluetoothConnectPermission(webRTCType))
        AppPermissions.newPermissions(this)
            .request(PermissionTipBuilderFactory.createPermissionTipsView(
                this, Manifest.permission.BLUETOOTH_CONNECT), Manifest.permission.BLUETOOTH_CONNECT)
    else
        Observable.just(true)
}

/**
 * True only for a teacher outside LiveEE, before class starts, when the partner config allows
 * video preview.
 */
@SuppressLint("AutoDispose")
fun enableVideoPreviewBeforeClass(routerViewModel: RouterViewModel): Boolean {
    val liveRoom = routerViewModel.liveRoom
    return !routerViewModel.isLiveEE &&
            !liveRoom.isClassStarted() &&
            liveRoom.partnerConfig.enableVideoPreviewBeforeClass &&
            liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
}

/**
 * 弹出系统设置对话框
 */
@SuppressLint("CheckResult")
fun Activity?.showSystemSettingDialog(type: Int) {
    // Nothing is shown for a null or finishing activity, which avoids building a dialog on a
    // window being torn down.
    this ?: return
    if (isFinishing) {
        return
    }
    // The only button just dismisses the dialog; touching outside also closes it.
    val dialog = ThemeMaterialDialogBuilder(this)
        .title(getString(R.string.live_sweet_hint))
        .content(mapType2String(type))
        .positiveText(getString(R.string.live_quiz_dialog_confirm))
        .onPositive { d: MaterialDialog, _: DialogAction ->
            d.dismiss()
        }
        .canceledOnTouchOutside(true)
        .build()
    dialog.show()
}

private fun Context.mapType2String(type: Int): String {
    // Only type 12345 maps to the no-write-permission text; any other type gives empty dialog
    // content.
    return when (type) {
        12345 -> {
            getString(R.string.live_no_write_permission)
        }
        else -> ""
    }
}

fun openFileInSystem(context: Context, file: File?) {
    // Null or missing files are ignored without any feedback.
    file ?: return
    if (!file.exists()) {
        return
    }
    // 调用系统应用打开指定文件
    val intent = Intent(Intent.ACTION_VIEW).apply {
        // NEW_TASK lets a non-Activity context start the chooser, and the read grant lets the
        // chosen app read the content URI.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        addCategory(Intent.CATEGORY_DEFAULT)
    }
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        HomeworkProvider.getUriForFile(
            context,
            context.applicationInfo.processName + ".homeworkProvider",
            file
        )
    } else {
        Uri.fromFile(file)
    }
    // The MIME type is derived from the file name by FileUtils.
    intent.setDataAndType(uri, FileUtils.getMimeType(file.name))
    try {
        // The chooser lets the user pick a viewer; if no activity can handle it, the exception is
        // only logged.
        context.startActivity(Intent.createChooser(intent, "选择浏览工具"))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

// 保存文件到指定路径
fun saveChatImageFile(photoView: BitmapDrawable, fileName: String?): File? {
    // Writes the bitmap as JPEG at quality 100 into the bjhl_lp_image folder under the public
    // Pictures directory. It returns that file, or null when an IOException is thrown.
    val bmp = photoView.bitmap
    val appDir = File(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ),
        "bjhl_lp_image"
    )
    // mkdir creates only the last folder and its result is ignored. If the folder is still
    // missing, FileOutputStream throws FileNotFoundException, an IOException, so the method
    // returns null.
    if (!appDir.exists()) {
        appDir.mkdir()
    }
    val file = File(appDir, fileName)
    try {
        val fos = FileOutputStream(file)
        bmp.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            fos
        )
        fos.flush()
        fos.close()
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    return file
}

/**
 * Labels are ordered from lowest to highest, so keeping a prefix of the list applies the
 * recorder's maximum definition.
 */
fun getResolutionList(context: Context,liveRoom:LiveRoom): List<String> {
    val maxVideoDefinition = liveRoom.recorder.maxVideoDefinition
    var definitionList: List<String> = listOf(
        context.getString(R.string.bjy_base_setting_definition_low),
        context.getString(R.string.bjy_base_setting_definition_360),
        context.getString(R.string.bjy_base_setting_definition_high),
        context.getString(R.string.bjy_base_setting_definition_super_high),
        context.getString(R.string.bjy_base_setting_definition_720),
        context.getString(R.string.bjy_base_setting_definition_1080)
    )
    // Example: a cap of _540 keeps the first four labels (low, 360, high, super high), and _1080
    // keeps all six. Any type not listed leaves only the low label.
    when (maxVideoDefinition) {
        LPResolutionType._1080 -> {
        }
        LPResolutionType._720 -> definitionList = definitionList.subList(0, 5)
        LPResolutionType._540 -> definitionList = definitionList.subList(0, 4)
        LPResolutionType.HIGH -> definitionList = definitionList.subList(0, 3)
        LPResolutionType._360 -> definitionList = definitionList.subList(0, 2)
        else -> definitionList =
            listOf(context.getString(R.string.bjy_base_setting_definition_low))
    }
    // 新小班不限制720p清晰度
    if (liveRoom.roomInfo.roomType != LPConstants.LPRoomType.NewSmallGroup && !liveRoom.partnerConfig.support720p) {
        // The 720 label is removed by string equality. For example, a _1080 cap in such a room
        // gives five labels, skipping 720 but keeping 1080.
        definitionList =
            definitionList.filter { it != context.getString(R.string.bjy_base_setting_definition_720) }
    }
    return definitionList
}

/**
 * Same rule as the label overload, so for a given room each position here matches the label at the
 * same position there.
 */
fun getResolutionList(liveRoom:LiveRoom): List<LPResolutionType> {
    val maxVideoDefinition = liveRoom.recorder.maxVideoDefinition
    var definitionList: List<LPResolutionType> = listOf(
        LPResolutionType.LOW,
        LPResolutionType._360,
        LPResolutionType.HIGH,
        LPResolutionType._540,
        LPResolutionType._720,
        LPResolutionType._1080
    )
    // Example: a cap of HIGH leaves LOW, _360 and HIGH.
    when (maxVideoDefinition) {
        LPResolutionType._1080 -> {
        }
        LPResolutionType._720 -> definitionList = definitionList.subList(0, 5)
        LPResolutionType._540 -> definitionList = definitionList.subList(0, 4)
        LPResolutionType.HIGH -> definitionList = definitionList.subList(0, 3)
        LPResolutionType._360 -> definitionList = definitionList.subList(0, 2)
        else -> definitionList = listOf(LPResolutionType.LOW)
    }
    // 新小班不限制720p清晰度
    if (liveRoom.roomInfo.roomType != LPConstants.LPRoomType.NewSmallGroup &&
        !liveRoom.partnerConfig.support720p
    ) {
        definitionList = definitionList.filter { it != LPResolutionType._720 }
    }
    return definitionList
}

/**
 * 分辨率映射
 */
fun getDefinitionString(context: Context, definition: LPResolutionType): String {
    // _540 maps to the super-high label, matching its position in the label list; LOW and any
    // unlisted type fall back to the low label.
    return when (definition) {
        LPResolutionType._360 -> context.getString(R.string.bjy_base_setting_definition_360)
        LPResolutionType.HIGH -> context.getString(R.string.bjy_base_setting_definition_high)
        LPResolutionType._540 -> context.getString(R.string.bjy_base_setting_definition_super_high)
        LPResolutionType._720 -> context.getString(R.string.bjy_base_setting_definition_720)
        LPResolutionType._1080 -> context.getString(R.string.bjy_base_setting_definition_1080)
        else -> context.getString(R.string.bjy_base_setting_definition_low)
    }
}

/**
 * 是否有摄像头以外的媒体流或共享屏幕在混流中
 */
fun LiveRoom.hasMediaOrScreenShareInMixStream(): Boolean {
    // Each media id key is checked; one whose source type is neither the main nor the external
    // camera makes this true, and an empty map gives false.
    return player.chmUserMediaModel.keys.any {
        LPMediaIdUtils.getMediaSourceType(it) != LPConstants.MediaSourceType.MainCamera &&
                LPMediaIdUtils.getMediaSourceType(it) != LPConstants.MediaSourceType.ExtCamera
    }
}

/**
 * 是否有画笔权限
 */
fun isEnableDrawing(routerViewModel: RouterViewModel): Boolean {
    // 视频课不能画
    if (routerViewModel.liveRoom.templateType === LPConstants.TemplateType.VIDEO) {
        return false
    }
    // Teachers and assistants pass unless their group or painter check fails. For assistants, &&
    // binds tighter than ||, so a null adminAuth never denies by itself. All other users are
    // denied under a global mute. Without temporary drawing auth they also need
    // liveDisableGrantStudentBrush equal to 1 and speakApplyStatus equal to 2.
    when (routerViewModel.liveRoom.currentUser.type) {
        // 老师角色，父房间分组助教没有权限
        LPConstants.LPUserType.Teacher -> if (routerViewModel.liveRoom.isGroupAuthInParentRoom()) {
            return false
        }
        // 助教角色，权限控制在 painter 字段
        // 父房间分组助教没有权限，不受painter字段影响
        LPConstants.LPUserType.Assistant -> if (routerViewModel.liveRoom.isGroupAuthInParentRoom() ||
            routerViewModel.liveRoom.adminAuth != null &&
            !routerViewModel.liveRoom.adminAuth!!.painter
        ) {
            return false
        }
        else -> {
            // 全体禁言时
            if (routerViewModel.broadcastStatus.value == true) {
                return false
            }
            // 未临时授权
            if (!routerViewModel.isGetDrawingAuth) {
                // 后台没有开通画笔控制
                if (routerViewModel.liveRoom.partnerConfig.liveDisableGrantStudentBrush != 1) {
                    return false
                }
                // 没有已获得上台画笔
                val status = routerViewModel
                    .speakApplyStatus.value
                // A null status counts as not granted.
                if (status == null || status != 2) {
                    return false
                }
            }
        }
    }
    // Reached by teachers and assistants who passed their checks, and by other users who passed
    // the mute and brush checks.
    return true
}


fun initSVGAConfig(context: Context) {
    // The HTTP response cache lives in the app cache's http folder with a limit of 1024 * 1024 *
    // 128 bytes, which is 128 MiB.
    HttpResponseCache.install(File(context.applicationContext.cacheDir, "http"), 1024L * 1024 * 128)
    // After the cache, the SVGA parser, its file-type cache and the sound manager are set up, each
    // from the given context where one is taken.
    SVGAParser.shareParser().init(context)
    SVGACache.onCreate(context, SVGACache.Type.FILE)
    SVGASoundManager.init()
}
