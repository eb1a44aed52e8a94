// Stands in for the ID SDK's liveness base screen (com.priderex.idl.face.platform.ui.FaceLivenessActivity, on top of
// Baidu's offline face SDK and the camera). There is no camera or native tracker here: the tracker's results are set
// by the host (setResults, or the JVM system property "face.liveness.results") and played one per 500 ms while
// detection runs; with none set, no face is found. Detection runs only when FaceSDKManager found its licence file,
// which does not ship, so the screen normally only shows that face recognition is not authorised.
package com.priderex.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priderex.authsdk.R;
import cn.priderex.authsdk.view.ColorArcProgressBar;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.priderex.face.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FaceLivenessActivity extends Activity {

    /** Stand-in's own: the JVM system property with the tracker's results, comma-separated FaceStatusEnum names. */
    public static final String RESULTS_PROPERTY = "face.liveness.results";
    private static final long RESULT_INTERVAL_MS = 500;
    private static List<FaceStatusEnum> sResults;

    /** The countdown dial; the subclass drives it. */
    protected ColorArcProgressBar timerView;
    /** Set when the tracker reports OK; no later result is shown after that. */
    protected boolean livenessCompleted;

    private TextView tipView;
    private final Handler detectionHandler = new Handler(Looper.getMainLooper());
    private final Runnable nextResult = new Runnable() {
        @Override
        public void run() {
            reportNextResult();
        }
    };
    private List<FaceStatusEnum> results;
    private int resultIndex;
    private boolean resumed;
    private boolean detectionPaused;

    /**
     * Stand-in's own: the tracker's results for the screens opened from now on, in turn, the last one repeated
     * until the screen stops detecting (an OK ends detection). With none set here (null), the property
     * "face.liveness.results" is read; with neither, every result is Detect_NoFace.
     */
    public static void setResults(FaceStatusEnum... results) {
        sResults = results == null ? null : Arrays.asList(results);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_face_liveness);
        findViewById(R.id.face_liveness_root).setBackgroundColor(Config.getBackgroundColor());
        timerView = (ColorArcProgressBar) findViewById(R.id.face_liveness_timer);
        tipView = (TextView) findViewById(R.id.face_liveness_tip);
        tipView.setTextColor(Config.getTipTextColor());
        ImageView closeView = (ImageView) findViewById(R.id.face_liveness_close);
        closeView.setImageResource(Config.getClosePicId());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        results = readResults();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        startDetection();
    }

    @Override
    protected void onPause() {
        resumed = false;
        detectionHandler.removeCallbacks(nextResult);
        super.onPause();
    }

    /**
     * Called for each tracker result: shows its tip; OK completes the check (livenessCompleted) and then
     * base64ImageCropMap holds the best face image as "bestImage0".
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageCropMap) {
        if (livenessCompleted) {
            return;
        }
        tipView.setText(message);
        if (status == FaceStatusEnum.OK) {
            livenessCompleted = true;
        }
    }

    /** Stops reporting results until resumeDetection. */
    protected void pauseDetection() {
        detectionPaused = true;
        detectionHandler.removeCallbacks(nextResult);
    }

    /** Reports results again if the screen is in front. */
    protected void resumeDetection() {
        detectionPaused = false;
        startDetection();
    }

    @Override
    protected void onDestroy() {
        detectionHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startDetection() {
        if (!resumed || detectionPaused || livenessCompleted || isFinishing()) {
            return;
        }
        if (!FaceSDKManager.getInstance().isAuthorized()) {
            tipView.setText("人脸识别未授权");
            return;
        }
        detectionHandler.removeCallbacks(nextResult);
        detectionHandler.postDelayed(nextResult, RESULT_INTERVAL_MS);
    }

    private void reportNextResult() {
        FaceStatusEnum status = results.get(Math.min(resultIndex, results.size() - 1));
        resultIndex++;
        HashMap<String, String> images = new HashMap<>();
        if (status == FaceStatusEnum.OK) {
            images.put("bestImage0", placeholderImage());
        }
        onLivenessCompletion(status, tipFor(status), images);
        startDetection();
    }

    private static List<FaceStatusEnum> readResults() {
        List<FaceStatusEnum> list = sResults == null ? null : new ArrayList<>(sResults);
        String property = System.getProperty(RESULTS_PROPERTY);
        if (list == null && property != null) {
            list = new ArrayList<>();
            for (String name : property.split(",")) {
                if (!name.trim().isEmpty()) {
                    try {
                        list.add(FaceStatusEnum.valueOf(name.trim()));
                    } catch (IllegalArgumentException e) {
                        throw new IllegalStateException(RESULTS_PROPERTY + ": no FaceStatusEnum " + name.trim(), e);
                    }
                }
            }
        }
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>(Arrays.asList(FaceStatusEnum.Detect_NoFace));
        }
        return list;
    }

    private static String tipFor(FaceStatusEnum status) {
        switch (status) {
            case OK:
                return "验证成功";
            case Liveness_OK:
                return "非常好";
            case Liveness_Eye:
                return "眨眨眼";
            case Liveness_Mouth:
                return "张张嘴";
            case Liveness_HeadUp:
                return "缓慢抬头";
            case Liveness_HeadDown:
                return "缓慢低头";
            case Liveness_HeadLeft:
                return "向左缓慢转头";
            case Liveness_HeadRight:
                return "向右缓慢转头";
            case Liveness_HeadLeftRight:
                return "摇摇头";
            case Detect_NoFace:
            default:
                return "把脸移入框内";
        }
    }

    /** A small grey JPEG in place of the camera's face crop, as Base64 without line breaks. */
    private static String placeholderImage() {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
