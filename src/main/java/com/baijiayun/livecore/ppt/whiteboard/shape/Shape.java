package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.baijiayun.livebase.context.LPConstants;
import com.google.gson.annotations.SerializedName;

/**
 * A shape drawn on the whiteboard, as the room keeps it: on a page of a document, its points as
 * fractions of the page's width and height (x, y pairs: a stroke's points, a figure's two
 * corners, a text's or the laser's point).
 */
public class Shape {
    public String id;
    @SerializedName("doc_id")
    public String docId;
    /** The page within the document. */
    public int index;
    public LPConstants.ShapeType type;
    /**
     * Starts empty, so a shape with no points skips drawing and is never near.
     */
    public float[] points = new float[0];
    public int color;
    /** Stroke width in dp. */
    public float width;
    public String text;
    /** Text size in sp. */
    @SerializedName("text_size")
    public int textSize;

    /** Draws the shape on a page of w × h pixels; density turns dp into pixels. */
    public void draw(Canvas canvas, int w, int h, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(width * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        boolean solid = type == LPConstants.ShapeType.RectSolid || type == LPConstants.ShapeType.OvalSolid
                || type == LPConstants.ShapeType.TriangleSolid;
        // Solid figures, text and the laser point are filled. The rest are outlines.
        paint.setStyle(solid || type == LPConstants.ShapeType.Text || type == LPConstants.ShapeType.Point
                ? Paint.Style.FILL : Paint.Style.STROKE);
        // Half opacity (0x80 of 0xFF) for the marker. This must come after setColor, which resets
        // the alpha.
        if (type == LPConstants.ShapeType.MarkerDoodle) paint.setAlpha(0x80);
        // At least one x, y pair is needed. A null type also stops here, since switching on a null
        // enum throws.
        if (points.length < 2 || type == null) return;
        float x0 = points[0] * w, y0 = points[1] * h;
        // The last pair is a figure's second corner. For a single point it equals the first.
        float x1 = points[points.length - 2] * w, y1 = points[points.length - 1] * h;
        // Normalised, so corners dragged in any direction still give a box of positive size.
        RectF box = new RectF(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1));
        Path path = new Path();
        switch (type) {
            case Text:
                paint.setTextSize(textSize * density);
                // The text's baseline starts at the point, so the text sits above it.
                canvas.drawText(text == null ? "" : text, x0, y0, paint);
                return;
            case Point:
                // A fixed 6 dp radius, whatever the width.
                canvas.drawCircle(x0, y0, 6 * density, paint);
                return;
            case Rect:
            case RectSolid:
                canvas.drawRect(box, paint);
                return;
            case Oval:
            case OvalSolid:
                canvas.drawOval(box, paint);
                return;
            case Triangle:
            case TriangleSolid:
                // Apex at the top centre of the box, base along its bottom edge.
                path.moveTo((box.left + box.right) / 2, box.top);
                path.lineTo(box.right, box.bottom);
                path.lineTo(box.left, box.bottom);
                path.close();
                break;
            case StraightLine:
            case DottedLine:
            case Arrow:
            case DoubleArrow:
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                // Zero-length dashes with round caps draw dots. The gap is the stroke plus 4 dp: a
                // 2 dp width at density 2 gives 4 + 8 = 12 px.
                if (type == LPConstants.ShapeType.DottedLine) paint.setPathEffect(new DashPathEffect(new float[]{0, paint.getStrokeWidth() + 4 * density}, 0));
                // Both arrow types get a head at the end point. DoubleArrow also gets one at the
                // start.
                if (type != LPConstants.ShapeType.StraightLine && type != LPConstants.ShapeType.DottedLine) arrowHead(path, x0, y0, x1, y1, density);
                if (type == LPConstants.ShapeType.DoubleArrow) arrowHead(path, x1, y1, x0, y0, density);
                break;
            default: // strokes
                path.moveTo(x0, y0);
                // Every following pair joins the polyline, so 6 floats give 3 points.
                for (int i = 2; i + 1 < points.length; i += 2) path.lineTo(points[i] * w, points[i + 1] * h);
                break;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Two barbs, 12 dp long, each 0.5 rad (about 29°) either side of the line, drawn back from the
     * tip.
     */
    private static void arrowHead(Path path, float fromX, float fromY, float x, float y, float density) {
        double angle = Math.atan2(y - fromY, x - fromX);
        float length = 12 * density;
        for (double side : new double[]{-0.5, 0.5}) {
            path.moveTo(x, y);
            path.lineTo(x - (float) (length * Math.cos(angle + side)), y - (float) (length * Math.sin(angle + side)));
        }
    }

    /** Whether a point (fractions of the page) is within reach (a fraction too) of the shape: a stroke's points, a figure's box. */
    public boolean isNear(float x, float y, float reach) {
        // Four floats that are not a doodle are a figure's two corners, tested as their box grown
        // by reach.
        if (points.length == 4 && type != LPConstants.ShapeType.Doodle && type != LPConstants.ShapeType.MarkerDoodle) {
            return x >= Math.min(points[0], points[2]) - reach && x <= Math.max(points[0], points[2]) + reach
                    && y >= Math.min(points[1], points[3]) - reach && y <= Math.max(points[1], points[3]) + reach;
        }
        // Otherwise each point is tested within a square of reach around it. The segments between
        // points are not tested, and with no points the result is false.
        for (int i = 0; i + 1 < points.length; i += 2) {
            if (Math.abs(points[i] - x) <= reach && Math.abs(points[i + 1] - y) <= reach) return true;
        }
        return false;
    }
}
