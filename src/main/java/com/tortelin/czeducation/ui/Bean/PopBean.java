/*
 * Holds one option's display name as a plain mutable String.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 下拉框（PopUtil）的一个选项
 */
public class PopBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
