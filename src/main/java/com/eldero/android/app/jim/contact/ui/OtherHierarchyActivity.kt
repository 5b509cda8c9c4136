/*
 * Shows organizations and their departments in one list, with the data coming from the state
 * holder. initData asks the state holder for the top groups, and onReceive collects hierarchyList
 * while the activity is at least STARTED, pushing each emission into the differ-backed list.
 * Organization models show as title rows with a rounded logo, and UserDepartment models show as
 * rows whose label comes from a JSON path. Tapping a department row turns that path into
 * UCenterGroup entries and opens HierarchyActivity with them. The search field acts only as a
 * button that routes to a web search page.
 */
package com.eldero.android.app.jim.contact.ui

import android.content.Context
import android.graphics.Color
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.utils.defaultOrganizationLogoRes
import com.eldero.android.app.jim.contact.R
import com.eldero.android.app.jim.contact.databinding.ContactActivityOtherHierarchyBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchiesBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchiesTitleBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setDifferModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.startActivity
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import kotlinx.serialization.decodeFromString
import com.alibaba.android.arouter.launcher.ARouter

class OtherHierarchyActivity :
    BaseJIMActivity<OtherHierarchyStateHolder, ContactActivityOtherHierarchyBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity<OtherHierarchyActivity>()
        }
    }

    override fun initData() {
        super.initData()
        // This only starts the load; the rows reach the list through hierarchyList, which is
        // collected in onReceive.
        viewStates.getUCenterTopGroup()
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initSearchView()
        initList()
    }

    override fun onReceive() {
        super.onReceive()
        scopeLife {
            // Collection stops when the activity drops below STARTED and restarts each time it
            // returns, so list updates are applied only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.hierarchyList.collect {
                    binding.rvSelector.setDifferModels(it)
                }
            }
        }
    }

    override fun onTransmit() {

    }

    /** 初始化标题栏 */
    private fun initTopToolbar() = binding.includeTopToolbar.run {
        root.setBackgroundColor(Color.WHITE)
        // 返回
        onBackPressedDispatcher.addCallback {
            finish()
        }
        ivBack.onAvoidDuplicateClick {
            // This dispatches to the callback registered above instead of calling finish directly.
            onBackPressedDispatcher.onBackPressed()
        }
        tvBack.gone()
        ivClose.apply {
            visible()
            onAvoidDuplicateClick {
                finish()
            }
        }
        tvTitle.text = "组织架构"
        tvOperation.gone()
    }

    /** 初始化搜索栏 */
    private fun initSearchView() = binding.includeSearch.etSearch.run {
        hint = "搜索联系人"
        // With focus disabled no keyboard opens, so a tap only fires the click handler below.
        isFocusable = false
        isFocusableInTouchMode = false
        onAvoidDuplicateClick {
            // The routed activity receives the page address in the url extra and topType as a
            // string.
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", "${viewStates.configService?.baseUrl}/jmopen_files/webapp/html5/jsearch/index.html?nav=noshow#/")
                .withString("topType", "1")
                .navigation()
        }
    }

    private fun initList(){
        binding.rvSelector.linear().setup {
            // Each layout id also serves as the view type, and onBind compares against it to
            // choose the binding and model class.
            addType<Organization>(R.layout.contact_item_hierarchies_title)
            addType<UserDepartment>(R.layout.contact_item_hierarchies)
            onBind {
                val itemViewType = itemViewType
                if (itemViewType == R.layout.contact_item_hierarchies_title){
                    val binding = getBinding<ContactItemHierarchiesTitleBinding>()
                    val model = getModel<Organization>()
                    binding.tvTitle.text = model.name
                    // One 8 dp radius, converted to pixels, rounds all four corners of the logo.
                    val radius = 8f.dpToPx()
                    val imageLoader = Coil.imageLoader(binding.ivLogo.context)
                    // The request runs asynchronously into ivLogo and shows the default
                    // organization logo while loading and on error.
                    val request = ImageRequest.Builder(binding.ivLogo.context)
                        .data(model.icon)
                        .target(binding.ivLogo)
                        .placeholder(defaultOrganizationLogoRes)
                        .error(defaultOrganizationLogoRes)
                        .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                        .build()
                    imageLoader.enqueue(request)
                } else if (itemViewType == R.layout.contact_item_hierarchies){
                    val binding = getBinding<ContactItemHierarchiesBinding>()
                    val model = getModel<UserDepartment>()
                    // hierarchicalData holds a JSON list of path nodes. For nodes A, B, C the
                    // label is "B-C", and a single node A gives "A". An empty string falls back to
                    // the name.
                    binding.tvTitle.text = if (model.hierarchicalData.isNotEmpty()) {
                        val list = AppConfig.jsonDecoder.decodeFromString<List<HierarchicalData>>(model.hierarchicalData).toMutableList()
                        // 多于一级时省略第一级
                        if (list.size > 1) {
                            list.removeAt(0)
                        }
                        list.joinToString("-") { it.name }
                    } else {
                        model.name
                    }
                }
            }
            // The handler reads the model as UserDepartment, so this id is expected only in
            // department rows.
            onClick(R.id.cl_item_hierarchy) {
                val model = getModel<UserDepartment>()
                // A row named "组织架构" becomes a single group built from departmentId and fullName.
                // Any other row decodes its path into one group per node, keeping id, name,
                // parentId and includeSub.
                val list = if (model.name == "组织架构") {
                    // Unlike the label, the list passed on keeps the first path level.
                    arrayListOf(UCenterGroup(model.departmentId, model.fullName))
                } else {
                    ArrayList(AppConfig.jsonDecoder.decodeFromString<List<HierarchicalData>>(model.hierarchicalData).map {
                        UCenterGroup(it.id, it.name, it.parentId, it.includeSub)
                    })
                }
                HierarchyActivity.start(this@OtherHierarchyActivity, list)
            }
            setItemDifferCallback(object : ItemDifferCallback{
                // For every changed item this returns the same non-null payload, true, regardless
                // of what differs.
                override fun getChangePayload(
                    oldItem: Any,
                    newItem: Any
                ): Any {
                    return true
                }
            })
        }
    }
}
