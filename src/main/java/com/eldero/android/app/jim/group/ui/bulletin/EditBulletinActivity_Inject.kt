/*
 * Copies routing extras into EditBulletinActivity's groupId and bulletin properties. The
 * one-argument injectAttrValue takes the intent's extras and hands them to the two-argument form.
 * That form touches a property only when its key is present. The router's configured auto-wire
 * mode then decides whether a null value keeps the current property (Default) or replaces it
 * (Override). injectService does nothing.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import android.os.Bundle

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.api.support.AttrAutoWireMode
import com.eldero.android.app.router.support.Inject
import com.eldero.android.app.router.support.ParameterSupport

@Keep
@RouterGeneratedAnno
public class EditBulletinActivity_Inject : Inject<EditBulletinActivity> {
  public override fun injectService(target: EditBulletinActivity) {
  }

  public override fun injectAttrValue(target: EditBulletinActivity) {
    // With no intent or no extras, the empty Bundle matches no key, so no property changes.
    val bundle = target.intent?.extras ?: Bundle()
    injectAttrValue(target, bundle)
  }

  public override fun injectAttrValue(target: EditBulletinActivity, bundle: Bundle) {
    // Read once per call so both keys follow the same mode; any other mode leaves both properties
    // as they were.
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
      ParameterSupport.containsKey(bundle, "bulletin") -> {
        when(workMode) {
          AttrAutoWireMode.Default -> {
            target.bulletin = ParameterSupport.getParcelable<GroupBulletin>(bundle, "bulletin") ?: target.bulletin
          }
          AttrAutoWireMode.Override -> {
            target.bulletin = ParameterSupport.getParcelable<GroupBulletin>(bundle, "bulletin")
          }
          else -> {}
        }
      }
    }
  }
}
