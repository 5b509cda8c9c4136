/*
 * Extension helpers for View visibility, single-side padding and click debouncing. The debouncers
 * keep the last accepted click time in the view's tag, so all debounced listeners on one view
 * share that timestamp. Checkable views are never throttled.
 */
package com.eldero.android.jmeeting.utils

import android.view.View
import android.widget.Checkable

/**
 * When hiding, isGone picks GONE, which frees the layout space, over INVISIBLE, which keeps it.
 */
fun View.changeVisibility(isVisibility: Boolean, isGone: Boolean = true) {
    if (isVisibility) {
        visible()
    } else if(isGone){
        gone()
    }else{
        invisible()
    }
}

fun View.reverseVisibility(isGone: Boolean = true){
    // Both GONE and INVISIBLE count as hidden and become VISIBLE.
    if(this.visibility == View.VISIBLE){
        if(isGone){
            gone()
        }else{
            invisible()
        }
    }else{
        visible()
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}


/**
 * The defaults read the current padding, so each single-side setter below changes one edge and
 * keeps the other three.
 */
fun View.setPaddingOver(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
    setPadding(left, top, right, bottom)
}

fun View.setPaddingRight(right:Int){
    setPaddingOver(right = right)
}

fun View.setPaddingBottom(bottom:Int){
    setPaddingOver(bottom = bottom)
}

fun View.setPaddingLeft(left:Int){
    setPaddingOver(left = left)
}

fun View.setPaddingTop(top:Int){
    setPaddingOver(top = top)
}

// 上次点击时间，存放在 view 的 tag 中
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

/**
 * With time 500, clicks at t=1000 and t=1300 run the block once, because 300 is not over 500. The
 * timestamp moves only on accepted clicks. The first click passes because the tag reads as 0.
 */
inline fun <reified T : View> T.setSingleClick(time: Long = 500, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

fun <T : View> T.setSingleClick(onClickListener: View.OnClickListener, time: Long = 500) {
    setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - lastClickTime > time) || (this is Checkable)) {
            lastClickTime = currentClickTime
            onClickListener.onClick(this)
        }
    }
}

/**
 * The debounce of setSingleClick(listener, time) for Java callers (ThrottledClickListener): passes
 * the click on [clicked] to [onClickListener] unless [view] was clicked within [time] ms.
 */
fun filterSingleClick(view: View, time: Long, onClickListener: View.OnClickListener, clicked: View) {
    val currentClickTime = System.currentTimeMillis()
    // The timestamp is kept on view, while the listener receives clicked, which may be a different
    // view.
    if ((currentClickTime - view.lastClickTime > time) || (view is Checkable)) {
        view.lastClickTime = currentClickTime
        onClickListener.onClick(clicked)
    }
}
