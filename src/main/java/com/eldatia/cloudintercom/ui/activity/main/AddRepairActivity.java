/*
 * Runs a form for a repair report. The user types text (a warning appears past 200 characters) and
 * attaches up to three photos. Sending uploads each photo, joins the returned strings and posts
 * the text and that list as type TYPE_REPAIR. mImageList holds the local paths in slot order, and
 * showImages redraws the three slots from it after every add, replace or delete.
 * mCurrentImagePosition is set before each pick and read when the picker result returns, possibly
 * after a permission round trip. On success an event asks listeners to refresh and the screen
 * closes one second later; every subscription is kept in mCompositeDisposable, which onDestroy
 * disposes.
 */
package com.eldatia.cloudintercom.ui.activity.main;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * 报事报修添加页面：文字加最多三张图片，提交后通知报修列表刷新
 */
@Route(path = "/cloudintercom/AddRepairActivity")
public class AddRepairActivity extends AppCompatActivity implements IBaseView {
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
     * Absolute paths of the processed copies in app storage; index i is shown in slot i+1, and the
     * add control hides once the list holds three.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private static final int REQUEST_IMAGE = 100;
    private Unbinder mUnbinder;
    private ApiService mApiService;
    /**
     * 0 means append the next picked image; 100, 101 and 102 mean replace the image in slot 1, 2
     * or 3.
     */
    private int mCurrentImagePosition;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * Passed as the type argument of uploadComplaintOrRepair for every submission from this
     * screen.
     */
    public static final int TYPE_REPAIR = 1;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Passed to BitmapUtil.compressByQuality for each picked image before the image is saved.
     */
    public static final int IMAGE_MAX_SIZE = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repair);
        // Binding must follow setContentView so the annotated views exist. The API service is then
        // built from a new HttpModule and its OkHttpClient.
        mUnbinder = ButterKnife.bind(this);
        mTvMiddle.setText("报事报修");
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        // A long press only reveals the slot's delete badge. Returning true consumes the press so
        // it is not also handled as a click.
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
                // At 35 characters the counter reads 35/200. Past 200 only a toast appears and the
                // counter keeps its last value; emptying the box also leaves the counter
                // unchanged.
                if (s.length() > 0) {
                    if (s.length() > 200) {
                        Toast.makeText(AddRepairActivity.this, "请输入200字以内", Toast.LENGTH_SHORT).show();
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
        // Runs after unbinding and cancels any running upload and a pending one-second close
        // timer, so none of their callbacks reach the destroyed screen.
        mCompositeDisposable.dispose();
    }

    @OnClick({R.id.rl_add_image, R.id.tv_send, R.id.left, R.id.rl_1, R.id.iv_1, R.id.iv_delete1, R.id.rl_2, R.id.iv_2, R.id.iv_delete2, R.id.rl_3,
            R.id.iv_3, R.id.iv_delete3
    })
    public void onViewClicked(View view) {
        // Skips the click when AntiShakeUtil.check returns true for this view's id.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_add_image:
                // The add control always appends, so the position is reset to 0 before the picker
                // opens.
                mCurrentImagePosition = 0;
                pickImage();
                break;
            case R.id.tv_send:
                // The text is trimmed before this check and again when it is sent, so input that
                // is only whitespace is rejected.
                if (TextUtils.isEmpty(mEtCallback.getText().toString().trim())) {
                    Toast.makeText(AddRepairActivity.this, "报修内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<RequestBody> bodyList = new ArrayList<>();
                // With no images, the report goes out in a single request with an empty image
                // string.
                if (mImageList.size() == 0) {
                    String communityId = SPUtils.getInstance("spUtils").getString("current_community_id");
                    Disposable disposable = mApiService.uploadComplaintOrRepair(communityId, mEtCallback.getText().toString().trim(), "", TYPE_REPAIR)
                            .compose(new DefaultTransformer<>())
                            .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                                @Override
                                public void onNext(Object entity) {
                                    Toast.makeText(AddRepairActivity.this, "报修提交成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new EventBusEntity("refresh_repair_activity", ""));
                                    // Closes the screen one second after success, on the main
                                    // thread. The timer is kept in the composite so onDestroy
                                    // cancels it if the screen is already gone.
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
                    ArrayList<Observable<String>> observables = new ArrayList<>();
                    for (int i = 0; i < mImageList.size(); i++) {
                        // Each image file becomes a multipart/form-data body, and that body gets
                        // its own uploadImage observable.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File((mImageList.get(i))));
                        bodyList.add(requestBody);

                        Observable<String> observable = mApiService.uploadImage(bodyList.get(i))
                                .compose(new DefaultTransformer<>());
                        observables.add(observable);
                    }
                    // zip waits until every image upload has emitted and passes the results in
                    // list order, so the joined string keeps slot order. If any upload fails, the
                    // whole chain fails.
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
                            // Joins the results with ';' and no trailing separator: ["a", "b",
                            // "c"] becomes "a;b;c", and a single result stays as it is.
                            String imageUrls = "";
                            for (int i = 0; i < strings.size(); i++) {
                                if (i == strings.size() - 1) {
                                    imageUrls += strings.get(i);
                                } else {
                                    imageUrls += strings.get(i) + ";";
                                }
                            }
                            // The community id is read from the "spUtils" preferences at the
                            // moment of sending, not when the screen opens.
                            String communityId = SPUtils.getInstance("spUtils").getString("current_community_id");
                            return mApiService.uploadComplaintOrRepair(communityId, mEtCallback.getText().toString().trim(), imageUrls, TYPE_REPAIR)
                                    .compose(new DefaultTransformer<>());
                        }
                    }).subscribeWith(new ProgressObserver<Object>(this, new ObserverCallback<Object>() {
                        @Override
                        public void onNext(Object entity) {
                            Toast.makeText(AddRepairActivity.this, "报修提交成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new EventBusEntity("refresh_repair_activity", ""));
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
                // Tapping a shown image hides its badge and opens the picker to replace slot 1
                // (code 100).
                mCurrentImagePosition = 100;
                pickImage();
                break;
            case R.id.iv_delete1:
                mIvDelete1.setVisibility(View.GONE);
                mRl1.setVisibility(View.GONE);
                // Removes the first path. showImages then moves the rest up one slot, so [A, B, C]
                // becomes [B, C] shown in slots 1 and 2.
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
                // The index is clamped to the last entry: with two images this removes index 1,
                // with one image it removes index 0.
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
                // With three images this removes index 2; with fewer, it removes the last entry
                // instead.
                mImageList.remove(2 >= mImageList.size() ? mImageList.size() - 1 : 2);
                showImages();
                break;
            default:
                break;
        }

    }

    private void showImages() {
        // All three slots are hidden first so that a slot left over from a deleted image
        // disappears; slot i is then shown for each path i.
        mRl1.setVisibility(View.GONE);
        mRl2.setVisibility(View.GONE);
        mRl3.setVisibility(View.GONE);
        for (int i = 0; i < mImageList.size(); i++) {
            // Relies on the container's first children being the image slots in order, each with
            // its ImageView as its first child.
            RelativeLayout relativeLayout = (RelativeLayout) mLlContainer.getChildAt(i);
            relativeLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(mImageList.get(i)).centerCrop().dontAnimate().into((ImageView) relativeLayout.getChildAt(0));
        }
        // The add control shows only while fewer than three images are attached: hidden at three,
        // shown again after a delete.
        mRlAddImage.setVisibility(mImageList.size() < 3 ? View.VISIBLE : View.GONE);
    }

    private void pickImage() {
        // The read permission is checked only from API 16 up. Once it is granted,
        // onRequestPermissionsResult calls this again, and mCurrentImagePosition still holds the
        // value from the original tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(AddRepairActivity.this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {

            // Opens the picker for a single image with a camera option; the chosen paths come back
            // under REQUEST_IMAGE.
            MultiImageSelector.create(AddRepairActivity.this)
                    .showCamera(true)
                    .single().start(AddRepairActivity.this, REQUEST_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system reports that a rationale should be shown, a dialog explains the request
        // first, and only its OK button requests the permission. Cancel leaves it ungranted, and
        // no picker opens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(AddRepairActivity.this, permission)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddRepairActivity.this);
            builder.setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(AddRepairActivity.this, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(AddRepairActivity.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Reads the picker's paths from the "select_result" extra. A cancelled pick fails
                // the RESULT_OK check and changes nothing.
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < pathList.size(); i++) {
                    // Each image is decoded, compressed, and rotated by the degree
                    // AddComplaintActivity.getRotateDegree returns for the original path. Only
                    // this processed copy is kept.
                    Bitmap bitmap = ImageUtils.rotate(BitmapUtil.compressByQuality(BitmapFactory.decodeFile(pathList.get(i)), IMAGE_MAX_SIZE),
                            AddComplaintActivity.getRotateDegree(pathList.get(i)), 0, 0);
                    String[] paths = pathList.get(i).split("/");

                    // The copy is named after the last path segment, so .../DCIM/IMG_1.jpg becomes
                    // IMG_1.jpg in the app's files directory. A later pick with the same file name
                    // writes over the earlier copy.
                    File mFile = new File(this.getFilesDir(), paths[paths.length - 1]);
                    String imagePath = mFile.getAbsolutePath();
                    BitmapUtil.saveImage(bitmap, imagePath);
                    // Places the path by the slot chosen before the pick: append for 0, or replace
                    // index 0, 1 or 2 for 100, 101 or 102.
                    switch (mCurrentImagePosition) {
                        case 0:
                            mImageList.add(imagePath);
                            break;
                        case 100:
                            mImageList.set(mImageList.size() > 0 ? 0 : mImageList.size() - 1, imagePath);
                            break;
                        case 101:
                            // Clamped like the delete case: when the list is no longer than the
                            // slot index, the last entry is replaced.
                            mImageList.set(1 >= mImageList.size() ? mImageList.size() - 1 : 1, imagePath);
                            break;
                        case 102:
                            mImageList.set(2 >= mImageList.size() ? mImageList.size() - 1 : 2, imagePath);
                            break;
                        default:
                            break;
                    }

                }
                // Redraws once, after the whole result is handled, so every slot change appears at
                // the same time.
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

    @Override
    public void showErrorView(String msg) {
        // Shows the message as a short toast; showTip does the same.
        Toast.makeText(AddRepairActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void startActivity(String data) {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(AddRepairActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page's pause, and in onResume its resume, to MobclickAgent.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the read-storage request is handled here: a grant resumes the pick, and a denial or
        // an empty result does nothing. Other codes go to the superclass.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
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
