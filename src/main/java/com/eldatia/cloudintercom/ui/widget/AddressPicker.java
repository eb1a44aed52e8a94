/*
 * Loads province, city and county data off the UI thread, then opens the pickers library's address
 * wheel with it. onPreExecute shows a loading dialog that cannot be cancelled, doInBackground
 * records the preselected names and parses the JSON into Province objects, and onPostExecute
 * closes the dialog and either shows the picker or reports failure. The flags and the callback
 * must be set before execute, because onPostExecute reads them.
 */
package com.eldatia.cloudintercom.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.eldatia.cloudintercom.R;

import java.util.ArrayList;

public class AddressPicker extends AsyncTask<String, Void, ArrayList<Province>> {
    /**
     * Extends the library's linkage listener, so one object receives both the user's choice and
     * the load-failure signal.
     */
    public interface Callback extends OnLinkageListener {
        void onAddressInitFailed();
    }

    private Activity activity;
    private Dialog mDialog;
    private Callback callback;

    private String mAdressStr;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideProvince = false;
    /**
     * Defaults to true, so unless setHideCounty(false) is called the picker shows only the
     * province and city columns.
     */
    private boolean hideCounty = true;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public AddressPicker(Activity activity, String adressStr) {
        this.activity = activity;
        this.mAdressStr = adressStr;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        mDialog = new Dialog(activity, R.style.default_dialog);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_loading);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            // The argument count decides how much is preselected. For example, execute("A", "B")
            // sets province and city and leaves county unset, while zero or more than three
            // arguments preselect nothing.
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        try {
            // Uses the string passed to the constructor when it is non-empty, and otherwise reads
            // the bundled city.json asset; any read or parse exception is caught, which leaves the
            // list empty.
            data.addAll(JSON.parseArray(StringUtils.isEmpty(this.mAdressStr) ? ConvertUtils.toString(activity.getAssets().open("city.json")) : mAdressStr, Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // An empty list, which is also what a failed load returns, goes to onAddressInitFailed
        // instead of opening a picker.
        if (result.size() > 0) {
            cn.addapp.pickers.picker.AddressPicker picker = new cn.addapp.pickers.picker.AddressPicker(activity, result);
            picker.setLineColor(activity.getResources().getColor(R.color.colorDefault));
            picker.setSelectedTextColor(activity.getResources().getColor(R.color.colorDefault));
            picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorDefault));
            picker.setPressedTextColor(activity.getResources().getColor(R.color.black));
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.grey_light_alpha));
            picker.setLineVisible(false);
            picker.setTopLineVisible(false);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);
            // The weights add up to one: 1/3 + 2/3 for two columns, and 1/4 + 3/8 + 3/8 for three.
            if (hideCounty) {
                picker.setColumnWeight(1 / 3.0f, 2 / 3.0f);//省、市级显示比例
            } else {
                picker.setColumnWeight(1 / 4.0f, 3 / 8.0f, 3 / 8.0f);//省、市、区级显示比例
            }
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            // The same callback object that gets the failure signal also receives the confirmed
            // selection.
            picker.setOnLinkageListener(callback);
            picker.show();
        } else {
            callback.onAddressInitFailed();
        }
    }
}
