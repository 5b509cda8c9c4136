/*
 * Wires each person-selection flow to the AndroidX activity-result API. Every method registers one
 * of the selector's result contracts on an Activity or Fragment and returns the launcher, which
 * callers start with either a SelectFromGroupInput or a PersonSelectorScene. Results are passed to
 * the caller's callback only when non-null. AndroidX requires registration before the host reaches
 * STARTED (for fragments, before creation), so these methods belong in field initialisers or
 * onCreate. Each call registers a fresh launcher, so calling twice yields two independent
 * launchers for the same flow.
 */
package com.eldero.android.app.jim.selector.spi

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.eldero.android.app.jim.base.data.model.contact.SelectForForwardOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectForShareOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.selector.contact.SelectForForwardContact
import com.eldero.android.app.jim.selector.contact.SelectForShareContact
import com.eldero.android.app.jim.selector.contact.SelectFromGroupContact
import com.eldero.android.app.jim.selector.contact.SelectIncludeMySelfContact
import com.eldero.android.app.router.api.anno.ServiceAnno

/**
 * 选人组件服务供应商。
 *
 * 通过 [ServiceAnno] 注册为 [PersonSelectorSpi] 的实现。
 */
@ServiceAnno(PersonSelectorSpi::class)
class PersonSelectorService : PersonSelectorSpi {

    override fun registerSelectFromGroup(
        activity: ComponentActivity,
        callback: (SelectFromGroupOutput) -> Unit,
    ): ActivityResultLauncher<SelectFromGroupInput> {
        // The callback runs only for a confirmed pick; a cancelled pick parses to null and is
        // dropped.
        return activity.registerForActivityResult(SelectFromGroupContact()) { it?.let(callback) }
    }

    /**
     * This is the Fragment variant of the group pick. The launcher follows the fragment's
     * lifecycle rather than its activity's, and the null filtering matches the activity version.
     */
    override fun registerSelectFromGroup(
        fragment: Fragment,
        callback: (SelectFromGroupOutput) -> Unit,
    ): ActivityResultLauncher<SelectFromGroupInput> {
        return fragment.registerForActivityResult(SelectFromGroupContact()) { it?.let(callback) }
    }

    /**
     * The forward flow is launched with a PersonSelectorScene instead of a dedicated input model.
     * The scene is handed unchanged to SelectForForwardContact, which builds the intent from it.
     */
    override fun registerSelectForForward(
        activity: ComponentActivity,
        callback: (SelectForForwardOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return activity.registerForActivityResult(SelectForForwardContact()) { it?.let(callback) }
    }

    /**
     * This has the same contract and null filtering as the activity forward flow, registered on
     * the fragment.
     */
    override fun registerSelectForForward(
        fragment: Fragment,
        callback: (SelectForForwardOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return fragment.registerForActivityResult(SelectForForwardContact()) { it?.let(callback) }
    }

    /**
     * The share flow mirrors forward in input type, but parses through SelectForShareContact, so
     * the callback receives SelectForShareOutput.
     */
    override fun registerSelectForShare(
        activity: ComponentActivity,
        callback: (SelectForShareOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return activity.registerForActivityResult(SelectForShareContact()) { it?.let(callback) }
    }

    /**
     * This is the Fragment registration of the share flow, with identical input and output types.
     */
    override fun registerSelectForShare(
        fragment: Fragment,
        callback: (SelectForShareOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return fragment.registerForActivityResult(SelectForShareContact()) { it?.let(callback) }
    }

    /**
     * Group creation reuses SelectIncludeMySelfContact. Only the PersonSelectorScene given at
     * launch tells it apart from add-member and include-myself, which register the same contract.
     */
    override fun registerSelectForGroupCreation(
        activity: ComponentActivity,
        callback: (SelectIncludeMySelfOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return activity.registerForActivityResult(SelectIncludeMySelfContact()) { it?.let(callback) }
    }

    override fun registerSelectForGroupCreation(
        fragment: Fragment,
        callback: (SelectIncludeMySelfOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return fragment.registerForActivityResult(SelectIncludeMySelfContact()) { it?.let(callback) }
    }

    /**
     * This has the same contract and output type as group creation, so a caller changing one of
     * these flows should check that the scene it launches with still selects the intended
     * behaviour.
     */
    override fun registerSelectForGroupAddMember(
        activity: ComponentActivity,
        callback: (SelectIncludeMySelfOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return activity.registerForActivityResult(SelectIncludeMySelfContact()) { it?.let(callback) }
    }

    override fun registerSelectForGroupAddMember(
        fragment: Fragment,
        callback: (SelectIncludeMySelfOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return fragment.registerForActivityResult(SelectIncludeMySelfContact()) { it?.let(callback) }
    }

    /**
     * This is the general include-myself entry. It is identical in registration to the two group
     * methods above and differs only by the scene the caller launches it with.
     */
    override fun registerSelectForIncludeMySelf(
        activity: ComponentActivity,
        callback: (SelectIncludeMySelfOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return activity.registerForActivityResult(SelectIncludeMySelfContact()) { it?.let(callback) }
    }

    /**
     * This is the Fragment counterpart and the last of the three registrations sharing
     * SelectIncludeMySelfContact.
     */
    override fun registerSelectForIncludeMySelf(
        fragment: Fragment,
        callback: (SelectIncludeMySelfOutput) -> Unit,
    ): ActivityResultLauncher<PersonSelectorScene> {
        return fragment.registerForActivityResult(SelectIncludeMySelfContact()) { it?.let(callback) }
    }
}
