/*
 * Single entry point for sending statistics, passed as one String of data.
 */
package com.eldero.android.app.jim.base.spi

interface StatisticsSpi {
    fun sendStatistics(data: String)
}
