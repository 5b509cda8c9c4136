/*
 * Shows live playback lists in two tabs plus a search overlay, all scoped to the user and group
 * ids passed in the launching intent. initData reads the ids, puts back any tab fragments the
 * fragment manager still holds under the tags "0" and "1", and then adds the tabs. Each tab
 * selection hides every cached fragment and shows or creates the one for that position in
 * fl_container. Search input is debounced and deduplicated, then shown in fl_search_container
 * through a single search fragment that is reused. A back press closes that overlay before leaving
 * the screen.
 */
package com.eldero.android.chat.live

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.android.material.tabs.TabLayout
import com.eldero.android.app.jim.utils.buildMinVersionO
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.isVisible
import com.eldero.android.base.BaseActivity
import com.eldero.android.base.BasePresenter
import com.eldero.android.base.IView
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.ActivityLivePlaybackBinding
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import kotlinx.coroutines.Dispatchers
import com.trello.rxlifecycle3.android.ActivityEvent

class LivePlaybackActivity : BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityLivePlaybackBinding>() {

    /**
     * fragmentList
     */
    private val fragmentMap: SparseArray<Fragment> = SparseArray()
    /**
     * 用户id
     */
    private var userId: String? = null
    /**
     * 群组id
     */
    private var groupId: String? = null
    /**
     * 搜索
     */
    private var searchText: String?= null
    /**
     * 搜索
     */
    private var searchFragment: LivePlaybackFragment?=null

    override fun getBinding(inflater: LayoutInflater): ActivityLivePlaybackBinding = ActivityLivePlaybackBinding.inflate(inflater)
    override fun setPresenter() {}

    override fun showErrorView() {
    }

    override fun showEmptyView() {
    }

    override fun toastMessage(msg: String?) {
    }

    override fun initData() {
        userId = intent?.getStringExtra("userId")
        groupId = intent?.getStringExtra("groupId")
        // Positions 0 and 1 match the two tabs; after recreation the manager still holds fragments
        // tagged "0" and "1", so they are put back into the map rather than being added a second
        // time.
        for (position in 0..1) {
            supportFragmentManager.findFragmentByTag(position.toString())?.let { fragmentMap.put(position, it) }
        }
        initTablayout()
    }

    override fun initView() {
        binding.topToolbar.setOnLeftClickListener { onBackPressed() }
        binding.etSearchLive.apply {
            hint = "搜索"
        }.let {
            // Text is emitted only once typing settles, and distinctUntilChanged drops a value
            // equal to the previous one, so typing "a" then "ab" quickly gives one "ab" and a
            // repeated "ab" starts no new search.
            val flow = it.debounce(200).distinctUntilChanged()
            // Runs on Dispatchers.Main, so the fragment transactions below happen on the main
            // thread.
            GScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
                flow.collect { text ->
                    if(text.isEmpty()){
                        // Empty text only hides the container; the search fragment stays added so
                        // it can be reused.
                        binding.flSearchContainer.gone()
                    }else{
                        if (hasSoftInput()){
                            it.hideSoftInput()
                        }
                        val supportFragmentManager = supportFragmentManager
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        // The first search passes its text to newInstance, and later ones pass it
                        // to doSearch; show is needed because the fragment may have been hidden
                        // earlier.
                        if (searchFragment == null) {
                            searchFragment = LivePlaybackFragment.newInstance(userId, groupId,text,true)
                            fragmentTransaction.add(R.id.fl_search_container, searchFragment!!, "search")
                        } else {
                            searchFragment!!.doSearch(text)
                            fragmentTransaction.show(searchFragment!!)
                        }
                        fragmentTransaction.commit()
                        binding.flSearchContainer.visible()
                    }
                }
            }
        }
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val supportFragmentManager = supportFragmentManager
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // Everything is hidden first, so only the selected position ends up visible; a
                // null map entry means that tab has no fragment yet.
                hideAllFragment(fragmentTransaction)
                showFragment(fragmentTransaction, fragmentMap[tab.position], tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    private fun initTablayout() {
        binding.tablayout.apply {
            newTab().apply {
                text = "全部直播"; view.isLongClickable = false
                if (buildMinVersionO()) view.tooltipText = null
            }.let {
                addTab(it, true)
            }
            newTab().apply {
                text = "我发起的"; view.isLongClickable = false
                if (buildMinVersionO()) view.tooltipText = null
            }.let {
                // tabCount is already 1 here, so the second tab is added unselected and the first
                // stays selected.
                addTab(it, tabCount == 0)
            }
        }

    }

    /**
     * Position 0 builds the list with true and position 1 with false, while any other position
     * gets a plain Fragment. Each new fragment is tagged with its position so initData can find it
     * again, and the method commits the caller's transaction itself.
     */
    private fun showFragment(fragmentTransaction: FragmentTransaction, fragment: Fragment?, position: Int) {
        if (fragment == null) {
            var newFragment: Fragment
            when (position) {
                0 ->{
                    newFragment = LivePlaybackFragment.newInstance(userId, groupId,searchText,true)
                }
                1 ->{
                    newFragment = LivePlaybackFragment.newInstance(userId, groupId,searchText,false)
                }
                else ->{
                    newFragment=Fragment()
                }
            }
            fragmentTransaction.add(R.id.fl_container, newFragment, position.toString())
            fragmentMap.put(position, newFragment)
        } else {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.commit()
    }

    private fun hideAllFragment(fragmentTransaction: FragmentTransaction) {
        for (i in 0 until fragmentMap.size()) fragmentTransaction.hide(fragmentMap.valueAt(i))
    }

    override fun onBackPressed() {
        // While the search overlay is open, back clears and unfocuses the search box and hides the
        // container instead of finishing the activity.
        if(binding.flSearchContainer.isVisible && searchFragment!=null){
            val supportFragmentManager = supportFragmentManager
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.hide(searchFragment!!)
            if (hasSoftInput()){
                hideSoftInput()
            }
            binding.etSearchLive.setText("")
            binding.etSearchLive.clearFocus()
            binding.flSearchContainer.gone()
        }else{
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in initData.
         */
        fun start(context: Context, userId: String, groupId: String) {
            context.startActivity(Intent(context, LivePlaybackActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("groupId", groupId)
            })
        }
    }
}
