/*
 * Supplies CustomBuilder with FShapeTextView attribute indices for shape, fill, stroke and corner
 * radii, plus the platform text color.
 */
package com.eldero.android.jmeeting.widget.round.styleble

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.widget.round.imp.IStyleable

class TextViewStyleable : IStyleable {

    override fun getShape(): Int = R.styleable.FShapeTextView_sv_shape

    override fun getSolidColor(): Int = R.styleable.FShapeTextView_sv_solidColor

    override fun getStrokeColor(): Int = R.styleable.FShapeTextView_sv_strokeColor

    override fun getStrokeWidth(): Int = R.styleable.FShapeTextView_sv_strokeWidth

    override fun getRadius(): Int = R.styleable.FShapeTextView_sv_radius

    override fun getTopLeftRadius(): Int = R.styleable.FShapeTextView_sv_topLeftRadius

    override fun getTopRightRadius(): Int = R.styleable.FShapeTextView_sv_topRightRadius

    override fun getBottomLeftRadius(): Int = R.styleable.FShapeTextView_sv_bottomLeftRadius

    override fun getBottomRightRadius(): Int = R.styleable.FShapeTextView_sv_bottomRightRadius

    override fun getTextNormalColor(): Int = 0

    override fun getTextSelectColor(): Int = 0

    /**
     * The only text or selector getter here with a real attribute index; CustomBuilder reads it
     * only when the selector is enabled.
     */
    override fun getTextColor(): Int  = R.styleable.FShapeTextView_android_textColor

    /**
     * Fixed index 0, which CustomBuilder passes to getBoolean to decide whether to read any text
     * color.
     */
    override fun isOpenSelector(): Int = 0

    override fun getSolidSelectColor(): Int = 0

    override fun getStrokeSelectColor(): Int = 0

    override fun selectorState(): Int = 0
}
