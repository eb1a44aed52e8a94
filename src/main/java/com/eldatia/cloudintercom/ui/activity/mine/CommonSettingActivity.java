/*
 * Runs the settings screen: clearing the image disk cache, opening the about page, logging out,
 * and downloading and installing a newer APK. onCreate reads the cached MainDataEntity for the
 * current community and partition. Its appVersionEntity drives both the latest-version label and
 * whether download starts. Logout goes through CloudIntercomLibrary behind a loading dialog, then
 * clears user info and restarts at login. Install proceeds only when the downloaded file's package
 * name and signatures match this app.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.common.util.GlideCacheUtil;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;

import java.io.File;
import java.util.Arrays;

@Route(path = "/cloudintercom/CommonSettingActivity")
public class CommonSettingActivity extends AppCompatActivity implements IBaseView {
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.rl_update_version)
    RelativeLayout mRlUpdateVersion;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_new_version)
    TextView mTvNewVersion;
    @BindView(R.id.tv_old_version)
    TextView mTvOldVersion;
    /**
     * Loading dialog for logout; showLoading creates a new instance each time, and dismissLoading
     * closes only the latest one.
     */
    private Dialog mDialog;
    private ApiService mApiService;
    /**
     * Null when nothing is cached under the current key; the version label and download both check
     * for that.
     */
    private MainDataEntity mMainData;
    private Unbinder mUnbinder;

    @Override
    public void onResume() {
        super.onResume();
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
        setContentView(R.layout.activity_common_setting);
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this);
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        // The cache key joins the community and partition ids from the spUtils store, falling back
        // to the text "null". For example, community 12 and partition 3 give
        // main_datacommunity12partition3.
        mMainData = (MainDataEntity) ACache.get(this).getAsObject("main_datacommunity" + SPUtils.getInstance("spUtils").getString("current_community_id", "null") + "partition" + SPUtils.getInstance("spUtils").getString("current_partition_id", "null"));
        mTvMiddle.setText("设置");
        // Shows the Glide disk cache size as a formatted string, the same form that is compared
        // with "0.0Byte" when clearing.
        mTvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        if (mMainData != null) {
            mTvNewVersion.setText("(最新版本" + mMainData.appVersionEntity.latestVersion + ")");
        }
        mTvOldVersion.setText("V" + AppUtils.getAppVersionName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @OnClick({R.id.left, R.id.rl_clear_cache, R.id.rl_about_us, R.id.tv_logout, R.id.rl_update_version})
    public void onViewClicked(View view) {
        // Taps that AntiShakeUtil.check flags as repeats for this view id are ignored.
        if (AntiShakeUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_clear_cache:
                String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
                // Nothing is cleared and no toast appears when the size string reads exactly
                // "0.0Byte".
                if (cacheSize.equals("0.0Byte")) return;
                // The toast reports the size measured before clearing; the label is then set to
                // zero without measuring again.
                Toast.makeText(this, "共释放" + cacheSize + "缓存空间", Toast.LENGTH_SHORT).show();
                GlideCacheUtil.getInstance().clearImageDiskCache(this);
                mTvCacheSize.setText("0.0Byte");
                break;
            case R.id.rl_update_version:
                download();
                break;
            case R.id.rl_about_us:
                ARouter.getInstance().build("/cloudintercom/AboutUsActivity").navigation();
                break;
            case R.id.tv_logout:
                // The loading dialog stays up until either logout callback dismisses it.
                showLoading();
                CloudIntercomLibrary.getInstance().logout(this, new CloudIntercomLibrary.LogoutCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoading();
                        //清除用户信息
                        UserInfoUtil.removeUserInfo();
                        // NEW_TASK combined with CLEAR_TASK empties the back stack, so pressing
                        // back from login cannot return to this screen.
                        startActivity(new Intent(CommonSettingActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no user info is cleared and the screen stays open; the dialog
                        // is closed.
                        e.printStackTrace();
                        dismissLoading();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void download() {
        // Runs only for a strictly higher latestCode: with installed code 5, a latestCode of 5
        // does nothing and 6 starts the download.
        if (mMainData != null && mMainData.appVersionEntity.latestCode > AppUtils.getAppVersionCode()) {
            String apkUrl = mMainData.appVersionEntity.address;
            // Fixed path on external storage, deleted first so a file left from an earlier
            // download is not picked up.
            String path = Environment.getExternalStorageDirectory().getPath() + "/cloudintercom.apk";
            FileUtils.deleteFile(path);

            Dialog dialog = new Dialog(this, R.style.default_dialog);
            // Back and outside touches do not close it; the button, or a download error, closes
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            View inflate = View.inflate(this, R.layout.dialog_download, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            ProgressBar progress = inflate.findViewById(R.id.progress);
            progress.setMax(100);
            Button buttonCancel = inflate.findViewById(R.id.bt_cancel);

            dialog.setContentView(inflate);
            //对话框背景透明
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //对话框居中并上移
            Window w = dialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.CENTER);
            // A negative y moves the centered dialog 100 pixels upward.
            lp.y = -100;
            w.setAttributes(lp);
            dialog.show();

            // FileDownloader is set up with a context before getImpl is used.
            FileDownloader.setup(this);
            FileDownloader.getImpl().create(apkUrl)
                    .setPath(path)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(new FileDownloadListener() {

                        @Override
                        protected void started(BaseDownloadTask task) {
                            super.started(task);
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Double arithmetic avoids int overflow of soFarBytes * 100 and
                            // truncation to zero: 512 of 2048 bytes gives 25.0, shown as 25.
                            progress.setProgress((int) (soFarBytes * 100.0 / totalBytes));
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            progress.setProgress(100);
                            // The same button changes from cancel to install here, and its click
                            // handler below checks this text.
                            buttonCancel.setText("安装");
                            tvTitle.setText("下载完成");
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // On error only the dialog closes; whatever was written stays at path
                            // until the next download deletes it.
                            dialog.dismiss();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }

                        @Override
                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                        }

                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                        }
                    })
                    .start();

            buttonCancel.setOnClickListener(v -> {
                // Runs for both cancel and install, before the dialog is dismissed.
                FileDownloader.getImpl().unBindService();
                if (((Button) v).getText().toString().equals("安装")) {
                    installDownloadApp(new File(path));
                }
                dialog.dismiss();
            });
        }


    }

    //安装应用的流程
    private void installDownloadApp(File file) {
        // A file that fails the check is deleted and never handed to the installer.
        if (!isSignedLikeThisApp(file)) {
            showTip("安装包校验失败");
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with the package-archive MIME type passes the file to the system installer;
        // NEW_TASK lets it start in its own task.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //校验安装包的包名和签名与当前应用一致
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        // Reads package info from the APK without installing it; null means the file could not be
        // parsed as a package.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so the
            // APK must carry the same signatures in the same order as the installed app.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package info cannot be read, the check fails.
            return false;
        }
    }

    @Override
    public void startActivity(String routerPath) {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        mDialog = new Dialog(this, R.style.default_dialog);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Guards against dismiss being called before any showLoading has created a dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object data) {

    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {

    }
}
