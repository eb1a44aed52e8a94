/*
 * Shows the help screen. On creation it builds its own API service, fetches the list of help
 * entries once, and keeps the result in mHelpInfoList. Three rows search that list for the first
 * entry whose name contains a keyword fixed for that row, and open it on the web route. The
 * app-help row opens its own route, and the left button goes back. Until the request emits, the
 * list is null and the three lookup rows do nothing. The request subscription and the view
 * bindings are released in onDestroy, and the IBaseView callbacks have empty bodies.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.HelpInfoEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Registers this activity with ARouter under this path, so other screens can open it by path
 * string instead of by class.
 */
@Route(path = "/cloudintercom/HelpActivity")
public class HelpActivity extends AppCompatActivity implements IBaseView {
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rl_android_call_help)
    RelativeLayout mRlAndroidCallHelp;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.rl_shortcut_help)
    RelativeLayout mRlShortcutHelp;
    @BindView(R.id.rl_app_help)
    RelativeLayout mRlAppHelp;
    /**
     * This is the ButterKnife binding handle obtained in onCreate; onDestroy unbinds it.
     */
    private Unbinder mUnbinder;
    private ApiService mApiService;
    /**
     * Holds the help-list request so onDestroy can cancel it if the activity goes away before the
     * response arrives.
     */
    private Disposable mDisposable;
    /**
     * Stays null until the request emits. onViewClicked reads null as "not loaded yet" and ignores
     * taps on the lookup rows.
     */
    private List<HelpInfoEntity> mHelpInfoList;

    /**
     * Ends the analytics page session in step with the activity's pause; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated layout.
        mUnbinder = ButterKnife.bind(this);
        HttpModule httpModule = new HttpModule();
        // The API service is built directly from a new HttpModule, with a freshly created OkHttp
        // client, rather than injected.
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        mTvMiddle.setText("帮助");
        //获取帮助信息列表
        mDisposable = mApiService.getHelpInfo()
                .compose(new DefaultTransformer<List<HelpInfoEntity>>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<List<HelpInfoEntity>>() {
                    // The request is composed with DefaultTransformer and observed by a
                    // ProgressObserver tied to this activity. Each emission replaces the whole
                    // list.
                    @Override
                    public void onNext(List<HelpInfoEntity> helpInfoList) {
                        mHelpInfoList = helpInfoList;
                    }

                    // When the request fails, the list stays null, so the lookup rows keep doing
                    // nothing.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // mDisposable is always assigned in onCreate, so it is non-null here. Disposing it drops a
        // response that has not yet arrived.
        mDisposable.dispose();
    }

    /**
     * These IBaseView callbacks are all empty. The screen has no loading, tip or error UI of its
     * own beyond what ProgressObserver shows.
     */
    @Override
    public void showSuccessView(Object type) {
    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showTip(String tip) {
    }

    @Override
    public void startActivity(String path) {
    }

    @Override
    public void finishActivity() {

    }

    /**
     * ButterKnife routes all five ids to this one method, including rl_smart_lock_help, which has
     * no bound field.
     */
    @OnClick({R.id.left, R.id.rl_android_call_help, R.id.rl_smart_lock_help,R.id.rl_shortcut_help,R.id.rl_app_help})
    public void onViewClicked(View view) {
        // When AntiShakeUtil reports a repeat tap on this view id, the tap is dropped before any
        // navigation.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_android_call_help:
                if (mHelpInfoList == null) {
                    break;
                }
                // The Observable runs synchronously over the list: filter keeps entries whose name
                // contains the keyword, and take(1) stops at the first match. For example, if
                // matches sit at positions 2 and 4, only entry 2 opens; if nothing matches,
                // nothing happens.
                Observable.fromIterable(mHelpInfoList)
                        .filter(new Predicate<HelpInfoEntity>() {
                            @Override
                            public boolean test(HelpInfoEntity helpInfo) throws Exception {
                                return helpInfo.name.contains("后台运行");
                            }
                        })
                        .take(1)
                        .subscribe(new Consumer<HelpInfoEntity>() {
                            @Override
                            public void accept(HelpInfoEntity helpInfo) throws Exception {
                                // The web route receives the entry's address as web_url and its
                                // name as web_title.
                                ARouter.getInstance()
                                        .build("/cloudintercom/WebActivity")
                                        .withString("web_url", helpInfo.address)
                                        .withString("web_title", helpInfo.name)
                                        .navigation();
                            }
                        });
                break;
            case R.id.rl_smart_lock_help:
                if (mHelpInfoList == null) {
                    break;
                }
                // This uses the same first-match lookup as above, with the smart-lock keyword.
                Observable.fromIterable(mHelpInfoList)
                        .filter(new Predicate<HelpInfoEntity>() {
                            @Override
                            public boolean test(HelpInfoEntity helpInfo) throws Exception {
                                return helpInfo.name.contains("智能锁");
                            }
                        })
                        .take(1)
                        .subscribe(new Consumer<HelpInfoEntity>() {
                            @Override
                            public void accept(HelpInfoEntity helpInfo) throws Exception {
                                ARouter.getInstance()
                                        .build("/cloudintercom/WebActivity")
                                        .withString("web_url", helpInfo.address)
                                        .withString("web_title", helpInfo.name)
                                        .navigation();
                            }
                        });
                break;
            case R.id.rl_shortcut_help:
                if (mHelpInfoList == null) {
                    break;
                }
                // This uses the same first-match lookup, with the shortcut keyword.
                Observable.fromIterable(mHelpInfoList)
                        .filter(new Predicate<HelpInfoEntity>() {
                            @Override
                            public boolean test(HelpInfoEntity helpInfoEntity) throws Exception {
                                return helpInfoEntity.name.contains("快捷方式");
                            }
                        })
                        .take(1)
                        .subscribe(new Consumer<HelpInfoEntity>() {
                            @Override
                            public void accept(HelpInfoEntity helpInfo) throws Exception {
                                ARouter.getInstance()
                                        .build("/cloudintercom/WebActivity")
                                        .withString("web_url", helpInfo.address)
                                        .withString("web_title", helpInfo.name)
                                        .navigation();
                            }
                        });
                break;
            case R.id.rl_app_help:
                // This row does not depend on the fetched list, so it works even before the
                // request finishes.
                ARouter.getInstance().build("/cloudintercom/AppHelpActivity")
                        .navigation();
                break;
        }
    }
}
