package com.eldero.android.app.jim.contact.data.model

/**
 * 联系人列表中的分隔符
 * */
data class ContactItemDivider(
    val color: Int = 0,
    val marginLeft: Int = 0,
    val marginRight: Int = 0
)
