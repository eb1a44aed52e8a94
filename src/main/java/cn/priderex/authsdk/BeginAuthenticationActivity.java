package cn.priderex.authsdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.HttpCallback;
import cn.priderex.authsdk.http.HttpClient;
import cn.priderex.authsdk.http.request.FaceCompareRequest;

/**
 * The SDK's real-name authentication, opened by PriderexAuthSDK.start(): the ID card's two sides are taken and read
 * (IDCardCollectFragment), the read name, number and validity are shown (IDCardInfoFragment: retake or next), then
 * the liveness check runs and its best face is compared with the ID card; the outcome goes to
 * PriderexAuthSDK.authenticationCallBack.
 */
public class BeginAuthenticationActivity extends FragmentActivity implements HttpCallback {
    /** How many random actions the liveness check asks for. */
    private static final int LIVENESS_ACTIONS = 2;

    private HttpClient httpClient;
    private FaceCompareRequest faceCompareRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.begin_authentication_activity);
        httpClient = new HttpClient(this, this);
        // Only on a fresh start: after recreation the fragment manager restores the current step
        // itself, and adding one here would replace it with the first step.
        if (savedInstanceState == null) {
            showStep(new IDCardCollectFragment());
        }
    }

    private void showStep(Fragment step) {
        // replace keeps one step in the container at a time, and nothing goes on the back stack,
        // so Back leaves the activity instead of returning to an earlier step.
        getSupportFragmentManager().beginTransaction().replace(R.id.step_container, step).commit();
    }

    /**
     * The ID card was read: shows what was read, with the pictures taken.
     */
    public void showIdCardInfo(String idName, String idNo, String idDate) {
        Bundle args = new Bundle();
        args.putString("idName", idName);
        args.putString("idNo", idNo);
        args.putString("idDate", idDate);
        IDCardInfoFragment info = new IDCardInfoFragment();
        info.setArguments(args);
        showStep(info);
    }

    /**
     * Drops the pictures taken and goes back to taking them.
     */
    public void retakeIdCard() {
        // Cleared so that pictures from the last take cannot mix with the new ones.
        PriderexAuthSDK.idCardFrontData = null;
        PriderexAuthSDK.idCardBackData = null;
        showStep(new IDCardCollectFragment());
    }

    /**
     * Goes on to the liveness check; the SDK refuses it (with its message) when the camera or the authorisation is
     * missing.
     */
    public void btnNext(View view) {
        // Null when the SDK refuses; it has already shown why, so nothing more happens here.
        Intent liveness = PriderexAuthSDK.getInstance().createRandomLivenessIntent(this, LIVENESS_ACTIONS);
        if (liveness != null) {
            startActivityForResult(liveness, PriderexAuthSDK.KEY_TO_DETECT_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the liveness check's result is handled here.
        if (requestCode != PriderexAuthSDK.KEY_TO_DETECT_REQUEST_CODE) {
            return;
        }
        // A comparison needs both a success code and a best face. Any other outcome ends the run
        // as failed, with the liveness result code.
        if (resultCode == PriderexAuthSDK.LIVE_RESULT_SUCCESS_CODE && PriderexAuthSDK.bestFaceData != null) {
            faceCompareRequest = new FaceCompareRequest(null, null, PriderexAuthSDK.bestFaceData);
            httpClient.sendRequest(faceCompareRequest);
        } else {
            if (PriderexAuthSDK.authenticationCallBack != null) {
                PriderexAuthSDK.authenticationCallBack.onAuthenticationFailed(resultCode, "活体检测未通过");
            }
            finish();
        }
    }

    @Override
    public void onHttpRequestSuccess(BaseRequest request, int httpStatus) {
        // Identity check: only the face comparison this activity sent can end the run.
        if (request == faceCompareRequest) {
            // The HTTP call worked; success or failure now depends on the server's own code.
            finishWith(request.getCode(), request.getMessage());
        }
    }

    @Override
    public void onHttpRequestError(BaseRequest request, int httpStatus) {
        if (request == faceCompareRequest) {
            // The code is the HTTP status or one of HttpClient's negative codes, with matching
            // text.
            finishWith(httpStatus, httpClient.getErrorMessage(httpStatus));
        }
    }

    /**
     * Ends the authentication: code 0 is a success, any other code a failure with its message.
     */
    private void finishWith(int code, String message) {
        if (PriderexAuthSDK.authenticationCallBack != null) {
            if (code == 0) {
                PriderexAuthSDK.authenticationCallBack.onAuthenticationSuccessful();
            } else {
                PriderexAuthSDK.authenticationCallBack.onAuthenticationFailed(code, message);
            }
        }
        // Finishes whether or not a callback is set.
        finish();
    }
}
