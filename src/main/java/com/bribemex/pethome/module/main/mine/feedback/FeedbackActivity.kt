/*
 * Screen where a user fills in a name, a phone number and feedback text, and can pick photos into
 * a three-column grid. The presenter is bound to this view in onCreated. Tapping send trims the
 * three fields and passes them to FeedbackPresenter.send, which reports back through onSuccess,
 * closing the screen, or through onError, showing a toast. Photo picking goes through an activity
 * result with request code 188, and the returned list is posted into mediaList, whose observer
 * pushes it to the adapter.
 */
package com.bribemex.pethome.module.main.mine.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.main.mine.feedback.mvp.FeedbackPresenter
import com.bribemex.pethome.module.main.mine.feedback.mvp.IFeedbackView
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class FeedbackActivity : BaseMVPActivity<IFeedbackView, MineModel, FeedbackPresenter>(), IFeedbackView,View.OnClickListener{

    private lateinit var toolBar : SimpleToolBar
    private val mediaSelectAdapter = MediaSelectAdapter()
    /**
     * Holds the current photo selection. Posting here instead of updating the adapter directly
     * lets the observer in initRecyclerView refresh the grid only while this screen is at least
     * started.
     */
    private val mediaList = MutableLiveData<ArrayList<LocalMedia>>()

    override fun initPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initToolBar()
    }

    override fun initEvent() {
        initRecyclerView()
        findViewById<QMUIRoundButton>(R.id.send).setOnClickListener(this)
    }

    private fun initRecyclerView(){
        findViewById<RecyclerView>(R.id.rv).adapter = mediaSelectAdapter
        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(this, 3)
        // Tapping the blank cell opens the picker with the current selection and cropping turned
        // off. The request code 188 must match the check in onActivityResult.
        mediaSelectAdapter.setBlankClick({
            MediaUtil.selectPhoto(this, 9, 0, mediaList.value)
                .enableCrop(false)
                .forResult(188)
        })
        mediaList.observe(this, Observer {
            mediaSelectAdapter.setNewData(it)
        })
    }

    private fun initToolBar(){
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "意见反馈"
    }

    override fun setContentId(): Int {
        return R.layout.activity_feedback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests and cancelled picks are ignored, so the grid stays as it
        // was.
        if (resultCode == Activity.RESULT_OK && requestCode == 188){
            val list =  PictureSelector.obtainMultipleResult(data)
            mediaList.postValue(list as ArrayList<LocalMedia>)
        }
    }

    override fun onClick(v: View?) {
        when(v){
            // The clicked view is compared with the send button by equality, so any other view
            // routed here does nothing.
            findViewById<QMUIRoundButton>(R.id.send) -> {
                val nameStr = findViewById<EditText>(R.id.name).text.toString().trim()
                val phoneStr = findViewById<EditText>(R.id.phone).text.toString().trim()
                val contentStr = findViewById<EditText>(R.id.content).text.toString().trim()
                presenter.send(nameStr, phoneStr, contentStr)
            }
        }
    }

    override fun onError(code: Int?, errorMessage: String?) {
        toast(this, errorMessage)
    }

    override fun onSuccess() {
        finish()
    }
}
