/*
 * Copies launch arguments from a Bundle into a BulletinDetailActivity's groupId, isOwner,
 * bulletinId and bulletin fields. The one-argument overload reads the activity's intent extras and
 * hands them to the two-argument overload. A field is touched only when its key is present in the
 * bundle. The router's configured auto-wire mode then decides what happens. Default keeps the
 * current value when the read yields null, Override assigns whatever is read, and any other mode
 * leaves the field unchanged. injectService does nothing.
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
class BulletinDetailActivity_Inject : Inject<BulletinDetailActivity> {
    override fun injectService(target: BulletinDetailActivity) {
    }

    override fun injectAttrValue(target: BulletinDetailActivity) {
        // With no intent or no extras an empty Bundle is used, so no key is found and every field
        // keeps its current value.
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: BulletinDetailActivity, bundle: Bundle) {
        // The mode is read once per call and applies to all four fields.
        val attrAutoWireMode = GRouter.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.groupId =
                    ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                AttrAutoWireMode.Override -> target.groupId =
                    ParameterSupport.getString(bundle, "groupId")

                else -> {}
            }
        }

        if (ParameterSupport.containsKey(bundle, "isOwner")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.isOwner =
                    ParameterSupport.getBoolean(bundle, "isOwner") ?: target.isOwner
                AttrAutoWireMode.Override -> target.isOwner =
                    ParameterSupport.getBoolean(bundle, "isOwner")!!

                else -> {}
            }
        }

        if (ParameterSupport.containsKey(bundle, "bulletinId")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.bulletinId =
                    ParameterSupport.getString(bundle, "bulletinId") ?: target.bulletinId
                AttrAutoWireMode.Override -> target.bulletinId =
                    ParameterSupport.getString(bundle, "bulletinId")

                else -> {}
            }
        }

        // The bulletin is read as a Parcelable of type GroupBulletin, the only non-primitive field
        // handled here.
        if (ParameterSupport.containsKey(bundle, "bulletin")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.bulletin =
                    ParameterSupport.getParcelable<GroupBulletin>(bundle, "bulletin")
                        ?: target.bulletin
                AttrAutoWireMode.Override -> target.bulletin =
                    ParameterSupport.getParcelable<GroupBulletin>(bundle, "bulletin")

                else -> {}
            }
        }

    }
}
