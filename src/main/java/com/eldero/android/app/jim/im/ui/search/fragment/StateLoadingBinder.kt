package com.eldero.android.app.jim.im.ui.search.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

// 加载中的状态页面
private val StateLoadingBinder: (View, Any?) -> Unit = { view, _ ->
  val loadingImageView = view.findViewById<ImageView>(R.id.iv_state)
  val loadingTextView = view.findViewById<TextView>(R.id.tv_state)
  loadingImageView.load(R.drawable.im_ic_state_placeholder)
  loadingTextView.text = "搜索会话中的聊天记录"
}
