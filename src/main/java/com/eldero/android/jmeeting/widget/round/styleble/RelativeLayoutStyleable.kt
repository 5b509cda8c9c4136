/*
 * Supplies CustomBuilder with FShapeRelativeLayout attribute indices for shape, solid and stroke
 * colors, stroke width and all four corner radii.
 */
package com.eldero.android.jmeeting.widget.round.styleble

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.widget.round.imp.IStyleable

class RelativeLayoutStyleable : IStyleable {

    override fun getShape(): Int = R.styleable.FShapeRelativeLayout_sv_shape

    override fun getSolidColor(): Int = R.styleable.FShapeRelativeLayout_sv_solidColor

    override fun getStrokeColor(): Int = R.styleable.FShapeRelativeLayout_sv_strokeColor

    override fun getStrokeWidth(): Int = R.styleable.FShapeRelativeLayout_sv_strokeWidth

    override fun getRadius(): Int = R.styleable.FShapeRelativeLayout_sv_radius

    override fun getTopLeftRadius(): Int = R.styleable.FShapeRelativeLayout_sv_topLeftRadius

    override fun getTopRightRadius(): Int = R.styleable.FShapeRelativeLayout_sv_topRightRadius

    override fun getBottomLeftRadius(): Int = R.styleable.FShapeRelativeLayout_sv_bottomLeftRadius

    override fun getBottomRightRadius(): Int = R.styleable.FShapeRelativeLayout_sv_bottomRightRadius

    /**
     * Every getter from here to the end returns index 0 instead of an FShapeRelativeLayout index,
     * and CustomBuilder uses it unchanged.
     */
    override fun getTextNormalColor(): Int = 0

    override fun getTextSelectColor(): Int = 0

    override fun getTextColor(): Int  = 0

    /**
     * CustomBuilder reads a boolean at this index to decide whether to load the text and pressed
     * colors.
     */
    override fun isOpenSelector(): Int = 0

    override fun getSolidSelectColor(): Int = 0

    override fun getStrokeSelectColor(): Int = 0

    override fun selectorState(): Int = 0
}
