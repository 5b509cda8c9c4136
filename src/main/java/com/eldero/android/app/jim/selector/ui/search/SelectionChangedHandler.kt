/*
 * Passes check changes from the search list on to the fragment's selectedStates. The row's model
 * is looked up by position. Users and groups are added when checked and removed when unchecked.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class SelectionChangedHandler(
    private val adapter: BindingAdapter,
    private val fragment: SelectFromSearchAllFragment
) : Function3<Int,Boolean,Boolean,Unit> {

    override fun invoke(position: Int, isChecked: Boolean, isFromUser: Boolean) {
        // Models of any other type, including null, fall through and nothing changes.
        when (val item = adapter.getModel<Any?>(position)) {
            is SearchUserResult->{
                // Rows whose enSelected is false are ignored, so their state is never recorded.
                if(!item.enSelected)return
                val states = fragment.selectedStates
                if(isChecked){
                    states.addSearchUser(item)
                }else{
                    states.removeSearchUser(item)
                }
            }
            is SearchGroupResult->{
                if(!item.enSelected)return
                val states = fragment.selectedStates
                if(isChecked){
                    states.addSearchGroup(item)
                }else{
                    states.removeSearchGroup(item)
                }
            }
        }
    }
}
