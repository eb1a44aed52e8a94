package cn.priderex.authsdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.priderex.authsdk.http.HttpClient;
import cn.priderex.authsdk.progressHUD.LoadingDialog;

/**
 * What the SDK's authentication steps share: the client for their requests (made by the step, with itself as the
 * callback), the loading dialog shown while one runs, and short messages.
 */
public class BaseFragment extends Fragment {
    protected HttpClient httpClient;
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here rather than in a field initialiser because it needs the activity, which is
        // attached by onCreate; onDestroy relies on it being set.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the step is destroyed is closed first, before the fragment
        // goes.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
