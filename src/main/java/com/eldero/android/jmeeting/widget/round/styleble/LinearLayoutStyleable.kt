/*
 * Supplies CustomBuilder with FShapeLinearLayout attribute indices for shape, solid and stroke
 * colors, stroke width and the corner radii.
 */
package com.eldero.android.jmeeting.widget.round.styleble

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.widget.round.imp.IStyleable

class LinearLayoutStyleable : IStyleable {

    override fun getShape(): Int = R.styleable.FShapeLinearLayout_sv_shape

    override fun getSolidColor(): Int = R.styleable.FShapeLinearLayout_sv_solidColor

    override fun getStrokeColor(): Int = R.styleable.FShapeLinearLayout_sv_strokeColor

    override fun getStrokeWidth(): Int = R.styleable.FShapeLinearLayout_sv_strokeWidth

    override fun getRadius(): Int = R.styleable.FShapeLinearLayout_sv_radius

    override fun getTopLeftRadius(): Int = R.styleable.FShapeLinearLayout_sv_topLeftRadius

    override fun getTopRightRadius(): Int = R.styleable.FShapeLinearLayout_sv_topRightRadius

    override fun getBottomLeftRadius(): Int = R.styleable.FShapeLinearLayout_sv_bottomLeftRadius

    override fun getBottomRightRadius(): Int = R.styleable.FShapeLinearLayout_sv_bottomRightRadius

    /**
     * From here down each getter returns the fixed index 0, not an FShapeLinearLayout index;
     * CustomBuilder still reads the TypedArray at that index.
     */
    override fun getTextNormalColor(): Int = 0

    override fun getTextSelectColor(): Int = 0

    override fun getTextColor(): Int  = 0

    /**
     * Passed to getBoolean in CustomBuilder, and the result decides whether the text and pressed
     * colors are read.
     */
    override fun isOpenSelector(): Int = 0

    override fun getSolidSelectColor(): Int = 0

    override fun getStrokeSelectColor(): Int = 0

    override fun selectorState(): Int = 0
}
