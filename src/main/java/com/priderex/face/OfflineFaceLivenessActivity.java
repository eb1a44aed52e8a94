/*
 * Runs a face liveness capture on top of FaceLivenessActivity, configuring the face SDK from the
 * action codes in the "data" extra and showing a countdown of ten one-second steps. The SDK status
 * callbacks drive a small state machine in livenessState: entering the action phase or the success
 * phase resets and restarts the countdown, and a timer finish either offers one retry dialog or
 * ends the screen. When the base class reports completion, it optionally runs fingerprint
 * authentication in a dialog before storing the decoded best image in
 * PriderexAuthSDK.bestFaceData. The timer is built in the constructor and set to null once capture
 * completes or the activity is destroyed, so later start and cancel calls fall through their null
 * guards.
 */
package com.priderex.face;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.R;
import cn.priderex.authsdk.callback.FingerPrintCallBack;
import cn.priderex.authsdk.util.FaceLivenessTypeHelper;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.priderex.fingerprint.FingerprintHelper;
import com.priderex.idl.face.platform.ui.FaceLivenessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is a liveness screen with a 10 s countdown per phase. When the final check succeeds it ends
 * with result 2008 and stores the best face image in PriderexAuthSDK.bestFaceData. Cancel, failure
 * and timeout end with RESULT_OK instead.
 */
public class OfflineFaceLivenessActivity extends FaceLivenessActivity {

    /**
     * Set from the "checktimeout" extra; when false, the first timeout ends the screen with no
     * retry dialog.
     */
    private boolean checkTimeout;
    private boolean needFingerprint;
    private FingerprintHelper fingerprintHelper;
    private String bestImagePath;
    /**
     * Holds noFaceState, actionState or successState; it starts at 0, so the first action or
     * success status always restarts the countdown.
     */
    private int livenessState;
    /**
     * 10000 / 1000 gives 10 countdown steps, used as both the maximum and the starting value of
     * timerView.
     */
    private final int totalTimeoutMs = 10000;
    private final int tickIntervalMs = 1000;
    private final int noFaceState = 2001;
    private final int actionState = 2002;
    private final int successState = 2003;
    private Handler uiHandler = new Handler();
    private CountDownTimer countDownTimer;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Counts retry dialogs shown; it is never reset, so at most one is offered per activity
     * instance.
     */
    private int timeoutRetryCount;

