/*
 * Holds the catalogue of a live course as two independent lists: live sessions and recorded
 * groups. Live sessions are flat LiveVediosBean entries, each with its own group name; recordings
 * are nested, with RecordVediosBean holding a group name and its VediosBean entries, three levels
 * deep in all. The two entry types share most fields, but only the live one has lecturer and
 * waittime and only the recorded one has vid, so code that shows both must read each from its own
 * type.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * 直播课程目录：直播分段与录播章节
 */
public class LivingCatalogueNetModel {
    /**
     * Accessor names mirror the field names including the underscore, giving getLive_vedios and
     * setLive_vedios.
     */
    private List<LiveVediosBean> live_vedios;
    /**
     * Null until set and independent of live_vedios; either list can be present without the other.
     */
    private List<RecordVediosBean> record_vedios;

    public List<LiveVediosBean> getLive_vedios() {
        return live_vedios;
    }

    public void setLive_vedios(List<LiveVediosBean> live_vedios) {
        this.live_vedios = live_vedios;
    }

    public List<RecordVediosBean> getRecord_vedios() {
        return record_vedios;
    }

    public void setRecord_vedios(List<RecordVediosBean> record_vedios) {
        this.record_vedios = record_vedios;
    }

    public static class LiveVediosBean {
        private int id;
        /**
         * type and playwitch are ints on both entry types with no values defined here; each reads
         * 0 until set.
         */
        private int type;
        private String groupName;
        private String videoName;
        private String lecturer;
        private String beginTime;
        private String endTime;
        //距开播秒数，为空表示已结束
        private String waittime;
        private String roomNumber;
        /**
         * url and roomNumber are both kept; nothing here decides which one is used.
         */
        private String url;
        private int playwitch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getLecturer() {
            return lecturer;
        }

        public void setLecturer(String lecturer) {
            this.lecturer = lecturer;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWaittime() {
            return waittime;
        }

        public void setWaittime(String waittime) {
            this.waittime = waittime;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPlaywitch() {
            return playwitch;
        }

        public void setPlaywitch(int playwitch) {
            this.playwitch = playwitch;
        }
    }

    /**
     * One recorded group; its groupName is repeated on each VediosBean inside, and nothing here
     * keeps the copies equal.
     */
    public static class RecordVediosBean {
        private String groupName;
        /**
         * Null until setVedios runs; the getter returns this same list object.
         */
        private List<VediosBean> vedios;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<VediosBean> getVedios() {
            return vedios;
        }

        public void setVedios(List<VediosBean> vedios) {
            this.vedios = vedios;
        }

        /**
         * Static nested inside another static nested class, so an entry can be built without
         * either enclosing object and holds no link back to its group.
         */
        public static class VediosBean {
            private int id;
            private int type;
            private String groupName;
            private String videoName;
            /**
             * beginTime and endTime are kept here too, but there is no waittime field, unlike
             * LiveVediosBean.
             */
            private String beginTime;
            private String endTime;
            private String roomNumber;
            private String url;
            /**
             * Present only on recorded entries; LiveVediosBean has no such field.
             */
            private String vid;
            private int playwitch;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRoomNumber() {
                return roomNumber;
            }

            public void setRoomNumber(String roomNumber) {
                this.roomNumber = roomNumber;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public int getPlaywitch() {
                return playwitch;
            }

            public void setPlaywitch(int playwitch) {
                this.playwitch = playwitch;
            }
        }
    }
}
