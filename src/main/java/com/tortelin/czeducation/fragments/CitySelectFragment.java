/*
 * Bottom-sheet picker with two wheels: provinces on the left and the chosen province's cities on
 * the right. A static block parses every province's JSON once into parallel arrays indexed by
 * province, and fills a code-to-position map that getCityName reads. When the view is created,
 * initEvent clamps the requested 1-based positions, fills both wheels and wires them so that
 * changing the province reloads the right wheel. The result reaches the listener once, either from
 * the confirm button with true or from onDestroyView with false, and the committed flag decides
 * which.
 */
package com.tortelin.czeducation.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.BEWheelView;
import com.tortelin.czeducation.interfaceSet.BECitySelectedListener;
import com.pelvizo.mainlibrary.utils.CitiesJson;
import com.pelvizo.mainlibrary.utils.ShowLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择（底部弹出，左边省、右边市；直辖市右边为区县），数据来自 CitiesJson。
 * <p>
 * 位置从 1 开始（即滚轮中含 1 个空行的下标）：setShowLocation(1, 1) 为第一个省的第一个市，
 * 与 getCityName 返回的从 0 开始的下标相差 1。
 * 点确定时回调 onSelected(省, 市, 省位置, 市位置, true, 市编码)；没有点确定就关闭时回调同样的位置，
 * 最后一个参数为 false，宿主据此记住上次滚到的位置。
 */
public class CitySelectFragment extends DialogFragment {

    /**
     * 滚轮上下各一个空行，所以滚轮回调的下标正好是从 1 开始的位置
     */
    private static final int WHEEL_OFFSET = 1;

    /**
     * 省名，按 CitiesJson city1 ~ city34 的顺序（行政区划代码从小到大）
     */
    public static final String[] PROVINCES;
    /**
     * CITIES[省下标] 为该省的市名（直辖市、特别行政区为区名）
     */
    public static final String[][] CITIES;
    /**
     * 与 PROVINCES / CITIES 对应的编码，isDirect 为 1 的省（直辖市、港澳）记在 DIRECT 中
     */
    static final String[] PROVINCE_CODES;
    /**
     * Same shape as CITIES: CITY_CODES[p][c] is the code for CITIES[p][c].
     */
    static final String[][] CITY_CODES;
    static final boolean[] DIRECT;
    /**
     * 编码 -> {省下标, 市下标}：省、市的编码以及区县编码（对应到所在的市）
     */
    private static final Map<String, int[]> CODE_LOCATIONS = new HashMap<>();

