/*
 * Checks that the search state holder stacks pages: two results are sent for a keyword, then one
 * more for the same keyword with refresh = true, and the published list must hold all three user
 * ids in order.
 */
package com.eldero.android.app.jim.selector

import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.ui.search.SelectFromSearchUserStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test

/** The user search list: a page loaded by scrolling on goes below the rows already shown. */
class SelectFromSearchUserStateHolderTest {

    @Test
    fun aLaterPageGoesBelowTheFirst() {
        val holder = SelectFromSearchUserStateHolder()
        holder.submitSearchUserList("张", listOf(SearchUserResult(userId = "a"), SearchUserResult(userId = "b")))
        // The same keyword arrives with refresh = true, and the assertion below expects this page
        // after the first one rather than in its place.
        holder.submitSearchUserList("张", listOf(SearchUserResult(userId = "c")), refresh = true)
        assertEquals(listOf("a", "b", "c"), holder.searchResult.value?.map { it.userId })
    }
}
