// Stands in for android-pickers (cn.addapp.pickers) AddressPicker: picks a province, then one of its cities, then
// one of that city's counties (a level can be hidden) and reports them to the OnLinkageListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

public class AddressPicker extends WheelPicker {

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] columnWeight = {1, 1, 1};
    private int provinceIndex, cityIndex, countyIndex;
    private ListView cityColumn, countyColumn;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Width shares of the shown columns, left to right. */
    public void setColumnWeight(float... weights) {
        columnWeight = weights;
    }

    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOf(provinces, province));
        cityIndex = Math.max(0, indexOf(cities(), city));
        countyIndex = Math.max(0, indexOf(counties(), county));
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) return i;
        }
        return -1;
    }

    private List<City> cities() {
        if (provinceIndex >= provinces.size()) return Collections.emptyList();
        List<City> cities = provinces.get(provinceIndex).getCities();
        return cities == null ? Collections.<City>emptyList() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (cityIndex >= cities.size()) return Collections.emptyList();
        List<County> counties = cities.get(cityIndex).getCounties();
        return counties == null ? Collections.<County>emptyList() : counties;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) names.add(area.getAreaName());
        return names;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        ListView provinceColumn = newColumn(index -> {
            provinceIndex = index;
            cityIndex = 0;
            countyIndex = 0;
            fillColumn(cityColumn, names(cities()), 0);
            fillColumn(countyColumn, names(counties()), 0);
        });
        cityColumn = newColumn(index -> {
            cityIndex = index;
            countyIndex = 0;
            fillColumn(countyColumn, names(counties()), 0);
        });
        countyColumn = newColumn(index -> countyIndex = index);
        fillColumn(provinceColumn, names(provinces), provinceIndex);
        fillColumn(cityColumn, names(cities()), cityIndex);
        fillColumn(countyColumn, names(counties()), countyIndex);
        List<ListView> shown = new ArrayList<>();
        if (!hideProvince) shown.add(provinceColumn);
        shown.add(cityColumn);
        if (!hideCounty) shown.add(countyColumn);
        for (int i = 0; i < shown.size(); i++) {
            float weight = i < columnWeight.length ? columnWeight[i] : 1;
            row.addView(shown.get(i), new LinearLayout.LayoutParams(0, -1, weight));
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener == null || provinceIndex >= provinces.size()) return;
        List<City> cities = cities();
        List<County> counties = counties();
        onLinkageListener.onAddressPicked(provinces.get(provinceIndex),
                cityIndex < cities.size() ? cities.get(cityIndex) : null,
                hideCounty || countyIndex >= counties.size() ? null : counties.get(countyIndex));
    }
}
