/*
 * Models a group row of a live catalogue tagged by an int itemType, carrying either its own lesson
 * details or a list of LiveCatalogueChildModel entries. One constructor fills itemType, typename
 * and the child list and leaves every lesson field null. The other fills itemType, typename and
 * the lesson fields and leaves the child list null. Callers reading a group therefore need to know
 * which constructor built it before using either side.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

public class LiveCatalogueGroupModel {
    /**
     * The four item types are consecutive codes from 31 to 34. Nothing in this class checks that
     * itemType holds one of them.
     */
    public static final int TYPE_RECORD=31;//回放
    public static final int TYPE_FINISH=32;//已结束
    public static final int TYPE_LIVING=33;//直播中
    public static final int TYPE_WAITTING=34;//未开始

    private int itemType;
    private String begin_time;
    private String end_time;
    private String lecturer;
    private String lesson_id;
    private String lesson_name;
    private String lesson_type;
    private String lessontype_id;
    private String room_number;
    private String typename;
    private String video_long_url;
    private String videoswitch;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing children through it
     * changes this group. It is null when the lesson-details constructor built the group.
     */
    public List<LiveCatalogueChildModel> getChildModelList() {
        return childModelList;
    }

    public void setChildModelList(List<LiveCatalogueChildModel> childModelList) {
        this.childModelList = childModelList;
    }

    /**
     * Declared after its accessors, which Java allows because fields are visible throughout the
     * class body.
     */
    private List<LiveCatalogueChildModel>childModelList;




    /**
     * Grouping constructor: begin_time, end_time, lecturer and the other lesson fields stay null
     * here.
     */
    public LiveCatalogueGroupModel(int itemType,String typename,List<LiveCatalogueChildModel> childModelList) {
        this.itemType = itemType;
        this.typename = typename;
        this.childModelList=childModelList;
    }

    /**
     * typename comes second, ahead of the times, unlike the field order. The ten String parameters
     * after itemType share one type, so a swapped argument compiles without error.
     */
    public LiveCatalogueGroupModel(int itemType, String typename, String begin_time, String end_time, String lecturer, String lesson_id, String lesson_name, String lesson_type, String lessontype_id, String room_number, String video_long_url, String videoswitch) {
        this.itemType = itemType;
        this.typename=typename;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.lecturer = lecturer;
        this.lesson_id = lesson_id;
        this.lesson_name = lesson_name;
        this.lesson_type = lesson_type;
        this.lessontype_id = lessontype_id;
        this.room_number = room_number;
        this.video_long_url = video_long_url;
        this.videoswitch = videoswitch;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getLessontype_id() {
        return lessontype_id;
    }

    public void setLessontype_id(String lessontype_id) {
        this.lessontype_id = lessontype_id;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getVideo_long_url() {
        return video_long_url;
    }

    public void setVideo_long_url(String video_long_url) {
        this.video_long_url = video_long_url;
    }

    public String getVideoswitch() {
        return videoswitch;
    }

    public void setVideoswitch(String videoswitch) {
        this.videoswitch = videoswitch;
    }
}
