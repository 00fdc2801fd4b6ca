/*
 * Declares an empty class with no fields, constructors beyond the default, or methods.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class ClassificationThird {
}
