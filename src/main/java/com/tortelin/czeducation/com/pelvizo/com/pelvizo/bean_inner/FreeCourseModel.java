/*
 * Holds a reply whose result map is a list of courses, each with a name and image address, rather
 * than a single object as in the other models here.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class FreeCourseModel {

    private int resultCode;
    /**
     * A list rather than one object, so code reading the map iterates over it; null until set.
     */
    private List<ResultMapBean> resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<ResultMapBean> getResultMap() {
        return resultMap;
    }

    public void setResultMap(List<ResultMapBean> resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {

        private String comboName;
        private String imgUrl;

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
