/*
 * Declares a StateHolder subclass that adds no members or behaviour of its own.
 */
package com.eldero.android.chat.ui.worknotice

import com.eldero.android.platform.architecture.ui.state.StateHolder

class WorkNoticeStateHolder: StateHolder()
