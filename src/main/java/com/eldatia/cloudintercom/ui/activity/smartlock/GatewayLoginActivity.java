/*
 * Logs into a gateway by scanning a QR code: the scan row opens CaptureActivity for a result, a
 * result_type of 1 passes the scanned string to the presenter's gatewayLogin, and a result_type of
 * 2 shows a failure toast. On init the screen registers with EventBus and loads data through the
 * presenter. A "discover_lock" event reloads that data, and "finish_gateway_login" closes the
 * screen. The registration made in init is removed in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.GatewayLoginContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.GatewayLoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GatewayLoginActivity extends BaseActivity<ApiService, GatewayLoginContract.IGatewayLoginPresenter, Object> implements GatewayLoginContract.IGatewayLoginView {

    /**
     * Marks the scan request so onActivityResult handles only results from that scan.
     */
    private static final int REQUEST_CODE = 999;

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_scan)
    TextView mTvScan;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init; without it, the bus keeps this activity after it is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected GatewayLoginContract.IGatewayLoginPresenter getPresenter() {
        return new GatewayLoginPresenter(this);
    }

    @Override
    protected void init() {
        // Registering here lets onReceiveEvent get events while the screen exists.
        EventBus.getDefault().register(this);

        mTvMiddle.setText("登录网关");
        addDisposable(mPresenter.initData());

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gateway_loagin;
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    @Override
    protected void showContentView(Object data) {

    }


    @OnClick({R.id.left, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.tv_scan:
                // The scan result comes back through onActivityResult with REQUEST_CODE.
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {
        switch (event.name) {
            case "discover_lock":
                // Reloads through the same initData call as init.
                addDisposable(mPresenter.initData());
                break;
            case "finish_gateway_login":
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes fall through untouched.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // A result with no extras is ignored.
                if (bundle == null) {
                    return;
                }
                // Any result_type other than 1 or 2, including a missing one (read as 0), does
                // nothing.
                if (bundle.getInt("result_type") == 1) {
                    gatewayLogin(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(GatewayLoginActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    private void gatewayLogin(String gatewaySn) {
        // Passes the scanned string to the presenter and gives the result to addDisposable.
        addDisposable(mPresenter.gatewayLogin(gatewaySn));
    }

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
}
