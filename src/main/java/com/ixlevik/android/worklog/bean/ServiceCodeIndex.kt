package com.ixlevik.android.worklog.bean

/**
 * The kind of a work log by its serviceCode, as the log blocks show it: 0 daily work, 1 office
 * affairs (办件), 2 sales, 3 sales team (customers), 4 projects, 5 after-sales, 6 to-dos, 7
 * applications. An unknown code counts as daily work.
 */
object ServiceCodeIndex {
    private val CODES = listOf("daily", "transact", "sale", "saleTeam", "project", "afterSale", "jtodo", "apply")

    fun indexOf(serviceCode: String?): Int = CODES.indexOf(serviceCode).coerceAtLeast(0)
}
