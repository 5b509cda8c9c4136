/*
 * Registers the contact module's fragment and service with the router. initFragment puts a
 * ContactFragment factory into FragmentManager under the key contact/contact, and initSpi puts
 * ContactService into ServiceManager under ContactSpi. The destroy hooks remove both with the same
 * keys, so each key appears twice and each pair must be edited together. Routes, interceptors,
 * degrade rules and application lifecycles are empty.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.spi.ContactSpi
import com.eldero.android.app.jim.contact.spi.ContactService
import com.eldero.android.app.jim.contact.ui.ContactFragment
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.fragment.FragmentManager
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.app.router.support.Function1
import com.eldero.android.app.router.support.SingletonCallable
import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
internal class ContactModuleGenerated : ModuleImpl() {

    override fun getModuleName(): String = "contact"

    override fun getPriority(): Int = 0

    override fun initFragment() {
        // The factory is stored here, not run; each time it is applied it makes a new
        // ContactFragment from an optional argument Bundle.
        FragmentManager.register("contact/contact", object : Function1<Bundle?, ContactFragment>{
            override fun apply(t: Bundle?): ContactFragment {
                // A null Bundle becomes an empty one, so the fragment's arguments are never null;
                // for example, apply(null) yields a fragment whose arguments Bundle has no keys.
                val b = t ?: Bundle()
                val fragment = ContactFragment()
                fragment.arguments = b
                return fragment
            }
        })
    }

    override fun initSpi(application: Application) {
        // ContactService is constructed by getRaw when SingletonCallable requests it, not at
        // registration.
        ServiceManager.register(ContactSpi::class, "", object : SingletonCallable<ContactService>() {
            override fun getRaw(): ContactService {
                return ContactService()
            }
        })
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun destroySpi() {
        ServiceManager.unregister(ContactSpi::class, "")
    }

    override fun destroyFragment() {
        // Uses the exact key registered in initFragment.
        FragmentManager.unregister("contact/contact")
    }

}
