/*
 * Manages courseware in the live room by wiring the base courseware fragment's list callbacks and
 * presenter to the room's view models. initChildData takes the RouterViewModel from the hosting
 * LiveRoomBaseActivity and creates the page-index cache. onCreateView then subscribes the
 * presenter to that room, and many callbacks dereference routerViewModel with !!, so they depend
 * on that order. Deleting documents (except on re-upload), cloud files and homework, and
 * cancelling transfers, each go through a themed confirmation dialog first. Playing a document
 * scans the doc list for the document's page index and publishes it through notifyPPTPageCurrent,
 * and onDestroy drops the view model reference.
 */
package com.baijiayun.liveuiee.menu.pptmanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPDocModel
import com.baijiayun.livecore.models.LPUploadDocModel
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareContract
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFragment
import com.baijiayun.liveuibase.widgets.courseware.CourseManagePresenter
import com.baijiayun.liveuibase.widgets.courseware.ICourseWareViewListener
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

class PPTManageFragment : LiveEECourseWareFragment() {
    private var routerViewModel: RouterViewModel? = null
    /**
     * Maps docId to the page value of the first doc-list entry found for that document. It is null
     * until initChildData runs.
     */
    private var pageIndexCaches: MutableMap<String, Int>? = null
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater,container,savedInstanceState).also {
            // The subscription uses the room from routerViewModel, so it throws if the hosting
            // context was not a LiveRoomBaseActivity.
            presenter.subscribe(routerViewModel!!.liveRoom)
        }
    }

    override fun initCourseWareViewListener(): ICourseWareViewListener {
        return object : ICourseWareViewListener {
            override fun onPlayImg(uploadDocModel: LPUploadDocModel) {
                // The numeric fileId is turned into a string and treated as a docId for the page
                // lookup.
                playDoc(uploadDocModel.fileId.toString())
            }

            override fun onDeleteMediaCourseware(fid: String) {

            }

            override fun onDeleteDoc(fid: String, isReUpload: Boolean) {
                // A re-upload replaces the document, so it is deleted at once without asking the
                // user.
                if (isReUpload) {
                    routerViewModel!!.liveRoom.docListVM.deleteDocument(fid)
                } else {
                    ThemeMaterialDialogBuilder(context)
                        .backgroundColorRes(R.color.base_10p_black)
                        .content(R.string.base_course_manage_delete_doc_reminder)
                        .positiveText(R.string.base_course_manage_delete_confirm)
                        .positiveColor(ContextCompat.getColor(context, R.color.base_warning_color))
                        .onPositive { dialog, action -> routerViewModel!!.liveRoom.docListVM.deleteDocument(fid) }
                        .negativeText(R.string.base_cancel)
                        .autoDismiss(true)
                        .build().let {
                            // The built dialog's background is replaced with the theme's popup
                            // background before it is shown.
                            it.view.background = ThemeDataUtil.getPopWindowBg(context)
                            it.show()
                        }
                }
            }

            override fun onDeleteCloudFile(cloudFileModel: LPCloudFileModel) {
                ThemeMaterialDialogBuilder(context)
                    .backgroundColorRes(R.color.base_10p_black)
                    .content(R.string.base_course_manage_delete_doc_reminder)
                    .positiveText(R.string.base_course_manage_delete_confirm)
                    .positiveColor(ContextCompat.getColor(context, R.color.base_warning_color))
                    .onPositive { dialog, action -> routerViewModel!!.liveRoom.cloudFileVM.deleteCloudFile(cloudFileModel.fileId) }
                    .negativeText(R.string.base_cancel)
                    .autoDismiss(true)
                    .build().let {
                        it.view.background = ThemeDataUtil.getPopWindowBg(context)
                        it.show()
                    }
            }

            override fun onClose() {
                // Setting this to false lets observers of the router hide the PPT manager.
                routerViewModel!!.actionShowPPTManager.value = false
            }

            override fun onDeleteHomework(homeworkId: String) {
                ThemeMaterialDialogBuilder(context)
                    .backgroundColorRes(R.color.base_10p_black)
                    .content(R.string.base_course_manage_delete_homework_reminder)
                    .positiveText(R.string.base_course_manage_delete_confirm)
                    .positiveColor(ContextCompat.getColor(context, R.color.base_warning_color))
                    .onPositive { dialog, action ->
                        presenter.deleteHomework(homeworkId, LPUploadHomeworkUserModel.copyData(routerViewModel!!.liveRoom.currentUser))
                    }
                    .negativeText(R.string.base_cancel)
                    .autoDismiss(true)
                    .build().let {
                        it.view.background = ThemeDataUtil.getPopWindowBg(context)
                        it.show()
                    }
            }

            override fun onCancelTransfer(uploadDocModel: UploadDocModel) {
                ThemeMaterialDialogBuilder(context)
                    .backgroundColorRes(R.color.base_10p_black)
                    .content(R.string.base_course_manage_cancel_transfer_reminder)
                    .positiveText(R.string.base_course_manage_delete_confirm)
                    .positiveColor(ContextCompat.getColor(context, R.color.base_warning_color))
                    .onPositive { dialog, action -> presenter.deleteTranslating(uploadDocModel) }
                    .negativeText(R.string.base_cancel)
                    .autoDismiss(true)
                    .build().let {
                        it.view.background = ThemeDataUtil.getPopWindowBg(context)
                        it.show()
                    }
            }

            override fun onUpdateAllowUploadHomework(isAllow: Boolean) {
                routerViewModel!!.liveRoom
                    .docListVM
                    .requestUpdateAllowUploadHomework(LPAllowUploadHomeworkModel(isAllow))
            }

            override fun requestLoadNextPage(keyword: String) {
                routerViewModel!!.liveRoom.docListVM.requestNextPageHomework(keyword)
            }

            override fun onReminderMsg(msg: String) {
                ToastCompat.showToast(getContext(), msg, Toast.LENGTH_SHORT)
            }

            override fun onRemindHomeworkSupport() {
                ThemeMaterialDialogBuilder(context)
                    .backgroundColorRes(R.color.base_10p_black)
                    .content(R.string.base_course_manage_homework_support_remind_text)
                    .positiveText(R.string.base_live_i_know)
                    .negativeText(R.string.base_do_not_remind)
                    .onNegative { dialog, action -> homeworkRemindStatus = BaseCourseWareFragment.HomeworkRemindStatus.DO_NOT_REMIND }
                    .autoDismiss(true)
                    .build().let {
                        it.view.background = ThemeDataUtil.getPopWindowBg(context)
                        it.show()
                    }
            }
        }
    }

    override fun initPresenter(): BaseCourseWareContract.BaseCourseWarePresenter {
        // The presenter's playback hooks are redirected to this fragment, so playing a document
        // from the list ends in the fragment's own page lookup.
        return object : CourseManagePresenter(this) {
            override fun playDoc(docModel: LPDocModel): Boolean {
                return this@PPTManageFragment.playDoc(docModel.docId)
            }

            override fun playMediaCourseware(toPlayMedia: LPMediaCoursewareModel?) {
                // Media courseware cannot be played here, so the user only gets a long "not
                // supported" toast.
                ToastCompat.showToast(context,context.getString(R.string.base_course_manage_file_type_not_support_play),Toast.LENGTH_LONG)
            }

            override fun playBds(bdsModel: LPDocModel) {

            }

            override fun previewDoc(docModel: LPDocModel?) {

            }
        }
    }

    /**
     * Jumps to the first page index for docId, rescanning the doc list each time. Returns
     * true even when routerViewModel is null and nothing was notified.
     */
    fun playDoc(docId: String): Boolean {
        routerViewModel?.let {
            // Needs initChildData to have created the cache; otherwise this throws.
            // The doc list may have changed since the last scan, so cached indexes are dropped.
            pageIndexCaches!!.clear()
            // The cache was just cleared, so this lookup returns null and findDocListFirstPage
            // runs on every call.
            var index = pageIndexCaches!![docId]
            if (index == null) {
                index = findDocListFirstPage(docId)
            }
            // If the docId is not in the list, index is 0, so observers are told to show page 0.
            it.notifyPPTPageCurrent.value = index
        }
        return true
    }

    /**
     * Scans the doc list and records, for each document, the page value of the entry where its
     * block starts. It then returns the value cached for docId, or 0 if that document is absent.
     */
    private fun findDocListFirstPage(docId: String):Int {
        val docList = routerViewModel!!.liveRoom.docListVM.docList
        var index = 0
        // docList holds one entry per page; step to the first page of each document
        while (index < docList.size) {
            val doc = docList[index]
            val totalPage = doc.totalPage
            // A later block with the same docId would overwrite an earlier one, so the last block
            // found wins.
            pageIndexCaches!![doc.docId] = doc.page
            // Stepping by at least 1 keeps the loop moving when totalPage is 0 or negative. For
            // example, with A of 3 pages then B of 2 in a 5-entry list, the loop reads indices 0
            // and 3, then stops at 5.
            index += Math.max(1, totalPage)
        }
        return pageIndexCaches!![docId] ?: 0
    }

    /**
     * This returns null once onDestroy has run or when the host is not a LiveRoomBaseActivity.
     */
    override fun getLiveRoom(): LiveRoom? {
        return routerViewModel?.liveRoom
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, playDoc does nothing, but callbacks that use routerViewModel!! would throw
        // if they were still invoked.
        routerViewModel = null
    }

    override fun initChildData() {
        // A new empty cache is made each time the child data is initialised.
        pageIndexCaches = HashMap()
        // If the context is some other type, routerViewModel stays null and later !! accesses
        // throw.
        if (context is LiveRoomBaseActivity) {
            routerViewModel = (context as LiveRoomBaseActivity).routerListener
        }
    }
}
