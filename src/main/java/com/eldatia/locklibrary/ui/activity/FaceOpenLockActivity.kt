/*
 * Runs a face-unlock screen that shows a live camera preview, tracks faces in each frame, checks
 * that the user opens their mouth, and sends a saved face photo to the presenter to open a lock.
 * The camera's preview callback copies each frame into nv21. A worker thread started in onResume
 * copies that into buffer and passes it to the FaceDetector, then draws the face boxes on a
 * transparent overlay surface. Flags shared between the thread, Rx timers and the UI thread
 * (mFaceDetected, mHumanFaceEntity, mIsOpenMouth, mDialog) move the screen from waiting, to
 * capturing a baseline, to checking the mouth, to uploading. The presenter reports the result
 * through showSuccessDialog or showFailureDialog.
 */
package com.eldatia.locklibrary.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.os.Process
import android.support.v4.widget.SwipeRefreshLayout
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blackflagbin.kcommon.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.Gson
import com.iflytek.cloud.FaceDetector
import com.iflytek.cloud.util.Accelerometer
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.cloudintercom.common.entity.face.HumanFaceEntity
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.common.util.BitmapUtil
import com.eldatia.cloudintercomlibrary.util.faceutil.FaceRect
import com.eldatia.locklibrary.common.util.FaceUtil
import com.eldatia.cloudintercomlibrary.util.faceutil.ParseResult
import com.eldatia.locklibrary.mvp.contract.FaceOpenLockContract
import com.eldatia.locklibrary.mvp.presenter.FaceOpenLockPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import me.drakeet.materialdialog.MaterialDialog

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The presenter reports the unlock result back through the two dialog methods below; the refresh
 * and multi-state views are not used, so both getters return null.
 */
class FaceOpenLockActivity : BaseActivity<ApiService, CacheService, FaceOpenLockPresenter, Any>(), FaceOpenLockContract.IFaceOpenLockView {
    override fun getSwipeRefreshView(): SwipeRefreshLayout? {
        return null
    }

    override fun getMultiStateView(): MultiStateView? {
        return null
    }

    override fun initData() {

    }

