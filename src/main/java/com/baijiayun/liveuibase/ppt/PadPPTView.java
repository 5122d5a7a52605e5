/*
 * Shows the room's current document page as an image, with a layer for drawn shapes, a laser layer
 * and a text-edit layer stacked over it. It keeps its own page index and shape list. Once the
 * router reports the room entered, attachRoom subscribes to the room's doc list, shape list and
 * page changes and refreshes from them. Local strokes, text, erasures and clears change the local
 * list at once and are also sent as requests to the room's DocListVM, whose shape updates then
 * replace the list. Touches either swipe pages in normal mode or go to the DrawLayer in shape and
 * eraser modes, and the Switchable methods record where the view sits and publish each move
 * through the router's LiveData.
 */
package com.baijiayun.liveuibase.ppt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPPPTPagePositionModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.speaklist.SwitchableType;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.toolbar.TextEditFrameLayout;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Pair;

/**
 * The room's courseware (PPT) area: shows the current page of the room's documents, a drawing
 * layer for the pen tools, a laser-pointer layer and a text-edit layer. As a {@link Switchable}
 * it can trade places with the main video (max screen / main video / full screen).
 */
public class PadPPTView extends PPTView implements Switchable {

    private final RouterViewModel routerViewModel;
    private final ImageView pageView;
    /**
     * The layers are added in this order, so each later one draws over the earlier ones.
     */
    private final DrawLayer drawLayer;
    private final FrameLayout laserViewGroup;
    private final FrameLayout textEditViewGroup;
    private SwitchableStatus status = SwitchableStatus.MaxScreen;
    private boolean closingByExtCamera;
    private LPConstants.PPTViewType targetPPTViewType = LPConstants.PPTViewType.STATIC;
    private LPConstants.LPPPTShowWay pptShowWay = LPConstants.LPPPTShowWay.SHOW_COVERED;
    private LPConstants.PPTEditMode editMode = LPConstants.PPTEditMode.Normal;
    /**
     * An index into the room's doc list, where each entry is one page (docId plus index);
     * setCurrentPage keeps it in range.
     */
    private int currentPage;
    private String editText = "";
    private LPConstants.ShapeType shapeType = LPConstants.ShapeType.Doodle;
    /**
     * newShape copies the paint settings into each new shape, so changing them later leaves
     * existing shapes as they are.
     */
    private int paintColor = Color.RED;
    private float paintWidth = 2;
    private int textSize = 16;
    /** The room's shapes, all pages (those sent from here at once, before the room answers). */
    private List<Shape> shapes = new ArrayList<>();
    /**
     * The text shape being edited; it keeps its id across edits, so sending it again replaces the
     * earlier version.
     */
    private Shape textShape;
    private LaserShapeLayer laserShapeLayer;
    private float swipeStartX;
    private float swipeStartY;
    /**
     * Records whether pageView holds an image, so a page without a URL clears the old image only
     * once.
     */
    private boolean pageLoaded;
    /**
     * Cleared on each attach, so entering a room again does not stack subscriptions.
     */
    private final CompositeDisposable roomDisposables = new CompositeDisposable();

