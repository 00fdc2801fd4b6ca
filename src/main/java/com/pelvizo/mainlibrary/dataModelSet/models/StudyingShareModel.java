/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

public class StudyingShareModel {
}
