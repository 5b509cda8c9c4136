/*
 * Supplies CustomBuilder with FShapeButton attribute indices for every setting, including text
 * colors and selector state. A builder made from a button's TypedArray therefore reads each value
 * from a declared button attribute.
 */
package com.eldero.android.jmeeting.widget.round.styleble

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.widget.round.imp.IStyleable

class ButtonStyleable : IStyleable {

    override fun getShape(): Int = R.styleable.FShapeButton_sv_shape

    override fun getSolidColor(): Int = R.styleable.FShapeButton_sv_solidColor

    override fun getStrokeColor(): Int = R.styleable.FShapeButton_sv_strokeColor

    override fun getStrokeWidth(): Int = R.styleable.FShapeButton_sv_strokeWidth

    override fun getRadius(): Int = R.styleable.FShapeButton_sv_radius

    override fun getTopLeftRadius(): Int = R.styleable.FShapeButton_sv_topLeftRadius

    override fun getTopRightRadius(): Int = R.styleable.FShapeButton_sv_topRightRadius

    override fun getBottomLeftRadius(): Int = R.styleable.FShapeButton_sv_bottomLeftRadius

    override fun getBottomRightRadius(): Int = R.styleable.FShapeButton_sv_bottomRightRadius

    override fun getTextNormalColor(): Int = R.styleable.FShapeButton_sv_textNormalColor

    override fun getTextSelectColor(): Int = R.styleable.FShapeButton_sv_textSelectColor

    /**
     * Index of the platform android:textColor in the button's array; CustomBuilder reads it before
     * sv_textNormalColor, which wins when both are set.
     */
    override fun getTextColor(): Int = R.styleable.FShapeButton_android_textColor

    /**
     * When this attribute is true, CustomBuilder goes on to read the text and pressed colors.
     */
    override fun isOpenSelector(): Int = R.styleable.FShapeButton_sv_openSelector

    override fun getSolidSelectColor(): Int = R.styleable.FShapeButton_sv_solidSelectColor

    override fun getStrokeSelectColor(): Int = R.styleable.FShapeButton_sv_strokeSelectColor

    override fun selectorState(): Int = R.styleable.FShapeButton_sv_selectorState
}
