/*
 * Holds a response envelope: an integer result code and a list of HotRecommendInner entries. Both
 * are read and written through plain getters and setters that store the list reference as given,
 * with no checks.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_outter;

import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.HotRecommendInner;

import java.util.List;

public class HotRecommendOutter {

    private int resultCode;
    private List<HotRecommendInner> resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<HotRecommendInner> getResultMap() {
        return resultMap;
    }

    public void setResultMap(List<HotRecommendInner> resultMap) {
        this.resultMap = resultMap;
    }


}
