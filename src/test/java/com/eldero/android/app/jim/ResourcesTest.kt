/*
 * Inflates the launch module's agreement dialog binding through the base module's light theme,
 * under the plain Application rather than the hosted one. It checks that the negative button's id
 * equals a fixed value, and that every bound view's id and the layout's id resolve back to their
 * declared entry names.
 */
package com.eldero.android.app.jim

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.launch.databinding.LaunchDialogUserAgreementAndPrivacyPolicyBinding
import com.eldero.android.app.jim.launch.R as LaunchR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The manifest, the linked resources and the first commit's pinned ids load under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun firstCommitBindingInflatesItsLayoutAndBindsEachViewByItsId() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Inflating through a context that carries the base light theme lets the attributes the
        // layout takes from its theme resolve.
        val themed = ContextThemeWrapper(app, com.eldero.android.app.jim.base.R.style.Theme_Base_Light)
        val binding = LaunchDialogUserAgreementAndPrivacyPolicyBinding.inflate(LayoutInflater.from(themed))

        // the value written in the first commit's launch/R.java
        assertEquals(2131362013, binding.btnNegative.id)
        // Entry names are read back from each bound view's id. getResourceEntryName throws for an
        // id missing from the resource table, so a field wired to the wrong view, or to an unknown
        // id, fails here.
        val names = listOf(binding.btnNegative, binding.btnPositive, binding.tvContent, binding.tvTitle,
            binding.vDividerHorizontal, binding.vDividerVertical).map { app.resources.getResourceEntryName(it.id) }
        assertEquals(listOf("btn_negative", "btn_positive", "tv_content", "tv_title", "v_divider_horizontal", "v_divider_vertical"), names)
        assertEquals("launch_dialog_user_agreement_and_privacy_policy",
            app.resources.getResourceEntryName(LaunchR.layout.launch_dialog_user_agreement_and_privacy_policy))
    }
}
