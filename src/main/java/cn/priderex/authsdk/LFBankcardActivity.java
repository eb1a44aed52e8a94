/*
 * Runs a bank-card real-name check for a person whose ID name and number arrive as intent extras.
 * The card number is typed, with automatic grouping into blocks of four, or read by OCR from a
 * camera photo. The action button first looks up card info, then starts verification by a plain
 * request, by one that also carries a phone number, or after a fingerprint check. Every request
 * goes through one HttpClient whose callbacks land back here and are matched to the sent request
 * by reference. The outcome goes to PriderexAuthSDK.authenticationCallBack and the activity
 * result, and the shared bankCardData bytes are cleared before the screen closes.
 */
package cn.priderex.authsdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.priderex.authsdk.callback.FingerPrintCallBack;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.HttpCallback;
import cn.priderex.authsdk.http.HttpClient;
import cn.priderex.authsdk.http.bean.BankCardInfo;
import cn.priderex.authsdk.http.request.BankAuthRequest;
import cn.priderex.authsdk.http.request.BankAuthWithPhoneRequest;
import cn.priderex.authsdk.http.request.BankCardCheckRequest;
import cn.priderex.authsdk.http.request.BankCardOcrRequest;
import cn.priderex.authsdk.util.ImgUtil;
import cn.priderex.authsdk.util.SDKUtil;

import com.baidu.ocr.sdk.OCR;
import com.priderex.fingerprint.FingerprintHelper;
import com.priderex.ocr.ui.util.OcrFileHelper;
import com.priderex.ocr.ui.camera.CameraActivity;

/**
 * Acts as its own HttpCallback, so every response comes back through onHttpRequestSuccess or
 * onHttpRequestError on this activity.
 */
