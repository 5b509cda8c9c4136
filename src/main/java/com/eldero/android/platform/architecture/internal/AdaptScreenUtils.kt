/*
 * Resets the xdpi of a Resources' display metrics so that the point unit tracks a fixed design
 * size instead of the physical screen. adaptScreen picks the design dimension from the configured
 * orientation and the current orientation, then adaptWidth or adaptHeight computes the new xdpi.
 * That value is written into the given resources' metrics and also into the application's own
 * metrics. The metrics come from a reflected mTmpMetrics field on MiuiResources or XResources when
 * one is found, otherwise from resources.displayMetrics. The reflective lookup runs once:
 * isInitMiui and mTmpMetricsField are shared by every later call.
 */
package com.eldero.android.platform.architecture.internal

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.DisplayMetrics
import com.eldero.android.platform.architecture.ArchitectureConfig
import java.lang.reflect.Field

private val openAdapt by lazy { ArchitectureConfig.openAdapt }
/**
 * 适配横竖屏的方向标志：
 *
 * landscape 横屏
 *
 * portrait 竖屏
 *
 */
private val adaptOrientation by lazy { ArchitectureConfig.adaptOrientation.ifEmpty { "portrait" } }
/**
 * 设计图高度
 */
private val designHeight by lazy { (ArchitectureConfig.designHeight.ifEmpty { "1624" }).toInt() }
/**
 * 设计图宽度
 */
private val designWidth by lazy { (ArchitectureConfig.designWidth.ifEmpty { "750" }).toInt() }

/**
 * 修改 [resources] 以适配设备
 * @param resources 需要更改尺寸的[resources]
 * @return 更改尺寸后的[resources]
 */
fun adaptScreen(resources: Resources): Resources =
    if (adaptOrientation == "landscape") {
        // Axes swap when the device is rotated, so the design's other dimension stands in. For a
        // landscape design shown on a portrait screen, screen height is matched against
        // designHeight; on a landscape screen it is matched against designWidth.
        adaptHeight(resources, if (isPortrait()) designHeight else designWidth)
    } else {
        adaptWidth(resources, if (isPortrait()) designWidth else designHeight)
    }

private fun adaptWidth(resources: Resources, designWidth: Int) =
    resources.apply {
        val displayMetrics = getDisplayMetrics(this)
        val targetDensity: Float = if (openAdapt) {
            // Android converts pt as xdpi/72 px, so this makes one pt equal one design pixel. For
            // example, widthPixels 1080 and designWidth 750 give 103.68, and 1pt then renders as
            // 1.44px.
            displayMetrics.widthPixels * 72f / designWidth
        } else {
            // 未开启适配时使用系统原始的 xdpi
            Resources.getSystem().displayMetrics.xdpi
        }
        displayMetrics.xdpi = targetDensity

        // Also updated so that code reading the application's resources sees the same xdpi as this
        // resources object.
        setAppDmXdpi(targetDensity)
    }

private fun adaptHeight(resources: Resources, designHeight: Int) =
    resources.apply {
        val displayMetrics = getDisplayMetrics(this)
        val targetDensity: Float = if (openAdapt) {
            displayMetrics.heightPixels * 72f / designHeight
        } else {
            // 未开启适配时使用系统原始的 xdpi
            Resources.getSystem().displayMetrics.xdpi
        }
        displayMetrics.xdpi = targetDensity

        setAppDmXdpi(targetDensity)
    }


private var mTmpMetricsField: Field? = null

private var isInitMiui = false

/**
 * 获取当前屏幕的密度信息
 */
private fun getDisplayMetrics(resources: Resources?): DisplayMetrics {
    //需要适配MIUI
    val tmpMetrics = getMiuiTmpMetrics(resources)
    // Falls back to the plain metrics when no custom field was found or reading it failed.
    return tmpMetrics ?: resources!!.displayMetrics
}

/**
 * 反射拿到屏幕适配后的displayMetrics
 */
@SuppressLint("PrivateApi")
private fun getMiuiMetricsByReflect(resources: Resources): DisplayMetrics? {
    val resClassName = resources.javaClass.simpleName
    var displayMetrics: DisplayMetrics? = null
    // Only these two Resources subclasses, identified by simple name, are read through
    // mTmpMetrics.
    if ("MiuiResources" == resClassName || "XResources" == resClassName) {
        try {
            val deDisplayMetricsField = Resources::class.java.getDeclaredField("mTmpMetrics")
            deDisplayMetricsField.isAccessible = true
            // Cached so later calls can read the field without looking it up again.
            mTmpMetricsField = deDisplayMetricsField
            displayMetrics = deDisplayMetricsField[resources] as DisplayMetrics
        } catch (ignore: Exception) {

        }
    }
    return displayMetrics
}

/**
 *  获取 MIUI 等定制 Resources 中的 mTmpMetrics，首次调用时通过反射初始化
 */
private fun getMiuiTmpMetrics(resources: Resources?): DisplayMetrics? {
    // The first call decides once, from whichever resources it gets, whether the field exists;
    // later calls never retry the lookup.
    if (!isInitMiui) {
        val displayMetrics = getMiuiMetricsByReflect(resources!!)
        isInitMiui = true
        return displayMetrics
    } else {
        if (mTmpMetricsField != null) {
            try {
                return mTmpMetricsField!![resources] as DisplayMetrics
            } catch (e: Exception) {
                ArchitectureConfig.debug(e)
            }
        }
        // A null result makes getDisplayMetrics use resources.displayMetrics.
        return null
    }
}

private fun setAppDmXdpi(targetDensity: Float) {
    ArchitectureConfig.app.resources.displayMetrics.apply {
        xdpi = targetDensity
    }
}
