/*
 * Serves as the singleton entry point for identity checks: it keeps the SDK configuration, builds
 * Intents that open the camera OCR and liveness screens, and sends card-recognition requests
 * through an HttpClient that reports back to this class. Callers must run setContext, setAppId and
 * setAppKey before init(). init() computes the app signature, creates the HttpClient, starts the
 * device-risk check and sends an authorization request, and the result of that request gates all
 * six create...Intent methods. Each recognize method stores its callback and request in fields,
 * and the HTTP callbacks match the returned request by reference to choose a handler. appId,
 * appKey, token, the flags and the colors are static, so they outlive destory().
 */
package cn.priderex.authsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.priderex.authsdk.callback.AuthenticationCallBack;
import cn.priderex.authsdk.callback.BankCardRecognizeCallBack;
import cn.priderex.authsdk.callback.DriveLicenseRecognizeCallBack;
import cn.priderex.authsdk.callback.FingerPrintCallBack;
import cn.priderex.authsdk.callback.IDCardRecognizeCallBack;
import cn.priderex.authsdk.callback.VehicleLicenseRecognizeCallBack;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.HttpCallback;
import cn.priderex.authsdk.http.HttpClient;
import cn.priderex.authsdk.http.bean.BankCardOCRInfo;
import cn.priderex.authsdk.http.bean.DriveLicenseOCRInfo;
import cn.priderex.authsdk.http.bean.IdCardInfo;
import cn.priderex.authsdk.http.bean.VehicleLicenseOCRInfo;
import cn.priderex.authsdk.http.request.BankCardRecognizeRequest;
import cn.priderex.authsdk.http.request.DriveLicenseOcrRequest;
import cn.priderex.authsdk.http.request.FaceAuthorizeRequest;
import cn.priderex.authsdk.http.request.RecognizeIdCardRequest;
import cn.priderex.authsdk.http.request.RecognizeVehicleLicenseRequest;
import cn.priderex.authsdk.util.CameraUtil;
import cn.priderex.authsdk.util.FaceLivenessTypeHelper;
import cn.priderex.authsdk.util.SDKConfig;
import cn.priderex.authsdk.util.SDKUtil;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.priderex.fingerprint.FingerprintHelper;
import com.priderex.face.OfflineFaceLivenessActivity;
import com.priderex.monitor.sdk.MonitorCallback;
import com.priderex.monitor.sdk.MonitorContext;
import com.priderex.monitor.sdk.MonitorMessage;
import com.priderex.monitor.sdk.MonitorSdk;
import com.priderex.ocr.ui.util.OcrFileHelper;
import com.priderex.ocr.ui.camera.CameraActivity;

import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Random;

/**
 * Implements HttpCallback so that the HttpClient built in init() can report finished requests to
 * onHttpRequestSuccess or onHttpRequestError.
 */
public class PriderexAuthSDK implements HttpCallback {


    public static final String TAG = "PriderexAuthSDK";
    /**
     * start() replaces this with a new empty map on each run, because it forces isLivesPicReturn
     * to true first.
     */
    public static HashMap<Integer,byte[]> liveDatas;
    public static long mBestFacedelayTime = 3000;
    public static final int LIVE_RESULT_SUCCESS_CODE = 2008;
    /**
     * 是否开启，活体图片数据返回
     */
    public static boolean isLivesPicReturn = true;
    /**
     * 判断当前应进行第几项活体检测
     */
    private static int execLiveCount;
    /**
     * Created lazily by getInstance() and cleared by destory(). After a clear, the next
     * getInstance() builds a new object whose context, requestManager and callbacks are all null,
     * so setContext and init() must run again.
     */
    private static PriderexAuthSDK priderexAuthSDK;
    /**
     * Defaults to empty. setToken ignores null, so this setter can never make it null.
     */
    private static String token = "";
    private static String appId = "";
    private static String appKey = "";
    /**
     * Filled by init() from the context's package name and stays empty until init() gets past its
     * checks.
     */
    private static String applicationPackage = "";
    /**
     * 用于计算SDK需要检查的活体动作
     */
    private static boolean isLivesRandom;
    private static boolean isMonitorActivityOpen;
    /**
     * initMonitorSDK reads this when it is called, so it must be changed before init() to take
     * effect.
     */
    private static boolean isDeviceRiskOpen = true;
    private static boolean showLegalNotice = true;
    public static byte[] idCardData;
    public static byte[] bankCardData;

