/*
 * Holds a result message, an integer result code and a nested ResultMapEntity that carries one
 * vcode string, each set and read through plain setters and getters with no checks.
 */
package com.tortelin.czeducation.ui.Bean;

public class CodeBean {

    private String message;
    private int resultCode;
    private ResultMapEntity resultMap;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMap(ResultMapEntity resultMap) {
        this.resultMap = resultMap;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ResultMapEntity getResultMap() {
        return resultMap;
    }

    /**
     * Static nested type, so it can be built without an outer CodeBean; getResultMap returns null
     * until setResultMap is called.
     */
    public static class ResultMapEntity {
        private String vcode;

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }

        public String getVcode() {
            return vcode;
        }
    }
}
