/*
 * Declares a public class with no fields or methods.
 */
package com.tortelin.czeducation.ui.Bean;

public class RecruitInfoBean {
}
