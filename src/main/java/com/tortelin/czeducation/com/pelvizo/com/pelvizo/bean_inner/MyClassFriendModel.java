/*
 * Holds one page of class contacts: a result code, and a result map with a paging cursor and a
 * list of people, each with a user id, name, portrait address and signature. These entries are
 * also what MyClassInfoEpand groups under a heading, so a change to this entry type changes those
 * groups too.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class MyClassFriendModel {

    /**
     * 1 为成功
     */
    private int resultCode;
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
        /**
         * Null until set; the getter returns this same list, so edits through it change the model.
         */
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

            private int user_id;
            private String user_name;
            private String portrait_url;
            /**
             * 个性签名，没有时为空字符串
             */
            private String signature;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getPortrait_url() {
                return portrait_url;
            }

            public void setPortrait_url(String portrait_url) {
                this.portrait_url = portrait_url;
            }

            /**
             * The field's rule gives "" when there is no signature, but an entry that was never
             * set still returns null, so callers should test for both.
             */
            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }
        }
    }
}
