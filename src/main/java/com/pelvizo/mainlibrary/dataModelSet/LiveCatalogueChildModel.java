/*
 * Holds one lesson entry of a live catalogue as twelve plain String fields. The all-arguments
 * constructor sets every field, and each field has a getter and setter pair. No field is parsed,
 * checked or derived from another, so times, ids and flags keep whatever text the caller passes,
 * including null.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * Instances of this class fill the childModelList of LiveCatalogueGroupModel. Unlike the group,
 * each child carries isplay and vid but no lecturer.
 */
public class LiveCatalogueChildModel {
    private String begin_time;
    private String end_time;
    private String isplay;
    private String lesson_id;
    private String lesson_name;
    private String lesson_type;
    private String lessontype_id;
    private String room_number;
    private String typename;
    private String video_long_url;
    private String vid;
    private String videoswitch;

    /**
     * All twelve parameters are String, so passing two in swapped order still compiles and
     * silently stores each value in the other field. Keep the order begin_time, end_time, isplay,
     * lesson_id, lesson_name, lesson_type, lessontype_id, room_number, typename, video_long_url,
     * vid, videoswitch.
     */
    public LiveCatalogueChildModel(String begin_time, String end_time, String isplay, String lesson_id, String lesson_name, String lesson_type, String lessontype_id, String room_number, String typename, String video_long_url, String vid, String videoswitch) {
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.isplay = isplay;
        this.lesson_id = lesson_id;
        this.lesson_name = lesson_name;
        this.lesson_type = lesson_type;
        this.lessontype_id = lessontype_id;
        this.room_number = room_number;
        this.typename = typename;
        this.video_long_url = video_long_url;
        this.vid = vid;
        this.videoswitch = videoswitch;
    }

    /**
     * vid is the second-to-last argument of the constructor, but its accessors come first here.
     * The setters replace a value with no validation, so null is accepted.
     */
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public String getIsplay() {
        return isplay;
    }

    public void setIsplay(String isplay) {
        this.isplay = isplay;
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

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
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
