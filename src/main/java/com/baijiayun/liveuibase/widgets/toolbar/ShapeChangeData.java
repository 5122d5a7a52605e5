package com.baijiayun.liveuibase.widgets.toolbar;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.base.BaseUIConstant;

/**
 * A drawing tool chosen for the PPT: where it was chosen ({@code selectSrc}), the edit mode it
 * puts the PPT in and the shape drawn. {@code needInvalidate} says whether the PPT redraws at
 * once.
 */
public class ShapeChangeData {

    /**
     * Everything but needInvalidate is fixed once the object is built.
     */
    private final BaseUIConstant.SelectSrc selectSrc;
    private final LPConstants.PPTEditMode pptEditMode;
    private final LPConstants.ShapeType shapeType;
    /**
     * Starts true, so the PPT redraws unless a caller turns it off with setNeedInvalidate(false)
     * before the data is handled.
     */
    private boolean needInvalidate = true;

    public ShapeChangeData(BaseUIConstant.SelectSrc selectSrc, LPConstants.PPTEditMode pptEditMode,
                           LPConstants.ShapeType shapeType) {
        this.selectSrc = selectSrc;
        this.pptEditMode = pptEditMode;
        this.shapeType = shapeType;
    }

    public BaseUIConstant.SelectSrc getSelectSrc() {
        return selectSrc;
    }

    public LPConstants.PPTEditMode getPptEditMode() {
        return pptEditMode;
    }

    public LPConstants.ShapeType getShapeType() {
        return shapeType;
    }

    public boolean isNeedInvalidate() {
        return needInvalidate;
    }

    public void setNeedInvalidate(boolean needInvalidate) {
        this.needInvalidate = needInvalidate;
    }
}
