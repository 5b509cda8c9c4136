/*
 * A RelativeLayout whose background is rebuilt from a CustomBuilder. The builder is read from the
 * FShapeRelativeLayout attributes through RelativeLayoutStyleable, applied right after the
 * superclass constructor, and can be swapped later. Each application replaces any background set
 * earlier, XML included.
 */
package com.eldero.android.jmeeting.widget.round

import android.content.Context
import android.util.AttributeSet
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder
import com.eldero.android.jmeeting.widget.round.styleble.RelativeLayoutStyleable

/**
 * RelativeLayout with a shaped background (fill, border, corners, optional pressed/selected colours)
 * read from its sv_* attributes; getBuilder/setBuilder change it in code.
 */
class FShapeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so it already exists when init applies it.
     */
    private var builder: CustomBuilder =
        CustomBuilder(context.obtainStyledAttributes(attrs, R.styleable.FShapeRelativeLayout), RelativeLayoutStyleable())

    init {
        builder.applyTo(this)
    }

    /**
     * Returns the held instance, not a copy.
     */
    fun getBuilder(): CustomBuilder = builder

    fun setBuilder(builder: CustomBuilder) {
        this.builder = builder
        builder.applyTo(this)
    }
}
