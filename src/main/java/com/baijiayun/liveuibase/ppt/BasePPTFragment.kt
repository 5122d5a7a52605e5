package com.baijiayun.liveuibase.ppt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.ppt.popupwindow.DrawGraphPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWidthPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWordPopupWindow
import com.baijiayun.liveuibase.widgets.common.CheckImageView
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * Base of the PPT panels of the templates. The template's [init] puts [pptView] in its layout and
 * its [initView] hands over the tool buttons (pen, marker, shapes, text, select, laser, eraser,
 * erase-all) and calls [initBrushMenu]; the base then runs the tools: a tap checks a tool and puts
 * the PPT in its edit mode, a second tap on a checked pen/marker/shape/text tool opens its menu.
 */
abstract class BasePPTFragment : BasePadFragment() {

    lateinit var pptView: PadPPTView

    lateinit var pptViewModel: PPTViewModel
        private set

    /** Whether "erase all" skips its confirmation dialog. */
    var isNotRemind = false

    var pptMenuLayout: View? = null
        private set
    var brushDragLayout: DragConstraintLayout? = null
        private set
    var eraserCheckImageView: CheckImageView? = null
        private set
    var doodleBrushCheckImageView: CheckImageView? = null
        private set
    var markBrushCheckImageView: CheckImageView? = null
        private set
    var graphBrushCheckImageView: CheckImageView? = null
        private set
    var selectBrushCheckImageView: CheckImageView? = null
        private set
    var wordBrushCheckImageView: CheckImageView? = null
        private set
    var laserBrushCheckImageView: CheckImageView? = null
        private set
    var eraserAllImageView: View? = null
        private set

    fun setPptMenuLayout(view: View?) { pptMenuLayout = view }
    fun setBrushDragLayout(view: DragConstraintLayout?) { brushDragLayout = view }
    fun setEraserCheckImageView(view: CheckImageView?) { eraserCheckImageView = view }
    fun setDoodleBrushCheckImageView(view: CheckImageView?) { doodleBrushCheckImageView = view }
    fun setMarkBrushCheckImageView(view: CheckImageView?) { markBrushCheckImageView = view }
    fun setGraphBrushCheckImageView(view: CheckImageView?) { graphBrushCheckImageView = view }
    fun setSelectBrushCheckImageView(view: CheckImageView?) { selectBrushCheckImageView = view }
    fun setWordBrushCheckImageView(view: CheckImageView?) { wordBrushCheckImageView = view }
    fun setLaserBrushCheckImageView(view: CheckImageView?) { laserBrushCheckImageView = view }
    fun setEraserAllImageView(view: View?) { eraserAllImageView = view }

    private val toolViews: List<CheckImageView?>
        get() = listOf(
            eraserCheckImageView, doodleBrushCheckImageView, markBrushCheckImageView, graphBrushCheckImageView,
            selectBrushCheckImageView, wordBrushCheckImageView, laserBrushCheckImageView
        )

    private val colorObserver = Observer<ColorSelectData?> { it?.let { c -> pptView.setPaintColor(c.color) } }
    private val widthObserver = Observer<WidthSelectData?> { it?.let { w -> pptView.setPaintWidth(w.width) } }

    override fun init(view: View) {
        pptViewModel = ViewModelProvider(this, BaseViewModelFactory { PPTViewModel(routerViewModel) })
            .get(PPTViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initZXYBSDK()
        routerViewModel.drawColorChange.observe(viewLifecycleOwner, colorObserver)
        routerViewModel.drawWidthChange.observe(viewLifecycleOwner, widthObserver)
        pptViewModel.speakApplyCountDown.observe(viewLifecycleOwner) { pair ->
            if (pair != null && routerViewModel.speakApplyStatus.value == 1) showSpeakApplyCountDown(pair.first, pair.second)
        }
        routerViewModel.showSpeakInviteDlg.observe(viewLifecycleOwner) { if (it == true) showSpeakInviteDlg(1) }
    }

    /** Template part: hand the tool views over and call [initBrushMenu]. */
    abstract fun initView()

    /** Template part: connect the hand-writing board, if the template supports one. */
    abstract fun initZXYBSDK()

    /** Template part: the teacher invites the user to speak. */
    abstract fun showSpeakInviteDlg(invite: Int)

    /** Shows the hand-raise wait ([counter] of [timeOut] seconds); templates with a countdown view override it. */
    open fun showSpeakApplyCountDown(counter: Int, timeOut: Int) {}

    /** Checks [view] (unchecks the other tools), or unchecks it. */
    fun updateToolbarItemCheck(view: CheckImageView?, isChecked: Boolean) {
        toolViews.forEach { it?.isChecked = false }
        view?.isChecked = isChecked
    }

    /** Wires the tool buttons handed over by the template. */
    fun initBrushMenu() {
        val context = contextReference
        bindTool(doodleBrushCheckImageView, LPConstants.PPTEditMode.ShapeMode) {
            DrawWidthPopupWindow(false, context, routerViewModel).showAsDropDown(it)
        }
        bindTool(markBrushCheckImageView, LPConstants.PPTEditMode.ShapeMode) {
            DrawWidthPopupWindow(true, context, routerViewModel).showAsDropDown(it)
        }
        bindTool(graphBrushCheckImageView, LPConstants.PPTEditMode.ShapeMode) {
            DrawGraphPopupWindow(context, routerViewModel).showAsDropDown(it)
        }
        bindTool(wordBrushCheckImageView, LPConstants.PPTEditMode.ShapeMode) {
            DrawWordPopupWindow(context, routerViewModel).showAsDropDown(it)
        }
        bindTool(selectBrushCheckImageView, LPConstants.PPTEditMode.SelectMode, null)
        bindTool(laserBrushCheckImageView, LPConstants.PPTEditMode.PPTTouchMode, null)
        bindTool(eraserCheckImageView, LPConstants.PPTEditMode.EraserMode, null)
        eraserAllImageView?.setOnClickListener {
            if (isNotRemind) {
                pptView.eraseAllShapes()
            } else {
                RemindDialog(object : RemindDialog.RemindClickListener {
                    override fun eraseAll() = pptView.eraseAllShapes()
                    override fun check(isChecked: Boolean) {
                        isNotRemind = isChecked
                    }
                }).show(childFragmentManager, "remind")
            }
        }
    }

    private fun bindTool(view: CheckImageView?, mode: LPConstants.PPTEditMode, menu: ((View) -> Unit)?) {
        view?.setOnClickListener {
            if (view.isChecked) {
                if (menu != null) menu(view) else {
                    updateToolbarItemCheck(view, false)
                    pptView.setPPTEditMode(LPConstants.PPTEditMode.Normal)
                }
            } else {
                updateToolbarItemCheck(view, true)
                pptView.setPPTEditMode(mode)
            }
        }
    }
}
