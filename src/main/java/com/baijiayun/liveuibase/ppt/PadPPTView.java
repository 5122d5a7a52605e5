package com.baijiayun.liveuibase.ppt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPPPTPagePositionModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.speaklist.SwitchableType;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The room's courseware (PPT) area: shows the current page of the room's documents, a drawing
 * layer for the pen tools, a laser-pointer layer and a text-edit layer. As a {@link Switchable}
 * it can trade places with the main video (max screen / main video / full screen).
 */
public class PadPPTView extends PPTView implements Switchable {

    private final RouterViewModel routerViewModel;
    private final ImageView pageView;
    private final DrawLayer drawLayer;
    private final FrameLayout laserViewGroup;
    private final FrameLayout textEditViewGroup;
    private SwitchableStatus status = SwitchableStatus.MaxScreen;
    private boolean closingByExtCamera;
    private LPConstants.PPTViewType targetPPTViewType = LPConstants.PPTViewType.STATIC;
    private LPConstants.LPPPTShowWay pptShowWay = LPConstants.LPPPTShowWay.SHOW_COVERED;
    private LPConstants.PPTEditMode editMode = LPConstants.PPTEditMode.Normal;
    private int currentPage;
    private String editText = "";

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

    // ---- documents ---------------------------------------------------------------------------

    private List<LPDocModel> docs() {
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
        return currentPage < list.size() ? list.get(currentPage).remarkInfo : null;
    }

    public LPConstants.LPPPTShowWay getPptShowWay() {
        return pptShowWay;
    }

    /** Full screen fills the area (cropping), covered fits the whole page in. */
    public void setPptShowWay(LPConstants.LPPPTShowWay showWay) {
        pptShowWay = showWay;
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
            String url = targetPPTViewType == LPConstants.PPTViewType.ANIM && doc.pptUrl != null ? doc.pptUrl : doc.url;
            if (url != null && !url.isEmpty()) {
                try {
                    Glide.with(pageView).load(url).into(pageView);
                } catch (RuntimeException ignored) {
                    // no host activity yet (e.g. built before attach)
                }
            }
        }
        drawLayer.invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = Math.max(0, page);
        drawLayer.clear();
        invalidateCurrentPage();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    // ---- drawing -----------------------------------------------------------------------------

    public void setPPTEditMode(LPConstants.PPTEditMode mode) {
        editMode = mode;
        drawLayer.setClickable(mode == LPConstants.PPTEditMode.ShapeMode || mode == LPConstants.PPTEditMode.EraserMode);
    }

    public LPConstants.PPTEditMode getPPTEditMode() {
        return editMode;
    }

    public void setPaintColor(int color) {
        drawLayer.paint.setColor(color);
    }

    public void setPaintWidth(float width) {
        drawLayer.paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
    }

    public void eraseAllShapes() {
        drawLayer.clear();
    }

    /** Text for the next text shape; opens the text editor on the page. */
    public void setEditText(String text) {
        editText = text == null ? "" : text;
    }

    public String getEditText() {
        return editText;
    }

    /** A text shape was edited from {@code beforeText} to {@code afterText}. */
    public void sendDrawTextConfirmed(String beforeText, String afterText) {
        editText = afterText;
        drawLayer.addText(afterText);
    }

    /** Fills in where the page is: whether the PPT is full screen. */
    public void getPPTPagePositionInfo(LPPPTPagePositionModel model) {
        model.isFull = isInFullScreen();
    }

    private class DrawLayer extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final List<Path> paths = new ArrayList<>();
        final List<Paint> paints = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        Path current;

        DrawLayer(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            setClickable(false);
        }

        void clear() {
            paths.clear();
            paints.clear();
            texts.clear();
            invalidate();
        }

        void addText(String text) {
            texts.add(text);
            invalidate();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (editMode == LPConstants.PPTEditMode.EraserMode) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !paths.isEmpty()) {
                    paths.remove(paths.size() - 1);
                    paints.remove(paints.size() - 1);
                    invalidate();
                }
                return true;
            }
            if (editMode != LPConstants.PPTEditMode.ShapeMode) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new Path();
                    current.moveTo(event.getX(), event.getY());
                    paths.add(current);
                    paints.add(new Paint(paint));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) current.lineTo(event.getX(), event.getY());
                    break;
                default:
                    current = null;
                    break;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            for (int i = 0; i < paths.size(); i++) canvas.drawPath(paths.get(i), paints.get(i));
            Paint textPaint = new Paint(paint);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
            float y = textPaint.getTextSize() * 2;
            for (String t : texts) {
                canvas.drawText(t, textPaint.getTextSize(), y, textPaint);
                y += textPaint.getTextSize() * 1.5f;
            }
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
        status = SwitchableStatus.MainVideo;
        routerViewModel.switch2MainVideo.setValue(this);
    }

    @Override
    public void switchToSpeakList() {
        status = SwitchableStatus.SpeakList;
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
        return value != null && Boolean.TRUE.equals(value.getFirst()) && value.getSecond() == this;
    }

    @Override
    public void switchToFullScreen(boolean isFullScreen) {
        if (isInFullScreen() == isFullScreen) return;
        routerViewModel.switch2FullScreen.setValue(new Pair<>(isFullScreen, this));
    }

    @Override
    public void switchPPTVideoSync() {
        switchToMaxScreen();
    }

    @Override
    public void replaceVideoSync(Switchable switchable) {
        status = switchable.getSwitchableStatus();
    }

    @Override
    public void showOptionDialog() {
    }
}