    override fun showContentView(data: Any?) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.lock_activity_face_open_lock
    }

    override fun getPresenter(): FaceOpenLockPresenter {
        return FaceOpenLockPresenter(this)
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The cast fails if the extra is missing or of another type; uploadFace later reads
        // residentId and lockId from this entity.
        mLockEntity = bundle.get("lockEntity") as RoomInfoEntity
    }

    /**
     * 锁体信息
     */
    lateinit var mLockEntity: RoomInfoEntity
    /**
     * 人脸检测file
     */
    var mFaceFile: File? = null
    /**
     * 人脸检测后生成的人脸json对象
     */
    var mHumanFaceEntity: HumanFaceEntity? = null
    /**
     * 用户是否张嘴
     */
    var mIsOpenMouth = false

    /**
     * 关闭Activity提示
     */
    var mDialog: MaterialDialog?=null
    /**
     * 是否已检测到人脸
     */
    var mFaceDetected = true
    override fun initView() {
        super.initView()
        var citTvMiddle = findViewById<TextView>(R.id.lock_tv_middle)
        citTvMiddle.text = "刷脸开门"
        var citRlLeft = findViewById<RelativeLayout>(R.id.lock_rl_left)
        citRlLeft.onClick {
            onBackPressed()
        }
        // Resets the liveness flow: mFaceDetected starts true and is cleared after two seconds, so
        // the first baseline photo is taken only after the user has had that long to settle in
        // front of the camera.
        mHumanFaceEntity = null
        mIsOpenMouth = false
        mFaceDetected = true
        Observable.timer(2,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                mFaceDetected = false
        }
        initUI()
        // Both frame arrays hold 640*480*2 = 614400 bytes, more than the 460800 bytes of a 640x480
        // NV21 frame (width*height*1.5), so a whole frame always fits.
        nv21 = ByteArray(PREVIEW_WIDTH * PREVIEW_HEIGHT * 2)
        buffer = ByteArray(PREVIEW_WIDTH * PREVIEW_HEIGHT * 2)
        // The accelerometer supplies the device orientation that the tracking thread reads through
        // Accelerometer.getDirection().
        mAcc = Accelerometer(this)
        mFaceDetector = FaceDetector.createDetector(this, null)
    }

    private var mFaceDetector: FaceDetector? = null
    private var buffer: ByteArray? = null
    private var nv21: ByteArray? = null

    // 上一次点击时间
    private var mLastClickTime: Long = 0
    private var mPreviewSurface: SurfaceView? = null
    private var mFaceSurface: SurfaceView? = null
    private var mToast: Toast? = null


    @SuppressLint("ShowToast")
    private fun initUI() {
        mPreviewSurface = findViewById(R.id.sfv_preview) as SurfaceView
        mFaceSurface = findViewById(R.id.sfv_face) as SurfaceView
        mPreviewSurface!!.holder.addCallback(mPreviewCallback)
        mPreviewSurface!!.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        // The face overlay sits above the preview and is translucent, so boxes drawn on its canvas
        // appear over the camera image.
        mFaceSurface!!.setZOrderOnTop(true)
        mFaceSurface!!.holder.setFormat(PixelFormat.TRANSLUCENT)
        mFaceSurface!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                // With a single camera there is nothing to switch to; otherwise a tap closes the
                // current camera, toggles mCameraId between 0 and 1 and reopens it.
                if (1 == Camera.getNumberOfCameras()) {
                    showTip("只有后置摄像头，不能切换")
                    return
                }

                closeCamera()
                if (1 == mCameraId) {
                    mCameraId = 0
                } else {
                    mCameraId = 1
                }
                openCamera()
            }
        })
        // A press is timed so that short taps fall through to the click listener (camera switch)
        // while a press held longer than 500 ms triggers autofocus and consumes the event.
        mFaceSurface!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> mLastClickTime = System.currentTimeMillis()
                    MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - mLastClickTime > 500) {
                        mCamera?.autoFocus(null)
                        return true
                    }
                }
                return false
            }
        })
        setSurfaceSize()

        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
    }

    /**
     * 设置mPreviewSurface和mFaceSurface的高宽
     */
    private fun setSurfaceSize() {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels

        // The preview is rotated 90 degrees for portrait, so height = width * 640 / 480; a
        // 1080-pixel-wide screen gives 1080 * 640 / 480 = 1440.
        val height = (width * PREVIEW_WIDTH.toFloat() / PREVIEW_HEIGHT).toInt()
        var params = RelativeLayout.LayoutParams(width, height)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        mPreviewSurface!!.layoutParams = params
        mFaceSurface!!.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mFaceDetector) {
            mFaceDetector!!.destroy()
        }
    }


    /**
     * Closing the camera stops new frames, and setting mStopTrack ends the worker loop begun in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        closeCamera()
        //停止方向sensor
        mAcc?.stop()
        mStopTrack = true
    }

    override fun onResume() {
        super.onResume()
        mHumanFaceEntity = null
        mIsOpenMouth = false
        mFaceDetected = true
        // Same two-second delay as in initView, applied again each time the screen returns to the
        // foreground.
        Observable.timer(2,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                mFaceDetected = false
            }
        //开启方向sensor
        mAcc?.start()
        mStopTrack = false

        // The tracking loop runs until onPause sets mStopTrack, or it exits at once if the
        // detector could not be created.
        Thread(Runnable {
            while (!mStopTrack) {

                if (null == nv21) {
                    continue
                }
                // Copies the latest frame into buffer under a lock on nv21, so detection and the
                // saved JPEG use one stable snapshot.
                synchronized(nv21!!) {
                    System.arraycopy(nv21, 0, buffer, 0, nv21!!.size)
                }

                var direction = Accelerometer.getDirection()
                var isFrontCamera: Boolean = 1 == mCameraId
                // 设置人脸识别当前的识别方向，这里设置旋转
                if (isFrontCamera) {
                    // 前置摄像头预览显示的是镜像，但是实际检测的数据不是镜像的。所以处理办法：检测方向取反、检测结果镜像
                    direction = (4 - direction) % 4
                }
                // Worked values for the front camera: a direction of 1 becomes 3, 3 becomes 1, and
                // 0 and 2 are unchanged.
                Log.d("CIFaceSignUpActivity", "direction:" + direction)
                if (null == mFaceDetector) {
                    showTip("创建对象失败，请确认 libmsc.so 放置正确，\n" + " 且有调用 createUtility 进行初始化")
                    break
                }

                // Returns the detector's text result for this frame; ParseResult turns it into
                // face rectangles, and the same text is later parsed by Gson into HumanFaceEntity
                // for the lip landmarks.
                val result = mFaceDetector!!.trackNV21(buffer, PREVIEW_WIDTH, PREVIEW_HEIGHT, isAlign, direction)

                val faceRects = ParseResult.parseResult(result)
                val canvas = mFaceSurface!!.holder.lockCanvas()
                if (null != canvas) {
                    // 清除屏幕
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    // mScaleMatrix, set in surfaceChanged, scales detector coordinates to the
                    // overlay's pixel size.
                    canvas.matrix = mScaleMatrix
                    // With no face, the baseline and mouth flags are cleared and mFaceDetected is
                    // set false, so the next single face starts a fresh capture; the canvas is
                    // posted before continue so it is not left locked.
                    if (null == faceRects || faceRects.isEmpty()) {
                        mHumanFaceEntity = null
                        mIsOpenMouth = false
                        mFaceDetected = false
                        runOnUiThread {findViewById<TextView>(R.id.tv_tip).text = "未检测到人脸"}
                        mFaceSurface!!.holder.unlockCanvasAndPost(canvas)
                        continue
                    }
                    // Skips drawing and checks if the camera was switched after isFrontCamera was
                    // read, because the rectangles would then belong to the other camera.
                    if (isFrontCamera == (1 == mCameraId)) {
                        var faceRect: FaceRect? = null
                        for (i in faceRects.indices) {
                            faceRect = faceRects[i]
                            // Rotates each box and landmark point by 90 degrees to match the
                            // portrait preview before drawing.
                            faceRect!!.bound = FaceUtil.RotateDeg90(faceRect.bound, PREVIEW_WIDTH, PREVIEW_HEIGHT)

                            if (null != faceRect.point) {
                                for (p in faceRect.point.indices) {
                                    faceRect.point[p] = FaceUtil.RotateDeg90(faceRect.point[p], PREVIEW_WIDTH, PREVIEW_HEIGHT)
                                }
                            }

                            FaceUtil.drawFaceRect(canvas, faceRect, PREVIEW_WIDTH, PREVIEW_HEIGHT, isFrontCamera, false)
                        }
                        if (faceRects.size > 1) {
                            runOnUiThread { findViewById<TextView>(R.id.tv_tip).text = "请保证镜头内只有一个人" }
                        } else if (faceRects.size == 1) {
                            runOnUiThread {
                                if (mFaceDetected) findViewById<TextView>(R.id.tv_tip).text = "请张张嘴"
                                else findViewById<TextView>(R.id.tv_tip).text = "请正对手机"
                            }
                            // Runs once per capture: setting mFaceDetected true here stops this
                            // block from repeating until no face is seen, the timer clears it, or
                            // Retry resets it.
                            if (!mFaceDetected) {
                                mFaceDetected = true
                                try {
                                    // The photo goes to one fixed path in the cache directory, so
                                    // each capture overwrites the previous one.
                                    mFaceFile = File(cacheDir.absoluteFile.toString() + File.separator + "photo.jpg")

                                    //保存图片
                                    val image = YuvImage(buffer, ImageFormat.NV21, PREVIEW_WIDTH, PREVIEW_HEIGHT, null)
                                    val stream = ByteArrayOutputStream()
                                    // The NV21 snapshot is encoded to JPEG at quality 100, decoded
                                    // to a bitmap, compressed by BitmapUtil and rotated by
                                    // direction * 90 degrees before saving.
                                    image.compressToJpeg(Rect(0, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT), 100, stream)
                                    val bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())

                                    //按质量压缩
                                    var photo = BitmapUtil.compressByQuality(bmp, 500)
                                    //修复旋转角度
                                    photo = ImageUtils.rotate(photo, direction * 90, 0f, 0f)
                                    BitmapUtil.saveImage(photo, mFaceFile!!.absolutePath)

                                    // The result of this same frame becomes the closed-mouth
                                    // baseline that later frames are compared with.
                                    mHumanFaceEntity = Gson().fromJson(result,HumanFaceEntity::class.java)

                                    runOnUiThread {
                                        findViewById<TextView>(R.id.tv_tip).text = "请张张嘴"
                                        // The mouth check is armed one second after the baseline,
                                        // giving the user time to open their mouth.
                                        Observable.timer(1,TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe{
                                                mIsOpenMouth = true
                                            }
                                    }
                                    stream.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Clears mIsOpenMouth first so one frame is compared at a time; it is set
                        // true again below if the mouth has not moved enough.
                        if (mHumanFaceEntity != null && mIsOpenMouth){
                            mIsOpenMouth = false
                            val faceEntity = Gson().fromJson(result,HumanFaceEntity::class.java)
                            val obj0 = mHumanFaceEntity!!.face!![0]
                            val obj1 = faceEntity!!.face!![0]
                            // For directions 1 and 3 the face lies sideways in the frame, so lip
                            // separation is measured on x; otherwise on y.
                            var mouth1: Int; var mouth2: Int
                            //计算嘴巴上下唇的距离
                            if (direction == 3 || direction == 1){
                                mouth1 = Math.abs(obj0!!.landmark!!.mouth_lower_lip_bottom!!.x - obj0!!.landmark!!.mouth_upper_lip_top!!.x)
                                mouth2 = Math.abs(obj1!!.landmark!!.mouth_lower_lip_bottom!!.x - obj1!!.landmark!!.mouth_upper_lip_top!!.x)
                            }else {
                                mouth1 = Math.abs(obj0!!.landmark!!.mouth_lower_lip_bottom!!.y - obj0!!.landmark!!.mouth_upper_lip_top!!.y)
                                mouth2 = Math.abs(obj1!!.landmark!!.mouth_lower_lip_bottom!!.y - obj1!!.landmark!!.mouth_upper_lip_top!!.y)
                            }

                            // The gap between upper and lower lip must change by at least 15 units
                            // from the baseline; for example a baseline of 20 and a current 38
                            // give 18, which triggers the upload.
                            if (Math.abs(mouth2 - mouth1) >= 15){
                               if (mFaceFile != null){
                                   runOnUiThread {
                                       uploadFace(mFaceFile!!)
                                   }
                               }
                            }else{
                                // Below the threshold, the check is re-armed so the next frame is
                                // compared against the same baseline.
                                mIsOpenMouth = true
                            }
                        }
                    } else {
                        Log.d("", "faces:0")
                    }
                    // Every locked canvas is posted here, except in the no-face path, which posts
                    // it before continue.
                    mFaceSurface!!.holder.unlockCanvasAndPost(canvas)
                }
            }
        }).start()
    }

    /**
     * 上传匹配人脸
     */
    fun uploadFace(face: File) {
        // A shown result dialog blocks further uploads until Retry clears mDialog.
        if (mDialog != null) return
        mPresenter.openLock(face,mLockEntity.residentId,mLockEntity.lockId)
    }

    /**
     * 展示结果
     */
    override fun showSuccessDialog() {
        // Confirming the success dialog finishes the activity.
        mDialog = MaterialDialog(this)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setTitle("操作成功")
        mDialog?.setMessage("请在20S内触摸门锁面板，转动门把手")
        mDialog?.setPositiveButton("确定",object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        mDialog?.show()
    }

    override fun showFailureDialog(msg: String) {
        mDialog = MaterialDialog(this)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setTitle("操作失败")
        mDialog?.setMessage(msg)
        mDialog?.setNegativeButton("取消",object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        mDialog?.setPositiveButton("重试",object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Retry clears the dialog and every liveness flag, deletes the old photo and
                // starts the two-second delay again, so a new baseline is taken.
                mDialog?.dismiss()
                mDialog = null
                mHumanFaceEntity = null
                mIsOpenMouth = false
                mFaceDetected = true
                mFaceFile?.delete()
                Observable.timer(2,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe{
                        mFaceDetected = false
                    }
            }
        })
        mDialog?.show()
    }

    /**
     * 摄像头ID
     */
    var mCameraId = 1
    /**
     * 摄像头预览宽高
     */
    internal val PREVIEW_WIDTH = 640
    internal val PREVIEW_HEIGHT = 480
    /**
     * Read by the worker thread each loop; set true in onPause or when the camera permission is
     * missing.
     */
    private var mStopTrack: Boolean = false// 停止人脸识别线程

    /**
     * Set from the surface size in surfaceChanged and applied to the overlay canvas each frame.
     */
    internal val mScaleMatrix = Matrix()
    private var mCamera: Camera? = null
    private var mAcc: Accelerometer? = null
    /**
     * Passed unchanged to trackNV21 as its alignment argument.
     */
    internal val isAlign = 1

    /**
     * Ties the camera's lifetime to the preview surface: it opens when the surface exists and
     * closes when it is destroyed.
     */
    private val mPreviewCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            openCamera()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // The rotated preview is 480 wide and 640 tall, so a 1080x1440 surface gives a scale
            // of 2.25 on both axes.
            mScaleMatrix.setScale(width.toFloat() / PREVIEW_HEIGHT, height.toFloat() / PREVIEW_WIDTH)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            closeCamera()
        }
    }

    /**
     * 打开前置或后置摄像头
     */
    private fun openCamera() {
        // Does nothing if a camera is already open, so repeated surfaceCreated or click calls do
        // not open it twice.
        if (mCamera != null) {
            return
        }

        if (!checkCameraPermission()) {
            showTip("摄像头权限未打开，请打开后再试")
            // Without permission the tracking loop is stopped as well, since it would get no new
            // frames.
            mStopTrack = true
            return
        }

        if (1 == Camera.getNumberOfCameras()) {
            mCameraId = 0
        }

        try {
            // If opening fails, the camera is cleared and the method returns before any parameters
            // are set.
            mCamera = Camera.open(mCameraId)
        } catch (e: Exception) {
            e.printStackTrace()
            closeCamera()
            return
        }

        val parameters = mCamera?.parameters
        parameters?.previewFormat = ImageFormat.NV21
        parameters?.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
        mCamera?.parameters = parameters
        // Rotates the on-screen preview only; frame data stays 640x480 landscape, which is why the
        // detected points are rotated later.
        mCamera?.setDisplayOrientation(90)
        mCamera?.setPreviewCallback(object : Camera.PreviewCallback {
            override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                // Copies each raw frame into nv21 for the tracking thread to pick up.
                System.arraycopy(data, 0, nv21, 0, data.size)
            }
        })

        try{
            mCamera?.setPreviewDisplay(if (mPreviewSurface == null) null else mPreviewSurface!!.holder)
            mCamera?.startPreview()
        }catch (e:IOException){
            e.printStackTrace()
        }

        // Shows the same tip as the worker thread when the detector could not be created in
        // initView.
        if (null == mFaceDetector) {
            showTip("创建对象失败，请确认 libmsc.so 放置正确，\n" + " 且有调用 createUtility 进行初始化")
        }
    }


    /**
     * 关闭摄像头
     */
    private fun closeCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopping, so no frame is copied into nv21
            // after release, and mCamera is nulled so openCamera can reopen.
            mCamera!!.setPreviewCallback(null)
            mCamera!!.stopPreview()
            mCamera!!.release()
            mCamera = null
        }
    }

    private fun checkCameraPermission(): Boolean {
        // Checks the camera permission for this process and user ID; openCamera aborts when it is
        // not granted.
        return checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
    }


}
