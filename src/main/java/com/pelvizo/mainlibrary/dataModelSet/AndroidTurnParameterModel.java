/*
 * Wraps a single androidTurnParameter string with a getter and setter; the value stays null until
 * it is set.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class AndroidTurnParameterModel {
    private String androidTurnParameter;

    public String getAndroidTurnParameter() {
        return androidTurnParameter;
    }

    public void setAndroidTurnParameter(String androidTurnParameter) {
        this.androidTurnParameter = androidTurnParameter;
    }
}
