package com.eldero.android.jmeeting.widget.tablayout

import com.google.android.material.tabs.TabLayout
import com.eldero.android.jmeeting.widget.tablayout.indicator.BaseIndicator
import com.eldero.android.jmeeting.widget.tablayout.text.BaseText

//为 TabLayout 添加 build Indicator 拓展函数
inline fun <reified T : BaseIndicator> TabLayout.buildIndicator(): T {
    // Needs a public no-arg constructor on T; the instance is bound to this TabLayout before
    // return, so bind() can be called straight away.
    return T::class.java.newInstance().apply {
        this.bindTabLayout(this@buildIndicator)
    }
}

//为 TabLayout 添加 build Text 拓展函数
inline fun <reified T : BaseText> TabLayout.buildText(): T {
    // Same as buildIndicator: T is created by reflection and bound to this TabLayout before it is
    // handed back.
    return T::class.java.newInstance().apply {
        this.bindTabLayout(this@buildText)
    }
}
