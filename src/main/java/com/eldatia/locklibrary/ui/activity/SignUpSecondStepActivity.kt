/*
 * Collects the second sign-up step: one face photo from an image selector, front and back ID-card
 * images from the SDK's scan screens, and the card fields read from those images, then hands them
 * all to the presenter's signup call. Clicks start activities for result with request codes 600
 * (front), 601 (back) and REQUEST_IMAGE (face), and onActivityResult sends each result to setImage
 * or setupImage. Those methods fill the shared state (the card byte arrays, the crop paths and
 * mImageList) and update the views. verfyIdCard needs both byte arrays, and the next-step button
 * needs a face photo. The activity registers on EventBus in initView and unregisters in onDestroy.
 */
package com.eldatia.locklibrary.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Toast

import cn.priderex.authsdk.PriderexAuthSDK
import cn.priderex.authsdk.util.ImgUtil
import cn.priderex.authsdk.util.SDKUtil

import com.blackflagbin.kcommon.base.BaseActivity
import com.blackflagbin.kcommon.entity.event.EventBusEntity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.kennyc.view.MultiStateView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.constant.Constants
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.common.util.BitmapUtil
import com.eldatia.locklibrary.mvp.contract.SignUpSecondStepContract
import com.eldatia.locklibrary.mvp.presenter.SignUpSecondStepPresenter

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

import kotlinx.android.synthetic.main.lock_activity_sign_up_second_step.*

import me.nereo.multi_image_selector.MultiImageSelector

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 注册流程
 */
class SignUpSecondStepActivity : BaseActivity<ApiService, CacheService, SignUpSecondStepPresenter, Any>(), SignUpSecondStepContract.ISignUpSecondStepView {

    override fun getSwipeRefreshView(): SwipeRefreshLayout? = swipe_refresh
    override fun getMultiStateView(): MultiStateView? = null
    override fun getLayoutResId(): Int = R.layout.lock_activity_sign_up_second_step
    /**
     * Assigned in initView; the click handlers that use it are also set up there, so they never
     * run before it is assigned.
     */
    lateinit var sdk: PriderexAuthSDK
    /**
     * In single-side mode this is the path returned by the scan screen; in both-sides mode it is
     * the compressed copy ending in "_front". It can still be null when signup is called.
     */
    var frontCropBitmapPath: String? = null // 身份证正面图片路径
    var backCropBitmapPath: String? = null // 身份证反面图片路径
    /**
     * Set on a worker thread by setImage; non-null means a front image has been loaded.
     * verfyIdCard needs both arrays, and the scan buttons read them to build their flags.
     */
    private var idCardFrontData: ByteArray? = null

    private var idCardBackData: ByteArray? = null
    override fun getPresenter() = SignUpSecondStepPresenter(this)
    override fun showContentView(data: Any?) {}

    var mPhone = ""
    var mPwd = ""

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The casts throw if the "phone" or "pwd" extra is missing or is not a String.
        mPhone = bundle.get("phone") as String
        mPwd = bundle.get("pwd") as String
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        // Paired with the unregister call in onDestroy; events reach onReceiveEvent.
        EventBus.getDefault().register(this)
        // Swipe refresh is handed to the base class but turned off here, so pulling down does
        // nothing.
        swipe_refresh.isEnabled = false
        // Asks for permissions up front; the add-image click asks again through RxPermissions
        // before opening the selector.
        initPermission()
        sdk = PriderexAuthSDK.getInstance()
        lock_tv_middle.text = "注册流程"
        //点击返回键
        lock_rl_left.onClick { onBackPressed() }

        //查看图片
        tv_look_pic.onClick {
            startActivity(PicturePageActivity::class.java, bundleOf("type" to 0))
        }

