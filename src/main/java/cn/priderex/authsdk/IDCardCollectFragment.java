/*
 * Turns two camera captures of an ID card into one OCR request and reports the parsed identity
 * back to the hosting activity. Taps on the two card areas check the camera and start
 * CameraActivity under a front or back request code, and onActivityResult routes the returned path
 * or path map to a loader. Each loader decodes on a worker thread into the shared PriderexAuthSDK
 * byte fields, then updates the views on the UI thread. The submit button is enabled only once
 * both fields are non-null. Submitting sends an IdCardOcrRequest through httpClient, whose
 * callbacks are this fragment's onHttpRequestSuccess and onHttpRequestError.
 */
package cn.priderex.authsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.HttpCallback;
import cn.priderex.authsdk.http.HttpClient;
import cn.priderex.authsdk.http.request.IdCardOcrRequest;
import cn.priderex.authsdk.util.CameraUtil;
import cn.priderex.authsdk.util.ImgUtil;
import cn.priderex.authsdk.util.SDKUtil;
import cn.priderex.authsdk.view.ImageViewPlus;

import com.baidu.ocr.sdk.OCR;
import com.priderex.ocr.ui.util.OcrFileHelper;
import com.priderex.ocr.ui.camera.CameraActivity;

import java.util.HashMap;

/**
 * Collects photos of both sides of an ID card through the camera activity and keeps them as bytes
 * in PriderexAuthSDK.idCardFrontData and idCardBackData. It submits both together for OCR and, on a
 * valid result, passes name, number and validity date to BeginAuthenticationActivity when that is
 * the host.
 */
public class IDCardCollectFragment extends BaseFragment implements HttpCallback {
    private Button submitButton;
    private RelativeLayout frontLayout;
    private RelativeLayout backLayout;
    private ImageViewPlus frontImage;
    private ImageViewPlus backImage;
    private TextView titleText;

    private ImageView cameraFrontIcon;
    private ImageView cameraBackIcon;

    /**
     * Set from a successful OCR reply and then handed to the host activity; nothing else in this
     * class reads them.
     */
    private String idNo;
    private String idName;

