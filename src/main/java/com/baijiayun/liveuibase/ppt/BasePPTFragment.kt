/*
 * Runs the whiteboard toolbar of a template's PPT panel and passes the room's drawing settings to
 * its PadPPTView. A tool tap goes out as a ShapeChangeData on the router's
 * actionNavigateToPPTDrawing. This fragment also observes that value and uses it to set the view's
 * edit mode and shape, so any other sender drives the view the same way. Color, width, graph shape
 * and text size arrive through router LiveData and are pushed into the view. The template must set
 * pptView and the tool views in its initView, and call initBrushMenu once they are set.
 */
package com.baijiayun.liveuibase.ppt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.base.BaseUIConstant.SelectSrc
import com.baijiayun.liveuibase.ppt.popupwindow.DrawGraphPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWidthPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWordPopupWindow
import com.baijiayun.liveuibase.widgets.common.CheckImageView
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * Base of the PPT panels of the templates. The template's [init] puts [pptView] in its layout and
 * its [initView] hands over the tool buttons (pen, marker, shapes, text, select, laser, eraser,
 * erase-all) and calls [initBrushMenu]; the base then runs the tools: a tap checks a tool and puts
 * the PPT in its edit mode, a second tap on a checked pen/marker/shape/text tool opens its menu.
 */
abstract class BasePPTFragment : BasePadFragment() {

    /**
     * Every observer registered in onViewCreated reads this, so it must be assigned by then or the
     * lateinit access throws.
     */
    lateinit var pptView: PadPPTView

    /**
     * Built in init and scoped to this fragment; it gets the router view model, so its speak-apply
     * calls reach the room.
     */
    lateinit var pptViewModel: PPTViewModel
        private set

    /** Whether "erase all" skips its confirmation dialog. */
    var isNotRemind = false

    /**
     * The template hands these over through the set functions below; any may stay null, and a null
     * tool simply gets no click handler in bindTool.
     */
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

    /**
     * Rebuilt on each read, so it holds the views set so far; erase-all is left out because it is
     * a plain button, not a checkable tool.
     */
    private val toolViews: List<CheckImageView?>
        get() = listOf(
            eraserCheckImageView, doodleBrushCheckImageView, markBrushCheckImageView, graphBrushCheckImageView,
            selectBrushCheckImageView, wordBrushCheckImageView, laserBrushCheckImageView
        )

    /** What the graph tool draws: the shape last picked in its menu. */
    private var graphShape = LPConstants.ShapeType.StraightLine

    /**
     * A null value is ignored, so the view keeps its current paint color and width.
     */
    private val colorObserver = Observer<ColorSelectData?> { it?.let { c -> pptView.setPaintColor(c.color) } }
    private val widthObserver = Observer<WidthSelectData?> { it?.let { w -> pptView.setPaintWidth(w.width) } }

    /**
     * Only builds the view model; a template that overrides this to place pptView needs to call it
     * so pptViewModel exists.
     */
    override fun init(view: View) {
        pptViewModel = ViewModelProvider(this, BaseViewModelFactory { PPTViewModel(routerViewModel) })
            .get(PPTViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so pptView and the tool views exist before the board hookup and the
        // observers below; the observers use the view's lifecycle and are dropped with the view.
        initView()
        initZXYBSDK()
        routerViewModel.drawColorChange.observe(viewLifecycleOwner, colorObserver)
        routerViewModel.drawWidthChange.observe(viewLifecycleOwner, widthObserver)
        // Every tool choice lands here, including those from bindTool: the mode is always applied,
        // the shape only when given, so select and eraser, which send null, keep the last shape
        // type.
        routerViewModel.actionNavigateToPPTDrawing.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            pptView.setPPTEditMode(data.pptEditMode)
            data.shapeType?.let { pptView.setShapeType(it) }
            if (data.isNeedInvalidate) pptView.invalidateCurrentPage()
        }
        // The picked shape is remembered even while the graph tool is unchecked; bindTool reads it
        // at tap time, so the next tap on the graph tool draws it.
        routerViewModel.drawGraphChange.observe(viewLifecycleOwner) { model ->
            if (model !is BaseGraphMenuWindow.OnShapeChangeModel) return@observe
            graphShape = model.shapeType
            if (graphBrushCheckImageView?.isChecked == true) pptView.setShapeType(graphShape)
        }
        routerViewModel.drawTextSizeChange.observe(viewLifecycleOwner) { size -> size?.let { pptView.setTextSize(it) } }
        // Ticks show only while speakApplyStatus is 1; ticks that arrive after a cancel or a
        // timeout set it to 0 are dropped.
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
        // Every tool is unchecked first, so at most one stays checked; passing false leaves none
        // checked.
        toolViews.forEach { it?.isChecked = false }
        view?.isChecked = isChecked
    }

