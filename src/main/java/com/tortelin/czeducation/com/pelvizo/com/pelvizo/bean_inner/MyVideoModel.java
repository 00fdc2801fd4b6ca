/*
 * Carries one page of video course records: a status code and a result map with the next-page
 * cursor and a list of courses. Each course item holds an id, a name, a cover image address, a
 * lesson total, the name of the lesson watched last and a creation time. All fields are stored
 * values with no derived state, so any progress text built from period and lesson_name has to be
 * put together by the caller.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class MyVideoModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until set, so check it before reading getDataList() or getMinId().
     */
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {

        /**
         * 下一页请求用的分页游标
         */
        private int minId;
        private List<DataListBean> dataList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * comb_id and combo_name are spelled differently, and each getter keeps its field's
             * spelling, so getComb_id and getCombo_name are both the correct names.
             */
            private int comb_id;
            private String combo_name;
            /**
             * The image address is kept only as a string; nothing is loaded here.
             */
            private String img_url;
            /**
             * 合计课时
             */
            private int period;
            /**
             * 最近看的课时
             */
            private String lesson_name;
            private String create_time;

            public int getComb_id() {
                return comb_id;
            }

            public void setComb_id(int comb_id) {
                this.comb_id = comb_id;
            }

            public String getCombo_name() {
                return combo_name;
            }

            public void setCombo_name(String combo_name) {
                this.combo_name = combo_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public int getPeriod() {
                return period;
            }

            /**
             * Takes an int, so a total of 0 is a valid value and is also what an item reads as
             * when period was never set.
             */
            public void setPeriod(int period) {
                this.period = period;
            }

            public String getLesson_name() {
                return lesson_name;
            }

            public void setLesson_name(String lesson_name) {
                this.lesson_name = lesson_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