    /**
     * Always holds the application context, because setContext unwraps whatever is passed in.
     * init() refuses to continue while it is null.
     */
    private Context context;
    /**
     * 用于调用HttpClient发送身份证识别请求
     */
    private RecognizeIdCardRequest recognizeIdCardRequest;
    /**
     * 用于调用httpClient发送检测人脸认证是否成功的请求
     */
    private FaceAuthorizeRequest checkFaceAuthorizeRequest;
    /**
     * Holds the server's message when the authorization check fails. The create...Intent methods
     * show it as a toast only when it is non-empty, and TextUtils.isEmpty also treats null as
     * empty.
     */
    private String isFaceAuthorizationMsg;
    /**
     * 判断该手机是否通过认证
     */
    private boolean isFaceAuthorizationPassed = true;

    /**
     * Stays empty if the signature lookup in init() throws either caught exception.
     */
    private static String applicationSignature = "";
    /**
     * 用于调用HttpClient发送银行卡识别请求
     */
    private BankCardRecognizeRequest  recognizeBankCardRequest;
    /**
     * 用于调用HttpClient发送驾驶证识别请求
     */
    private DriveLicenseOcrRequest recognizeDriveLicenseRequest;
    /**
     * 用于调用HttpClient发送行驶证识别请求
     */
    private RecognizeVehicleLicenseRequest recognizeVehicleLicenseRequest;
    /**
     * 存储身份证正面信息
     */
    public static byte[] idCardFrontData;
    /**
     * 存储身份证反面信息
     */
    public static byte[] idCardBackData;
    /**
     * 用于返回身份证识别结果的接口
     */
    private IDCardRecognizeCallBack idCardRecognizeCallBack;
    /**
     * 用于返回银行卡识别信息的接口
     */
    private BankCardRecognizeCallBack bankCardRecognizeCallBack;
    /**
     * 用于返回驾驶证识别信息的接口
     */
    private DriveLicenseRecognizeCallBack driveLicenseRecognizeCallBack;
    /**
     * 用于返回行驶证识别信息的接口
     */
    private VehicleLicenseRecognizeCallBack vehicleLicenseRecognizeCallBack;
    /**
     * 用于发送http请求的对象
     */
    private HttpClient requestManager;

    /**
     * Built on the first verifyFingerPrint call with the context current at that time, then reused
     * until destory() nulls it.
     */
    private FingerprintHelper fingerPrintUtil;

    /**
     * Instance field, so it goes back to true when destory() drops the singleton, unlike the
     * static showLegalNotice.
     */
    private boolean isShowAlbum = true;

    /**
     * Private so that getInstance() is the only way to get an object.
     */
    private PriderexAuthSDK(){}

    /**
     * SDK初始化方法
     * 调用该方法后，方进行其它的调用
     */
    public  void init(){
        // The checks run in order appId, appKey, context. Any failure logs and returns before
        // anything is set up, so requestManager stays unset, no authorization request is sent, and
        // isFaceAuthorizationPassed keeps its default of true.
        if(TextUtils.isEmpty(appId)){
            Log.e(TAG,"appId不能为空，初始化失败");
            return ;
        }
        if(TextUtils.isEmpty(appKey)){
            Log.e(TAG,"appKey不能为空，初始化失败");
            return ;
        }
        if(context==null){
            Log.e(TAG,"context不能为空，初始化失败");
            return ;
        }
        // Signature failures are swallowed and leave an empty signature. init() still continues.
        try {
            applicationSignature=SDKUtil.getApplicationSignature(context);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
            applicationSignature="";
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
            applicationSignature="";
        }

        // Passes this object as the callback. The client must exist before verifyFaceAuthorization
        // sends through it a few lines below.
        requestManager =new HttpClient(context,this);
        applicationPackage=context.getPackageName();
        // Passes the instance's monitorCallback. That callback reads the context field when it
        // fires, not when it is created here.
        initMonitorSDK(context,appId,appKey,monitorCallback);
        //用于判定该手机是否通过认证
        verifyFaceAuthorization();

    }
    public static PriderexAuthSDK getInstance(){
        if(priderexAuthSDK==null)
            priderexAuthSDK=new PriderexAuthSDK();
        return priderexAuthSDK;
    }

