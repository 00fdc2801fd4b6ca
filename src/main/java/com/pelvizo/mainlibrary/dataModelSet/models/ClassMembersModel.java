/*
 * Holds one class member: ids, account and student names, avatar, phone and two progress values.
 * It extends an index-bar pinyin bean so a list can be grouped by initial letter. The grouping key
 * comes from getTarget, which this class points at userName.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 班级成员，按 userName 的拼音首字母分组显示（IndexBar）
 */
public class ClassMembersModel extends BaseIndexPinyinBean {
    private int id;
    /**
     * id and userId are separate values, and neither is derived from the other here.
     */
    private int userId;
    private String userName;
    private String studentName;
    private String portraitUrl;
    private String telephone;
    //课程任务进度（百分比，小于 0 表示无）
    private int taskPlanVideo;
    //习题任务进度（百分比，小于 0 表示无）
    private int taskPlanQuestion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getTaskPlanVideo() {
        return taskPlanVideo;
    }

    public void setTaskPlanVideo(int taskPlanVideo) {
        this.taskPlanVideo = taskPlanVideo;
    }

    /**
     * A negative value means there is no task, so check for below zero before showing a
     * percentage. For example, -1 shows nothing while 40 shows 40%.
     */
    public int getTaskPlanQuestion() {
        return taskPlanQuestion;
    }

    public void setTaskPlanQuestion(int taskPlanQuestion) {
        this.taskPlanQuestion = taskPlanQuestion;
    }

    /**
     * If the displayed name changes, this return must change too, or the index letters will not
     * match the visible names. studentName plays no part in grouping.
     */
    @Override
    public String getTarget() {
        // 列表显示的是 userName，索引字母也取自 userName
        return userName;
    }
}
