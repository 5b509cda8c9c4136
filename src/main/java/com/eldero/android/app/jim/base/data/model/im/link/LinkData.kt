/*
 * Title, icon and description of a link preview, both Parcelable and serializable; each field
 * defaults to empty when missing.
 */
package com.eldero.android.app.jim.base.data.model.im.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class LinkData(
    val title: String = "",
    val icon: String = "",
    val description: String = "",
) : Parcelable