public class LFBankcardActivity extends TemplatedActivity implements
		HttpCallback {

	private TextView nameText;
	private TextView idCardNoText;
	private EditText bankCardEdit;
	private ImageView ocrImage;
	private TextView actionButton;
	private TextView tipText;
	private TextView tipText2;
	private View lineView;

	private TextView cardTypeText;
	private TextView bankText;
	private LinearLayout resultLayout;

	/**
	 * Identity values from the launching intent, plus the card number and phone read when a
	 * request is sent; all of them feed the verification requests.
	 */
	private String idCardNo;
	private String idCardName;
	private String bankCardNo;
	private String phoneNum;
	
	private ImageView takePicImage;
	private ImageView bankImage;

	/**
	 * Each request field holds the last request sent of its kind, and the callbacks compare the
	 * finished request against these fields by identity.
	 */
	private BankCardOcrRequest ocrRequest;

	private HttpClient httpClient;

	/**
	 * Step codes chosen once card info loads. btnRz reads currentStep to decide between verifying
	 * directly and asking for a fingerprint first; before card info loads it keeps its default 0.
	 */
	private static final int STEP_CARD_INPUT = 1;
	private static final int STEP_CARD_INFO = 2;
	private static final int STEP_PHONE_AUTH = 3;
	private static final int STEP_FINGERPRINT_AUTH = 4;
	private int currentStep;

	private LinearLayout actionLayout;
	private LinearLayout phoneLayout;
	private EditText phoneEdit;
	private ImageView fingerprintImage;
	private FingerprintHelper fingerprintHelper;

	/**
	 * Comes from the intent. When true, the user must enter an 11-digit phone number and
	 * verification uses the phone-bearing request.
	 */
	private boolean needCheckPhone;
	private BankCardCheckRequest cardInfoRequest;

	private BankAuthRequest authRequest;
	private BankAuthWithPhoneRequest authWithPhoneRequest;

	/**
	 * Set only after a successful card check; until then the action button just repeats the card
	 * lookup.
	 */
	private boolean cardInfoLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("远程身份银行卡认证");

		setContentView(R.layout.priderex_lf_bankcard);

		initViews();
		
		applyThemeColors();

		httpClient = new HttpClient(this, this);
		fingerprintHelper = new FingerprintHelper(this);
	}

	/**
	 * Fingerprint auth is used only when the helper reports support, detected hardware and
	 * enrolled fingerprints; any missing piece returns false, and the flow falls back to the
	 * button.
	 */
	private boolean isFingerprintReady() {
		if (fingerprintHelper.isFingerprintSupported()) {
			if (!fingerprintHelper.isHardwareDetected())
				return false;
			if (!fingerprintHelper.hasEnrolledFingerprints())
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Colors come from static PriderexAuthSDK settings. The action area starts with the
	 * unclickable color until the card watcher or an OCR result enables it.
	 */
	private void applyThemeColors() {
		mTitle.setTextColor(PriderexAuthSDK.actionBarTextColor);
		
		mActionLayout.setBackgroundColor(PriderexAuthSDK.actionBarBackgroundColor);;
		
		actionLayout.setBackgroundColor(getResources().getColor(R.color.priderex_default_btn_bg_color_unclickable));
		
		actionButton.setTextColor(PriderexAuthSDK.buttonTextColor);
	}

	private void initViews() {

		resultLayout = (LinearLayout) findViewById(R.id.layout_rz);
		resultLayout.setVisibility(View.GONE);

		nameText = (TextView) findViewById(R.id.idcard_name);
		idCardNoText = (TextView) findViewById(R.id.idcard_no);

		bankCardEdit = (EditText) findViewById(R.id.bankcard_no);

		ocrImage = (ImageView) findViewById(R.id.img_bank_ocr);

		actionButton = (TextView) findViewById(R.id.btn_rz);

		tipText = (TextView) findViewById(R.id.tip_txt);
		tipText2 = (TextView) findViewById(R.id.tip_txt2);
		lineView = findViewById(R.id.view_line);
		takePicImage = (ImageView) findViewById(R.id.take_pic_img);
		bankImage = (ImageView) findViewById(R.id.bank_img);

		actionLayout = (LinearLayout) findViewById(R.id.rz_linear);
		fingerprintImage = (ImageView) findViewById(R.id.fp_img);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_linear);
		phoneEdit = (EditText) findViewById(R.id.phone_num_edt);

		// The screen needs the name and ID number from an earlier ID-card step; if either extra is
		// empty it shows a toast and calls finish.
		Intent intent = getIntent();
		if (intent == null
				|| TextUtils.isEmpty(intent.getStringExtra("idcardname"))
				|| TextUtils.isEmpty(intent.getStringExtra("idcardno"))) {
			Toast.makeText(getApplicationContext(), "请先进行身份证认证",
					Toast.LENGTH_SHORT).show();

			finish();
		}
		idCardName = intent.getStringExtra("idcardname");
		idCardNo = intent.getStringExtra("idcardno");

		// Defaults to false, so callers that omit the extra get verification without a phone
		// number.
		needCheckPhone = intent.getBooleanExtra("needCheckPhone", false);

		nameText.setText(idCardName);
		idCardNoText.setText(idCardNo);

		tipText.setText("（注：请输入" + idCardName + "的任意一张银行卡卡号）");

		cardTypeText = (TextView) findViewById(R.id.bankcard_type);
		bankText = (TextView) findViewById(R.id.bankcard_bank);
		
		// Regroups the card number into blocks of four. beforeTextChanged counts the existing
		// spaces, onTextChanged captures the new text and arms formatPending, and afterTextChanged
		// rebuilds the string. Its own setText fires the watcher again, but in that nested pass
		// formatPending is still true when onTextChanged checks it, so the flag flips to false and
		// no second rebuild runs.
		bankCardEdit.addTextChangedListener(new TextWatcher() {

			int lastLength = 0; // 记录变化前编辑框中字符串个数
			int currentLength = 0; // 记录变化后的个数
			boolean formatPending = false; // 是否需要进行格式化排版的标识
			int cursorPos = 0;
			private char[] chars;
			private StringBuffer digits = new StringBuffer();
			int spaceCount = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				currentLength = s.length();
				// 记录用户插入的字符
				digits.append(s.toString());
				// 如果文本变化了，并且长度超过3，表示需要进行格式化排版，重置formatPending，准备格式化出完美的卡号
				if (currentLength != lastLength && currentLength > 3
						&& !formatPending) {
					formatPending = true;
				} else {
					formatPending = false;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				lastLength = s.length();
				// Clearing here makes the append in onTextChanged hold exactly the new full text.
				if (digits.length() > 0)
					// 清空digits，准备记录卡号数字
					digits.delete(0, digits.length());
				// 记录空格
				spaceCount = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						spaceCount++;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (formatPending) {
					// 获取用户之前的光标位置，用于后续光标定位
					cursorPos = bankCardEdit.getSelectionEnd();
					// 遍历格式化后的卡号的每一个字符
					int i = 0;
					// Strips every space first, so the grouping below always starts from bare
					// digits.
					while (i < digits.length()) {
						// 余下卡号可能存在空格，需要移除
						if (digits.charAt(i) == ' ') {
							digits.deleteCharAt(i);
						} else {
							i++;
						}
					}
					// 遍历卡号的每一个字符
					int cnt = 0;
					// The loop reads the buffer length as it grows, so inserting at 4, 9, 14 and
					// 19 yields groups of four. Example: "1234567890" becomes "1234 5678 90" with
					// cnt 2.
					for (i = 0; i < digits.length(); i++) {
						if (i == 4 || i == 9 || i == 14 || i == 19) {
							// 卡号四个数字后面添加一个空格
							digits.insert(i, ' ');
							cnt++;
						}
					}
					// Moves the cursor right by the number of new spaces beyond those already
					// there. Example: typing a fifth digit after "1234" leaves selection 5; cnt is
					// 1 and spaceCount 0, so the cursor lands at 6, the end of "1234 5".
					if(cnt > spaceCount){
						cursorPos += (cnt-spaceCount);
					}
					// 获取卡号chars
					chars = new char[digits.length()];
					digits.getChars(0, digits.length(), chars, 0);
					String newDigitsStr = digits.toString();
					// 如果超出了输入范围，光标重置到最后
					if (cursorPos > newDigitsStr.length()) {
						cursorPos = newDigitsStr.length();
					} else if (cursorPos < 0) {
						cursorPos = 0;
					}
					// 设置新的卡号，设置后会持续触发此方法
					bankCardEdit.setText(newDigitsStr);
					// The length includes spaces. "1234 5678" is 9 characters and enables the
					// action area, while "1234 567" at 8 disables it.
					if(newDigitsStr.length()>8){
						actionLayout.setEnabled(true);
						actionLayout.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
					}else{
						//设置按钮不可点击
						actionLayout.setEnabled(false);
						actionLayout.setBackgroundColor(getResources().getColor(R.color.priderex_default_btn_bg_color_unclickable));
					}
					// 设置光标新位置
					Selection.setSelection(bankCardEdit.getText(), cursorPos);
					// 重置标识
					formatPending = false;
				}
			}

		});

	}

	/**
	 * Opens the camera screen in bank-card mode with the OCR helper's save file as output and the
	 * OCR license attached; request code 500 links the result to onActivityResult.
	 */
	public void banckCarOcr(View view) {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("outputFilePath", OcrFileHelper.getSaveFile(getApplicationContext())
				.getAbsolutePath());
		intent.putExtra("contentType", "bankCard");

		intent.putExtra("nativeToken", OCR.getInstance().getLicense());

		intent.putExtra("nativeEnable", true);
		startActivityForResult(intent, 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The photo is read back from the same save file given to the camera, not from the
		// returned intent.
		if (500 == requestCode && resultCode == RESULT_OK) {

			final String path = OcrFileHelper.getSaveFile(
					getApplicationContext()).getAbsolutePath();

			// Decoding and compressing the bitmap run off the main thread. View updates and the
			// OCR request are posted back to the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = ImgUtil.getBitmapByPath(path);

					PriderexAuthSDK.bankCardData = SDKUtil
							.Bitmap2Bytes(bitmap);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							ocrImage.setVisibility(View.VISIBLE);
							tipText2.setVisibility(View.VISIBLE);
							ocrImage.setImageBitmap(bitmap);

							recognizeBankCard(PriderexAuthSDK.bankCardData);
						}
					});
				}
			}).start();

		}
	}

	/**
	 * Shows the progress dialog only if one exists and isn't already showing, then sends the image
	 * bytes; the answer is handled in the ocrRequest branch of onHttpRequestSuccess.
	 */
	private void recognizeBankCard(byte[] data) {
		if (null != processDialog && !processDialog.isShowing()) {
			processDialog.setLabel("银行卡识别中...");
			processDialog.show();
		}

		ocrRequest = new BankCardOcrRequest(data);
		httpClient.sendRequest(ocrRequest);
	}

	/**
	 * Sends the field text as it stands, grouping spaces included, and keeps it in bankCardNo for
	 * the later verification request; an empty field only shows a toast.
	 */
	public void getCardInfo(View view) {
		bankCardNo = bankCardEdit.getText().toString();
		if (TextUtils.isEmpty(bankCardNo)) {
			Toast.makeText(getApplicationContext(), "请先识别卡号",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (null != processDialog && !processDialog.isShowing()) {
			processDialog.setLabel("获取银行卡信息");
			processDialog.show();
		}

		cardInfoRequest = new BankCardCheckRequest(bankCardNo);
		httpClient.sendRequest(cardInfoRequest);
	}

	/**
	 * The first press after a successful lookup switches behavior. STEP_CARD_INPUT and
	 * STEP_PHONE_AUTH verify at once, STEP_FINGERPRINT_AUTH locks the phone field and asks for a
	 * fingerprint, and any other step does nothing.
	 */
	public void btnRz(View view) {
		if (!cardInfoLoaded) {
			getCardInfo(view);
		} else {
			switch (currentStep) {
			case STEP_CARD_INPUT:
			case STEP_PHONE_AUTH:
				startRealNameAuth();
				break;
			case STEP_FINGERPRINT_AUTH:
				phoneEdit.setEnabled(false);
				startFingerprintAuth();
				break;
			}
		}
	}

	/**
	 * The phone number is read at send time, so the field's current value is the one verified.
	 * Each call creates just one of the two auth requests, chosen by needCheckPhone.
	 */
	public void startRealNameAuth() {
		if (null != processDialog && !processDialog.isShowing()) {
			processDialog.setLabel("实名认证中…");
			processDialog.show();
		}

		if (needCheckPhone) {
			phoneNum = phoneEdit.getText().toString();
			authWithPhoneRequest = new BankAuthWithPhoneRequest(idCardName,
					idCardNo, bankCardNo, phoneNum);
			httpClient.sendRequest(authWithPhoneRequest);
		} else {
			authRequest = new BankAuthRequest(idCardName, idCardNo, bankCardNo);
			httpClient.sendRequest(authRequest);
		}

	}

	/**
	 * Both verification branches notify the SDK callback, set result 501 on code 0 or 502
	 * otherwise, clear bankCardData and finish. A failure reports -1 with the server message, and
	 * result code 10023 also shows that message as a toast.
	 */
	@Override
	public void onHttpRequestSuccess(BaseRequest baseRequest, int resultCode) {
		if (processDialog != null && processDialog.isShowing()) {
			processDialog.dismiss();
		}

		if (authRequest == baseRequest) {
			int requestCode = authRequest.getResultCode();
			if (requestCode == 0) {

				if (null != PriderexAuthSDK.authenticationCallBack) {
					PriderexAuthSDK.authenticationCallBack
							.onAuthenticationSuccessful();
				}

				setResult(501);
			} else {
				if (requestCode == 10023) {
					Toast.makeText(this, authRequest.getMessage(), 0).show();
				}

				if (null != PriderexAuthSDK.authenticationCallBack) {
					PriderexAuthSDK.authenticationCallBack
							.onAuthenticationFailed(-1,
									authRequest.getMessage());
				}

				setResult(502);
			}
			PriderexAuthSDK.bankCardData = null;
			finish();
		} else if (authWithPhoneRequest == baseRequest) {
			int requestCode = authWithPhoneRequest.getResultCode();
			if (requestCode == 0) {

				if (null != PriderexAuthSDK.authenticationCallBack) {
					PriderexAuthSDK.authenticationCallBack
							.onAuthenticationSuccessful();
				}

				setResult(501);
			} else {
				if (requestCode == 10023) {
					Toast.makeText(this, authWithPhoneRequest.getMessage(), 0).show();
				}

				if (null != PriderexAuthSDK.authenticationCallBack) {
					PriderexAuthSDK.authenticationCallBack
							.onAuthenticationFailed(-1,
									authWithPhoneRequest.getMessage());
				}

				setResult(502);
			}
			PriderexAuthSDK.bankCardData = null;
			finish();
		} else if (cardInfoRequest == baseRequest) {
			int requestCode = cardInfoRequest.getResultCode();
			if (requestCode == 0) {

				resultLayout.setVisibility(View.VISIBLE);
				bankCardEdit.setEnabled(false);

				cardTypeText.setText(cardInfoRequest.getResult().getCardType());
				bankText.setText(cardInfoRequest.getResult().getBankName());
				
				Drawable d = getBankDrawable(cardInfoRequest.getResult().getBankName());
				if(d != null){
					bankImage.setVisibility(View.VISIBLE);
					bankImage.setImageDrawable(d);
				}else {
					bankImage.setVisibility(View.GONE);
				}

				cardInfoLoaded = true;
				tipText.setVisibility(View.GONE);
				tipText2.setVisibility(View.GONE);
				takePicImage.setEnabled(false);

				if (needCheckPhone) {
					//设置按钮不可点击
					actionLayout.setEnabled(false);
					actionLayout.setBackgroundColor(getResources().getColor(R.color.priderex_default_btn_bg_color_unclickable));
					phoneLayout.setVisibility(View.VISIBLE);
						phoneEdit.addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable s) {
								// Exactly 11 characters enables the button; any other length, such
								// as 10 or 12, disables it again.
								if(s.toString().length() == 11){
									actionLayout.setEnabled(true);
									actionLayout.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
								}else{
									//设置按钮不可点击
									actionLayout.setEnabled(false);
									actionLayout.setBackgroundColor(getResources().getColor(R.color.priderex_default_btn_bg_color_unclickable));
								}
							}
						});
					if (isFingerprintReady()) {
						currentStep = STEP_FINGERPRINT_AUTH;
						actionButton.setText("认证");
					} else {
						currentStep = STEP_PHONE_AUTH;
						actionButton.setText("认证");
					}
				} else {
					if (isFingerprintReady()) {
						currentStep = STEP_CARD_INFO;
						startFingerprintAuth();
					} else {
						currentStep = STEP_CARD_INPUT;
						actionButton.setText("认证");
					}

				}

			} else {
				showToast(cardInfoRequest.getMessage());
			}
		} else if (ocrRequest == baseRequest) {
			int requestCode = ocrRequest.getResultCode();
			if (requestCode == 0) {
				BankCardInfo obj = ocrRequest.getResult();
				if (obj != null) {
					bankCardNo = obj.getCardNo();
					actionLayout.setEnabled(true);
					actionLayout.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
					bankCardEdit.setText(bankCardNo);
				}
			} else if (requestCode == 10023) {
				Toast.makeText(this, ocrRequest.getMessage(), 0).show();
			} else {
				Toast.makeText(this, ocrRequest.getMessage(), 0).show();
			}
		}
	}

	@Override
	public void onHttpRequestError(BaseRequest baseRequest, int resultCode) {
		if (processDialog != null && processDialog.isShowing()) {
			processDialog.dismiss();
		}

		// Network errors are reported for the auth and card-info requests; OCR failures just close
		// the dialog.
		if (authRequest == baseRequest) {
			showToast("网络异常！");
		} else if (authWithPhoneRequest == baseRequest) {
			showToast("网络异常！");
			// After a phone-request failure the phone field and action area are enabled again for
			// a retry; the fingerprint path disables the phone field in btnRz.
			phoneEdit.setEnabled(true);
			actionLayout.setEnabled(true);
			actionButton.setText("认证");
		} else if (cardInfoRequest == baseRequest) {
			showToast("网络异常！");
		}
	}

	/**
	 * Posts the toast to the UI thread, so callers don't need to be on it.
	 */
	private void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(LFBankcardActivity.this, msg,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Keeps the action area disabled while listening and reports progress on the button text. A
	 * success goes on to startRealNameAuth, and a failed match only asks the user to retry. An
	 * error cancels the helper, sets result 502, clears bankCardData and finishes.
	 */
	public void startFingerprintAuth() {
		actionButton.setText("请验证指纹进行认证");
		fingerprintImage.setVisibility(View.VISIBLE);
		
		actionLayout.setEnabled(false);

		fingerprintHelper.setFingerPrintCallBack(new FingerPrintCallBack() {
			@Override
			public void onCheckServiceFailed(int code, String message) {
				actionButton.setText(message);
			}

			@Override
			public void onAuthenticationError(int errorCode,
					CharSequence errString) {
				Toast.makeText(LFBankcardActivity.this, "指纹验证失败！",
						Toast.LENGTH_LONG).show();

				if (!TextUtils.isEmpty(errString)) {
					actionButton.setText(errString);
				}

				fingerprintHelper.cancel();
				
				setResult(502);
				
				PriderexAuthSDK.bankCardData = null;

				finish();
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
				if(!TextUtils.isEmpty(helpString))
				actionButton.setText(helpString);
			}

			@Override
			public void onAuthenticationSucceeded() {
				actionButton.setText("指纹认证成功！");
				startRealNameAuth();
			}

			@Override
			public void onAuthenticationFailed() {
				actionButton.setText("验证失败，请重试");
			}
		});

		fingerprintHelper.startListening();
	}
	
	/**
	 * Checks bank names by substring in a fixed order and returns the first match; null means no
	 * match, and the caller then hides the logo.
	 */
	public Drawable getBankDrawable(String bankName){
		if(bankName.contains("渤海银行")){
			return getResources().getDrawable(R.drawable.bh_bank);
		}
		if(bankName.contains("工商银行")){
			return getResources().getDrawable(R.drawable.gs_bank);
		}
		if(bankName.contains("光大银行")){
			return getResources().getDrawable(R.drawable.gd_bank);
		}
		if(bankName.contains("广发银行")){
			return getResources().getDrawable(R.drawable.gf_bank);
		}
		if(bankName.contains("恒丰银行")){
			return getResources().getDrawable(R.drawable.hf_bank);
		}
		if(bankName.contains("华夏银行")){
			return getResources().getDrawable(R.drawable.hx_bank);
		}
		if(bankName.contains("建设银行")){
			return getResources().getDrawable(R.drawable.js_bank);
		}
		if(bankName.contains("交通银行")){
			return getResources().getDrawable(R.drawable.jt_bank);
		}
		if(bankName.contains("民生银行")){
			return getResources().getDrawable(R.drawable.ms_bank);
		}
		if(bankName.contains("农业银行")){
			return getResources().getDrawable(R.drawable.ny_bank);
		}
		if(bankName.contains("平安银行")){
			return getResources().getDrawable(R.drawable.pa_bank);
		}
		if(bankName.contains("浦发银行")){
			return getResources().getDrawable(R.drawable.pf_bank);
		}
		if(bankName.contains("网商银行")){
			return getResources().getDrawable(R.drawable.ws_bank);
		}
		if(bankName.contains("微众银行")){
			return getResources().getDrawable(R.drawable.wz_bank);
		}
		if(bankName.contains("兴业银行")){
			return getResources().getDrawable(R.drawable.xy_bank);
		}
		if(bankName.contains("邮政银行")){
			return getResources().getDrawable(R.drawable.yz_bank);
		}
		if(bankName.contains("招商银行")){
			return getResources().getDrawable(R.drawable.zs_bank);
		}
		if(bankName.contains("浙商银行")){
			return getResources().getDrawable(R.drawable.zs_bank);
		}
		if(bankName.contains("中国银行")){
			return getResources().getDrawable(R.drawable.zg_bank);
		}
		if(bankName.contains("中信银行")){
			return getResources().getDrawable(R.drawable.zx_bank);
		}
		return null;
	}
}
