/*
 * Two threads share camera frames. The preview callback writes each frame into mNv21 under that
 * array's lock. A tracker thread, started in onResume and stopped in onPause, copies the buffer
 * every 100 ms, runs face tracking, saves a rotated JPEG and passes it to register on the main
 * thread. The camera follows the preview surface: it is opened in surfaceCreated and released in
 * surfaceDestroyed or onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.FaceDetector;
import com.iflytek.cloud.util.Accelerometer;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.constants.Constants;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.face.HumanFaceEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registered under the route opened from the face detection screen: takes the first camera frame in
 * which the tracker finds exactly one face, registers it on the server and shows the result on the
 * verify screen; a "face_resign_up" event from there takes another picture.
 */
@Route(path = "/cloudintercom/CIFaceSignUpActivity")
public class FaceSignUpActivity extends AppCompatActivity implements IBaseView{

    /**
     * The size is requested from the camera and also passed to the tracker and YuvImage, so all
     * three must agree.
     */
    private static final int PREVIEW_WIDTH = 640, PREVIEW_HEIGHT = 480;
    /**
     * NV21 holds a full-size Y plane plus interleaved V/U at quarter size: 640*480 = 307200 bytes
     * plus 153600, 460800 in all. The array also serves as the lock between the preview callback
     * and the tracker.
     */
    private final byte[] mNv21 = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2];
    private ApiService mApiService;
    private FaceDetector mFaceDetector;
    private Accelerometer mAcc;
    private Camera mCamera;
    private TextView mTvTip;
    /**
     * The running tracker thread. Each loop checks that it is still this field's value, so setting
     * it to null or to a new thread ends the old loop.
     */
    private volatile Thread mTracker;
    /**
     * True from a capture until a FACE_RESIGN_UP event. Written by both the tracker and the main
     * thread, hence volatile.
     */
    private volatile boolean mCaptured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ci_activity_face_sign_up);
        ((TextView) findViewById(R.id.tv_middle)).setText("人脸录入");
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        ((SurfaceView) findViewById(R.id.sfv_preview)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                closeCamera();
            }
        });
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        mFaceDetector = FaceDetector.createDetector(this, null);
        mAcc = new Accelerometer(this);
        // Registered so onReceiveEvent can restart capture; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mAcc.start();
        // A new thread on every resume, because onPause ended the previous one.
        mTracker = new Thread(new Runnable() {
            @Override
            public void run() {
                track();
            }
        });
        mTracker.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mAcc.stop();
        // Null the field first so the loop condition fails, then interrupt to cut the sleep short.
        // join then waits until no frame is being processed; a frame already past the sleep is
        // finished first.
        Thread tracker = mTracker;
        mTracker = null;
        tracker.interrupt();
        try {
            tracker.join();
        } catch (InterruptedException e) {
            // If the waiting main thread is itself interrupted, its flag is restored rather than
            // lost.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // surfaceDestroyed has usually released the camera already, and closeCamera does nothing
        // when mCamera is null.
        closeCamera();
        mFaceDetector.destroy();
    }

    /** Runs on its own thread until the screen pauses: one frame every 100 ms, while no picture is taken. */
    private void track() {
        while (mTracker == Thread.currentThread()) {
            try {
                // An interrupt from onPause ends the thread here, either during this sleep or, if
                // it came mid-frame, at the next sleep, which throws at once.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            // While a photo awaits its result no frames are tracked. The thread keeps polling so
            // it resumes as soon as mCaptured is cleared.
            if (mCaptured) {
                continue;
            }
            byte[] frame;
            // Work on a copy taken under the lock, so the preview callback can keep writing while
            // this frame is analysed and encoded.
            synchronized (mNv21) {
                frame = mNv21.clone();
            }
            // the front camera (opened when there are two) gives mirrored frames: the tracker is given the opposite turn
            int direction = Accelerometer.getDirection();
            if (Camera.getNumberOfCameras() > 1) {
                // Turns 1 and 3 swap while 0 and 2 stay: (4 - 1) % 4 = 3 and (4 - 0) % 4 = 0.
                direction = (4 - direction) % 4;
            }
            // trackNV21 returns JSON that Gson maps to HumanFaceEntity. A null result or a missing
            // face list counts as zero faces.
            HumanFaceEntity faces = new Gson().fromJson(mFaceDetector.trackNV21(frame, PREVIEW_WIDTH, PREVIEW_HEIGHT, 1, direction), HumanFaceEntity.class);
            final int count = faces == null || faces.face == null ? 0 : faces.face.size();
            // Zero faces and two or more faces get different tips; the loop then tries the next
            // frame.
            if (count != 1) {
                showTipText(count == 0 ? "未检测到人脸" : "请保证镜头内只有一个人");
                continue;
            }
            // Set before the slow encode and upload so later iterations skip frames.
            mCaptured = true;
            showTipText("正在录入人脸");
            // Fixed name in the cache directory, so each capture overwrites the previous photo.
            final File photo = new File(getCacheDir(), "face.jpg");
            YuvImage image = new YuvImage(frame, ImageFormat.NV21, PREVIEW_WIDTH, PREVIEW_HEIGHT, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole frame is encoded at quality 100 and decoded to a Bitmap. It is then
            // rotated by the same turn given to the tracker, direction * 90 degrees (direction 3
            // gives 270), and saved as JPEG.
            image.compressToJpeg(new Rect(0, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT), 100, stream);
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            ImageUtils.save(ImageUtils.rotate(bitmap, direction * 90, 0f, 0f), photo.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
            // The request is started on the main thread while the tracker goes back to looping.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    register(photo);
                }
            });
        }
    }

    /**
     * Tips come from the tracker thread, so the TextView is updated through runOnUiThread.
     */
    private void showTipText(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvTip.setText(tip);
            }
        });
    }

    /**
     * Uploads the file as a multipart/form-data body. Any response counts as success and any error
     * as failure.
     */
    private void register(File photo) {
        mApiService.faceRegister(RequestBody.create(MediaType.parse("multipart/form-data"), photo))
                .compose(new DefaultTransformer<>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        verified(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        verified(false);
                    }
                }));
    }

    /** The face screen follows the result; the verify screen shows it, and on a success this one is done. */
    private void verified(boolean success) {
        EventBus.getDefault().post(new EventBusEntity(Constants.Event.FACE_VERIFY_SUCCESS, success));
        ARouter.getInstance().build("/cloudintercom/CIFaceVerifyActivity")
                .withBoolean(Constants.Event.FACE_VERIFY_SUCCESS, success)
                .navigation();
        // On failure this screen stays open with mCaptured still true, until a FACE_RESIGN_UP
        // event lets tracking resume.
        if (success) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {
        if (Constants.Event.FACE_RESIGN_UP.equals(event.name)) {
            // Capture resumes at the tracker's next 100 ms tick, if the thread is running.
            mCaptured = false;
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // With two or more cameras index 1 is opened, otherwise index 0. track uses the same
            // test to know the frames are mirrored.
            mCamera = Camera.open(Camera.getNumberOfCameras() > 1 ? 1 : 0);
            Camera.Parameters parameters = mCamera.getParameters();
            // If the device rejects NV21 at 640x480, setParameters throws and the catch below
            // releases the camera.
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            mCamera.setParameters(parameters);
            // Rotates only the on-screen preview; the delivered frames stay unrotated, which is
            // why track rotates the saved photo.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    synchronized (mNv21) {
                        // Copies at most the buffer's length. A shorter frame leaves the end of
                        // the previous one in place.
                        System.arraycopy(data, 0, mNv21, 0, Math.min(data.length, mNv21.length));
                    }
                }
            });
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            closeCamera();
            showTip("摄像头权限未打开，请打开后再试");
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is removed before stopping so no frame reaches mNv21 after release.
            // Setting mCamera to null makes a second call do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Only showTip has a body among the IBaseView callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showSuccessView(Object obj) {

    }

    @Override
    public void startActivity(String name) {

    }

    @Override
    public void finishActivity() {

    }
}