    /**
     * Kept so that onHttpRequestSuccess can match its own response by reference and ignore any
     * other request reported to the same callback.
     */
    private IdCardOcrRequest idCardRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idcard_collect_fragment, null);
        // Passing this fragment as the callback means every response comes back through
        // onHttpRequestSuccess or onHttpRequestError below.
        httpClient = new HttpClient(getActivity(), this);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_top);
        frontLayout = (RelativeLayout) view.findViewById(R.id.front_layout);
        frontImage = (ImageViewPlus) view.findViewById(R.id.img_id_front);
        backLayout = (RelativeLayout) view.findViewById(R.id.back_layout);
        backImage = (ImageViewPlus) view.findViewById(R.id.img_id_back);
        submitButton = (Button) view.findViewById(R.id.submit_btn);
        cameraFrontIcon = (ImageView) view.findViewById(R.id.camera_front);
        cameraBackIcon = (ImageView) view.findViewById(R.id.camera_back);

        // Only the text colour is set here; the configured background colour is applied later,
        // once both sides have image bytes.
        submitButton.setTextColor(PriderexAuthSDK.buttonTextColor);
        frontLayout.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    /**
     * One listener serves the front area, the back area and the submit button, and dispatches on
     * the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.front_layout) {
                onFrontClick(v);
            } else if (id == R.id.back_layout) {
                onBackClick(v);
            } else if (id == R.id.submit_btn) {
                onSubmitClick(v);
            }
        }
    };
    /**
     * If CameraUtil reports that the camera can't be used, the open-camera message is shown and no
     * activity is started.
     */
    public void onFrontClick(View View) {
        if (!CameraUtil.cameraCanUse()) {
            showMessage(getResources().getString(R.string.priderex_openCamera));
            return;
        }
        // onActivityResult and loadCapturedImage route on the same two request codes, front and back.
        startCamera(PriderexAuthSDK.LF_SCAN_ID_CARD_FRONT_REQUEST);
    }

    /**
     * The two booleans tell the camera which sides already have bytes stored, and needBoth asks it
     * to collect both sides. The result returns to onActivityResult under the same request code.
     */
    public void startCamera(int RequestCode){
        boolean frontImage = PriderexAuthSDK.idCardFrontData != null;
        boolean backImage = PriderexAuthSDK.idCardBackData != null;

        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                OcrFileHelper.getSaveFile(getActivity().getApplicationContext()).getAbsolutePath());
        // Any code other than the back's opens the camera in front mode.
        if (RequestCode == PriderexAuthSDK.LF_SCAN_ID_CARD_BACK_REQUEST) {
            intent.putExtra("contentType", "IDCardBack");
        } else {
            intent.putExtra("contentType", "IDCardFront");
        }

        // The OCR license token goes with the intent so that the camera screen can run native
        // recognition.
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable", true);   // 开启native识别
        intent.putExtra("needBoth", true);
        intent.putExtra("frontImage", frontImage);
        intent.putExtra("backImage", backImage);
        startActivityForResult(intent, RequestCode);
    }

    public void onBackClick(View view) {
        if (!CameraUtil.cameraCanUse()) {
            showMessage(getResources().getString(R.string.priderex_openCamera));
            return;
        }
        startCamera(PriderexAuthSDK.LF_SCAN_ID_CARD_BACK_REQUEST);
    }

    /**
     * Both sides must be present; otherwise only a prompt appears, asking the user to capture the
     * front and back photos first.
     */
    public void onSubmitClick(View view) {
        if (PriderexAuthSDK.idCardFrontData != null && PriderexAuthSDK.idCardBackData != null) {
            byte[] frontData = PriderexAuthSDK.idCardFrontData;
            byte[] backData = PriderexAuthSDK.idCardBackData;
            submitIdCards(frontData, backData);
        } else {
            showMessage("请先获取身份证正反面照片");
        }
    }

    private void submitIdCards(byte[] frontData, byte[] backData) {
        // The dialog is shown only if it isn't already visible. The request is sent either way,
        // and idCardRequest then refers to the newest request.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setLabel("获取身份信息中…");
            loadingDialog.show();
        }

        idCardRequest = new IdCardOcrRequest(frontData, backData);
        httpClient.sendRequest(idCardRequest);
    }

    /**
     * The image at imagePath is decoded on a new thread and converted to bytes in the shared field
     * for that side, then shown on the UI thread. A request code other than front or back does
     * nothing.
     */
    private void loadCapturedImage(int requestCode, final String imagePath) {
        switch (requestCode) {
            case PriderexAuthSDK.LF_SCAN_ID_CARD_FRONT_REQUEST:     //加载正面照
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap IdCardImage = ImgUtil.getBitmapByPath(imagePath);
                            PriderexAuthSDK.idCardFrontData = SDKUtil.Bitmap2Bytes(IdCardImage);
                            // If the fragment has been detached during decoding, the bytes are
                            // still stored but no view is touched.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    frontImage.setImageBitmap(IdCardImage);
                                    // Whichever side finishes decoding last enables the button,
                                    // because this check needs both fields to be non-null.
                                    if (PriderexAuthSDK.idCardBackData != null && PriderexAuthSDK.idCardFrontData != null) {
                                        submitButton.setEnabled(true);
                                        submitButton.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
                                    }
                                }
                            });
                        }
                    }).start();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;
            case PriderexAuthSDK.LF_SCAN_ID_CARD_BACK_REQUEST:      //加载反面照
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap backImage = ImgUtil.getBitmapByPath(imagePath);
                            PriderexAuthSDK.idCardBackData = SDKUtil.Bitmap2Bytes(backImage);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    IDCardCollectFragment.this.backImage.setImageBitmap(backImage);
                                    if (PriderexAuthSDK.idCardBackData != null && PriderexAuthSDK.idCardFrontData != null) {
                                        submitButton.setEnabled(true);
                                        submitButton.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
                                    }
                                }
                            });
                        }
                    }).start();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Handles a camera result that carries both sides in one map under "frontPath" and "backPath".
     * An empty or missing path skips that side and leaves its stored bytes as they were.
     */
    private void loadImagesFromPaths(HashMap maps) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    final String frontPath = (String) maps.get("frontPath");
                    if (!TextUtils.isEmpty(frontPath)) {
                        Bitmap IdCardImage = ImgUtil.getBitmapByPath(frontPath);
                        PriderexAuthSDK.idCardFrontData = SDKUtil.Bitmap2Bytes(IdCardImage);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cameraFrontIcon.setVisibility(View.GONE);
                                frontImage.setImageBitmap(IdCardImage);
                            }
                        });
                    }
                    final String backPath = (String) maps.get("backPath");
                    if (!TextUtils.isEmpty(backPath)) {
                        Bitmap BackImage = ImgUtil.getBitmapByPath(backPath);
                        PriderexAuthSDK.idCardBackData = SDKUtil.Bitmap2Bytes(BackImage);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cameraBackIcon.setVisibility(View.GONE);
                                backImage.setImageBitmap(BackImage);
                            }
                        });
                    }
                    // This is posted from the same worker thread after the per-side updates, so it
                    // runs after them and sees both fields as already assigned.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PriderexAuthSDK.idCardBackData != null && PriderexAuthSDK.idCardFrontData != null) {
                                submitButton.setEnabled(true);
                                submitButton.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
                            }
                        }
                    });
                }
            }).start();

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHttpRequestSuccess(BaseRequest request, int requestId) {
        // The loading dialog is closed for every response, including ones that don't belong to
        // idCardRequest.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (idCardRequest == request) {
            int code = idCardRequest.getCode();
            // Code 0 can still come with an empty name or number; that case asks the user to
            // retake instead of passing the result on.
            if (code == 0) {
                idName = idCardRequest.getResult().getString("name");
                idNo = idCardRequest.getResult().getString("idcard");
                // The validity range is joined with a dash, so the fields "A" and "B" become
                // "A-B".
                String idDate = idCardRequest.getResult().getString("validateFrom") + "-" +
                        idCardRequest.getResult().getString("validateTo");  //身份证有效日期

                if (TextUtils.isEmpty(idName) || TextUtils.isEmpty(idNo)) {
                    showTipDialog("身份证信息识别失败，请重拍");
                } else {
                    submitButton.setVisibility(View.VISIBLE);

                    Activity activity = getActivity();
                    // The result goes on only when the host is BeginAuthenticationActivity; under
                    // any other host the fragment just shows the submit button.
                    if (activity instanceof BeginAuthenticationActivity) {
                        ((BeginAuthenticationActivity) activity).showIdCardInfo(idName, idNo, idDate);
                    }
                }
            } else if (code == 10023) {
                // Code 10023 shows the server message as a short toast. Any other non-zero code
                // shows it in the modal tip dialog, which needs a tap to close.
                Toast.makeText(getActivity(), idCardRequest.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                showTipDialog(idCardRequest.getMessage());
            }

            //清除存储的身份证数据
            PriderexAuthSDK.idCardData = null;
        }
    }

    /**
     * On error the dialog is only dismissed. No message appears and the stored image bytes stay,
     * so submitting again resends the same pictures.
     */
    @Override
    public void onHttpRequestError(BaseRequest request, int requestId) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // needBoth in the result decides the type of the "imagePath" extra: a String path for one
        // side, or a HashMap of both paths.
        boolean isBoth = false;
        if (data != null) {
            isBoth = data.getBooleanExtra("needBoth", false);
        }

        switch (requestCode) {
            case PriderexAuthSDK.LF_SCAN_ID_CARD_FRONT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    if (!isBoth) {
                        String filePath = data.getStringExtra("imagePath");
                        loadCapturedImage(requestCode, filePath);
                        // The camera icon is hidden at once, before the background decode has
                        // finished.
                        cameraFrontIcon.setVisibility(View.GONE);
                    } else {
                        HashMap maps = (HashMap) data.getSerializableExtra("imagePath");
                        loadImagesFromPaths(maps);
                    }
                }
                break;
            case PriderexAuthSDK.LF_SCAN_ID_CARD_BACK_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    if (!isBoth) {
                        String filePath = data.getStringExtra("imagePath");
                        loadCapturedImage(requestCode, filePath);
                        cameraBackIcon.setVisibility(View.GONE);
                    } else {
                        HashMap maps = (HashMap) data.getSerializableExtra("imagePath");
                        loadImagesFromPaths(maps);
                    }
                }
                break;
        }
    }

    /**
     * Opens a modal dialog that only its submit button can close, since touching outside is
     * disabled. Its size follows the screen: on a 1080×1920 display the content is 864 by 345
     * pixels.
     */
    private void showTipDialog(String tipText) {
        Activity activity = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_timeout, null);
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tip_txt);
        textView.setText(tipText);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

        dialog.setContentView(view);
        // The int casts truncate, so 1920 × 0.18 = 345.6 becomes 345.
        parent.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.8),
                (int) (dm.heightPixels * 0.18)));
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }


}
