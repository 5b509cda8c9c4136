/*
 * Sets up camera hardware for tests in one install call: package-manager camera features, two
 * camera2 devices described by characteristics(), camcorder profiles for both camera ids, and an
 * H.264 and an AAC encoder in the shadow codec list. HostCamcorderProfile answers the API 31
 * getAll query by reading back the profiles registered here, so install must run before a profile
 * can be found. HostMediaCodec resolves codecs created by type against the list that encoder()
 * fills.
 */
package com.eldero.android.app.jim

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.CamcorderProfile
import android.media.EncoderProfiles
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.media.MediaRecorder
import android.util.Range
import android.util.Size
import android.util.SizeF
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The host phone's cameras, as its camera service lists them: a back camera "0" with a flash and
 * a front camera "1", each a plain camera2 device with the usual preview, picture and video sizes
 * (Robolectric's camera shadows open them and configure their sessions), each recording H.264 and
 * AAC in MP4 at 1080p, 720p and 480p ([HostCamcorderProfile]) with the phone's encoders of both.
 */
object HostCamera {

    /**
     * Output sizes of both cameras, largest first; indices 0 to 2 double as the 1080p, 720p and
     * 480p profile sizes, and 320x240 is only an output size.
     */
    private val SIZES = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240))

    fun install(context: Context) {
        // With these set, hasSystemFeature answers true for a camera, a front camera, any camera
        // and a flash.
        shadowOf(context.packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_CAMERA, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        }
        val manager = shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        // CameraManager knows the cameras by the strings "0" and "1", while the camcorder profiles
        // below use the integers 0 and 1, so the two numberings must stay in step.
        manager.addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK, flash = true))
        manager.addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT, flash = false))
        // QUALITY_HIGH and QUALITY_LOW map to the 1080p and 480p sizes, so lookups by generic
        // quality find the same profiles as lookups by resolution.
        val profiles = mapOf(
            CamcorderProfile.QUALITY_1080P to SIZES[0], CamcorderProfile.QUALITY_720P to SIZES[1],
            CamcorderProfile.QUALITY_480P to SIZES[2], CamcorderProfile.QUALITY_HIGH to SIZES[0],
            CamcorderProfile.QUALITY_LOW to SIZES[2],
        )
        // createProfile takes, in order: duration 30, the quality, the MPEG-4 container, H.264
        // video, a video bit rate of width times height times 4 (1920x1080 gives 8294400), 30 fps,
        // the frame size, then AAC audio at 96000 bit/s, 44100 Hz and one channel.
        for (camera in 0..1) profiles.forEach { (quality, size) ->
            ShadowCamcorderProfile.addProfile(camera, quality, ShadowCamcorderProfile.createProfile(
                30, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                size.width * size.height * 4, 30, size.width, size.height,
                MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1))
        }
        // The video encoder's format tops out at 1920x1080, it lists one profile and level pair,
        // and it accepts surface input or flexible YUV frames.
        encoder("c2.host.avc.encoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080),
            CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCLevel4,
            intArrayOf(CodecCapabilities.COLOR_FormatSurface, CodecCapabilities.COLOR_FormatYUV420Flexible))
        // The audio encoder lists no color formats, and its single profile and level pair has a
        // level of 0.
        encoder("c2.host.aac.encoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1),
            CodecProfileLevel.AACObjectLC, 0, intArrayOf())
        // the AAC encoder's buffers take a few thousand samples each (Robolectric's codecs, 256)
        ShadowMediaCodec.addEncoder("c2.host.aac.encoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
    }

    /**
     * Registers one encoder with a single profile and level pair; MediaCodecList queries find it
     * by name or by the format's MIME type, and HostMediaCodec's by-type lookup uses that list.
     */
    private fun encoder(name: String, format: MediaFormat, profile: Int, level: Int, colors: IntArray) {
        val levels = arrayOf(CodecProfileLevel().also { it.profile = profile; it.level = level })
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
            .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                .setProfileLevels(levels).setColorFormats(colors).build())
            .build())
    }

    /**
     * Builds the characteristics one camera reports; the two cameras differ only in facing, sensor
     * orientation and flash.
     */
    private fun characteristics(facing: Int, flash: Boolean): CameraCharacteristics {
        // by the camera HAL's formats: implementation-defined (surfaces), YCbCr 420, blob (JPEG)
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            SIZES.forEach { size -> listOf(0x22, 0x23, 0x21).forEach { addOutputSize(it, size) } }
        }.build()
        // newCameraCharacteristics returns an empty object that is filled through its shadow, so a
        // key not set below reads as absent.
        return ShadowCameraCharacteristics.newCameraCharacteristics().also {
            // Back camera orientation 90, front 270; the active and pixel arrays match the largest
            // output size, 1920x1080; hardware level LIMITED; only auto-exposure on, focus off or
            // auto and auto white balance are offered, with one focus region, one exposure region
            // and no white-balance region.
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
                // its frames' timestamps: the monotonic clock (System.nanoTime), as the encoder's
                set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN)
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

/**
 * The phone's recording profiles (android.media.CamcorderProfile): those [HostCamera] registers,
 * also in the form API 31 lists them (EncoderProfiles: one video and one audio profile each).
 */
@Implements(CamcorderProfile::class)
class HostCamcorderProfile : ShadowCamcorderProfile() {
    companion object {
        /**
         * Applies from API 31, where CamcorderProfile.getAll exists; Robolectric routes that
         * static call to this method.
         */
        @Implementation(minSdk = 31)
        @JvmStatic
        fun getAll(cameraId: String, quality: Int): EncoderProfiles? {
            // A camera id that is not a number, or a camera and quality pair that HostCamera did
            // not register, gives null.
            val id = cameraId.toIntOrNull() ?: return null
            if (!CamcorderProfile.hasProfile(id, quality)) return null
            // Reads the profile registered through ShadowCamcorderProfile and repackages it as
            // EncoderProfiles.
            val p = CamcorderProfile.get(id, quality)
            // Every constructor parameter is a primitive int, so each argument is declared with
            // the int class, not Integer.
            val int = Int::class.javaPrimitiveType!!
            // The arguments go to the constructor by position through reflection, so their order
            // must match its parameters: codec, width, height, frame rate, bit rate, then a fixed
            // 1.
            val video = ReflectionHelpers.callConstructor(EncoderProfiles.VideoProfile::class.java,
                *listOf(p.videoCodec, p.videoFrameWidth, p.videoFrameHeight, p.videoFrameRate, p.videoBitRate, 1)
                    .map { ClassParameter(int, it) }.toTypedArray())
            // Same positional rule: codec, channels, sample rate, bit rate, then a fixed 2.
            val audio = ReflectionHelpers.callConstructor(EncoderProfiles.AudioProfile::class.java,
                *listOf(p.audioCodec, p.audioChannels, p.audioSampleRate, p.audioBitRate, 2)
                    .map { ClassParameter(int, it) }.toTypedArray())
            // The result holds exactly one video profile and one audio profile, plus the
            // registered profile's duration and file format.
            return ReflectionHelpers.callConstructor(EncoderProfiles::class.java,
                ClassParameter(int, p.duration), ClassParameter(int, p.fileFormat),
                ClassParameter(Array<EncoderProfiles.VideoProfile>::class.java, arrayOf(video)),
                ClassParameter(Array<EncoderProfiles.AudioProfile>::class.java, arrayOf(audio)))
        }
    }
}
