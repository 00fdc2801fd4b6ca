/*
 * Holds one parsed reply for a lesson directory: a resultCode plus a resultMap whose dataList
 * carries one DataListBean per lesson entry. There is no logic, only getters and setters, so every
 * value comes back exactly as it was set, with no checks or conversion. A field that was never set
 * keeps the Java default: 0 for the int and double fields and null for the String, List and
 * nested-object fields. Callers therefore have to check resultMap and dataList for null before
 * they walk the entries.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class VideoFragmentDirectoryModel2 {

    /**
     * Stays 0 until setResultCode is called, so 0 alone does not show that a reply was filled in.
     */
    private int resultCode;
    /**
     * Null until set; getResultMap hands back this same reference and makes no copy.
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

    /**
     * Wrapper whose only job is to carry the entry list under resultMap.
     */
    public static class ResultMapBean {

        /**
         * The list set here is stored and returned as the same reference, so changes a caller
         * makes to it show through the getter.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One directory entry; the underscore field names are kept as they stand.
         */
        public static class DataListBean {

            private String all_time;
            private int lesson_id;
            private String lesson_name;
            /**
             * Stored as a double, unlike the other numeric fields, and unset it reads as 0.0.
             */
            private double plan;
            private String play_time;
            private int status;
            private int type_id;
            /**
             * Any string, including null or empty, is kept unchanged.
             */
            private String video_long_url;

            public String getAll_time() {
                return all_time;
            }

            public void setAll_time(String all_time) {
                this.all_time = all_time;
            }

            public int getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(int lesson_id) {
                this.lesson_id = lesson_id;
            }

            public String getLesson_name() {
                return lesson_name;
            }

            public void setLesson_name(String lesson_name) {
                this.lesson_name = lesson_name;
            }

            public double getPlan() {
                return plan;
            }

            public void setPlan(double plan) {
                this.plan = plan;
            }

            public String getPlay_time() {
                return play_time;
            }

            public void setPlay_time(String play_time) {
                this.play_time = play_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getVideo_long_url() {
                return video_long_url;
            }

            public void setVideo_long_url(String video_long_url) {
                this.video_long_url = video_long_url;
            }
        }
    }
}
