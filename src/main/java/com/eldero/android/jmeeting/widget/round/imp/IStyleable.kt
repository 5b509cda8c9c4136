/*
 * Maps each setting that CustomBuilder reads to an index into the TypedArray, so one builder can
 * parse the attribute arrays of several widget types.
 */
package com.eldero.android.jmeeting.widget.round.imp

interface IStyleable {
    fun getShape(): Int
    fun getSolidColor(): Int
    fun getStrokeColor(): Int
    fun getStrokeWidth(): Int
    fun getRadius(): Int
    fun getTopLeftRadius(): Int
    fun getTopRightRadius(): Int
    fun getBottomLeftRadius(): Int
    fun getBottomRightRadius(): Int
    fun getTextNormalColor(): Int
    fun getTextSelectColor(): Int
    /**
     * Returns an index like the rest, which CustomBuilder passes to getBoolean.
     */
    fun isOpenSelector(): Int
    fun getSolidSelectColor(): Int
    fun getStrokeSelectColor(): Int
    fun selectorState(): Int
    fun getTextColor(): Int
}
