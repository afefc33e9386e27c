/*
 * Shows a two-level list of pet varieties. Opened without a "pid", it defaults to "-1", lists the
 * top-level categories with icons, and a tap reopens this same route for the chosen category's
 * children. At the child level, a tap returns the chosen variety's id and name, the parent's pid
 * and pName, and the variety itself to the caller, then closes. The parent forwards a child's
 * RESULT_OK through onActivityResult, so the original caller receives one result. The presenter
 * reloads the list on every resume and reports back through onPetsListSuccess or onError.
 */
package com.bribemex.pethome.module.common.pet

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean
import com.bribemex.pethome.module.common.pet.mvp.IPetSelectView
import com.bribemex.pethome.module.common.pet.mvp.PetSelectModel
import com.bribemex.pethome.module.common.pet.mvp.PetSelectPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_pets_species_select.*

/**
 * 选择宠物品类界面
 */
@Route(path = "/select/pet")
class PetSelectActivity : BaseMVPActivity<IPetSelectView, PetSelectModel, PetSelectPresenter>(),
    IPetSelectView {
    private lateinit var toolBar: SimpleToolBar
    // Its showIcon flag is switched on in initView for the top level, before any data arrives.
    private val adapter = PetSelectAdapter(R.layout.item_pet_varieties)
    companion object {
        // Request code shared by both levels: the parent starts the child with it and only accepts
        // results carrying it.
        const val SELECT_PET_REQUEST = 100
        // Reads the variety returned under "bean" by the child level; the cast throws if that
        // extra is absent or of another type.
        fun getBeanFromData(data: Intent): PetsVarietiesBean.Varieties {
            return data.getSerializableExtra("bean") as PetsVarietiesBean.Varieties
        }
    }

    // Filled from the intent extras by PetSelectActivity$$ARouter$$Autowired
    lateinit var pid: String

    // Set only at the child level, where it names the parent category; it may stay uninitialized,
    // so reads check it first.
    lateinit var pName: String

    override fun initPresenter(): PetSelectPresenter {
        return PetSelectPresenter()
    }

    override fun setContentId(): Int {
        return R.layout.activity_pets_species_select
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initToolBar()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // pid must already be set here, either from the injected extra or from the "-1" default in
        // initView, or the lateinit read throws.
        presenter.getPetVarieties(pid, recyclerView)
    }

    private fun initView() {
        recyclerView.adapter = adapter
        // The empty-state tap retries the same load as onResume.
        recyclerView.setNoDataClick {
            presenter.getPetVarieties(pid, recyclerView)
        }
        // With no "pid" extra, the screen treats itself as the top level.
        if (!::pid.isInitialized) {
            pid = "-1"
        }
        if (pid == "-1") {
            adapter.showIcon = true
        }
    }

    override fun initEvent() {
        adapter.setOnItemClickListener { adapter, view, i ->
            val varieties = adapter.data[i] as PetsVarietiesBean.Varieties
            if (pid == "-1") {
                ARouter.getInstance().build("/select/pet")
                    .withString("pid", varieties.id)
                    .withString("pName", varieties.name)
                    .navigation(this, SELECT_PET_REQUEST)
            } else {
                // pName falls back to "" when "pid" arrived without "pName".
                setResult(
                    Activity.RESULT_OK, Intent().putExtra("id", varieties.id)
                        .putExtra("pid", pid)
                        .putExtra("name", varieties.name)
                        .putExtra("pName", if (::pName.isInitialized) pName else "")
                        .putExtra("bean",varieties))
                finish()
            }
        }


    }

    override fun onPetsListSuccess(bean: PetsVarietiesBean?) {
        adapter.setNewData(bean?.varietiesList)
    }

    override fun onError(msg: String?, errorCode: Int?) {
        toast(this, msg)
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "宠物种类"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unrelated results are ignored, so the parent stays open for another choice.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PET_REQUEST) {
            setResult(resultCode, data)
            finish()
        }
    }

}