    static {
        // Each slot yields one province entry, and the index p is shared by PROVINCES,
        // PROVINCE_CODES, CITIES, CITY_CODES and DIRECT.
        String[] jsons = {CitiesJson.city1, CitiesJson.city2, CitiesJson.city3, CitiesJson.city4, CitiesJson.city5,
                CitiesJson.city6, CitiesJson.city7, CitiesJson.city8, CitiesJson.city9, CitiesJson.city10,
                CitiesJson.city11, CitiesJson.city12, CitiesJson.city13, CitiesJson.city14, CitiesJson.city15,
                CitiesJson.city16, CitiesJson.city17, CitiesJson.city18, CitiesJson.city19, CitiesJson.city20,
                CitiesJson.city21, CitiesJson.city22, CitiesJson.city23, CitiesJson.city24, CitiesJson.city25,
                CitiesJson.city26, CitiesJson.city27, CitiesJson.city28, CitiesJson.city29, CitiesJson.city30,
                CitiesJson.city31, CitiesJson.city32, CitiesJson.city33, CitiesJson.city34};
        PROVINCES = new String[jsons.length];
        PROVINCE_CODES = new String[jsons.length];
        CITIES = new String[jsons.length][];
        CITY_CODES = new String[jsons.length][];
        DIRECT = new boolean[jsons.length];
        for (int p = 0; p < jsons.length; p++) {
            try {
                JSONObject province = new JSONObject(jsons[p]);
                PROVINCES[p] = province.getString("name");
                PROVINCE_CODES[p] = province.getString("code");
                // optInt gives 0 when isDirect is absent, so a missing flag counts as not direct.
                DIRECT[p] = province.optInt("isDirect") == 1;
                // A province code maps to city index 0, so looking one up gives that province's
                // first city.
                CODE_LOCATIONS.put(PROVINCE_CODES[p], new int[]{p, 0});
                JSONArray areas = province.optJSONArray("areas");
                // A province without an areas array gets empty city arrays rather than null, so
                // CITIES[p].length can always be read.
                int count = areas == null ? 0 : areas.length();
                CITIES[p] = new String[count];
                CITY_CODES[p] = new String[count];
                for (int c = 0; c < count; c++) {
                    JSONObject city = areas.getJSONObject(c);
                    CITIES[p][c] = city.getString("name");
                    CITY_CODES[p][c] = city.getString("code");
                    CODE_LOCATIONS.put(CITY_CODES[p][c], new int[]{p, c});
                    // Districts never show on a wheel; they only add entries to CODE_LOCATIONS
                    // that point at their city.
                    JSONArray districts = city.optJSONArray("areas");
                    if (districts != null) {
                        for (int d = 0; d < districts.length(); d++) {
                            String code = districts.getJSONObject(d).getString("code");
                            //区县编码与市编码相同时以市为准
                            if (!CODE_LOCATIONS.containsKey(code)) {
                                CODE_LOCATIONS.put(code, new int[]{p, c});
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // After a parse failure, empty values replace any province fields still null, so
                // the wheels and index code below never see null for this province.
                ShowLog.E("CitySelectFragment", "city data error: " + e.getMessage());
                if (PROVINCES[p] == null) PROVINCES[p] = "";
                if (PROVINCE_CODES[p] == null) PROVINCE_CODES[p] = "";
                if (CITIES[p] == null) {
                    CITIES[p] = new String[0];
                    CITY_CODES[p] = new String[0];
                }
            }
        }
    }

    /**
     * 由城市编码（省、市或区县编码）查出省和市的下标（从 0 开始）。
     * 区县编码给出它所在的市，省编码给出该省的第一个市，查不到时为 {0, 0}。
     */
    public static int[] getCityName(String cityCode) {
        // The code is trimmed before lookup, so a code with surrounding spaces still matches; a
        // null or unknown code gives {0, 0}.
        int[] location = cityCode == null ? null : CODE_LOCATIONS.get(cityCode.trim());
        if (location == null) {
            return new int[]{0, 0};
        }
        // A copy is returned, so a caller that changes the array cannot change the stored
        // position.
        return location.clone();
    }

    @BindView(R.id.fragment_city_select_wheelView1)
    BEWheelView wheelView1;
    @BindView(R.id.fragment_city_select_wheelView2)
    BEWheelView wheelView2;
    private Unbinder unbinder;
    private BECitySelectedListener beCitySelectedListener;

    /**
     * 当前的省、市位置（从 1 开始）
     */
    private int provinceLocation = 1, cityLocation = 1;
    /**
     * 点了确定则关闭时不再回调 false
     */
    private boolean committed = false;

    public void setBeCitySelectedListener(BECitySelectedListener beCitySelectedListener) {
        this.beCitySelectedListener = beCitySelectedListener;
    }

    /**
     * 打开时滚到的省、市位置（从 1 开始），越界时取最近的有效位置
     */
    public void setShowLocation(int provinceLocation, int cityLocation) {
        // No clamping happens here; initEvent clamps when the view is created, so this must be
        // called before the dialog is shown to take effect.
        this.provinceLocation = provinceLocation;
        this.cityLocation = cityLocation;
    }

    @Override
    public void onStart() {
        super.onStart();
        //底部弹出，宽度铺满
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.dialog_fragment_animation;
        window.setAttributes(params);
        // A fully transparent background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_city_select, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Reset on every view creation, so a fragment instance shown again reports a plain close
        // with false.
        committed = false;
        initEvent();
        return rootView;
    }

    private void initEvent() {
        // Example: setShowLocation(40, 0) with 34 provinces becomes province 34, and the next line
        // turns city 0 into 1.
        provinceLocation = Math.max(1, Math.min(provinceLocation, PROVINCES.length));
        String[] cities = CITIES[provinceLocation - 1];
        // The inner max(1, …) keeps the upper bound at 1 for a province with no cities, so
        // cityLocation stays 1.
        cityLocation = Math.max(1, Math.min(cityLocation, Math.max(1, cities.length)));

        wheelView1.setOffset(WHEEL_OFFSET);
        wheelView1.setItems(Arrays.asList(PROVINCES));
        // setSeletion takes a 0-based index, while the listeners receive the 1-based position
        // because of the offset.
        wheelView1.setSeletion(provinceLocation - 1);

        wheelView2.setOffset(WHEEL_OFFSET);
        wheelView2.setItems(Arrays.asList(cities));
        wheelView2.setSeletion(cityLocation - 1);

        wheelView1.setOnwheelviewListener(new BEWheelView.OnwheelviewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                //换了省份时右边换成该省的市，并回到第一个
                if (selectedIndex != provinceLocation) {
                    // selectedIndex is 1-based, so it is stored directly as the new province
                    // location.
                    provinceLocation = selectedIndex;
                    cityLocation = 1;
                    // A new list copy of that province's cities replaces the right wheel's items,
                    // and the next line scrolls back to the first row.
                    wheelView2.setItems(citiesOf(provinceLocation));
                    wheelView2.setSeletion(0);
                }
            }
        });
        wheelView2.setOnwheelviewListener(new BEWheelView.OnwheelviewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // Stored as a 1-based location, like provinceLocation.
                cityLocation = selectedIndex;
            }
        });
    }

