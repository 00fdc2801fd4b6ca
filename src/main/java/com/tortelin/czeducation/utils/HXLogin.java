/*
 * Declares an empty class with no fields or methods.
 */
package com.tortelin.czeducation.utils;

public class HXLogin {
}
