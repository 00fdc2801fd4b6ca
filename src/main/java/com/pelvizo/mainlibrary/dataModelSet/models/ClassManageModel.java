/*
 * Gathers the data for a class-management screen: the owning unit's name and logo, one notice, and
 * two class lists, regular and continuing education. Both lists use the same class bean. The
 * notice is a single object rather than a list, and any part is null when not set.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

import java.util.List;

/**
 * 班级管理：所属单位、公告、班级及继续教育班级
 */
public class ClassManageModel {
    private String merchantName;
    private String imgUrl;
    private NewsBean news;
    private List<ClassesBean> classes;
    /**
     * Uses the same bean type as classes, so one adapter or handler can serve both lists.
     */
    private List<ClassesBean> continuingEducation;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public List<ClassesBean> getContinuingEducation() {
        return continuingEducation;
    }

    public void setContinuingEducation(List<ClassesBean> continuingEducation) {
        this.continuingEducation = continuingEducation;
    }

    /**
     * Holds only a title and a link, fewer fields than the standalone news model.
     */
    public static class NewsBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Static nested, so it can be built on its own. id is the class's numeric identifier.
     */
    public static class ClassesBean {
        private int id;
        private String className;
        /**
         * Both flags are ints stored as received. Nothing here interprets them or limits them to 0
         * and 1.
         */
        private int isMultiplePlay;
        private int isSpeed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getIsMultiplePlay() {
            return isMultiplePlay;
        }

        public void setIsMultiplePlay(int isMultiplePlay) {
            this.isMultiplePlay = isMultiplePlay;
        }

        public int getIsSpeed() {
            return isSpeed;
        }

        public void setIsSpeed(int isSpeed) {
            this.isSpeed = isSpeed;
        }
    }
}
