package com.eldero.android.app.jim.selector.ui.group

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class SelectFromGroupStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    /**
     * View models are kept in the activity's own store.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
