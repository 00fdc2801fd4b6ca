package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.PracticingRequirementModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.List;

/**
 *              主页第二个fragment所需要实现的重写方法
 */
public interface IMainFragment2nd {

    //加载数据
    void loadExcellentCourseSuccess(final List<CourseInfoModel> model);

    //加载正在热卖的课程
    void loadSellingCourseSuccess(final List<CourseInfoModel> model);

    //加载最热精选
    void loadHotCourseSuccess(final List<CourseInfoModel> model);

    //加载教师精选数据
    void loadTeacherSelectionSuccess(final List<CourseInfoModel> model);

    //获取实操需求数据
    void loadPracRequirementSuccess(final List<PracticingRequirementModel> model);

    //刷新失败
    void loadDataFailed(final String msg);

}
