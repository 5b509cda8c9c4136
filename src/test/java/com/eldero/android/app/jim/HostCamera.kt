package com.eldero.android.app.jim

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.Range
import android.util.Size
import android.util.SizeF
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The host phone's cameras, as its camera service lists them: a back camera "0" with a flash and
 * a front camera "1", each a plain camera2 device with the usual preview, picture and video sizes
 * (Robolectric's camera shadows open them and configure their sessions).
 */
object HostCamera {

    private val SIZES = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))

    fun install(context: Context) {
        shadowOf(context.packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_CAMERA, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        }
        val manager = shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        manager.addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK, flash = true))
        manager.addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT, flash = false))
    }

    private fun characteristics(facing: Int, flash: Boolean): CameraCharacteristics {
        // by the camera HAL's formats: implementation-defined (surfaces), YCbCr 420, blob (JPEG)
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            SIZES.forEach { size -> listOf(0x22, 0x23, 0x21).forEach { addOutputSize(it, size) } }
        }.build()
        return ShadowCameraCharacteristics.newCameraCharacteristics().also {
            Shadow.extract<ShadowCameraCharacteristics>(it).apply {
                set(CameraCharacteristics.LENS_FACING, facing)
                set(CameraCharacteristics.SENSOR_ORIENTATION, if (facing == CameraMetadata.LENS_FACING_BACK) 90 else 270)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
                set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, Size(1920, 1080))
                set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, SizeF(4.8f, 2.7f))
                set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4.0f))
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
                set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4.0f)
                set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
                set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-4, 4))
                set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AE_MODE_ON))
                set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                    intArrayOf(CameraMetadata.CONTROL_AF_MODE_OFF, CameraMetadata.CONTROL_AF_MODE_AUTO))
                set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AWB_MODE_AUTO))
                set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
                set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1)
                set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0)
            }
        }
    }
}
