/*
 * Holds the result of a delete request: an int resultCode and a nested ResultMapBean that carries
 * a message and an opttime. The field names match the resultCode/resultMap layout that
 * PelviZoSecretary reads from its own Gson-parsed model.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class DeleteMyCollectModel {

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

        private String message;
        /**
         * Kept as a raw string; nothing here parses it into a time value.
         */
        private String opttime;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getOpttime() {
            return opttime;
        }

        public void setOpttime(String opttime) {
            this.opttime = opttime;
        }
    }
}
