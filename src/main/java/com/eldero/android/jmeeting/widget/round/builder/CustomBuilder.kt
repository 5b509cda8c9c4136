/*
 * Holds the shape, stroke, corner-radius, text-color and selector settings for a round widget.
 * Construction fills each field from a TypedArray, with the IStyleable giving the attribute index
 * for that widget type. The array is then recycled. After that, the BuilderImp setters overwrite
 * single fields and return this, so calls can be chained.
 */
package com.eldero.android.jmeeting.widget.round.builder

import android.content.res.TypedArray
import android.graphics.Color

import com.eldero.android.jmeeting.widget.round.imp.BuilderImp
import com.eldero.android.jmeeting.widget.round.imp.IStyleable

class CustomBuilder constructor(typedArray: TypedArray, styleable: IStyleable) : BuilderImp {
    var radius =  0f
        /**
         * Renamed on the JVM because the property setter setRadius(float) would clash with the
         * override setRadius(Float) that returns BuilderImp; the other renamed setters avoid the
         * same clash.
         */
        @JvmName("setRadius_2") set
    /**
     * Takes radius while it is still 0f; init later reads the real per-corner values.
     */
    var topLeftRadius =  radius
        @JvmName("setTopLeftRadius_2") set
    var topRightRadius =  radius
        @JvmName("setTopRightRadius_2") set
    var bottomLeftRadius =  radius
        @JvmName("setBottomLeftRadius_2") set
    var bottomRightRadius =  radius
        @JvmName("setBottomRightRadius_2") set
    var textNormalColor = -0x1000000
        @JvmName("setTextNormalColor_2") set
    //  0xFF000000
    var textSelectColor = -0x1000000
        @JvmName("setTextSelectColor_2") set
    //  0xFF000000
    var shape: Int
        @JvmName("setShape_2") set
    var solidColor: Int //内部填充
        @JvmName("setSolidColor_2") set
    var strokeColor: Int //边框颜色
        @JvmName("setStrokeColor_2") set
    var strokeWidth: Int //边框宽度
        @JvmName("setStrokeWidth_2") set
    var openSelector = false //打开selector功能
        @JvmName("setOpenSelector_2") set
    /**
     * Read in init; no override in this class changes it.
     */
    var selectorState: Int //text selector功能
    /**
     * Stays 0 unless openSelector is true when init runs, as does strokeSelectColor.
     */
    var solidSelectColor = 0 //按下状态色
        @JvmName("setSolidSelectColor_2") set
    var strokeSelectColor = 0 //按下状态边框色
        @JvmName("setStrokeSelectColor_2") set

    override fun setShape(shape: Int): BuilderImp {
        this.shape = shape
        return this
    }

    override fun setSolidColor(solidColor: Int): BuilderImp {
        this.solidColor = solidColor
        return this
    }

    override fun setStrokeColor(strokeColor: Int): BuilderImp {
        this.strokeColor = strokeColor
        return this
    }

    override fun setStrokeWidth(strokeWidth: Int): BuilderImp {
        this.strokeWidth = strokeWidth
        return this
    }

    override fun setRadius(radius: Float): BuilderImp {
        this.radius = radius
        return this
    }

    override fun setTopLeftRadius(topLeftRadius: Float): BuilderImp {
        this.topLeftRadius = topLeftRadius
        return this
    }

    override fun setTopRightRadius(topRightRadius: Float): BuilderImp {
        this.topRightRadius = topRightRadius
        return this
    }

    override fun setBottomLeftRadius(bottomLeftRadius: Float): BuilderImp {
        this.bottomLeftRadius = bottomLeftRadius
        return this
    }

    override fun setBottomRightRadius(bottomRightRadius: Float): BuilderImp {
        this.bottomRightRadius = bottomRightRadius
        return this
    }

    override fun setTextNormalColor(textNormalColor: Int): BuilderImp {
        this.textNormalColor = textNormalColor
        return this
    }

    override fun setTextSelectColor(textSelectColor: Int): BuilderImp {
        this.textSelectColor = textSelectColor
        return this
    }

    override fun setOpenSelector(openSelector: Boolean): BuilderImp {
        this.openSelector = openSelector
        return this
    }

    override fun setSolidSelectColor(solidSelectColor: Int): BuilderImp {
        this.solidSelectColor = solidSelectColor
        return this
    }

    override fun setStrokeSelectColor(strokeSelectColor: Int): BuilderImp {
        this.strokeSelectColor = strokeSelectColor
        return this
    }

    init {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        textNormalColor = -0x1000000
        textSelectColor = -0x1000000
        // Absent attributes give 0 for shape and stroke width and transparent for both colors.
        shape = typedArray.getInt(styleable.getShape(), 0)
        solidColor = typedArray.getColor(styleable.getSolidColor(), Color.TRANSPARENT)
        strokeColor = typedArray.getColor(styleable.getStrokeColor(), Color.TRANSPARENT)
        strokeWidth = typedArray.getDimensionPixelSize(styleable.getStrokeWidth(), 0)

        // Radius is read first because each corner uses it as its default. With sv_radius 8px and
        // only sv_topRightRadius set to 4px, topRight becomes 4f and the other three corners 8f.
        radius = typedArray.getDimensionPixelSize(styleable.getRadius(), 0).toFloat()
        topLeftRadius = typedArray.getDimensionPixelSize(styleable.getTopLeftRadius(), radius.toInt()).toFloat()
        topRightRadius = typedArray.getDimensionPixelSize(styleable.getTopRightRadius(), radius.toInt()).toFloat()
        bottomLeftRadius = typedArray.getDimensionPixelSize(styleable.getBottomLeftRadius(), radius.toInt()).toFloat()
        bottomRightRadius = typedArray.getDimensionPixelSize(styleable.getBottomRightRadius(), radius.toInt()).toFloat()
        openSelector = typedArray.getBoolean(styleable.isOpenSelector(), false)
        selectorState = typedArray.getInt(styleable.selectorState(), 0)
        // Text and pressed colors are read only with the selector enabled; otherwise both text
        // colors stay opaque black and the pressed colors stay 0.
        if (openSelector) {
            // android:textColor is read first, and sv_textNormalColor overrides it when present.
            // textSelectColor falls back to the resolved normal color, so setting only textColor
            // to red makes both colors red.
            textNormalColor =
                typedArray.getColor(styleable.getTextColor(), textNormalColor)
            textNormalColor =
                typedArray.getColor(styleable.getTextNormalColor(), textNormalColor)
            textSelectColor =
                typedArray.getColor(styleable.getTextSelectColor(), textNormalColor)
            solidSelectColor = typedArray.getColor(styleable.getSolidSelectColor(), Color.TRANSPARENT)
            strokeSelectColor = typedArray.getColor(styleable.getStrokeSelectColor(), Color.TRANSPARENT)
        }
        // Returns the array to the framework, so the caller must not read typedArray once the
        // builder exists.
        typedArray.recycle()
    }
}
