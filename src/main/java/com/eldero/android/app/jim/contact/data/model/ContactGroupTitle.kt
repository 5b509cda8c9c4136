package com.eldero.android.app.jim.contact.data.model

/**
 * 联系人分组的标题
 * */
data class ContactGroupTitle(
    val title: String
)
