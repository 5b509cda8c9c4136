package com.eldero.android.app.router.impl

import androidx.activity.result.ActivityResult

/**
 * The result a target started for a result gave back, with the navigation that started it.
 */
class ActivityResultRouterResult(
    val routerResult: RouterResult,
    val activityResult: ActivityResult,
)