    /**
     * The timer is created before onCreate, but its callbacks reach timerView only after start()
     * is called from onCreate or later.
     */
    public OfflineFaceLivenessActivity() {
        countDownTimer = new CountDownTimer(totalTimeoutMs, tickIntervalMs) {
            @Override
            public void onTick(long l) {
                // l is the milliseconds left; long division already truncates, e.g. 9999 / 1000 =
                // 9, so the display steps 9, 8, … after onCreate set it to 10.
                timerView.setCurrentValues((float) Math.floor(l / tickIntervalMs));
            }

            @Override
            public void onFinish() {
                timerView.setCurrentValues((float) 0);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 超时后最多提示重试一次，否则结束采集
                        if (checkTimeout && timeoutRetryCount<1) {
                            timeoutRetryCount++;
                            showTimeoutDialog();
                        } else {
                            // The timer has already finished, but cancelling it and hiding
                            // timerView keeps the view consistent while the screen closes.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                timerView.setVisibility(View.GONE);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("bestimage_path", bestImagePath);
                            setResult(RESULT_OK, intent);
                            Toast.makeText(OfflineFaceLivenessActivity.this, "活体检测采集超时", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }, 200);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "data" extra must be a FaceLivenessTypeHelper; configureFaceSdk reads its array
        // directly, so a missing extra fails there.
        FaceLivenessTypeHelper livenessType = (FaceLivenessTypeHelper) getIntent().getSerializableExtra("data");
        checkTimeout = getIntent().getBooleanExtra("checktimeout", false);
        needFingerprint = getIntent().getBooleanExtra("needFinger", false);
        // timerView comes from the base class and is usable only after super.onCreate has run.
        timerView.setMaxValues(totalTimeoutMs / tickIntervalMs);
        timerView.setCurrentValues(totalTimeoutMs / tickIntervalMs);
        timerView.setVisibility(View.VISIBLE);
        initFaceSdk(livenessType);
        dialogBuilder = new AlertDialog.Builder(this);
        // The permission request is asynchronous; startCountDown runs right after without waiting
        // for the user's answer.
        requestRequiredPermissions();
        fingerprintHelper = new FingerprintHelper(this);
        startCountDown();
    }

    /**
     * Returns true only when fingerprint support is present, hardware is detected and at least one
     * fingerprint is enrolled; any missing step gives false.
     */
    private boolean checkFingerprintAvailable() {
        if (fingerprintHelper.isSupported()) {
            if (!fingerprintHelper.isHardwareDetected())
                return false;
            if (!fingerprintHelper.hasEnrolledFingerprints())
                return false;
            else
                return true;
        }
        return false;
    }

    /**
     * Collects only the permissions not yet granted and prompts with request code 100 only when at
     * least one is missing, so no prompt appears when all are granted.
     */
    private void requestRequiredPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (permissions.size() > 0) {
            String[] ps = new String[permissions.size()];
            permissions.toArray(ps);
            ActivityCompat.requestPermissions(this, ps, 100);
        }
    }

    /**
     * initialize must run before configureFaceSdk, which reads and replaces the SDK's current
     * FaceConfig.
     */
    private void initFaceSdk(FaceLivenessTypeHelper livenessType) {
        FaceSDKManager.getInstance().initialize(this, Config.appName, Config.licenseFileName);
        configureFaceSdk(livenessType);
    }

    private void configureFaceSdk(FaceLivenessTypeHelper livenessType) {
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        int[] types = livenessType.getFaceLiveness();
        List<LivenessTypeEnum> list = new ArrayList<>();
        // Maps codes 1–6 to actions in array order, keeping duplicates and dropping unknown codes
        // without error; e.g. {1, 3, 9} becomes [Eye, HeadLeft], and an array with no known codes
        // gives an empty list.
        for (int i = 0; i < types.length; i++) {
            switch (types[i]) {
                case 1:
                    list.add(LivenessTypeEnum.Eye);
                    break;
                case 2:
                    list.add(LivenessTypeEnum.Mouth);
                    break;
                case 3:
                    list.add(LivenessTypeEnum.HeadLeft);
                    break;
                case 4:
                    list.add(LivenessTypeEnum.HeadRight);
                    break;
                case 5:
                    list.add(LivenessTypeEnum.HeadUp);
                    break;
                case 6:
                    list.add(LivenessTypeEnum.HeadDown);
                    break;
            }
        }
        faceConfig.setLivenessTypeList(list);
        faceConfig.setBlurnessValue(0.5f);
        // 亮度
        faceConfig.setBrightnessValue(40f);
        faceConfig.setCropFaceValue(400);
        faceConfig.setHeadPitchValue(10);
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        faceConfig.setMinFaceSize(200);
        faceConfig.setNotFaceValue(0.6f);
        faceConfig.setOcclusionValue(0.5f);
        faceConfig.setCheckFaceQuality(true);
        faceConfig.setLivenessRandom(false);
        faceConfig.setFaceDecodeNumberOfThreads(4);
        faceConfig.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }


    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String,
            String> base64ImageCropMap) {
        // The base class handles the status first; livenessCompleted, read below, is its field.
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        switch (status) {
            case Detect_NoFace:
                livenessState = noFaceState;
                break;
            case Liveness_OK:
                // The guard restarts the countdown only on the first Liveness_OK, so repeated OK
                // statuses do not keep extending the time; the timer is reset to 10 and restarted
                // 200 ms later.
                if (livenessState != successState) {
                    livenessState = successState;
                    cancelCountDown();
                    timerView.setCurrentValues((float) (totalTimeoutMs / tickIntervalMs));
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCountDown();
                        }
                    }, 200);
                }
                break;
            case Liveness_Eye:
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight:
                // All seven action statuses share actionState, so moving from an Eye prompt to a
                // Mouth prompt does not restart the timer; only coming from no-face, success or
                // the initial state does.
                if (livenessState != actionState) {
                    livenessState = actionState;
                    cancelCountDown();
                    timerView.setCurrentValues((float) (totalTimeoutMs / tickIntervalMs));
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCountDown();
                        }
                    }, 200);
                }
                break;
        }
        // Completion needs both an OK status and the base class's completion flag; nulling the
        // timer here also turns a still-pending delayed startCountDown into a no-op.
        if (status == FaceStatusEnum.OK && livenessCompleted) {
            cancelCountDown();
            timerView.setVisibility(View.GONE);
            countDownTimer = null;
            // Fingerprint is required only if it was requested and the device can do it; otherwise
            // the face result alone finishes the screen.
            if (needFingerprint && checkFingerprintAvailable()) {
                showFingerprintDialog(base64ImageCropMap);
            } else {
                // The crop map must hold a "bestImage0" entry; the decoded bytes go into a static
                // field, and result code 2008 carries no intent data.
                PriderexAuthSDK.bestFaceData = Base64Utils.decode
                        (base64ImageCropMap.get("bestImage0"), Base64.NO_WRAP);
                setResult(2008);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The dialog is 80% of screen width and 16% of height and cannot be dismissed by touch or
     * back, so only the cancel button or an authentication callback closes it.
     */
    private void showFingerprintDialog(final HashMap<String, String> base64ImageCropMap) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_fingerprint, null);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        final TextView tipText = (TextView) v.findViewById(R.id.tip_txt);
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Authentication is cancelled before finishing so the helper stops listening for a
                // sensor event after the screen is gone.
                fingerprintHelper.cancelAuthentication();
                setResult(RESULT_OK);
                finish();
            }
        });

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.parent);
        dialog.setContentView(v);
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.16)));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // A failed attempt only updates the tip so the user can retry, while an authentication
        // error ends the screen with RESULT_OK.
        fingerprintHelper.setCallBack(new FingerPrintCallBack() {
            @Override
            public void onCheckServiceFailed(int error, String message) {
                tipText.setText(message);
            }

            @Override
            public void onAuthenticationError(int errMsgId,
                                              CharSequence errString) {
                Toast.makeText(OfflineFaceLivenessActivity.this, "指纹验证失败！", Toast.LENGTH_LONG).show();
                if (!TextUtils.isEmpty(errString))
                    tipText.setText(errString);
                fingerprintHelper.cancelAuthentication();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence
                    helpString) {
                if (!TextUtils.isEmpty(helpString))
                    tipText.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded() {
                tipText.setText("指纹认证成功！");
                // Success stores the same decoded best image and returns 2008, exactly as the path
                // without fingerprint does.
                PriderexAuthSDK.bestFaceData = Base64Utils.decode(base64ImageCropMap.get("bestImage0"), Base64.NO_WRAP);
                setResult(2008);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                tipText.setText("验证失败，请重试");
            }
        });
        // The callback is installed before authentication starts, so every event from this session
        // reaches it.
        fingerprintHelper.startAuthentication();
    }

    /**
     * Stops the timer, hides it and pauses detection while the dialog is shown; the submit button
     * resumes detection and reuses the same timer instance.
     */
    private void showTimeoutDialog() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerView.setVisibility(View.GONE);
        }
        pauseDetection();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_timeout, null);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        v.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resumeDetection();
                timerView.setVisibility(View.VISIBLE);
                timerView.setCurrentValues((float) totalTimeoutMs);
                // CountDownTimer.start restarts from the full 10 s each time, not from where it
                // stopped.
                countDownTimer.start();
            }
        });
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.parent);
        dialog.setContentView(v);
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.18)));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The null guards matter after completion or destroy, when countDownTimer has been set to null
     * but delayed Runnables can still call these.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and dropping the timer keeps onTick and onFinish from touching timerView
        // after the activity is destroyed.
        cancelCountDown();
        countDownTimer = null;
    }
}
