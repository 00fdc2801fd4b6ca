/*
 * Holds the reply to a delete request: a result code and a result map carrying a message string.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class DeleteSuccessModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until set, so reading the message needs a null check on this object first.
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

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
