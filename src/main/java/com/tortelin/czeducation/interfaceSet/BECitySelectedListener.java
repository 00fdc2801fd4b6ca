/*
 * Callback that reports a selected province and city, by name and id, with hot data.
 */
package com.tortelin.czeducation.interfaceSet;

public interface BECitySelectedListener {
    public void onSelected(String provinceName, String cityName, int province_id, int city_id, boolean isHot, String hot);


}
