/*
 * Collects a name, an ID number and three gallery photos (front, back, handheld), then submits
 * them for real-name verification. On submit the fields are checked, and the three photos are
 * uploaded one at a time through the presenter. Each upload success stores the returned URL in the
 * shared jsonObject and starts the next upload. After the last upload, the name and ID number are
 * added and the request is sent. A wait dialog opens at the start and closes on the final success
 * or on any error callback.
 */
package com.bribemex.pethome.module.main.mine.business

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.business.mvp.IIdentifyView
import com.bribemex.pethome.module.main.mine.business.mvp.IdentifyPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import java.io.File
import kotlinx.android.synthetic.main.activity_identify.*
import org.json.JSONObject

class IdentifyActivity : BaseMVPActivity<IIdentifyView,MineModel,IdentifyPresenter>(),IIdentifyView {
    /**
     * These request codes also serve as upload type tags: they are passed to presenter.uploadFile
     * and come back in onUploadSuccess to pick the next step.
     */
    companion object{
        const val SELECT_FRONT = 100
        const val SELECT_BACK = 101
        const val SELECT_HOLD = 102
    }
    /**
     * Assigned only in onActivityResult; reading one before assignment throws, so uploads start
     * only after canIdentify confirms the matching flags.
     */
    private lateinit var frontFile :File
    private lateinit var backFile:File
    private lateinit var holdFile:File
    /**
     * Set when a picked image resolves to a file and never cleared, so picking again only replaces
     * the file.
     */
    private var isFrontSet = false
    private var isBackSet = false
    private var isHoldSet = false
    /**
     * Accumulates the URLs across the upload chain; put replaces an existing key, so a second
     * submit overwrites the earlier values.
     */
    val jsonObject = JSONObject()

    override fun initPresenter(): IdentifyPresenter {
        return IdentifyPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        initListener()
    }

    /**
     * Checks run in order and stop at the first failure, e.g. name filled but ID empty shows the
     * ID prompt and returns false.
     */
    private fun canIdentify():Boolean{
        if(et_name.text.isNullOrEmpty()){
            toast(this,"请填写姓名")
            return false
        }
        if(et_id_number.text.isNullOrEmpty()){
            toast(this,"请填写身份证号")
            return false
        }
        if(!isFrontSet){
            toast(this,"请选择身份证正面照")
            return false
        }
        if(!isBackSet){
            toast(this,"请选择身份证背面照")
            return false
        }
        if(!isHoldSet){
            toast(this,"请选择身份证手持照")
            return false
        }
        return true
    }

    /**
     * Starts only the front upload; back, handheld and the final request are chained from
     * onUploadSuccess.
     */
    private fun upload(){
        if(canIdentify()){
            showWaitDialog("上传中..")
            presenter.uploadFile(frontFile, SELECT_FRONT)
        }
    }
    /**
     * Runs only after the handheld URL is stored, so the request carries all three URLs plus the
     * text as it reads at this moment.
     */
    private fun identify(){
        jsonObject.put("name",et_name.text.toString())
        jsonObject.put("idNumber",et_id_number.text.toString())
        presenter.identify(jsonObject)
    }

    /**
     * Front stores "positive" and uploads back, back stores "back" and uploads hold, hold stores
     * "handheldCertificates" and submits; unknown types do nothing.
     */
    override fun onUploadSuccess(type:Int,url:String) :Unit = when(type){
        SELECT_FRONT ->{
            jsonObject.put("positive",url)
            presenter.uploadFile(backFile, SELECT_BACK)
        }
        SELECT_BACK ->{
            jsonObject.put("back",url)
            presenter.uploadFile(holdFile, SELECT_HOLD)
        }
        SELECT_HOLD ->{
            jsonObject.put("handheldCertificates",url)
            identify()
        }
        else ->{}
    }

    override fun onSuccess() {
        dismissWaitDialog()
        toastL(this,"提交审核成功")
        finish()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toast(this,errMessage)
    }

    /**
     * The chain advances only on success, so a failure stops the remaining uploads while URLs
     * already stored stay in jsonObject.
     */
    override fun onUploadError(errMessage: String?) {
        dismissWaitDialog()
        toast(this,errMessage)
    }

    private fun initListener(){
        iv_select_front.setOnClickListener {
            selectPic(SELECT_FRONT)
        }
        iv_select_back.setOnClickListener {
            selectPic(SELECT_BACK)
        }
        iv_select_hold.setOnClickListener {
            selectPic(SELECT_HOLD)
        }
        btn_submit.setOnClickListener {
            upload()
        }
    }

    private fun initToolbar(){
        setToolBar(SimpleToolBar::class.java).titleTv.text= "实名认证"
    }

    /**
     * The request code tells onActivityResult which photo slot the chosen image fills.
     */
    private fun selectPic(code: Int){
        val picIntent = Intent(Intent.ACTION_PICK,null)
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*")
        startActivityForResult(picIntent,code)
    }

    /**
     * Only RESULT_OK is handled; if there is no URI or no file path, the slot and its flag keep
     * their previous state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                SELECT_FRONT -> {
                    data?.data?.let { uri ->
                        val file = getFileFromUri(uri)
                        file?.let {
                            frontFile = file
                            iv_select_front.setImageURI(uri)
                            isFrontSet = true
                        }
                    }
                }
                SELECT_BACK -> {
                    data?.data?.let { uri ->
                        val file = getFileFromUri(uri)
                        file?.let {
                            backFile = file
                            iv_select_back.setImageURI(uri)
                            isBackSet = true
                        }
                    }
                }
                SELECT_HOLD -> {
                    data?.data?.let { uri ->
                        val file = getFileFromUri(uri)
                        file?.let {
                            holdFile = file
                            iv_select_hold.setImageURI(uri)
                            isHoldSet = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the file path from the media store's DATA column of the first row; returns null when
     * the query yields no cursor or no rows, closing the cursor on both paths.
     */
    fun getFileFromUri(uri: Uri):File?{
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri,projection,null,null,null)
        if(cursor!=null && cursor.moveToFirst()){
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val path= cursor.getString(columnIndex)
            cursor.close()
            return File(path)
        }
        cursor?.close()
        return null
    }

    override fun setContentId(): Int  = R.layout.activity_identify
}
