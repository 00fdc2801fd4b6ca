package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 课程中心默认数据（college/courseCenter/{typeId}）
 */
public class CourseCenterModel {
}
