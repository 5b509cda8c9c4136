/*
 * Copies routing extras into GroupBulletinActivity's groupId and isOwner. Missing intent extras
 * become an empty Bundle, which leaves every property unchanged. A property is assigned only when
 * its key is present in the bundle. The router's auto-wire mode then decides the rest: Default
 * keeps the current value when the read gives null, and Override assigns the read value directly.
 * injectService does nothing.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import android.os.Bundle

import androidx.annotation.Keep

import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.api.support.AttrAutoWireMode
import com.eldero.android.app.router.support.Inject
import com.eldero.android.app.router.support.ParameterSupport

@Keep
@RouterGeneratedAnno
public class GroupBulletinActivity_Inject : Inject<GroupBulletinActivity> {
  public override fun injectService(target: GroupBulletinActivity) {
  }

  public override fun injectAttrValue(target: GroupBulletinActivity) {
    val bundle = target.intent?.extras ?: Bundle()
    injectAttrValue(target, bundle)
  }

  public override fun injectAttrValue(target: GroupBulletinActivity, bundle: Bundle) {
    val workMode = GRouter.requiredConfig().attrAutoWireMode
    when {
      ParameterSupport.containsKey(bundle, "groupId") -> {
        when(workMode) {
          AttrAutoWireMode.Default -> {
            target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
          }
          AttrAutoWireMode.Override -> {
            target.groupId = ParameterSupport.getString(bundle, "groupId")
          }
          else -> {}
        }
      }
    }
    when {
      ParameterSupport.containsKey(bundle, "isOwner") -> {
        when(workMode) {
          AttrAutoWireMode.Default -> {
            // getBoolean can give null, so Default falls back to the current isOwner rather than
            // storing null.
            target.isOwner = ParameterSupport.getBoolean(bundle, "isOwner") ?: target.isOwner
          }
          AttrAutoWireMode.Override -> {
            // isOwner takes a non-null value here, so a null read raises NullPointerException
            // instead of being stored.
            target.isOwner = ParameterSupport.getBoolean(bundle, "isOwner")!!
          }
          else -> {}
        }
      }
    }
  }
}