        //下一步
        tv_next_step.onClick {
            // mImageList holds at most one path, because the selector runs in single mode and
            // setupImage clears the list first.
            if (mImageList.size == 0) {
                showTip("人脸照片为空")
            } else {
                val base64 = imageToBase64(mImageList[0])!!
                LogUtils.d("Base64", base64)
                // The face photo is sent twice, as a file path and as Base64. The card fields are
                // read from the text views that verfyIdCard fills.
                mPresenter.signup(mPhone, mPwd, tv_name.text.toString(), tv_id_card.text.toString(), mImageList[0], frontCropBitmapPath, backCropBitmapPath, tv_sex.text.toString(), tv_date.text.toString(), tv_location.text.toString(), tv_office.text.toString(), tv_validate_time.text.toString(), tv_race.text.toString(), base64)
            }
        }
        initUploadImage()
    }

    /**
     * 初始化上传图片
     */
    private fun initUploadImage() {
        rl_add_image.onClick {
            // The subscriber gets one combined result, true only when all three permissions are
            // granted.
            RxPermissions(this@SignUpSecondStepActivity)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            MultiImageSelector.create(this@SignUpSecondStepActivity)
                                    .showCamera(true)
                                    .single()
                                    .start(this@SignUpSecondStepActivity, REQUEST_IMAGE)
                        } else {
                            showTip("没有打开相机的权限")
                        }
                    }
        }

        //扫描身份证正面
        rl_first_id_card.onClick {
            idOcrFrondNeedBoth()
        }

        //扫描身份证反面
        rl_second_id_card.onClick {
            idOcrBackNeedBoth()
        }

        //验证
        tv_verify.onClick {
            verfyIdCard()
        }

        // A long press shows the delete icon. A tap hides it and reopens the selector, and
        // setupImage then replaces the old photo.
        iv_1.setOnLongClickListener { iv_delete1.visibility = View.VISIBLE;true }
        iv_1.onClick {
            iv_delete1.visibility = View.GONE
            MultiImageSelector.create(this@SignUpSecondStepActivity)
                    .showCamera(true)
                    .single()
                    .start(this@SignUpSecondStepActivity, REQUEST_IMAGE)
        }
        iv_delete1.onClick {
            iv_delete1.visibility = View.GONE
            rl_1.visibility = View.GONE
            // The icon sits inside rl_1, which is shown only after a photo was added, so index 0
            // exists when it is tapped.
            mImageList.removeAt(0)
            rl_add_image.visibility = View.VISIBLE
        }
    }


    /**
     * 动态权限申请
     */
    private fun initPermission() {
        val permissions = mutableListOf<String>()
        val READ_PHONE = Manifest.permission.READ_PHONE_STATE
        val STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Only permissions not yet granted are collected, and no request is made when all are
        // granted. Request code 100 goes to onRequestPermissionsResult, so it does not clash with
        // REQUEST_IMAGE in onActivityResult.
        if (ContextCompat.checkSelfPermission(applicationContext, READ_PHONE) != PackageManager.PERMISSION_GRANTED)
            permissions.add(READ_PHONE)
        if (ContextCompat
                        .checkSelfPermission(applicationContext, STORAGE) != PackageManager.PERMISSION_GRANTED)
            permissions.add(STORAGE)
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.CAMERA)
        if (permissions.size > 0) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 100)
        }
    }

    /**
     * 单独获取身份证正面
     */
    fun idOcrFront() {
        // Scans a single side with request code 600. If the SDK returns a null intent, nothing is
        // launched.
        val intent = sdk.createIDCardOCRIntent(this, 600)
        if (intent != null)
            startActivityForResult(intent, 600)
    }

    /**
     * 单独获取身份证反面
     */
    fun idOcrBack() {
        val intent = sdk.createIDCardOCRIntent(this, 601)
        if (intent != null)
            startActivityForResult(intent, 601)
    }

    /**
     * 获取身份证正面必须返回正反面
     */
    fun idOcrFrondNeedBoth() {
        // The flags show which sides already hold data. With only the front loaded, either button
        // passes needBothFront = true and needBothBack = false.
        val needBothFront = idCardFrontData != null
        val needBothBack = idCardBackData != null
        val intent = sdk.createIDCardOCRIntent(this, 600, needBothFront, needBothBack)
        if (intent != null)
            startActivityForResult(intent, 600)
    }

    /**
     * 获取身份证反面必须返回正反面
     */
    fun idOcrBackNeedBoth() {
        val needBothFront = idCardFrontData != null
        val needBothBack = idCardBackData != null
        val intent = sdk.createIDCardOCRIntent(this, 601, needBothFront, needBothBack)
        if (intent != null)
            startActivityForResult(intent, 601)
    }

    /**
     * 单独获取身份证正反面的时候处理
     * @param idOcrType
     * @param filePath
     */
    private fun setImage(idOcrType: Int, filePath: String) {
        // Chooses the target by request code; any other code is ignored.
        when (idOcrType) {
            600 -> {
                try {
                    // The bitmap is decoded on a new thread. The view update is posted back with
                    // runOnUiThread because views must be changed on the UI thread.
                    Thread(Runnable {
                        val bitmap = ImgUtil.getBitmapByPath(filePath)
                        idCardFrontData = SDKUtil.Bitmap2Bytes(bitmap)
                        runOnUiThread { iv_first_id_card.setImageBitmap(bitmap) }
                    }).start()


                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }

            }

            601 -> {
                try {
                    Thread(Runnable {
                        val bitmap = ImgUtil.getBitmapByPath(filePath)
                        idCardBackData = SDKUtil.Bitmap2Bytes(bitmap)
                        runOnUiThread { iv_second_id_card.setImageBitmap(bitmap) }
                    }).start()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }

            }
            else -> {
            }
        }
    }

    /**
     * 扫描身份证正反面必须都获取到正反面
     * @param pathMap
     */
    private fun setImage(pathMap: HashMap<*, *>) {
        try {
            Thread(Runnable {
                // The map may lack either key or hold an empty path; that side is then skipped.
                // Both sides are handled in order on one worker thread.
                var path = pathMap["frontPath"] as String?
                if (!TextUtils.isEmpty(path)) {
                    //非空判断
                    val bitmap = ImgUtil.getBitmapByPath(path!!)
                    // For example, "/x/a.jpg" is copied to "/x/a.jpg_front", compressed by quality
                    // with IMAGE_MAX_SIZE and saved as JPEG. The byte array for recognition is
                    // built from the uncompressed bitmap.
                    var copyPath = "${path}_front" //复制到的路径
                    ImageUtils.save(ImageUtils.compressByQuality(bitmap, IMAGE_MAX_SIZE), copyPath, Bitmap.CompressFormat.JPEG)
                    // From here the crop path points to the compressed copy, not to the file the
                    // scan screen returned.
                    frontCropBitmapPath = copyPath //压缩后的图片路径
                    idCardFrontData = SDKUtil.Bitmap2Bytes(bitmap)
                    runOnUiThread {

                        iv_first_id_card.setImageBitmap(bitmap)
                        iv_first_id_card.visibility = View.VISIBLE

                    }
                }
                path = pathMap["backPath"] as String?
                if (!TextUtils.isEmpty(path)) {
                    //非空判断
                    val bitmap = ImgUtil.getBitmapByPath(path!!)
                    var copyPath = "${path}_back" //复制到的路径
                    ImageUtils.save(ImageUtils.compressByQuality(bitmap, IMAGE_MAX_SIZE), copyPath, Bitmap.CompressFormat.JPEG)
                    backCropBitmapPath = copyPath //压缩后的图片路径
                    idCardBackData = SDKUtil.Bitmap2Bytes(bitmap)

                    runOnUiThread {

                        iv_second_id_card.setImageBitmap(bitmap)
                        iv_second_id_card.visibility = View.VISIBLE

                    }
                }
            }).start()


        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

    }

    /**
     * 验证身份证信息
     */
    fun verfyIdCard() {
        // Recognition runs only when both sides are loaded; otherwise only a toast is shown.
        if (idCardFrontData != null && idCardBackData != null) {
            showLoading()
            sdk.recognizeIdCard(
                    idCardFrontData!!, idCardBackData!!
            ) { idCardInfo, resultCode, message ->
                if (resultCode == 0) {//成功
                    tv_id_card.text = idCardInfo.idCard
                    tv_name.text = idCardInfo.name
                    tv_sex.text = idCardInfo.sex
                    tv_race.text = idCardInfo.folk
                    tv_date.text = idCardInfo.birthday
                    tv_location.text = idCardInfo.address
                    tv_office.text = idCardInfo.authority
                    // The validity period joins the two dates with a hyphen, so A and B become
                    // "A-B".
                    tv_validate_time.text = "${idCardInfo.validateFrom}-${idCardInfo.validateTo}"

                } else {//识别失败
                    showToast(message)
                }
                dismissLoading()
            }
        } else {
            showToast("请先获取身份证正反面照片")
        }
    }

    /**
     * 自定义toast避免异常
     * @param message
     */
    private fun showToast(message: String) {
        // Posting to the UI thread lets this be called from any thread, such as the recognition
        // callback.
        runOnUiThread { Toast.makeText(this@SignUpSecondStepActivity, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * 扫描身份证的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent makes the whole result be ignored.
        data?.run {
            // needBoth decides the type of the "imagePath" extra: a single String path, or a
            // HashMap with "frontPath" and "backPath".
            val needBoth = data.getBooleanExtra("needBoth", false)//是否需要同时获取证件的正反面
            if (requestCode == 600) {//扫描身份证正面
                if (resultCode == Activity.RESULT_OK) {

                    if (!needBoth)//不需要同时获取证件正反面的情况
                    {
                        frontCropBitmapPath = data.getStringExtra("imagePath")//压缩之后保存的图片路径
                        setImage(requestCode, frontCropBitmapPath!!)
                    } else {//需要同时获取证件正反面的情况
                        // The cast throws if the extra is not a HashMap.
                        val pathMap = data
                                .getSerializableExtra("imagePath") as HashMap<*, *>
                        setImage(pathMap)
                    }

                }

            } else if (requestCode == 601) {//扫描身份证反面
                if (resultCode == Activity.RESULT_OK) {

                    if (!needBoth)//不需要同时获取证件正反面的情况
                    {
                        backCropBitmapPath = data.getStringExtra("imagePath")//压缩之后保存的图片路径
                        setImage(requestCode, backCropBitmapPath!!)
                    } else {//需要同时获取证件正反面的情况
                        val pathMap = data
                                .getSerializableExtra("imagePath") as HashMap<*, *>
                        setImage(pathMap)
                    }
                }
            } else if (requestCode == REQUEST_IMAGE) {
                if (resultCode == Activity.RESULT_OK) {
                    setupImage(data)
                }
            }
        }
    }

    /**
     * Passed as the size limit to both compressByQuality calls.
     */
    val IMAGE_MAX_SIZE = 50
    val REQUEST_IMAGE = 100
    /**
     * Paths of processed face-photo copies inside filesDir.
     */
    private val mImageList = arrayListOf<String>()

    /**
     * 刷新图片
     *
     * @param data
     */
    private fun setupImage(data: Intent) {
        // The list is cleared first, so a new selection replaces the old photo instead of adding
        // to it.
        mImageList.clear()
        // 获取返回的图片列表
        val imageList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT)
        val size = imageList.size
        for (i in 0 until size) {
            // Each image is decoded, compressed, rotated by the angle stored in the file, and
            // saved in filesDir under its own file name. For example, ".../DCIM/a.jpg" becomes
            // filesDir/a.jpg.
            var bitmap = BitmapFactory.decodeFile(imageList[i])
            bitmap = BitmapUtil.compressByQuality(bitmap, IMAGE_MAX_SIZE)
            var degree = ImageUtils.getRotateDegree(imageList[i])
            bitmap = ImageUtils.rotate(bitmap, degree, 0f, 0f)
            val fileName = imageList[i].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val filePath = File(filesDir, fileName[fileName.size - 1]).absolutePath
            BitmapUtil.saveImage(bitmap, filePath)
            mImageList.add(filePath)

        }
        // The first photo is shown in the preview. The add button is hidden once one photo exists
        // and shown again when none do.
        if (mImageList.size != 0) {
            rl_1.visibility = View.VISIBLE
            Glide.with(this).load(mImageList[0]).centerCrop().dontAnimate().into(iv_1)
        }
        //图片限制添加隐藏
        if (mImageList.size < 1) {
            rl_add_image.visibility = View.VISIBLE
        } else {
            rl_add_image.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and closes the screen only for the FINISH_SIGNUP_SECOND event name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusEntity: EventBusEntity) {
        if (eventBusEntity.name == Constants.Event.FINISH_SIGNUP_SECOND) {
            finish()
        }
    }

    /**
     * <p>将图片转换成Base64编码的字符串
     */
    fun imageToBase64(path: String): String? {
        // Returns null for an empty path and also when an IOException occurs, because result then
        // stays null. The stream is closed in finally in both cases.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        val data: ByteArray
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(`is`!!.available())
            //写入数组
            `is`.read(data)
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {

            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }


}
