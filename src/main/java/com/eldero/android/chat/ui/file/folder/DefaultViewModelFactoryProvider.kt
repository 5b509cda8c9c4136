package com.eldero.android.chat.ui.file.folder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default [ViewModelProvider.Factory] of an activity.
 *
 * @property activity The activity that owns the ViewModel.
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Called when the default [ViewModelProvider.Factory] is requested.
     *
     * @return The default [ViewModelProvider.Factory] for the activity.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read on each call, so callers get the activity's current default factory.
        return activity.defaultViewModelProviderFactory
    }
}
