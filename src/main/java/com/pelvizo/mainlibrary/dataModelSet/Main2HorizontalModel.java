/*
 * Groups a titled section with its list of course items. The list is stored by reference and is
 * null if it was never set.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 课程模块
 */
public class Main2HorizontalModel {
    private String name;
    private List<HotCourseModel> dataList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HotCourseModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<HotCourseModel> dataList) {
        this.dataList = dataList;
    }
}
