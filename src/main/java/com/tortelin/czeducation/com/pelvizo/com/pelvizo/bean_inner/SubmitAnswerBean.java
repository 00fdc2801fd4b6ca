/*
 * Holds a response made of a resultCode and a resultMap with recordCount and recordid. It has the
 * same layout as ExerciseSaveModel but is a separate type with its own nested ResultMapBean.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class SubmitAnswerBean {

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

        private int recordCount;
        /**
         * Named recordid in lower case, exactly as in ExerciseSaveModel.
         */
        private int recordid;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getRecordid() {
            return recordid;
        }

        public void setRecordid(int recordid) {
            this.recordid = recordid;
        }
    }
}
