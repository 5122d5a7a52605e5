package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.view.View;

import com.baijiayun.livebase.context.LPConstants;

/**
 * Shape tool menu: the shapes (line, arrows, rectangles, ovals, triangles), stroke widths and
 * colours. The first shape is the default one, announced through
 * {@link #initDefaultDrawable(OnShapeChangeModel)}.
 */
public abstract class BaseGraphMenuWindow extends BaseAutoArrangeMenuWindow {

    /** A shape picked in the menu, and whether it is drawn filled. */
    public static class OnShapeChangeModel {
        private final LPConstants.ShapeType shapeType;
        private final boolean solid;

        public OnShapeChangeModel(LPConstants.ShapeType shapeType, boolean solid) {
            this.shapeType = shapeType;
            this.solid = solid;
        }

        public LPConstants.ShapeType getShapeType() {
            return shapeType;
        }

        public boolean isSolid() {
            return solid;
        }
    }

    /**
     * SHAPES and SHAPE_LABELS pair up by index, so both must keep the same length and order. The
     * last three entries (index 6 and up) are the filled shapes, which model() relies on.
     */
    private static final LPConstants.ShapeType[] SHAPES = {
            LPConstants.ShapeType.StraightLine, LPConstants.ShapeType.Arrow, LPConstants.ShapeType.DoubleArrow,
            LPConstants.ShapeType.Rect, LPConstants.ShapeType.Oval, LPConstants.ShapeType.Triangle,
            LPConstants.ShapeType.RectSolid, LPConstants.ShapeType.OvalSolid, LPConstants.ShapeType.TriangleSolid};
    private static final String[] SHAPE_LABELS = {"/", "→", "↔", "□", "○", "△", "■", "●", "▲"};
    /**
     * Each width is labelled by its whole-number part, so a width such as 2.5 would be shown as
     * "2".
     */
    private static final float[] WIDTHS = {2f, 4f, 6f, 8f};

    public BaseGraphMenuWindow(Context context) {
        super(context);
        View[] shapes = new View[SHAPES.length];
        for (int i = 0; i < SHAPES.length; i++) shapes[i] = textItem(SHAPE_LABELS[i]);
        addRow(shapes, 0, i -> onChangeShape(model(i)));
        View[] widths = new View[WIDTHS.length];
        for (int i = 0; i < WIDTHS.length; i++) widths[i] = textItem(String.valueOf((int) WIDTHS[i]));
        // The shape menu always sends pen widths; marker is always false here.
        addRow(widths, 0, i -> onChangeWidth(new WidthSelectData(WIDTHS[i], false)));
        addColorRow();
        // The default shape (index 0, an outline StraightLine) is reported through
        // initDefaultDrawable, not onChangeShape. It runs inside this constructor, so a subclass's
        // own field initializers have not run yet.
        initDefaultDrawable(model(0));
    }

    private static OnShapeChangeModel model(int index) {
        // Solid exactly when the index is 6 or more (RectSolid, OvalSolid, TriangleSolid). Adding
        // a shape means keeping the filled ones at the end.
        return new OnShapeChangeModel(SHAPES[index], index >= 6);
    }

    public abstract void onChangeWidth(WidthSelectData widthSelectData);

    public abstract void onChangeShape(OnShapeChangeModel onShapeChangeModel);

    /** Tells the menu owner which shape is selected when the menu is made. */
    public abstract void initDefaultDrawable(OnShapeChangeModel initShapeModel);
}
