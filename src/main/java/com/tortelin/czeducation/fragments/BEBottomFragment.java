/*
 * Bottom sheet dialog with two BEWheelView wheels, provinces on the left and that province's areas
 * on the right, fed from CitySelectFragment's tables. Positions are kept 1-based in
 * provinceLocation and cityLocation, which the wheel callbacks write directly because a wheel
 * offset of 1 makes a callback index equal a 1-based position. provinceIndex and cityIndex clamp
 * them to 0-based array indexes. Confirm reports the choice with true and sets committed; any
 * other close reports in onDestroyView with false, so each close reports once.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电子书的地区选择（底部弹出，左边省、右边市），地区数据与 CitySelectFragment 相同（CitiesJson）。
 * 直辖市、特别行政区不再细分，右边只有它自己，此时回调的市名与省名相同。
 * <p>
 * 位置从 1 开始：setShowLocation(1, 1) 为第一个省的第一个市。
 * 点确定时回调 onSelected(省, 市, 省位置, 市位置, true, 编码)，宿主据此打开该地区的书目；
 * 没有点确定就关闭时回调同样的位置，倒数第二个参数为 false，宿主只记住位置。
 */
public class BEBottomFragment extends DialogFragment {

    /**
     * 滚轮上下各一个空行，所以滚轮回调的下标正好是从 1 开始的位置
     */
    private static final int WHEEL_OFFSET = 1;

    @BindView(R.id.fragment_be_bottom_wheelView1)
    BEWheelView wheelView1;
    @BindView(R.id.fragment_be_bottom_wheelView2)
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
        // Stored unclamped; initEvent clamps the positions through provinceIndex and cityIndex
        // when the view is created, so this must be called before the dialog shows.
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
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the content view is set; it removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_be_bottom, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Reset for each created view, so a reopened instance reports again on close.
        committed = false;
        initEvent();
        return rootView;
    }

    private void initEvent() {
        // Clamps the stored positions first; for example, a province position past the end becomes
        // the last province.
        provinceLocation = provinceIndex() + 1;
        cityLocation = cityIndex() + 1;

        wheelView1.setOffset(WHEEL_OFFSET);
        wheelView1.setItems(Arrays.asList(CitySelectFragment.PROVINCES));
        wheelView1.setSeletion(provinceLocation - 1);

        wheelView2.setOffset(WHEEL_OFFSET);
        // Areas are loaded for the clamped province before selecting, since setSeletion clamps
        // against the wheel's current items.
        wheelView2.setItems(areaNames(provinceLocation - 1));
        wheelView2.setSeletion(cityLocation - 1);

        // The listeners are attached after setSeletion, yet the posted callbacks from setSeletion
        // still reach them. The province callback then equals provinceLocation, so the area wheel
        // is not reset.
        wheelView1.setOnwheelviewListener(new BEWheelView.OnwheelviewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                //换了省份时右边换成该省的地区，并回到第一个
                if (selectedIndex != provinceLocation) {
                    provinceLocation = selectedIndex;
                    cityLocation = 1;
                    // setSeletion(0) posts a callback that sets cityLocation to 1 again.
                    wheelView2.setItems(areaNames(provinceIndex()));
                    wheelView2.setSeletion(0);
                }
            }
        });
        wheelView2.setOnwheelviewListener(new BEWheelView.OnwheelviewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // Offset 1 makes selectedIndex the 1-based area position directly.
                cityLocation = selectedIndex;
            }
        });
    }

    /**
     * 某省右边滚轮的地区名：直辖市、特别行政区只有它自己，其他省为各市
     */
    private static List<String> areaNames(int province) {
        // Returns a fresh list either way; a direct entry's only area is its own name, so the
        // reported city name equals the province name.
        if (CitySelectFragment.DIRECT[province]) {
            List<String> list = new ArrayList<>();
            list.add(CitySelectFragment.PROVINCES[province]);
            return list;
        }
        return new ArrayList<>(Arrays.asList(CitySelectFragment.CITIES[province]));
    }

    /**
     * 某省某地区的编码：直辖市、特别行政区为省编码
     */
    private static String areaCode(int province, int city) {
        // For these entries the city index is ignored.
        if (CitySelectFragment.DIRECT[province]) {
            return CitySelectFragment.PROVINCE_CODES[province];
        }
        return CitySelectFragment.CITY_CODES[province][city];
    }

    /**
     * 当前省的下标（从 0 开始）
     */
    private int provinceIndex() {
        return Math.max(0, Math.min(provinceLocation - 1, CitySelectFragment.PROVINCES.length - 1));
    }

    /**
     * 当前地区的下标（从 0 开始），该省没有下级地区时为 -1
     */
    private int cityIndex() {
        int count = areaNames(provinceIndex()).size();
        // Example: with 5 areas, cityLocation 0 gives 0 and cityLocation 9 gives 4.
        return count == 0 ? -1 : Math.max(0, Math.min(cityLocation - 1, count - 1));
    }

    @OnClick({R.id.fragment_be_bottom_ensureTv, R.id.fragment_be_bottom_cancelTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_be_bottom_ensureTv:
                int p = provinceIndex();
                int c = cityIndex();
                if (c < 0) {
                    //该省没有下级地区，不能选择
                    return;
                }
                // Set before dismiss so onDestroyView skips the uncommitted report.
                committed = true;
                if (beCitySelectedListener != null) {
                    // Positions are sent 1-based, matching setShowLocation.
                    beCitySelectedListener.onSelected(CitySelectFragment.PROVINCES[p], areaNames(p).get(c), p + 1, c + 1, true, areaCode(p, c));
                }
                dismiss();
                break;
            case R.id.fragment_be_bottom_cancelTv:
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
            // With no areas, the name and code are empty and the area position is sent as 1.
            beCitySelectedListener.onSelected(CitySelectFragment.PROVINCES[p], c < 0 ? "" : areaNames(p).get(c), p + 1, Math.max(c, 0) + 1, false,
                    c < 0 ? "" : areaCode(p, c));
        }
    }
}
