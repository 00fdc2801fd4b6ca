/*
 * Groups home-page courses under one interest type, with an id, a type name, a parent name and the
 * list of courses.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

import java.util.List;

/**
 * 首页按兴趣推荐的课程组
 */
public class MainHomeInterestModel {
    private int id;
    private String typeName;
    private String parentName;
    /**
     * Left null until set, so callers must check it before iterating.
     */
    private List<CourseInfoModel> xcCourses;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<CourseInfoModel> getXcCourses() {
        return xcCourses;
    }

    public void setXcCourses(List<CourseInfoModel> xcCourses) {
        this.xcCourses = xcCourses;
    }
}
