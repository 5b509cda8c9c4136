/*
 * Builds an ongoing notification on the "jmeeting" channel and uses it to move a Service into the
 * foreground. startNotification creates the channel on Android O and later before building,
 * because notifications posted there need an existing channel. It then passes type, title and
 * content to createForegroundNotification. The type picks which activity a tap opens, and any
 * other value leaves the notification with no tap action. The same id is passed to startForeground
 * and notify, so both refer to one notification.
 */
package com.eldero.android.jmeeting.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity
import com.eldero.android.jmeeting.ui.MeetingVoiceCallActivty

@SuppressLint("UnspecifiedImmutableFlag")
private fun Context.createForegroundNotification(type:Int,title:String?,content:String?): Notification {
    val jmeetingNotifyBuilder = NotificationCompat.Builder(applicationContext, "jmeeting")
        .setSmallIcon(R.mipmap.ic_jmeeting_logo)
        .setContentTitle(if(title==null||title.length <= 0x1400) title else title.subSequence(0,0x1400))
        .setContentText( if(content==null||content.length <= 0x1400) content else content.subSequence(0,0x1400))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setOngoing(true)
    val intent:Intent? =
       when(type){
           0, 1-> Intent(this, MeetingRoomKitActivity::class.java)
           11-> Intent(this, MeetingVoiceCallActivty::class.java)
           else->null
       }
    if(intent!=null){
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this, 1, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        jmeetingNotifyBuilder.setContentIntent(pendingIntent)
    }
    return jmeetingNotifyBuilder.build()
}

fun Service.startNotification(type:Int,title:String,content:String) {
    val notificationManager =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Creating a channel that already exists with this id does not throw, so calling this on every
    // start is allowed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(
            NotificationChannel("jmeeting", "jmeeting", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    val notification: Notification = this.createForegroundNotification(
        type,title,content)
    this.startForeground(111, notification)
    notificationManager.notify(111, notification)
}
