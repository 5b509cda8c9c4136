/*
 * The values set through this interface are what ShapeBackground reads to build a shaped widget's
 * background and text colours.
 */
package com.eldero.android.jmeeting.widget.round.imp

/**
 * Chainable settings of a shaped widget's background (see CustomBuilder).
 */
interface BuilderImp {
    /**
     * 1 gives an oval; ShapeBackground treats every other value as a rectangle.
     */
    fun setShape(shape: Int): BuilderImp
    fun setSolidColor(solidColor: Int): BuilderImp
    fun setStrokeColor(strokeColor: Int): BuilderImp
    fun setStrokeWidth(strokeWidth: Int): BuilderImp
    /**
     * The default corner radius. A per-corner value of zero or less falls back to it, and an oval
     * ignores all radii.
     */
    fun setRadius(radius: Float): BuilderImp
    fun setTopLeftRadius(topLeftRadius: Float): BuilderImp
    fun setTopRightRadius(topRightRadius: Float): BuilderImp
    fun setBottomLeftRadius(bottomLeftRadius: Float): BuilderImp
    fun setBottomRightRadius(bottomRightRadius: Float): BuilderImp
    fun setTextNormalColor(textNormalColor: Int): BuilderImp
    fun setTextSelectColor(textSelectColor: Int): BuilderImp
    /**
     * Until this is turned on, the select colours and both text colours are not used.
     */
    fun setOpenSelector(openSelector: Boolean): BuilderImp
    fun setSolidSelectColor(solidSelectColor: Int): BuilderImp
    fun setStrokeSelectColor(strokeSelectColor: Int): BuilderImp
}
