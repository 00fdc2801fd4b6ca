/*
 * Describes a course's videos split into chapters: each model is one chapter name with its
 * VideosBean entries. A VideosBean bundles what one video needs for playback and purchase: the
 * player id, name, length, watch progress, free and bought flags, price and handout address.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 课程视频目录（按章节分组）
 */
public class CourseVideoCatalogModel {
    private String typeName;
    /**
     * Null until setVideos runs; the getter returns this same list object, so changes through it
     * change the model.
     */
    private List<VideosBean> videos;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public static class VideosBean {
        private int id;
        //保利威视视频 vid
        private String vid;
        private String videoName;
        //秒
        private int duration;
        //观看进度 0~1
        private double plan;
        /**
         * isFree and videoIsBuy are separate int flags, each 0 until set; neither is derived from
         * the other or from price.
         */
        private int isFree;
        private int videoIsBuy;
        /**
         * Per-video price, separate from the course-level price in CourseIntroModel; a double, so
         * format before showing.
         */
        private double price;
        //讲义（PDF）地址
        private String handoutsUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public double getPlan() {
            return plan;
        }

        public void setPlan(double plan) {
            this.plan = plan;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getVideoIsBuy() {
            return videoIsBuy;
        }

        public void setVideoIsBuy(int videoIsBuy) {
            this.videoIsBuy = videoIsBuy;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getHandoutsUrl() {
            return handoutsUrl;
        }

        public void setHandoutsUrl(String handoutsUrl) {
            this.handoutsUrl = handoutsUrl;
        }
    }
}
