/*
 * Detects a shake from accelerometer readings. start() registers this object with the system
 * sensor service. onSensorChanged() drops events that arrive too soon after the last accepted one,
 * turns the change in the x, y, z reading into a speed, and calls the registered OnShakeListener
 * once that speed reaches speedThreshold. The last accepted time and reading are kept between
 * events, so each reading is compared with the previous accepted one.
 */
package com.eldero.android.app.jim.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * 摇一摇类
 */
class SensorManagerHelper
/**
 * 构造函数
 *
 * @param speedThreshold     摇动一次屏蔽的速度阈值（该值越小灵敏度越高）
 * @param updateIntervalTime 两次识别的时间间隔 毫秒（该值越小灵敏度就越高）
 */
    (private val speedThreshold: Int, private val updateIntervalTime: Int) : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var onShakeListener: OnShakeListener? = null
    private var sensor: Sensor? = null
    // Starts at zero, so the first event always passes the interval check.
    private var lastUpdateTime: Long = 0
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var lastZ: Float = 0f


    /**
     * 摇一摇接口
     */
    interface OnShakeListener {
        fun onShake()
    }

    // With the defaults, the speed threshold is 5000 and events closer than 100 ms apart are
    // ignored.
    constructor() : this(5000, 100) {}

    /**
     * 感应器信息变化
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastUpdateTime
        if (timeInterval < updateIntervalTime) {
            //不在允许范围内
            return
        }
        // Only accepted events update this, so ignored events do not delay the next accepted one.
        lastUpdateTime = currentTime
        // 传感器信息
        val x = sensorEvent.values[SensorManager.DATA_X]
        val y = sensorEvent.values[SensorManager.DATA_Y]
        val z = sensorEvent.values[SensorManager.DATA_Z]

        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // The speed is the distance between the two readings, divided by the elapsed milliseconds
        // and multiplied by 10000. For example, deltas of 36, 48 and 0 over 100 ms give 60 / 100 *
        // 10000 = 6000, which reaches the default threshold of 5000.
        val speed = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000
        // 达到速度阈值，发出提示
        if (speed >= speedThreshold) {
            onShakeListener!!.onShake()
        }
    }

    /**
     * 传感器精度变化
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * 设置重力感应监听器
     */
    fun setOnShakeListener(listener: OnShakeListener) {
        onShakeListener = listener
    }

    /**
     * 启动摇一摇功能
     */
    fun start() {
        val instance = UtilsConfig.app.getSystemService(Context.SENSOR_SERVICE)
        if (instance != null && instance is SensorManager) {
            sensorManager = instance
        } else {
            return
        }

        //现在检测时候支持加速度感应
        val sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (sensor != null) {
            this.sensor = sensor
            sensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /**
     * 停止检测
     */
    fun stop() {
        sensorManager!!.unregisterListener(this)
    }
}
