/*
 * Lets the user write feedback text, attach images in three slots, and submit both to the server.
 * Images are picked with MultiImageSelector after a storage permission check. onActivityResult
 * recompresses them into the app's files directory and keeps their paths in mImageList, and
 * redrawImages mirrors that list onto the three slot layouts. mCurrentImagePosition is set by the
 * click that opened the picker and tells onActivityResult whether to append a path or replace one.
 * Sending with no images posts only the text; otherwise every image is uploaded first, and the
 * returned strings are joined and sent with the text and the stored community id.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.locklibrary.common.util.BitmapUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@Route(path= "/cloudintercom/FeedBackActivity")
public class FeedBackActivity extends AppCompatActivity implements IBaseView {
	@BindView(R.id.left)
	RelativeLayout mLeft;
	@BindView(R.id.tv_middle)
	TextView mTvMiddle;
	@BindView(R.id.iv_1)
	ImageView mIv1;
	@BindView(R.id.iv_delete1)
	ImageView mIvDelete1;
	@BindView(R.id.rl_1)
	RelativeLayout mRl1;
	@BindView(R.id.iv_2)
	ImageView mIv2;
	@BindView(R.id.iv_delete2)
	ImageView mIvDelete2;
	@BindView(R.id.rl_2)
	RelativeLayout mRl2;
	@BindView(R.id.iv_3)
	ImageView mIv3;
	@BindView(R.id.iv_delete3)
	ImageView mIvDelete3;
	@BindView(R.id.rl_3)
	RelativeLayout mRl3;
	@BindView(R.id.ll_container)
	LinearLayout mLlContainer;
	@BindView(R.id.rl_add_image)
	RelativeLayout mRlAddImage;
	@BindView(R.id.et_callback)
	EditText mEtCallback;
	@BindView(R.id.tv_text_num)
	TextView mTvTextNum;
	@BindView(R.id.tv_send)
	Button mTvSend;
	private Unbinder mUnbinder;
	/**
	 * Paths of the compressed copies, in slot order. Entry i is shown in the i-th child of
	 * mLlContainer.
	 */
	private ArrayList<String> mImageList = new ArrayList<>();
	/**
	 * Passed to BitmapUtil.compressByQuality as the size limit for each picked image.
	 */
	public static final int IMAGE_MAX_SIZE = 50;
	private static final int REQUEST_IMAGE = 100;
	protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
	protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
	/**
	 * 0 means append a new image; 100, 101 and 102 mean replace the image in slot one, two or
	 * three.
	 */
	private int mCurrentImagePosition;
	private com.eldatia.cloudintercom.common.http.ApiService mApiService;
	/**
	 * Type code sent with uploadComplaintOrRepair for submissions from this screen.
	 */
	public static final int TYPE_FEED_BACK = 2;
	/**
	 * Holds every request and timer subscription so onDestroy can cancel them together.
	 */
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		// Views must be bound before the fields are used below. The Unbinder is kept for
		// onDestroy.
		mUnbinder = ButterKnife.bind(this);
		mTvMiddle.setText("意见反馈");
		//初始化ApiService
		HttpModule httpModule = new HttpModule();
		OkHttpClient client = httpModule.provideOkHttpClient();
		mApiService = httpModule.provideApiService(client);

		// A long press only reveals the slot's delete icon. The removal itself happens when that
		// icon is clicked in onViewClicked.
		mIv1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				mIvDelete1.setVisibility(View.VISIBLE);
				return true;
			}
		});

		mIv2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				mIvDelete2.setVisibility(View.VISIBLE);
				return true;
			}
		});

		mIv3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				mIvDelete3.setVisibility(View.VISIBLE);
				return true;
			}
		});

		mEtCallback.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The counter updates only for lengths 1 to 200. Above 200 a toast appears and the
				// counter keeps its last value; the text itself is not cut short. Clearing the
				// field also leaves the counter unchanged.
				if(editable.length() > 0){
					if(editable.length() > 200){
						Toast.makeText(FeedBackActivity.this, "请输入200字以内", Toast.LENGTH_SHORT).show();
					}else{
						mTvTextNum.setText(editable.length()+"/200");
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		// Disposing cancels pending uploads and the delayed back navigation, so neither runs
		// against a destroyed activity.
		mCompositeDisposable.dispose();
	}

	@OnClick({R.id.left, R.id.iv_1, R.id.iv_delete1, R.id.rl_1, R.id.iv_2, R.id.iv_delete2, R.id.rl_2, R.id.iv_3,
			R.id.iv_delete3, R.id.rl_3, R.id.tv_send, R.id.rl_add_image})
	public void onViewClicked(View view) {
		// When AntiShakeUtil.check returns true for this id, the click is ignored.
		if(AntiShakeUtil.check(view.getId())){
			return;
		}
		switch (view.getId()) {
			case R.id.left:
				onBackPressed();

				break;
			case R.id.iv_1:
				// Tapping a filled slot hides its delete icon and opens the picker to replace that
				// slot's image.
				mIvDelete1.setVisibility(View.GONE);
				mCurrentImagePosition = 100;
				pickImage();
				break;
			case R.id.iv_delete1:
				mIvDelete1.setVisibility(View.GONE);
				mRl1.setVisibility(View.GONE);
				// Removing an entry shifts the later paths down by one, and redrawImages then
				// refills the slots from the start. For example, deleting slot one of [a,b,c]
				// shows [b,c] in slots one and two.
				mImageList.remove(0);
				redrawImages();
				mRlAddImage.setVisibility(View.VISIBLE);
				break;
			case R.id.rl_add_image:
				mCurrentImagePosition = 0;
				pickImage();
				break;
			case R.id.iv_2:
				mIvDelete2.setVisibility(View.GONE);

				mCurrentImagePosition = 101;
				pickImage();
				break;
			case R.id.iv_delete2:
				mIvDelete2.setVisibility(View.GONE);
				mRl2.setVisibility(View.GONE);
				// If the list holds at most one entry, the last entry is removed instead of index
				// 1.
				mImageList.remove(1 >= mImageList.size() ? mImageList.size() - 1 : 1);
				redrawImages();
				mRlAddImage.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_3:
				mIvDelete3.setVisibility(View.GONE);
				mCurrentImagePosition = 102;
				pickImage();
				break;
			case R.id.iv_delete3:
				mIvDelete3.setVisibility(View.GONE);
				mRl3.setVisibility(View.GONE);
				// If the list holds at most two entries, the last entry is removed instead of
				// index 2.
				mImageList.remove(2 >= mImageList.size() ? mImageList.size() - 1 : 2);
				redrawImages();
				mRlAddImage.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_send:
				// The text is trimmed, so feedback made only of whitespace is rejected.
				if(TextUtils.isEmpty(mEtCallback.getText().toString().trim())){
					Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
				}else{
					List<RequestBody> bodyList = new ArrayList<>();
					if(mImageList.size() == 0){
						Disposable disposable = mApiService.feedback(mEtCallback.getText().toString().trim()).compose(new DefaultTransformer<Object>())
								.subscribeWith(new ProgressObserver<Object>(this, new ObserverCallback<Object>() {
									@Override
									public void onNext(Object object) {
										Toast.makeText(FeedBackActivity.this, "反馈提交成功", Toast.LENGTH_SHORT).show();
										// After a success toast, the screen goes back one second
										// later on the main thread. The timer is tracked so
										// onDestroy can cancel it.
										mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
												.subscribe(new Consumer<Long>() {
													@Override
													public void accept(Long aLong) throws Exception {
														onBackPressed();
													}
												}));
									}

									@Override
									public void onError(Throwable e) {

									}
								}));
						mCompositeDisposable.add(disposable);
					}else{
						List<Observable<String>> observables = new ArrayList<>();
						for (int i = 0; i < mImageList.size(); i++) {
							// Each image file becomes its own request body and its own upload, in
							// mImageList order.
							bodyList.add(RequestBody.create(MediaType.parse("multipart/form-data"),new File(mImageList.get(i))));
							Observable<String> observable = mApiService.uploadImage(bodyList.get(i)).compose(new DefaultTransformer<String>());
							observables.add(observable);
						}

						// zip waits until every upload has emitted and passes the results in
						// source order, so the strings line up with mImageList. An error in any
						// upload ends the whole chain.
						Disposable disposable = Observable.zip(observables, new Function<Object[], List<String>>() {
							@Override
							public List<String> apply(@NonNull Object[] objects) throws Exception {
								List<String> newList = new ArrayList<>();
								for (int i = 0; i < objects.length; i++) {
									newList.add((String) objects[i]);
								}
								return newList;
							}
						}).flatMap(new Function<List<String>, ObservableSource<Object>>() {
							@Override
							public ObservableSource<Object> apply(@NonNull List<String> strings) throws Exception {
								// Puts ';' only between items: [x, y, z] becomes "x;y;z".
								String str = "";
								for (int i = 0; i < strings.size(); i++) {
									if(i == strings.size() -1){
										str += strings.get(i);
									}else{
										str += strings.get(i) + ";";
									}

								}
								// The community id comes from the "spUtils" preferences under the
								// key current_community_id.
								return mApiService
										.uploadComplaintOrRepair(SPUtils.getInstance("spUtils").getString(
												"current_community_id"), mEtCallback.getText().toString().trim(),
												str, FeedBackActivity.TYPE_FEED_BACK).compose(new DefaultTransformer<Object>());
							}
						}).subscribeWith(new ProgressObserver<Object>(FeedBackActivity.this, new ObserverCallback<Object>() {
							@Override
							public void onNext(Object object) {
								Toast.makeText(FeedBackActivity.this, "反馈提交成功", Toast.LENGTH_SHORT).show();
								mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Consumer<Long>() {
											@Override
											public void accept(Long aLong) throws Exception {
												onBackPressed();
											}
										}));
							}

							@Override
							public void onError(Throwable e) {

							}
						}));
						mCompositeDisposable.add(disposable);
					}
				}
				break;
		}
	}

	/**
	 * Hides all three slots, then shows the first mImageList.size() children of mLlContainer and
	 * loads each path into the child's first view. This requires that those children are
	 * RelativeLayouts with an ImageView at index 0.
	 */
	private void redrawImages() {
		//清空图片显示控件
		mRl1.setVisibility(View.GONE);
		mRl2.setVisibility(View.GONE);
		mRl3.setVisibility(View.GONE);
		//重新显示
		for (int j = 0; j < mImageList.size(); j++) {
			RelativeLayout childAt = (RelativeLayout) mLlContainer.getChildAt(j);
			childAt.setVisibility(View.VISIBLE);
			Glide.with(this).load(mImageList.get(j)).centerCrop().dontAnimate().into((ImageView) childAt.getChildAt(0));
		}
	}

	private void pickImage() {
		// On API 16 and above, the picker needs READ_EXTERNAL_STORAGE. If it is not granted, the
		// permission is requested, and onRequestPermissionsResult calls pickImage again once it is
		// granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
				ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
		} else {
			// In single mode the picker returns one path per pick.
			MultiImageSelector.create(this)
					.showCamera(true)
					.single() // 单选模式
					.start(this, REQUEST_IMAGE);
		}
	}

	private void requestPermission(final String permission, String rationale, final int requestCode) {
		// Shows a rationale dialog first when the system asks for one. OK makes the real request;
		// Cancel does nothing, and the picker does not open.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.mis_permission_dialog_title)
					.setMessage(rationale)
					.setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{permission}, requestCode);
						}
					})
					.setNegativeButton(R.string.mis_permission_dialog_cancel, null)
					.create().show();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == RESULT_OK) {
				// Get the result list of select image paths
				ArrayList<String> selectedImageList = data.getStringArrayListExtra("select_result");
				for (int i = 0; i < selectedImageList.size(); i++) {
					// Each pick is decoded, recompressed and saved in the files directory under
					// its last path segment. For example, /x/y/a.jpg is saved as <filesDir>/a.jpg.
					Bitmap bitmap = BitmapFactory.decodeFile(selectedImageList.get(i));
					Bitmap tc = BitmapUtil.compressByQuality(bitmap, IMAGE_MAX_SIZE);
					String[] split = selectedImageList.get(i).split("/");
					String filePath = new File(getFilesDir(), split[split.length - 1]).getAbsolutePath();
					BitmapUtil.saveImage(tc, filePath);
					Log.d("ComplaintActivity", filePath);
					switch (mCurrentImagePosition) {
						case 0:

							mImageList.add(filePath);
							break;
						case 100:

							// For slot one, index 0 is replaced whenever the list is not empty.
							mImageList.set(mImageList.size() > 0 ? 0 : mImageList.size() - 1, filePath);

							break;
						case 101:

							// Slot two replaces index 1, or the last entry when the list holds at
							// most one. Slot three below works the same way with index 2 and at
							// most two entries.
							mImageList.set(1 >= mImageList.size() ? mImageList.size() - 1 : 1, filePath);
							break;
						case 102:
							mImageList.set(2 >= mImageList.size() ? mImageList.size() - 1 : 2, filePath);
							break;
					}
				}
				redrawImages();
				//不足3张时显示添加图片按钮
				if (mImageList.size() < 3) {
					mRlAddImage.setVisibility(View.VISIBLE);
				} else {
					mRlAddImage.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the read-storage request code is handled here, and only a grant reopens the picker.
		// Any other code goes to the superclass.
		if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				pickImage();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Of the IBaseView callbacks, only showTip and showErrorView do anything, and each shows its
	 * message as a toast.
	 */
	@Override
	public void showLoading() {

	}

	@Override
	public void dismissLoading() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void showTip(String msg) {

		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showErrorView(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showSuccessView(Object responseInfo) {

	}

	@Override
	public void startActivity(String className) {

	}

	@Override
	public void finishActivity() {

	}
}
