/*
 * Describes one channel record that is both read from JSON through kotlinx.serialization and
 * stored as a row of the Room table "channel". SerialName maps lowercase JSON keys onto camel-case
 * properties, while ColumnInfo renames only the name and id columns.
 */
package com.eldero.android.app.jim.main.data.model.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Room primary key is iid, not id; id is an ordinary channelId column, and siteId becomes an
 * empty string when absent.
 */
@Keep
@Serializable
@Entity(tableName = "channel")
data class Channel (
    @PrimaryKey
    val iid: Long = 0,
    @SerialName("coltype")
    val colType: String?,
    val weexOffline: String?,
    @SerialName("firstpic")
    val firstPic: String?,
    @SerialName("havenew")
    val haveNew: String?,
    @SerialName("orderid")
    val orderId: String?,
    val backgroundImage: String?,
    @SerialName("weexurl")
    val weexUrl: String?,
    val xcxPropertyContent: String?,
    val type: String?,
    @SerialName("islogin")
    val isLogin: String?,
    @SerialName("hudongurl")
    val hudongUrl: String?,
    @SerialName("hudongtype")
    val hudongType: String?,
    @ColumnInfo(name = "channelName")
    val name: String?,
    @SerialName("channeltype")
    val channelType: String?,
    val compoundPic: String?,
    @ColumnInfo(name = "channelId")
    val id: String?,
    val propertyContent: String?,
    val siteId: String = ""
)
