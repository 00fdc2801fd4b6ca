/*
 * Holds one study task for display: course id, task kind, name, cover, start and end text, and a
 * completion fraction.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 学习任务
 */
public class TaskModel {
    private int courseId;
    private int taskType;
    private String taskName;
    private String imageUrl;
    /**
     * Start and end are unparsed strings. Deciding whether a task is current means parsing them
     * first.
     */
    private String startTime;
    private String endTime;
    //完成进度 0~1
    private double taskPlan;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns a fraction. Multiply by 100 to show a percentage: for example, 0.35 becomes 35%.
     * Nothing clamps the value to the range 0 to 1.
     */
    public double getTaskPlan() {
        return taskPlan;
    }

    public void setTaskPlan(double taskPlan) {
        this.taskPlan = taskPlan;
    }
}
