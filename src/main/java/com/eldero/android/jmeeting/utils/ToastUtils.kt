/*
 * Shows a short toast centered on screen, with FUtils.app as its context.
 */
package com.eldero.android.jmeeting.utils

import android.view.Gravity
import android.widget.Toast

fun toast(message:String){
    val toast = Toast.makeText(FUtils.app,message,Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER,0,0)
    toast.show()
}