    private static List<String> citiesOf(int provinceLocation) {
        return new ArrayList<>(Arrays.asList(CITIES[provinceLocation - 1]));
    }

    /**
     * 当前省的下标（从 0 开始）
     */
    private int provinceIndex() {
        // Clamped to 0..length-1, so a position the wheel reports outside the list still indexes
        // PROVINCES.
        return Math.max(0, Math.min(provinceLocation - 1, PROVINCES.length - 1));
    }

    /**
     * 当前市的下标（从 0 开始），该省没有下级地区时为 -1
     */
    private int cityIndex() {
        int count = CITIES[provinceIndex()].length;
        // Example: a province with 5 cities and cityLocation 7 gives index 4; a province with 0
        // cities gives -1.
        return count == 0 ? -1 : Math.max(0, Math.min(cityLocation - 1, count - 1));
    }

    @OnClick({R.id.fragment_city_select_ensureTv, R.id.fragment_city_select_cancelTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_city_select_ensureTv:
                int p = provinceIndex();
                int c = cityIndex();
                if (c < 0) {
                    //该省没有下级地区，不能选择
                    return;
                }
                // Set before dismiss, so onDestroyView does not send a second callback with false.
                committed = true;
                if (beCitySelectedListener != null) {
                    // Positions are sent 1-based (index + 1), matching setShowLocation.
                    beCitySelectedListener.onSelected(PROVINCES[p], CITIES[p][c], p + 1, c + 1, true, CITY_CODES[p][c]);
                }
                dismiss();
                break;
            case R.id.fragment_city_select_cancelTv:
                // Cancel only dismisses; the position is still reported, with false, by
                // onDestroyView.
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        //没有确定就关闭：只回传位置，下次打开停在这里
        if (!committed && beCitySelectedListener != null) {
            int p = provinceIndex();
            int c = cityIndex();
            // With no cities, the name and code are empty and the city position is sent as 1.
            beCitySelectedListener.onSelected(PROVINCES[p], c < 0 ? "" : CITIES[p][c], p + 1, Math.max(c, 0) + 1, false,
                    c < 0 ? "" : CITY_CODES[p][c]);
        }
    }
}
