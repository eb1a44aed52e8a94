/*
 * Runs the screen for submitting a complaint: a text of up to 200 characters plus at most three
 * images. Each image is picked one at a time through MultiImageSelector once read-storage
 * permission is granted. onActivityResult compresses and rotates the picked image, saves a copy in
 * the app's files directory, and writes its path into mImageList at the slot chosen by
 * mCurrentImagePosition. showImages then redraws the three slots from that list. Sending either
 * posts the text alone, or first uploads every image and posts the text with the returned strings
 * joined by ";". The disposables are cleared in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * 投诉建议添加页面
 */
@Route(path = "/cloudintercom/AddComplaintActivity")
public class AddComplaintActivity extends AppCompatActivity implements IBaseView {
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.et_callback)
    EditText mEtCallback;
    @BindView(R.id.tv_send)
    Button mTvSend;
    @BindView(R.id.rl_add_image)
    RelativeLayout mRlAddImage;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    /**
     * showImages reaches the slot views as children 0, 1 and 2 of mLlContainer, so the order of
     * those children must match this numbering.
     */
    @BindView(R.id.rl_1)
    RelativeLayout mRl1;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_delete1)
    ImageView mIvDelete1;
    @BindView(R.id.rl_2)
    RelativeLayout mRl2;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_delete2)
    ImageView mIvDelete2;
    @BindView(R.id.rl_3)
    RelativeLayout mRl3;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.iv_delete3)
    ImageView mIvDelete3;
    /**
     * Paths of the saved copies, in slot order: index 0 is shown in slot 1, and so on. The add
     * button is hidden at three entries, so the list holds at most three through normal use.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Request code for the selector; onActivityResult handles only results carrying this code.
     */
    private static final int REQUEST_IMAGE = 100;
    private Unbinder mUnbinder;
    private ApiService mApiService;
    /**
     * Set just before pickImage and read in onActivityResult. The value 0 appends the picked
     * image, while 100, 101 and 102 replace the entry shown in slot 1, 2 or 3.
     */
    private int mCurrentImagePosition;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * Sent as the last argument of uploadComplaintOrRepair on both send paths.
     */
    public static final int TYPE_COMPLAINT = 0;
    /**
     * Holds the upload chains and the delayed-close timers, so onDestroy can cancel them all at
     * once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Passed as the limit to BitmapUtil.compressByQuality for every picked image.
     */
    public static final int IMAGE_MAX_SIZE = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);
        mUnbinder = ButterKnife.bind(this);
        mTvMiddle.setText("投诉建议");
        // Each activity builds its own ApiService from a new OkHttp client here, without sharing
        // an instance.
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        // A long press only reveals the slot's delete icon. A normal tap on the image hides the
        // icon again and starts a replacement pick.
        mIv1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mIvDelete1.setVisibility(View.VISIBLE);
                return true;
            }
        });
        mIv2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mIvDelete2.setVisibility(View.VISIBLE);
                return true;
            }
        });
        mIv3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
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
            public void afterTextChanged(Editable s) {
                // The counter is updated only for lengths 1 to 200. Over 200, a toast is shown and
                // the counter keeps its last value. When the text is cleared to length 0, nothing
                // is updated either.
                if (s.length() > 0) {
                    if (s.length() > 200) {
                        Toast.makeText(AddComplaintActivity.this, "请输入200字以内", Toast.LENGTH_SHORT).show();
                    } else {
                        mTvTextNum.setText(s.length() + "/200");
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
        // Disposing here cancels any upload still running, and any pending one-second close, after
        // the activity is gone.
        mCompositeDisposable.dispose();
    }

    @OnClick({R.id.rl_add_image, R.id.tv_send, R.id.left, R.id.rl_1, R.id.iv_1, R.id.iv_delete1, R.id.rl_2, R.id.iv_2, R.id.iv_delete2, R.id.rl_3,
            R.id.iv_3, R.id.iv_delete3
    })
    public void onViewClicked(View view) {
        // A click for which AntiShakeUtil.check returns true is dropped before any case runs.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_add_image:
                // 0 tells onActivityResult to append the picked image rather than replace an
                // entry.
                mCurrentImagePosition = 0;
                pickImage();
                break;
            case R.id.tv_send:
                // The text is trimmed before the check, so input made only of spaces is rejected.
                if (TextUtils.isEmpty(mEtCallback.getText().toString().trim())) {
                    Toast.makeText(AddComplaintActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<RequestBody> bodyList = new ArrayList<>();
                if (mImageList.size() == 0) {
                    // The community id is read from the "spUtils" preferences at the moment of
                    // sending, so it follows whatever community is current then.
                    String communityId = SPUtils.getInstance("spUtils").getString("current_community_id");
                    Disposable disposable = mApiService.uploadComplaintOrRepair(communityId, mEtCallback.getText().toString().trim(), "", TYPE_COMPLAINT)
                            .compose(new DefaultTransformer<>())
                            .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                                @Override
                                public void onNext(Object entity) {
                                    Toast.makeText(AddComplaintActivity.this, "投诉提交成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new EventBusEntity("refresh_complaint_activity", ""));
                                    // The page is closed one second after success, which leaves
                                    // the toast visible.
                                    mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    onBackPressed();
                                                }
                                            }));


                                }

                                @Override
                                public void onError(Throwable t) {

                                }
                            }));
                    mCompositeDisposable.add(disposable);
                } else {
                    // One upload observable is built per image, in mImageList order. Nothing is
                    // sent until the zip below is subscribed.
                    ArrayList<Observable<String>> observables = new ArrayList<>();
                    for (int i = 0; i < mImageList.size(); i++) {
                        // 创建 RequestBody，用于封装构建RequestBody
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File((mImageList.get(i))));
                        // 添加到list集合中
                        bodyList.add(requestBody);

                        // Because exactly one body is added per loop pass, bodyList.get(i) is the
                        // body created just above for image i.
                        Observable<String> observable = mApiService.uploadImage(bodyList.get(i))
                                .compose(new DefaultTransformer<>());
                        observables.add(observable);
                    }
                    // zip waits until every upload has emitted once, then emits a single array
                    // whose order matches the observables list. The returned strings therefore
                    // line up with the slot order. If any upload fails, the whole chain ends in
                    // onError and the complaint is not posted.
                    Disposable disposable = Observable.zip(observables, new Function<Object[], List<String>>() {

                        @Override
                        public List<String> apply(Object[] entities) throws Exception {
                            List<String> newEntities = new ArrayList<>();

                            for (int i = 0; i < entities.length; i++) {
                                newEntities.add((String) entities[i]);
                            }
                            return newEntities;
                        }
                    }).flatMap(new Function<List<String>, ObservableSource<Object>>() {

                        @Override
                        public ObservableSource<Object> apply(List<String> strings) throws Exception {
                            // Joins the results with ";" and adds no trailing separator. For
                            // example, three results a, b and c give "a;b;c", and a single result
                            // a gives just "a".
                            String imageUrls = "";
                            for (int i = 0; i < strings.size(); i++) {
                                if (i == strings.size() - 1) {
                                    imageUrls += strings.get(i);
                                } else {
                                    imageUrls += strings.get(i) + ";";
                                }
                            }
                            // This runs only after all images have uploaded, so the text and
                            // community id are read at that point, not when send was tapped.
                            String communityId = SPUtils.getInstance("spUtils").getString("current_community_id");
                            return mApiService.uploadComplaintOrRepair(communityId, mEtCallback.getText().toString().trim(), imageUrls, TYPE_COMPLAINT)
                                    .compose(new DefaultTransformer<>());
                        }
                    }).subscribeWith(new ProgressObserver<Object>(this, new ObserverCallback<Object>() {
                        @Override
                        public void onNext(Object entity) {
                            Toast.makeText(AddComplaintActivity.this, "投诉提交成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new EventBusEntity("refresh_complaint_activity", ""));
                            // Same success handling as the text-only path: a toast, a refresh
                            // event, then the page closes after one second through a timer held in
                            // mCompositeDisposable.
                            mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            onBackPressed();
                                        }
                                    }));

                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    }));
                    mCompositeDisposable.add(disposable);
                }
                break;
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_1:
                break;
            case R.id.iv_1:
                mIvDelete1.setVisibility(View.GONE);
                // 100, 101 and 102 mark a replacement of slot 1, 2 or 3; onActivityResult maps
                // them back to list indexes 0, 1 and 2.
                mCurrentImagePosition = 100;
                pickImage();
                break;
            case R.id.iv_delete1:
                mIvDelete1.setVisibility(View.GONE);
                mRl1.setVisibility(View.GONE);
                // Removing index 0 shifts the later paths forward. showImages then redraws them
                // one slot earlier and hides the now-unused last slot.
                mImageList.remove(0);
                showImages();
                break;
            case R.id.rl_2:
                break;
            case R.id.iv_2:
                mIvDelete2.setVisibility(View.GONE);
                mCurrentImagePosition = 101;
                pickImage();
                break;
            case R.id.iv_delete2:
                mIvDelete2.setVisibility(View.GONE);
                mRl2.setVisibility(View.GONE);
                // The index is clamped to the last entry when the list has two or fewer items.
                // With two paths, 1 >= 2 is false and index 1 is removed. With one path, index 0
                // is removed.
                mImageList.remove(1 >= mImageList.size() ? mImageList.size() - 1 : 1);
                showImages();
                break;
            case R.id.rl_3:
                break;
            case R.id.iv_3:
                mIvDelete3.setVisibility(View.GONE);
                mCurrentImagePosition = 102;
                pickImage();
                break;
            case R.id.iv_delete3:
                mIvDelete3.setVisibility(View.GONE);
                mRl3.setVisibility(View.GONE);
                // Same clamping as slot 2. With three paths, 2 >= 3 is false and index 2 goes.
                // With two paths, the last one, index 1, goes.
                mImageList.remove(2 >= mImageList.size() ? mImageList.size() - 1 : 2);
                showImages();
                break;
            default:
                break;
        }

    }

    /**
     * Every slot is hidden first, so a slot whose path was removed disappears. Then slot i is
     * shown for each list index i, and its first child is loaded with Glide as the ImageView. The
     * add button stays visible while fewer than three images are held. For example, two paths show
     * slots 1 and 2 plus the add button.
     */
    private void showImages() {
        mRl1.setVisibility(View.GONE);
        mRl2.setVisibility(View.GONE);
        mRl3.setVisibility(View.GONE);
        for (int i = 0; i < mImageList.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) mLlContainer.getChildAt(i);
            relativeLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(mImageList.get(i)).centerCrop().dontAnimate().into((ImageView) relativeLayout.getChildAt(0));
        }
        if (mImageList.size() < 3) {
            mRlAddImage.setVisibility(View.VISIBLE);
        } else {
            mRlAddImage.setVisibility(View.GONE);
        }
    }

    private void pickImage() {
        // The runtime check applies only from API 16, the first level that defines
        // READ_EXTERNAL_STORAGE. Below that, the selector opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(AddComplaintActivity.this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {

            // single() limits each pick to one image, so each result fills or replaces exactly one
            // slot.
            MultiImageSelector.create(AddComplaintActivity.this)
                    .showCamera(true)
                    .single().start(AddComplaintActivity.this, REQUEST_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // The rationale dialog appears only when Android reports that one should be shown. Its
        // cancel button requests nothing, so no pick happens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(AddComplaintActivity.this, permission)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddComplaintActivity.this);
            builder.setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(AddComplaintActivity.this, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(AddComplaintActivity.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The selector returns absolute file paths under "select_result". This code reads
                // data without checking it, so it relies on RESULT_OK always carrying that extra.
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < pathList.size(); i++) {
                    // The image is decoded, compressed to IMAGE_MAX_SIZE, then rotated by the EXIF
                    // angle of the source file around pivot 0,0. The angle is read from the
                    // original path because the saved copy is written from the bitmap.
                    Bitmap bitmap = ImageUtils.rotate(BitmapUtil.compressByQuality(BitmapFactory.decodeFile(pathList.get(i)), IMAGE_MAX_SIZE),
                            getRotateDegree(pathList.get(i)), 0, 0);
                    String[] paths = pathList.get(i).split("/");

                    // The copy keeps the source's file name inside getFilesDir. Picking two files
                    // with the same name therefore writes both to the same path, and the later
                    // save overwrites the earlier one.
                    File mFile = new File(this.getFilesDir(), paths[paths.length - 1]);
                    String imagePath = mFile.getAbsolutePath();
                    BitmapUtil.saveImage(bitmap, imagePath);
                    switch (mCurrentImagePosition) {
                        case 0:
                            mImageList.add(imagePath);
                            break;
                        case 100:
                            // Replaces index 0 when the list is not empty. A replacement reaches
                            // this point only by tapping a visible slot, which implies at least
                            // one entry.
                            mImageList.set(mImageList.size() > 0 ? 0 : mImageList.size() - 1, imagePath);
                            break;
                        case 101:
                            // Clamped like the delete case. With a single entry the replacement
                            // goes to index 0; otherwise it goes to index 1.
                            mImageList.set(1 >= mImageList.size() ? mImageList.size() - 1 : 1, imagePath);
                            break;
                        case 102:
                            mImageList.set(2 >= mImageList.size() ? mImageList.size() - 1 : 2, imagePath);
                            break;
                        default:
                            break;
                    }

                }
                // Called once after all returned paths are handled, so the slots are redrawn a
                // single time per result.
                showImages();

            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Both showErrorView and showTip just toast the message. The other IBaseView callbacks here do
     * nothing.
     */
    @Override
    public void showErrorView(String msg) {
        Toast.makeText(AddComplaintActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void startActivity(String data) {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(AddComplaintActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object data) {

    }

    /**
     * 读取图片的旋转角度
     */
    public static int getRotateDegree(String path) {
        // Stays 0 for normal, flipped or missing orientation tags, and also when the file cannot
        // be read.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息 ，ORIENTATION_ROTATE_90、ORIENTATION_ROTATE_180、ORIENTATION_ROTATE_270 进行相应的旋转
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation values are mapped. Mirrored orientations fall through
            // to 0, so no flip is applied.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page's pause to MobclickAgent analytics; onResume reports the matching
        // resume.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // On a grant, pickImage runs again; its permission check now passes, so the
                // selector opens. A denial or an empty result array leaves the screen as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
