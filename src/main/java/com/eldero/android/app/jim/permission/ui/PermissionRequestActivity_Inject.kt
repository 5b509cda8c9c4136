/*
 * Copies the launching intent's extras into the four autowired fields of
 * PermissionRequestActivity, looking each one up under a key equal to the field name. A field is
 * touched only when its key is present. The router's configured attrAutoWireMode then decides
 * whether a null value from the bundle overwrites the field (Override) or leaves its current value
 * (Default), and any other mode leaves the field unchanged.
 */
package com.eldero.android.app.jim.permission.ui

import android.os.Bundle
import androidx.annotation.Keep
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.api.support.AttrAutoWireMode
import com.eldero.android.app.router.support.Inject
import com.eldero.android.app.router.support.ParameterSupport

@Keep
@RouterGeneratedAnno
class PermissionRequestActivity_Inject : Inject<PermissionRequestActivity> {
  /**
   * This activity declares no service fields, so there is nothing to inject.
   */
  override fun injectService(target: PermissionRequestActivity) {
  }

  override fun injectAttrValue(target: PermissionRequestActivity) {
    // Without extras an empty Bundle is used, so every containsKey check fails and all fields keep
    // their declared defaults.
    val bundle = target.intent?.extras ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: PermissionRequestActivity, bundle: Bundle) {
    val router = GRouter.requiredConfig()
    val attrAutoWireMode = router.attrAutoWireMode
    //permissions
    if(ParameterSupport.containsKey(bundle, "permissions")) {
      when (attrAutoWireMode) {
        AttrAutoWireMode.Override -> {
          target.permissions = ParameterSupport.getStringArray(bundle, "permissions")
        }
        AttrAutoWireMode.Default -> {
          target.permissions = ParameterSupport.getStringArray(bundle, "permissions") ?: target.permissions
        }
        else -> {}
      }
    }
    //tipTitle
    if(ParameterSupport.containsKey(bundle, "tipTitle")) {
      when (attrAutoWireMode) {
        AttrAutoWireMode.Override -> {
          target.tipTitle = ParameterSupport.getString(bundle, "tipTitle")
        }
        AttrAutoWireMode.Default -> {
          target.tipTitle = ParameterSupport.getString(bundle, "tipTitle") ?: target.tipTitle
        }
        else -> {}
      }
    }
    //tipContent
    if(ParameterSupport.containsKey(bundle, "tipContent")) {
      when (attrAutoWireMode) {
        AttrAutoWireMode.Override -> {
          target.tipContent = ParameterSupport.getString(bundle, "tipContent")
        }
        AttrAutoWireMode.Default -> {
          target.tipContent = ParameterSupport.getString(bundle, "tipContent") ?: target.tipContent
        }
        else -> {}
      }
    }
    //needDeniedDialog
    if(ParameterSupport.containsKey(bundle, "needDeniedDialog")) {
      when (attrAutoWireMode) {
        AttrAutoWireMode.Override -> {
          val needDeniedDialog0  = ParameterSupport.getBoolean(bundle, "needDeniedDialog")
          // The field is a non-null Boolean, so in Override mode a null from getBoolean fails this
          // assertion and throws.
          target.needDeniedDialog = needDeniedDialog0!!
        }
        AttrAutoWireMode.Default -> {
          val needDeniedDialog0  = ParameterSupport.getBoolean(bundle, "needDeniedDialog")
          // In Default mode a null from getBoolean keeps the current value, which is true unless
          // it was set earlier.
          target.needDeniedDialog = needDeniedDialog0 ?: target.needDeniedDialog
        }
        else -> {}
      }
    }
  }
}
