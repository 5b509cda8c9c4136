/*
 * Supplies CustomBuilder with FShapeConstraintLayout attribute indices for shape, solid and stroke
 * colors, stroke width and the four corner radii.
 */
package com.eldero.android.jmeeting.widget.round.styleble

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.widget.round.imp.IStyleable

class ConstraintLayoutStyleable : IStyleable {

    override fun getShape(): Int = R.styleable.FShapeConstraintLayout_sv_shape

    override fun getSolidColor(): Int = R.styleable.FShapeConstraintLayout_sv_solidColor

    override fun getStrokeColor(): Int = R.styleable.FShapeConstraintLayout_sv_strokeColor

    override fun getStrokeWidth(): Int = R.styleable.FShapeConstraintLayout_sv_strokeWidth

    override fun getRadius(): Int = R.styleable.FShapeConstraintLayout_sv_radius

    override fun getTopLeftRadius(): Int = R.styleable.FShapeConstraintLayout_sv_topLeftRadius

    override fun getTopRightRadius(): Int = R.styleable.FShapeConstraintLayout_sv_topRightRadius

    override fun getBottomLeftRadius(): Int = R.styleable.FShapeConstraintLayout_sv_bottomLeftRadius

    override fun getBottomRightRadius(): Int = R.styleable.FShapeConstraintLayout_sv_bottomRightRadius

    /**
     * This getter and every one below it return the fixed index 0 rather than an
     * FShapeConstraintLayout index, and CustomBuilder passes 0 to the TypedArray like any other
     * index.
     */
    override fun getTextNormalColor(): Int = 0

    override fun getTextSelectColor(): Int = 0

    override fun getTextColor(): Int  = 0

    /**
     * CustomBuilder calls getBoolean with this index to decide whether to read the remaining color
     * attributes.
     */
    override fun isOpenSelector(): Int = 0

    override fun getSolidSelectColor(): Int = 0

    override fun getStrokeSelectColor(): Int = 0

    override fun selectorState(): Int = 0
}
