package com.eldero.android.app.jim.contact.ui

/** 获取联系人项布局类型。 */
@Suppress("unused")
private fun ContactLayoutType2(layout: Int): Any.(Int) -> Int = { layout }
