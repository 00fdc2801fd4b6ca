/*
 * Plain data holder for the details of one lesson. The result map holds a nested lesson object
 * plus three strings: playTime, knowledgeUrl and lessonUrl. The lesson object carries an id, name,
 * introduction, knowledge point, two int flags, a price and two video URLs. Every getter returns
 * the stored value as is. Strings and the nested objects are null until set and the ints are 0, so
 * callers have to check resultMap and lessonObject before reaching into them.
 */
package com.tortelin.czeducation.ui.Bean;

/**
 * 课时详情（getLessonById）
 */
public class CourseDetail {
    /**
     * Defaults to 0, so an unset code looks the same as an explicit 0.
     */
    private int resultCode;
    private String message;
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Null when never set, like lessonObject inside it; a chained getter call fails on the first
     * null.
     */
    public static class ResultMapBean {
        private LessonObjectBean lessonObject;
        /**
         * Kept as a String; nothing here converts it to a number or a duration.
         */
        private String playTime;
        private String knowledgeUrl;
        private String lessonUrl;

        public LessonObjectBean getLessonObject() {
            return lessonObject;
        }

        public void setLessonObject(LessonObjectBean lessonObject) {
            this.lessonObject = lessonObject;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        public void setKnowledgeUrl(String knowledgeUrl) {
            this.knowledgeUrl = knowledgeUrl;
        }

        public String getLessonUrl() {
            return lessonUrl;
        }

        public void setLessonUrl(String lessonUrl) {
            this.lessonUrl = lessonUrl;
        }

        /**
         * Describes the lesson itself, while the three strings beside it stay at the result-map
         * level.
         */
        public static class LessonObjectBean {
            private int id;
            private String lessonName;
            private String introduction;
            private String knowledgePoint;
            /**
             * An int rather than a boolean; this class attaches no meaning to particular values,
             * and the default is 0.
             */
            private int isBuy;
            /**
             * Also a plain int with no values defined here, and 0 until set.
             */
            private int isCharge;
            /**
             * Stored as text with no numeric parsing or rounding, so formatting is left to whoever
             * displays it.
             */
            private String price;
            /**
             * Two separate video URLs are kept side by side, and choosing between them is up to
             * the caller.
             */
            private String videoLongUrl;
            private String videoShortUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLessonName() {
                return lessonName;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getKnowledgePoint() {
                return knowledgePoint;
            }

            public void setKnowledgePoint(String knowledgePoint) {
                this.knowledgePoint = knowledgePoint;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getVideoLongUrl() {
                return videoLongUrl;
            }

            public void setVideoLongUrl(String videoLongUrl) {
                this.videoLongUrl = videoLongUrl;
            }

            public String getVideoShortUrl() {
                return videoShortUrl;
            }

            public void setVideoShortUrl(String videoShortUrl) {
                this.videoShortUrl = videoShortUrl;
            }
        }
    }
}