    /** Wires the tool buttons handed over by the template; a tool's choice goes out as actionNavigateToPPTDrawing. */
    fun initBrushMenu() {
        val context = contextReference
        // Pen: the first tap checks it and sends shape mode with a doodle stroke; a tap while it
        // is checked opens the width menu and keeps it checked.
        bindTool(doodleBrushCheckImageView, SelectSrc.Brush, LPConstants.PPTEditMode.ShapeMode, { LPConstants.ShapeType.Doodle }) {
            DrawWidthPopupWindow(false, context, routerViewModel).showAsDropDown(it)
        }
        bindTool(markBrushCheckImageView, SelectSrc.Mark, LPConstants.PPTEditMode.ShapeMode, { LPConstants.ShapeType.MarkerDoodle }) {
            DrawWidthPopupWindow(true, context, routerViewModel).showAsDropDown(it)
        }
        bindTool(graphBrushCheckImageView, SelectSrc.Graph, LPConstants.PPTEditMode.ShapeMode, { graphShape }) {
            DrawGraphPopupWindow(context, routerViewModel).showAsDropDown(it)
        }
        bindTool(wordBrushCheckImageView, SelectSrc.Text, LPConstants.PPTEditMode.ShapeMode, { LPConstants.ShapeType.Text }) {
            DrawWordPopupWindow(context, routerViewModel).showAsDropDown(it)
        }
        // Select, laser and eraser have no menu, so a second tap unchecks them and sends normal
        // mode.
        bindTool(selectBrushCheckImageView, SelectSrc.Select, LPConstants.PPTEditMode.SelectMode, { null }, null)
        bindTool(laserBrushCheckImageView, SelectSrc.Laser, LPConstants.PPTEditMode.ShapeMode, { LPConstants.ShapeType.Point }, null)
        bindTool(eraserCheckImageView, SelectSrc.Eraser, LPConstants.PPTEditMode.EraserMode, { null }, null)
        // Erase all leaves the checked tool as it is and clears only the page shown.
        eraserAllImageView?.setOnClickListener {
            if (isNotRemind) {
                pptView.eraseAllShapes()
            } else {
                RemindDialog(object : RemindDialog.RemindClickListener {
                    override fun eraseAll() = pptView.eraseAllShapes()
                    override fun check(isChecked: Boolean) {
                        // Ticking the dialog's box makes later taps in this fragment erase without
                        // asking.
                        isNotRemind = isChecked
                    }
                }).show(childFragmentManager, "remind")
            }
        }
    }

    /**
     * Click logic for the checkable tools; shape is a function so its value is taken on each tap,
     * not when the tool is bound.
     */
    private fun bindTool(
        view: CheckImageView?, src: SelectSrc, mode: LPConstants.PPTEditMode,
        shape: () -> LPConstants.ShapeType?, menu: ((View) -> Unit)?
    ) {
        view?.setOnClickListener {
            if (view.isChecked) {
                if (menu != null) menu(view) else {
                    updateToolbarItemCheck(view, false)
                    routerViewModel.actionNavigateToPPTDrawing.value = ShapeChangeData(src, LPConstants.PPTEditMode.Normal, null)
                }
            } else {
                updateToolbarItemCheck(view, true)
                routerViewModel.actionNavigateToPPTDrawing.value = ShapeChangeData(src, mode, shape())
            }
        }
    }
}