    /**
     * appId must be non-empty and exactly 16 characters. Otherwise only a toast appears and the
     * given callback is neither stored nor called.
     */
    public void  verifyFingerPrint(String content, String txNo, FingerPrintCallBack callBack){
        if(fingerPrintUtil == null){
            fingerPrintUtil = new FingerprintHelper(context);
        }
        if(!TextUtils.isEmpty(appId)&&appId.length()==16){
            fingerPrintUtil.setCallBack(callBack);
            fingerPrintUtil.start(content, txNo);
        } else {
            Toast.makeText(context, "appId格式错误！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing if verifyFingerPrint never created the helper.
     */
    public void cancelFingerPrint(){
        if (fingerPrintUtil != null){
            fingerPrintUtil.cancel();
        }
    }

    /**
     * Intent extra key that createIDCardOCRIntent's four-argument overload sets to true to ask for
     * both sides of the ID card.
     */
    public  static final String KEY_NEED_BOTHSIDE_IDCARD="needBoth";
    public  final static String KEY_FRONT_PATH="frontPath";
    public  final static String KEY_BACK_PATH="backPath";
    public static final String KEY_IMAGE_PATH="imagePath";
    /**
     * 身份证正面照图片full path
     */
    public static final String KEY_FRONT_FULL_PATH = "frontPathFull";
    /**
     * 身份证反面照图片full path
     */
    public static final String KEY_BACK_FULL_PATH = "backPathFull";
    /**
     * 从相册选择图片返回时，关联取出图片路径
     */
    public static final String KEY_IMAGE_FULL_PATH = "imagePathFull";


    /**
     * Only messages with level above 1 show a long toast. Lower levels and all failures pass
     * silently.
     */
    private MonitorCallback monitorCallback = new MonitorCallback() {
        @Override
        public void actionSucceed(MonitorMessage monitorMessage) {

            if (monitorMessage != null && monitorMessage.level > 1) {
                Toast.makeText(context, monitorMessage.desc, Toast.LENGTH_LONG)
                        .show();
            }

        }

        @Override
        public void actionFailed(MonitorMessage monitorMessage) {
        }
    };

    /**
     * 装载监控SDK并进行设备号检查
     *
     * @param context
     * @param monitorCallback
     */
    public static void initMonitorSDK(Context context, String appid, String keys, MonitorCallback monitorCallback) {
        // The appid and appkey are set through static setters on MonitorContext, while the context
        // goes on the new instance. The application context is used so no activity is kept.
        MonitorSdk monitorSdk = MonitorSdk.getInstance();
        MonitorContext monitorContext = new MonitorContext();
        MonitorContext.setAppid(appid);
        MonitorContext.setAppkey(keys);
        monitorContext.setContext(context.getApplicationContext());

        // The device-risk query runs only while isDeviceRiskOpen is true at the moment of this
        // call. The result arrives through the callback that was passed in.
        if (isDeviceRiskOpen) {
            monitorSdk.getDeviceRisk(monitorContext, monitorCallback);
        }

    }

    /**
     * 获得tradeNo
     *
     * @param length
     * @return
     */
    public static String getTradeNO(int length) {
        // The pool is the fixed characters followed by the current millisecond digits. Each output
        // character is drawn uniformly from the pool, so digits and the letters of "android" come
        // up more often than other letters. A length of 8 gives 8 characters, and a length of 0 or
        // less skips the loop and returns "".
        String base = "android0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + System.currentTimeMillis();
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * Android ARGB color ints with alpha 0xff, meaning fully opaque. Like the other three colors,
     * this is static, so a setter call affects every screen that reads it and survives destory().
     */
    public static int actionBarBackgroundColor = 0xff217be3;
    /**
     * 页面下方实名预留信息 背景色 颜色
     */
    public static int buttonBackgroundColor = 0xff34b476;
    /**
     * actionbar，标题文字颜色
     */
    public static int actionBarTextColor = 0xffffffff;
    /**
     * 页面下方实名预留信息字体颜色
     */
    public static int buttonTextColor = 0xffffffff;

    /**
     * Returns null, after a toast, when the camera is unusable or authorization has failed, so
     * callers must check for null. type 601 selects the back of the ID card and 600 the front. Any
     * other value leaves contentType unset.
     */
    public Intent createIDCardOCRIntent(Context context,int type) {
        if (!CameraUtil.cameraCanUse()) {
            Toast.makeText(
                    context,context.getResources().getString(R.string.priderex_openCamera),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        if(!isFaceAuthorizationPassed)//鉴权的结果
        {
            if(!TextUtils.isEmpty(isFaceAuthorizationMsg))
                Toast.makeText(context, isFaceAuthorizationMsg,Toast.LENGTH_SHORT).show();
            return null;
        }
        // Starts an asynchronous token request. Its result is not awaited before the license is
        // read below.
        initOCRSDK(context);
        Intent intent = new Intent(context, CameraActivity.class);

        intent.putExtra("outputFilePath",
                OcrFileHelper.getOutputFile(context.getApplicationContext()).getAbsolutePath());
        if(type==LF_SCAN_ID_CARD_BACK_REQUEST)
            intent.putExtra("contentType", "IDCardBack");
        else if(type==LF_SCAN_ID_CARD_FRONT_REQUEST){
            intent.putExtra("contentType", "IDCardFront");
        }
        // Reads the license at once, while the token request started by initOCRSDK may still be
        // pending.
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",true);
        return intent;
    }

    /**
     * Same checks and extras as the two-argument version, plus needBoth set to true and the
     * caller's frontImage and backImage flags.
     */
    public Intent createIDCardOCRIntent(Context context,int type, boolean frontImage, boolean backImage) {
        if (!CameraUtil.cameraCanUse()) {
            Toast.makeText(
                    context,context.getResources().getString(R.string.priderex_openCamera),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        if(!isFaceAuthorizationPassed)//鉴权的结果
        {
            if(!TextUtils.isEmpty(isFaceAuthorizationMsg))
                Toast.makeText(context, isFaceAuthorizationMsg,Toast.LENGTH_SHORT).show();
            return null;
        }
        initOCRSDK(context);
        Intent intent = new Intent(context, CameraActivity.class);

        intent.putExtra("outputFilePath",
                OcrFileHelper.getOutputFile(context.getApplicationContext()).getAbsolutePath());
        if(type==LF_SCAN_ID_CARD_BACK_REQUEST)
            intent.putExtra("contentType", "IDCardBack");
        else if(type==LF_SCAN_ID_CARD_FRONT_REQUEST){
            intent.putExtra("contentType", "IDCardFront");
        }
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",true);

        intent.putExtra(KEY_NEED_BOTHSIDE_IDCARD,true);

        intent.putExtra("frontImage",frontImage);

        intent.putExtra("backImage",backImage);
        return intent;
    }
    /**
     * Same gating as the ID card version, with contentType fixed to "bankCard". Returns null after
     * a toast when the camera or authorization check fails.
     */
    public Intent createBankCardOCRIntent(Context context) {
        if (!CameraUtil.cameraCanUse()) {
            Toast.makeText(
                    context, context.getResources().getString(R.string.priderex_openCamera),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        if(!isFaceAuthorizationPassed)//鉴权的结果
        {
            if(!TextUtils.isEmpty(isFaceAuthorizationMsg))
                Toast.makeText(context, isFaceAuthorizationMsg,Toast.LENGTH_SHORT).show();
            return null;
        }
        initOCRSDK(context);
        Intent intent = new Intent(context, CameraActivity.class);

        intent.putExtra("outputFilePath",
                OcrFileHelper.getOutputFile(context.getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",true);
        return intent;
    }
    /**
     * 跳通用文字识别页面
     * @param context activity上下文
     */
    public Intent createCommonOCRIntent(Context context) {
        // Same camera and authorization gating as the other create methods, returning null after a
        // toast.
        if (!CameraUtil.cameraCanUse()) {
            Toast.makeText(
                    context, context.getResources().getString(R.string.priderex_openCamera),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        if(!isFaceAuthorizationPassed)//鉴权的结果
        {
            if(!TextUtils.isEmpty(isFaceAuthorizationMsg))
                Toast.makeText(context, isFaceAuthorizationMsg,Toast.LENGTH_SHORT).show();
            return null;
        }
        initOCRSDK(context);
        Intent intent = new Intent(context, CameraActivity.class);

        intent.putExtra("outputFilePath",
                OcrFileHelper.getOutputFile(context.getApplicationContext()).getAbsolutePath());
        // Fixes contentType to "general" for plain text recognition.
        intent.putExtra("contentType", "general");

        return intent;
    }

    /**
     * 创建跳转intent，用于跳转到活体检测界面，
     * @param path 活体检测动作类型数组
     * @return 跳转到OfflineFaceLivenessActivity的intent，数组为空或不可用时返回null
     */
    public Intent createLivenessIntent(Context context,int[] path){
        // Checks the camera and authorization first, and returns null after a toast if either
        // fails.
        if (!CameraUtil.cameraCanUse()) {
            Toast.makeText(
                    context, context.getResources().getString(R.string.priderex_openCamera),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        if(!isFaceAuthorizationPassed)//鉴权的结果
        {
            if(!TextUtils.isEmpty(isFaceAuthorizationMsg))
                Toast.makeText(context, isFaceAuthorizationMsg,Toast.LENGTH_SHORT).show();
            return null;
        }
        Intent intent = null;
        // An empty array returns null with no toast, so the caller cannot tell it apart from the
        // other failures except by the missing message.
        if(path.length > 0){
            FaceLivenessTypeHelper fl = new FaceLivenessTypeHelper();
            // Wraps the action array in the helper, which travels to OfflineFaceLivenessActivity
            // as the "data" extra.
            fl.setFaceLiveness(path);
            intent = new Intent(context, OfflineFaceLivenessActivity.class);
            intent.putExtra("data", fl);
        }
        return intent;
    }

    /**
     * 创建跳转intent，活体检测（随机动作）
     * @param path 活体检测随机动作数，范围：1~6
     */
    public Intent createRandomLivenessIntent(Context context, int path){
        if (!CameraUtil.cameraCanUse()) {
            Toast.makeText(
                    context, context.getResources().getString(R.string.priderex_openCamera),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        if(!isFaceAuthorizationPassed)//鉴权的结果
        {
            if(!TextUtils.isEmpty(isFaceAuthorizationMsg))
                Toast.makeText(context, isFaceAuthorizationMsg,Toast.LENGTH_SHORT).show();
            return null;
        }
        Intent intent = null;
        // Only counts from 1 to 6 are accepted. For example, 3 lets getRandomLiveness(3) build the
        // action array, while 0 or 7 returns null without a toast.
        if((path > 0) && (path <= 6)){
            FaceLivenessTypeHelper fl = new FaceLivenessTypeHelper();
            fl.setFaceLiveness(FaceLivenessTypeHelper.getRandomLiveness(path));
            intent = new Intent(context, OfflineFaceLivenessActivity.class);
            intent.putExtra("data", fl);
        }
        return intent;
    }


    /**
     * 此方法用于调用http请求识别身份证
     */
    public void recognizeIdCard(byte[] imageFront,byte[] imageBack,IDCardRecognizeCallBack idCardRecognizeCallBack){
        // Overwrites the previous callback and request. If this is called again before the first
        // reply, the first reply no longer matches recognizeIdCardRequest by reference and is not
        // handled. requestManager exists only after init() has passed its checks.
        this.idCardRecognizeCallBack=idCardRecognizeCallBack;
        recognizeIdCardRequest=new RecognizeIdCardRequest(imageFront,imageBack);
        requestManager.sendRequest(recognizeIdCardRequest);
    }

    /**
     * 此方法用于调用http请求识别驾驶证
     */
    public void recognizeDriveLicense(byte[] image, DriveLicenseRecognizeCallBack callBack) {
        // Same pattern as recognizeIdCard: storing the request lets the HTTP callbacks find
        // dealWithRecognizeDriveLicenseResponse by reference.
        this.driveLicenseRecognizeCallBack=callBack;
        recognizeDriveLicenseRequest =new DriveLicenseOcrRequest(image);
        requestManager.sendRequest(recognizeDriveLicenseRequest);
    }

    /**
     * 此方法用于调用http请求识别行驶证
     */
    public void recognizeVehicleLicense(byte[] image, VehicleLicenseRecognizeCallBack callBack) {
        // The stored request is what routes the reply to dealWithRecognizeVehicleLicenseResponse.
        // A newer call replaces both the request and the callback.
        this.vehicleLicenseRecognizeCallBack=callBack;
        recognizeVehicleLicenseRequest=new RecognizeVehicleLicenseRequest(image);
        requestManager.sendRequest(recognizeVehicleLicenseRequest);
    }

    /**
     * 此方法用于调用http请求识别银行卡
     */
    public void recognizeBankCard(byte[] image,BankCardRecognizeCallBack callBack){
        // The callback is kept in a field because the reply arrives later through
        // onHttpRequestSuccess or onHttpRequestError.
        this.bankCardRecognizeCallBack=callBack;
        recognizeBankCardRequest=new BankCardRecognizeRequest(image);
        requestManager.sendRequest(recognizeBankCardRequest);
    }
    /**
     * 此方法用于调用http请求检查人脸认证是否成功
     */
    private void verifyFaceAuthorization(){
        // The reply is handled in dealWithVerifyFaceResponse. Until it arrives,
        // isFaceAuthorizationPassed keeps its current value, which starts as true.
        checkFaceAuthorizeRequest=new FaceAuthorizeRequest();
        requestManager.sendRequest(checkFaceAuthorizeRequest);
    }
    /**
     * 进行身份证检测之前需要初始化OCR
     * @param context
     */
    private void initOCRSDK(Context context){
        // Each create...Intent call except the liveness ones requests a new access token here. A
        // successful token is not used in this class, and errors are only logged.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
            }
            @Override
            public void onError(OCRError error) {
                Log.e("priderexAuthSDK",error.getMessage());
            }
        }, context.getApplicationContext());
    }

    /**
     * request调用成功后的回调
     * @param request 请求request
     * @param requestId HTTP状态码
     */
    @Override
    public void onHttpRequestSuccess(BaseRequest request,int requestId) {
        // Dispatch works by reference equality against the last stored request of each kind. A
        // request that matches none of them is ignored.
        if(recognizeIdCardRequest==request){
            dealWithRecognizeIdCardResponse(request, requestId);
        }else if(recognizeBankCardRequest==request){
            dealWithRecognizeBankCardResponse(request, requestId);
        }else if(checkFaceAuthorizeRequest==request){
            dealWithVerifyFaceResponse(request, requestId);
        }else if(recognizeDriveLicenseRequest==request){
            dealWithRecognizeDriveLicenseResponse(request, requestId);
        }else if(recognizeVehicleLicenseRequest==request){
            dealWithRecognizeVehicleLicenseResponse(request, requestId);
        }
    }

    /**
     * request调用失败后的回调
     * @param request 请求的request
     * @param requestId HTTP状态码
     */
    @Override
    public void onHttpRequestError(BaseRequest request,int requestId) {
        // Failures go to the same handlers, which tell the outcomes apart by requestId and call
        // back with the client's error message when it is not 200. The log line is written
        // afterwards whichever branch runs.
        if(recognizeIdCardRequest==request){
            dealWithRecognizeIdCardResponse(request, requestId);
        }else if(recognizeBankCardRequest==request){
            dealWithRecognizeBankCardResponse(request, requestId);
        }else if(checkFaceAuthorizeRequest==request){
            dealWithVerifyFaceResponse(request, requestId);
        }else if(recognizeDriveLicenseRequest==request){
            dealWithRecognizeDriveLicenseResponse(request, requestId);
        }else if(recognizeVehicleLicenseRequest==request){
            dealWithRecognizeVehicleLicenseResponse(request, requestId);
        }
        Log.i("onHttpRequestError", "code is " +
                requestId+"request is "+request.getClass().getCanonicalName());
    }

    /**
     *
     * @param request 身份证识别请求
     * @param requestId HTTP状态码
     */
    private void dealWithRecognizeIdCardResponse(BaseRequest request, int requestId) {
        // There are three outcomes. A non-200 status, such as 500, produces
        // onIDCardRecognize(null, 500, getErrorMessage(500)). A 200 reply with server code 0 is
        // checked for content. A 200 reply with any other code passes that code and the server
        // message.
        if(requestId!=HttpURLConnection.HTTP_OK) {
            if(idCardRecognizeCallBack!=null)
                idCardRecognizeCallBack.onIDCardRecognize(null,requestId,
                        requestManager.getErrorMessage(requestId));
            return;
        }
        int code = request.getCode();
        if (code == 0) {
            IdCardInfo idCardInfo=recognizeIdCardRequest.getCardInfo();
            // If the parsed info is null, no callback is made at all. Otherwise both the name and
            // the ID number must be non-empty, or the caller receives null with code -1.
            if(idCardRecognizeCallBack!=null&&idCardInfo!=null){
                if(!TextUtils.isEmpty(idCardInfo.getName())&&!TextUtils.isEmpty(idCardInfo.getIdCard()))
                    idCardRecognizeCallBack.onIDCardRecognize(idCardInfo, code,"");
                else
                    idCardRecognizeCallBack.onIDCardRecognize(null, -1,"身份证信息识别失败");
            }

        } else {
            if(idCardRecognizeCallBack!=null)
            idCardRecognizeCallBack.onIDCardRecognize(null,code,request.getMessage());
        }
    }
    /**
     *
     * @param request 银行卡识别请求
     * @param requestId HTTP状态码
     */
    private void dealWithRecognizeBankCardResponse(BaseRequest request, int requestId) {
        // A non-200 status is passed straight through as the code, together with the client's
        // message for that status.
        if(requestId!=HttpURLConnection.HTTP_OK) {
            if(bankCardRecognizeCallBack!=null)
                bankCardRecognizeCallBack.onBankCardRecognize(null,requestId,
                        requestManager.getErrorMessage(requestId));
            return;
        }
        int code = request.getCode();
        if (code == 0) {
            BankCardOCRInfo bankCardInfo=recognizeBankCardRequest.getOcrInfo();
            if(bankCardRecognizeCallBack!=null&&bankCardInfo!=null){
                // Unlike the ID card path, a missing card number still passes the partly filled
                // info object to the caller, but with code -1.
                if(!TextUtils.isEmpty(bankCardInfo.getCardNo()))
                    bankCardRecognizeCallBack.onBankCardRecognize(bankCardInfo, code,"银行卡识别成功");
                else
                    bankCardRecognizeCallBack.onBankCardRecognize(bankCardInfo, -1,"银行卡信息识别失败");
            }

        } else {
            if(bankCardRecognizeCallBack!=null)
                bankCardRecognizeCallBack.onBankCardRecognize(null,code,request.getMessage());
        }
    }

    private void dealWithRecognizeDriveLicenseResponse(BaseRequest request, int requestId) {
        // Same three-way handling as the bank card response: HTTP status first, then the server
        // code, then content.
        if(requestId!=HttpURLConnection.HTTP_OK) {
            if(driveLicenseRecognizeCallBack !=null)
                driveLicenseRecognizeCallBack.onDriveLicenseRecognize(null, requestId,
                        requestManager.getErrorMessage(requestId));
            return;
        }
        int code = request.getCode();
        if (code == 0) {
            DriveLicenseOCRInfo licenseInfo= recognizeDriveLicenseRequest.getLicenseInfo();
            if(driveLicenseRecognizeCallBack !=null&&licenseInfo!=null){
                // Success depends only on a non-empty certificate number. Otherwise the info
                // object is still passed, with code -1.
                if(!TextUtils.isEmpty(licenseInfo.getCertNo()))
                    driveLicenseRecognizeCallBack.onDriveLicenseRecognize(licenseInfo, code,"驾驶证识别成功");
                else
                    driveLicenseRecognizeCallBack.onDriveLicenseRecognize(licenseInfo, -1,"驾驶证信息识别失败");
            }

        } else {
            if(driveLicenseRecognizeCallBack !=null)
                driveLicenseRecognizeCallBack.onDriveLicenseRecognize(null,code,request.getMessage());
        }
    }

    private void dealWithRecognizeVehicleLicenseResponse(BaseRequest request, int requestId) {
        // The vehicle license reply follows the same order as the other handlers: HTTP status
        // first, then the server code, then content.
        if(requestId!=HttpURLConnection.HTTP_OK) {
            if(vehicleLicenseRecognizeCallBack !=null)
                vehicleLicenseRecognizeCallBack.onVehicleLicenseRecognize(null,requestId,
                        requestManager.getErrorMessage(requestId));
            return;
        }
        int code = request.getCode();
        if (code == 0) {
            VehicleLicenseOCRInfo licenseInfo= recognizeVehicleLicenseRequest.getVehicleInfo();
            if(vehicleLicenseRecognizeCallBack !=null&&licenseInfo!=null){
                // getNickNo is the only field checked. If it is empty, the object is still passed,
                // with code -1.
                if(!TextUtils.isEmpty(licenseInfo.getNickNo()))
                    vehicleLicenseRecognizeCallBack.onVehicleLicenseRecognize(licenseInfo, code,"行驶证识别成功");
                else
                    vehicleLicenseRecognizeCallBack.onVehicleLicenseRecognize(licenseInfo, -1,"行驶证信息识别失败");
            }

        } else {
            if(vehicleLicenseRecognizeCallBack !=null)
                vehicleLicenseRecognizeCallBack.onVehicleLicenseRecognize(null,code,request.getMessage());
        }
    }
    /**
     * 检测该手机是否通过认证的回调函数
     * @param request
     * @param requestId
     */
    private void dealWithVerifyFaceResponse(BaseRequest request,int requestId){
        // A non-200 status leaves the flag unchanged, so with the default of true the create
        // methods stay allowed.
        if(requestId!=HttpURLConnection.HTTP_OK)
            return;
        int code = request.getCode();
        if (code == 0) {
            // A later pass clears the block but keeps any older message. The message is shown only
            // while the flag is false, so the stale text is never displayed.
            isFaceAuthorizationPassed=true;
        }else{
            isFaceAuthorizationPassed=false;
            isFaceAuthorizationMsg=request.getMessage();
        }
    }
    public static final int LF_SCAN_BANK_CARD_REQUEST = 500;
    /**
     * 600 and 601 are the values the ID card create methods compare against to set contentType.
     */
    public static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 600;
    public static final int LF_SCAN_ID_CARD_BACK_REQUEST = 601;
    /**
     * 通用文字识别
     */
    public static final int LF_SCAN_COMMON_REQUEST = 700;

    /**
     * 初始化视频 图片数据集合
     */
    public static byte[] bestFaceData;
    public static String videoPath;

    public static final int KEY_TO_DETECT_REQUEST_CODE = 802;




    /**
     * isLivesPicReturn is forced to true just before the check, so liveDatas is always rebuilt
     * here. FLAG_ACTIVITY_NEW_TASK is needed because context holds the application context, and
     * Android requires that flag when starting an activity from a non-activity context.
     */
    public void start(){
        this.execLiveCount = 2;
        isLivesRandom = true;
        isLivesPicReturn = true;
        if(isLivesPicReturn){
            liveDatas=new HashMap<>();
        }
        Intent intent = new Intent(context, BeginAuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 资源释放，在activity关闭时调用
     */
    public void destory(){
        // Clears the static image buffers, the singleton reference and the fingerprint helper.
        // Static settings such as appId, appKey, token and the colors keep their values.
        if(priderexAuthSDK!=null){
            idCardData=null;
            idCardFrontData=null;
            idCardBackData=null;
            bankCardData=null;
            bestFaceData=null;
            priderexAuthSDK=null;
            fingerPrintUtil = null;
        }
    }
    /**
     *认证结果的接口回调
     */
    public static AuthenticationCallBack authenticationCallBack;

    /**
     * Stores the callback in a static field, so it is shared by later instances too. Returns this
     * so calls can be chained.
     */
    public PriderexAuthSDK setAuthenticationCallBack(AuthenticationCallBack callBack){
        this.authenticationCallBack=callBack;
        return this;
    }
    /**
     * 设置title颜色
     *
     * @param color
     */
    public PriderexAuthSDK setActionBarBackgroundColor(int color) {
        // Static write, so the color applies to every screen that reads actionBarBackgroundColor
        // after this call.
        actionBarBackgroundColor = color;
        return this;
    }



    /**
     * 设置页面下方提交按钮颜色
     *
     * @param color
     */
    public PriderexAuthSDK setButtonBackgroundColor(int color) {
        buttonBackgroundColor = color;
        return this;
    }

    /**
     * 设置title文字颜色
     *
     * @param color
     */
    public PriderexAuthSDK setActionTextColor(int color) {
        actionBarTextColor = color;
        return this;
    }
    /**
     * 设置页面下方提交按钮文字颜色
     *
     * @param color
     */
    public PriderexAuthSDK setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    /// -----------------------------------------------------------
    ///    getter、setter and others
    /// -----------------------------------------------------------

    public static String getToken() {
        return token;
    }

    /**
     * A null token is ignored and the previous value is kept.
     */
    public PriderexAuthSDK setToken(String token) {
        if(token==null)
            return this;
        PriderexAuthSDK.token = token;
        return this;
    }

    public static String getApplicationSignature(){
        return applicationSignature;
    }
    public static String getApplicationPackage(){
        return applicationPackage;
    }

    public static String getAppId(){
        return appId;
    }
    public static String getAppKey(){
        return appKey;
    }
    public static String getVersion() {
        return SDKConfig.version;
    }

    public void setContext(Context context) {
        // Keeps only the application context, so an activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    public void setAppId(String appId){
        // Writes the static field. It must happen before init(), and verifyFingerPrint
        // additionally requires exactly 16 characters.
        this.appId=appId;
    }
    public void setAppKey(String appKey){
        this.appKey=appKey;
    }

    public void setIsDeviceRiskOpen(boolean isDeviceRiskOpen){
        // Takes effect only if called before init(), because initMonitorSDK reads it there.
        this.isDeviceRiskOpen=isDeviceRiskOpen;
    }
    public void setIsMonitorActivityOpen(boolean isMonitorActivityOpen){
        // Only stored and returned in this class.
        this.isMonitorActivityOpen=isMonitorActivityOpen;
    }
    public boolean getIsDeviceRiskOpen(){
        return this.isDeviceRiskOpen;
    }
    public boolean getIsMonitorActivityOpen(){
        return this.isMonitorActivityOpen;
    }

    public boolean isShowAlbum() {
        return isShowAlbum;
    }

    /**
     * Instance field, so the choice is lost when destory() drops the singleton.
     */
    public void setShowAlbum(boolean showAlbum) {
        isShowAlbum = showAlbum;
    }

    public boolean isShowLegalNotice() {
        return showLegalNotice;
    }

    public void setShowLegalNotice(boolean showLegalNotice) {
        // Static, so unlike showAlbum the setting survives destory().
        PriderexAuthSDK.showLegalNotice = showLegalNotice;
    }
}
