/*
 * Function object that builds a new AnalyticsAgent for the given Application.
 */
package com.eldero.android.sdk.analytics

import android.app.Application

object AnalyticsAgentFactory : (Application) -> AnalyticsAgent {
    override fun invoke(app: Application) = AnalyticsAgent(app)
}