    public PadPPTView(Context context, RouterViewModel routerViewModel) {
        super(context);
        this.routerViewModel = routerViewModel;
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawLayer = new DrawLayer(context);
        addView(drawLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        laserViewGroup = new FrameLayout(context);
        addView(laserViewGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textEditViewGroup = new FrameLayout(context);
        addView(textEditViewGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The view lives as long as the room's router: it follows each room entered, and the page
        // picked in the PPT manager.
        routerViewModel.actionNavigateToMain.observeForever(entered -> {
            // attachRoom reads the room's DocListVM at once, so it runs only when the room is
            // initialized.
            if (Boolean.TRUE.equals(entered) && routerViewModel.isLiveRoomInitialized()) attachRoom();
        });
        routerViewModel.notifyPPTPageCurrent.observeForever(page -> {
            // A page picked in the PPT manager goes through turnPage, so the teacher and student
            // rules apply to it.
            if (page != null) turnPage(page);
        });
        // With no room yet, docs() is empty, so this only redraws the empty layers.
        invalidateCurrentPage();
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    public FrameLayout getLaserViewGroup() {
        return laserViewGroup;
    }

    public FrameLayout getTextEditViewGroup() {
        return textEditViewGroup;
    }

    /** Follows the room's documents, page and shapes; puts the laser layer on. */
    private void attachRoom() {
        roomDisposables.clear();
        DocListVM docListVM = routerViewModel.getLiveRoom().getDocListVM();
        shapes = docListVM.getShapeList();
        // The empty error handlers keep a stream error from reaching RxJava's global error
        // handler.
        roomDisposables.add(docListVM.getObservableOfDocList().subscribe(list -> invalidateCurrentPage(), error -> { }));
        roomDisposables.add(docListVM.getObservableOfShapeList().subscribe(list -> {
            shapes = list;
            drawLayer.invalidate();
        }, error -> { }));
        roomDisposables.add(docListVM.getObservableOfPageChange().subscribe(this::setCurrentPage, error -> { }));
        // The laser layer is built once; on later room entries it is only pointed at the new room.
        if (laserShapeLayer == null) {
            laserShapeLayer = new LaserShapeLayerFactory(getContext(), this).invoke();
        } else {
            laserShapeLayer.setLiveRoom(routerViewModel.getLiveRoom());
        }
        updateLaserLayer();
        // The room's current page is read last, after the subscriptions and layers are ready, so
        // the first page shown matches the room.
        setCurrentPage(docListVM.getCurrentPage());
    }

    // ---- documents ---------------------------------------------------------------------------

    private List<LPDocModel> docs() {
        // Never returns null: with no room, no DocListVM or no list, callers get an empty list and
        // treat it as having no pages.
        if (!routerViewModel.isLiveRoomInitialized() || routerViewModel.getLiveRoom().getDocListVM() == null) {
            return new ArrayList<>();
        }
        List<LPDocModel> list = routerViewModel.getLiveRoom().getDocListVM().getDocList();
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isHavePPT() {
        return !docs().isEmpty();
    }

    public boolean didRoomContainsAnimPPT() {
        for (LPDocModel doc : docs()) {
            // A document counts as animated when it has a non-empty pptUrl.
            if (doc.pptUrl != null && !doc.pptUrl.isEmpty()) return true;
        }
        return false;
    }

    public boolean didRoomContainsH5PPT() {
        for (LPDocModel doc : docs()) {
            if (doc.isH5Doc) return true;
        }
        return false;
    }

    public LPConstants.PPTViewType getTargetPPTViewType() {
        return targetPPTViewType;
    }

    /** Shows animated (true) or static (false) PPT; false when there is no animated PPT. */
    public boolean setAnimPPTEnable(boolean enable) {
        // Static mode is always accepted; animated mode only when some document has a pptUrl.
        if (enable && !didRoomContainsAnimPPT()) return false;
        targetPPTViewType = enable ? LPConstants.PPTViewType.ANIM : LPConstants.PPTViewType.STATIC;
        invalidateCurrentPage();
        return true;
    }

    private boolean remarksEnable;

    /** Whether the remarks of the pages are shown. */
    public boolean isRemarksEnable() {
        return remarksEnable;
    }

    public void setRemarksEnable(boolean enable) {
        remarksEnable = enable;
        invalidateCurrentPage();
    }

    /** The remark of the current page, or null. */
    public String getCurrentRemark() {
        List<LPDocModel> list = docs();
        // This guard also covers an empty list, since index 0 is not below size 0.
        return currentPage < list.size() ? list.get(currentPage).remarkInfo : null;
    }

    public LPConstants.LPPPTShowWay getPptShowWay() {
        return pptShowWay;
    }

    /** Full screen fills the area (cropping), covered fits the whole page in. */
    public void setPptShowWay(LPConstants.LPPPTShowWay showWay) {
        pptShowWay = showWay;
        // Only the scale type acts on the setting: SHOW_FULL_SCREEN crops to fill, and any other
        // value fits the whole page.
        pageView.setScaleType(showWay == LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public void setPPTBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** Re-shows the current page. */
    public void invalidateCurrentPage() {
        List<LPDocModel> list = docs();
        if (currentPage < list.size()) {
            LPDocModel doc = list.get(currentPage);
            // Animated mode uses the page's pptUrl when it has one and falls back to the static
            // url otherwise.
            String url = targetPPTViewType == LPConstants.PPTViewType.ANIM && doc.pptUrl != null ? doc.pptUrl : doc.url;
            try {
                if (url != null && !url.isEmpty()) {
                    Glide.with(pageView).load(url).into(pageView);
                    pageLoaded = true;
                } else if (pageLoaded) { // the whiteboard after a page
                    Glide.with(pageView).clear(pageView);
                    pageLoaded = false;
                }
            } catch (RuntimeException ignored) {
                // no host activity yet (e.g. built before attach)
            }
        }
        // The layers redraw even when no page is shown, so the shapes follow every page change.
        drawLayer.invalidate();
        if (laserShapeLayer != null) laserShapeLayer.invalidate();
    }

    /** Shows a page here only (an index of the room's doc list). */
    public void setCurrentPage(int page) {
        // Clamps to the doc list. Example: with 5 docs, page 9 gives 4; with an empty list, min(9,
        // -1) = -1 and max(0, -1) = 0.
        currentPage = Math.max(0, Math.min(page, docs().size() - 1));
        invalidateCurrentPage();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Turns to a page as this user: a teacher or an assistant turns it for the room; a student only
     * here, and only where the room lets students turn pages.
     */
    public void turnPage(int page) {
        // Calls made before the room exists, and pages out of range, are dropped with no message.
        if (!routerViewModel.isLiveRoomInitialized() || page < 0 || page >= docs().size()) return;
        LiveRoom liveRoom = routerViewModel.getLiveRoom();
        // Teachers and assistants request the change from the room and also show the page here at
        // once.
        if (liveRoom.isTeacherOrAssistant()) {
            liveRoom.getDocListVM().requestPageChange(page);
        } else if (liveRoom.getStudentSwitchPPTState()) {
            Toast.makeText(getContext(), R.string.bjy_live_operate_ppt_fail_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        setCurrentPage(page);
    }

    /** The document and page shown, or null before the room's documents are known. */
    private LPDocModel currentDoc() {
        List<LPDocModel> list = docs();
        return currentPage < list.size() ? list.get(currentPage) : null;
    }

    // ---- drawing -----------------------------------------------------------------------------

    public void setPPTEditMode(LPConstants.PPTEditMode mode) {
        editMode = mode;
        // In other modes DrawLayer's onTouchEvent returns false, so touches reach this view's
        // swipe handling.
        drawLayer.setClickable(mode == LPConstants.PPTEditMode.ShapeMode || mode == LPConstants.PPTEditMode.EraserMode);
        updateLaserLayer();
    }

    /** The shape the shape mode draws (a stroke, a figure, text, or the laser pointer). */
    public void setShapeType(LPConstants.ShapeType shapeType) {
        this.shapeType = shapeType;
        updateLaserLayer();
    }

    private void updateLaserLayer() {
        if (laserShapeLayer != null) {
            // The laser layer takes touches only while shape mode draws the Point type, which is
            // what the laser tool sends.
            laserShapeLayer.setClickable(editMode == LPConstants.PPTEditMode.ShapeMode && shapeType == LPConstants.ShapeType.Point);
        }
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setPaintWidth(float width) {
        paintWidth = width;
    }

    /** Text size of the next text shapes, in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Erases the page shown, for everyone. */
    public void eraseAllShapes() {
        LPDocModel doc = currentDoc();
        if (doc == null) return;
        // Drops this page's shapes locally at once, keeps other pages' shapes, and asks the room
        // to clear the same doc and page.
        shapes = without(shape -> onPage(shape, doc));
        drawLayer.invalidate();
        routerViewModel.getLiveRoom().getDocListVM().requestShapeClear(doc.docId, doc.index);
    }

    /** The shapes on the page shown. */
    public List<Shape> getCurrentPageShapes() {
        LPDocModel doc = currentDoc();
        List<Shape> onPage = new ArrayList<>();
        for (Shape shape : shapes) {
            if (doc != null && onPage(shape, doc)) onPage.add(shape);
        }
        return onPage;
    }

    private static boolean onPage(Shape shape, LPDocModel doc) {
        // A shape is on a page when both its docId and its index match; a shape without a docId is
        // on no page.
        return shape.docId != null && shape.docId.equals(doc.docId) && shape.index == doc.index;
    }

    private List<Shape> without(Predicate<Shape> drop) {
        // Works on a copy, so the list held before, which may be the room's own list, is not
        // changed; callers assign the result.
        List<Shape> kept = new ArrayList<>(shapes);
        kept.removeIf(drop);
        return kept;
    }

    private Shape newShape(LPConstants.ShapeType type, float x, float y) {
        LPDocModel doc = currentDoc();
        Shape shape = new Shape();
        shape.id = UUID.randomUUID().toString();
        shape.docId = doc == null ? "0" : doc.docId;
        shape.index = doc == null ? 0 : doc.index;
        shape.type = type;
        shape.color = paintColor;
        shape.width = paintWidth;
        shape.textSize = textSize;
        // Points are fractions of the layer's width and height, so a shape maps onto a view of any
        // size.
        shape.points = new float[]{x, y};
        return shape;
    }

    /** Adds (or replaces, by id) a shape on the page, for everyone. */
    private void sendShape(Shape shape) {
        // Any shape with the same id is removed first, so sending an edited shape again replaces
        // it instead of adding a second copy.
        shapes = without(old -> old.id.equals(shape.id));
        shapes.add(shape);
        drawLayer.invalidate();
        routerViewModel.getLiveRoom().getDocListVM().requestShapeAdd(shape);
    }

    /** Text for the next text shape; opens the text editor on the page. */
    public void setEditText(String text) {
        editText = text == null ? "" : text;
    }

    /** Opens the text editor at a point of the page (fractions of its size). */
    private void editTextAt(float x, float y) {
        textShape = newShape(LPConstants.ShapeType.Text, x, y);
        textEditViewGroup.removeAllViews();
        TextEditFrameLayout editor = new TextEditFrameLayoutFactory(getContext(), this).invoke();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // x and y are fractions, so multiplying by the view size gives the editor's pixel
        // position: 0.25 on a view 1200 pixels wide places it 300 pixels in.
        params.leftMargin = (int) (x * getWidth());
        params.topMargin = (int) (y * getHeight());
        textEditViewGroup.addView(editor, params);
        editor.setText(editText);
    }

    /** A text shape was edited from {@code beforeText} to {@code afterText}. */
    public void sendDrawTextConfirmed(String beforeText, String afterText) {
        editText = afterText;
        // Before any text tap there is no text shape, so only the remembered text changes.
        if (textShape == null) return;
        textShape.text = afterText;
        // Non-empty text adds or replaces the shape; emptying a shape that had text deletes it
        // locally and in the room; empty to empty sends nothing.
        if (!afterText.isEmpty()) {
            sendShape(textShape);
        } else if (!beforeText.isEmpty()) {
            shapes = without(old -> old.id.equals(textShape.id));
            routerViewModel.getLiveRoom().getDocListVM().requestShapeDelete(textShape.id);
        }
    }

    /** Fills in the page shown. */
    public void getPPTPagePositionInfo(LPPPTPagePositionModel model) {
        LPDocModel doc = currentDoc();
        model.docId = doc == null ? null : doc.docId;
        model.index = doc == null ? 0 : doc.index;
    }

    /** In the normal mode a swipe across the page turns it (right to left: the next page). */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside normal mode the base view handles the touch; in normal mode this view takes
        // every touch.
        if (editMode != LPConstants.PPTEditMode.Normal) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeStartX = event.getX();
            swipeStartY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - swipeStartX;
            // A swipe must cover more than a fifth of the width and be more horizontal than
            // vertical. Example: on a 1000-pixel-wide view, 250 left and 40 down turns to the next
            // page, while 150 left does nothing.
            if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(event.getY() - swipeStartY)) {
                turnPage(currentPage + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }

    private class DrawLayer extends View {
        Shape drawing;

        DrawLayer(Context context) {
            super(context);
            setClickable(false);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touch coordinates are divided by the size below, so touches are refused while the
            // layer has no size or there is no room.
            if (!routerViewModel.isLiveRoomInitialized() || getWidth() == 0 || getHeight() == 0) return false;
            float x = event.getX() / getWidth();
            float y = event.getY() / getHeight();
            int action = event.getActionMasked();
            if (editMode == LPConstants.PPTEditMode.EraserMode) {
                // The erase reach is 12 dp taken as a fraction of the shorter side: at density 2
                // on a 1000 by 600 view, 24 / 600 = 0.04.
                float reach = 12 * getResources().getDisplayMetrics().density / Math.min(getWidth(), getHeight());
                // getCurrentPageShapes returns a new list, so replacing shapes inside the loop is
                // allowed; every shape within reach on the page is deleted, locally and in the
                // room.
                for (Shape shape : getCurrentPageShapes()) {
                    if (shape.isNear(x, y, reach)) {
                        shapes = without(old -> old.id.equals(shape.id));
                        routerViewModel.getLiveRoom().getDocListVM().requestShapeDelete(shape.id);
                    }
                }
                invalidate();
                return true;
            }
            if (editMode != LPConstants.PPTEditMode.ShapeMode) return false;
            // Strokes gain one point on each move; other shapes keep only the start point and the
            // latest point.
            boolean stroke = shapeType == LPConstants.ShapeType.Doodle || shapeType == LPConstants.ShapeType.MarkerDoodle;
            if (action == MotionEvent.ACTION_DOWN) {
                if (shapeType == LPConstants.ShapeType.Text) {
                    editTextAt(x, y);
                    return true;
                }
                drawing = newShape(shapeType, x, y);
            } else if (drawing != null && action == MotionEvent.ACTION_MOVE) {
                // Example: a doodle after three moves holds 8 floats, while a line holds 4 however
                // many moves it gets.
                float[] points = stroke ? Arrays.copyOf(drawing.points, drawing.points.length + 2) : Arrays.copyOf(drawing.points, 4);
                points[points.length - 2] = x;
                points[points.length - 1] = y;
                drawing.points = points;
            } else if (drawing != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                // A tap with no movement leaves 2 floats, so nothing is sent.
                if (drawing.points.length >= 4) sendShape(drawing);
                drawing = null;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            // Each shape scales its fractions to the current size; the shape being drawn comes
            // last, on top.
            for (Shape shape : getCurrentPageShapes()) shape.draw(canvas, getWidth(), getHeight(), density);
            if (drawing != null) drawing.draw(canvas, getWidth(), getHeight(), density);
        }
    }

    // ---- switching ---------------------------------------------------------------------------

    /** Where the PPT is now (MaxScreen at start). */
    public SwitchableStatus getPptStatus() {
        return status;
    }

    public boolean isClosingByExtCamera() {
        return closingByExtCamera;
    }

    public void setClosingByExtCamera(boolean closingByExtCamera) {
        this.closingByExtCamera = closingByExtCamera;
    }

    @Override
    public void switchToMainScreen() {
        // Records the new place and publishes this view on switch2MainVideo, so the layout can
        // move it.
        status = SwitchableStatus.MainVideo;
        routerViewModel.switch2MainVideo.setValue(this);
    }

    @Override
    public void switchToSpeakList() {
        status = SwitchableStatus.SpeakList;
        // The view is detached from its parent before publishing, so whoever receives it can add
        // it somewhere else.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        routerViewModel.removeMainVideo.setValue(this);
    }

    /** Back to the max-screen area, for everyone watching this layout. */
    @Override
    public void switchToMaxScreen() {
        status = SwitchableStatus.MaxScreen;
        routerViewModel.switch2MaxScreen.setValue(this);
    }

    /** Back to the max-screen area, here only. */
    public void switch2MaxScreenLocal() {
        // Detaching first lets the max-screen area take the view even when it sits in another
        // container.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        switchToMaxScreen();
    }

    @Override
    public String getIdentity() {
        return "PPT";
    }

    @Override
    public SwitchableType getSwitchableType() {
        return SwitchableType.PPT;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SwitchableStatus getSwitchableStatus() {
        return status;
    }

    @Override
    public void setSwitchableStatus(SwitchableStatus status) {
        this.status = status;
    }

    @Override
    public boolean isPlaceholderItem() {
        return false;
    }

    @Override
    public boolean isInFullScreen() {
        Pair<Boolean, Switchable> value = routerViewModel.switch2FullScreen.getValue();
        // True only when the router's latest value says full screen and names this same view
        // object.
        return value != null && Boolean.TRUE.equals(value.getFirst()) && value.getSecond() == this;
    }

    @Override
    public void switchToFullScreen(boolean isFullScreen) {
        // Asking for the current state again publishes nothing.
        if (isInFullScreen() == isFullScreen) return;
        routerViewModel.switch2FullScreen.setValue(new Pair<>(isFullScreen, this));
    }

    @Override
    public void switchPPTVideoSync() {
        // Syncing PPT and video sends the PPT back to the max-screen area.
        switchToMaxScreen();
    }

    @Override
    public void replaceVideoSync(Switchable switchable) {
        // Only the status of the other switchable is taken; nothing is moved here.
        status = switchable.getSwitchableStatus();
    }

    @Override
    public void showOptionDialog() {
    }
}
