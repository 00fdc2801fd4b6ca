/*
 * Holds the contents listing for one course: an optional record of the lesson played last, a list
 * of lesson groups and a list of question groups. Each group starts with an empty, non-null item
 * list, so the groups can be shown first and their items filled in later through getLessons() or
 * setLessons(). Lesson items carry playback details such as total length, progress and last
 * position. Question items carry only an id, a name and a group id. Apart from those empty lists,
 * the class builds nothing itself.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.ArrayList;
import java.util.List;

public class VideoFragmentDirectoryModel {

    /**
     * An int that reads as 0 if never set.
     */
    private int resultCode;
    /**
     * Null until set, so check it before reading play or either group list.
     */
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {

        /**
         * 上次播放的课时，没有时为 null
         */
        private PlayBean play;
        /**
         * 课时分组
         */
        private List<LessontypeBean> lessontype;
        /**
         * 习题分组
         */
        private List<QustiontypeBean> qustiontype;

        public PlayBean getPlay() {
            return play;
        }

        public void setPlay(PlayBean play) {
            this.play = play;
        }

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
         * this object.
         */
        public List<LessontypeBean> getLessontype() {
            return lessontype;
        }

        public void setLessontype(List<LessontypeBean> lessontype) {
            this.lessontype = lessontype;
        }

        public List<QustiontypeBean> getQustiontype() {
            return qustiontype;
        }

        public void setQustiontype(List<QustiontypeBean> qustiontype) {
            this.qustiontype = qustiontype;
        }

        /**
         * Shares the names lesson_id, play_time and video_long_url with LessonsBean, so a caller
         * can match the lesson played last to a group item by lesson_id.
         */
        public static class PlayBean {

            private int lesson_id;
            /**
             * Kept as a string, so a caller that seeks to this position must parse it first;
             * Long.parseLong throws NumberFormatException on null or non-numeric text.
             */
            private String play_time;
            private String video_long_url;

            public int getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(int lesson_id) {
                this.lesson_id = lesson_id;
            }

            public String getPlay_time() {
                return play_time;
            }

            public void setPlay_time(String play_time) {
                this.play_time = play_time;
            }

            public String getVideo_long_url() {
                return video_long_url;
            }

            public void setVideo_long_url(String video_long_url) {
                this.video_long_url = video_long_url;
            }
        }

        public static class LessontypeBean {

            /**
             * LessonsBean has its own type_id field, spelled with an underscore, and it is a
             * separate field from this typeid.
             */
            private int typeid;
            private String typename;
            /**
             * 分组下的课时，点开分组时才请求
             */
            private List<LessonsBean> lessons = new ArrayList<>();

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public List<LessonsBean> getLessons() {
                return lessons;
            }

            /**
             * Replaces the list reference. Passing null drops the empty default, and a later
             * getLessons().add(...) would then throw NullPointerException.
             */
            public void setLessons(List<LessonsBean> lessons) {
                this.lessons = lessons;
            }

            /**
             * One lesson entry within a group. Its fields are filled either through setters after
             * the no-argument constructor or all at once by the eight-argument constructor.
             */
            public static class LessonsBean {

                /**
                 * 总时长
                 */
                private String all_time;
                /**
                 * 0 表示没购买，不能播放
                 */
                private int lesson_id;
                private String lesson_name;
                /**
                 * 已看进度
                 */
                private int plan;
                /**
                 * 上次播放到的位置（毫秒）
                 */
                private String play_time;
                private int status;
                private int type_id;
                private String video_long_url;

                /**
                 * Leaves every field at its default, null for the strings and 0 for the ints, so
                 * lesson_id also reads as 0.
                 */
                public LessonsBean() {
                }

                /**
                 * Assigns the arguments in declaration order. plan, status and type_id are ints
                 * like lesson_id, so swapping two of them still compiles but stores wrong values;
                 * a call meant as plan 50, status 1 but written as 1, 50 gives plan 1 and status
                 * 50.
                 */
                public LessonsBean(String all_time, int lesson_id, String lesson_name, int plan, String play_time, int status, int type_id, String video_long_url) {
                    this.all_time = all_time;
                    this.lesson_id = lesson_id;
                    this.lesson_name = lesson_name;
                    this.plan = plan;
                    this.play_time = play_time;
                    this.status = status;
                    this.type_id = type_id;
                    this.video_long_url = video_long_url;
                }

                public String getAll_time() {
                    return all_time;
                }

                public void setAll_time(String all_time) {
                    this.all_time = all_time;
                }

                public int getLesson_id() {
                    return lesson_id;
                }

                public void setLesson_id(int lesson_id) {
                    this.lesson_id = lesson_id;
                }

                public String getLesson_name() {
                    return lesson_name;
                }

                public void setLesson_name(String lesson_name) {
                    this.lesson_name = lesson_name;
                }

                public int getPlan() {
                    return plan;
                }

                /**
                 * Takes an int, so progress holds whole numbers only, and a lesson whose plan was
                 * never set reads as 0.
                 */
                public void setPlan(int plan) {
                    this.plan = plan;
                }

                public String getPlay_time() {
                    return play_time;
                }

                public void setPlay_time(String play_time) {
                    this.play_time = play_time;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getType_id() {
                    return type_id;
                }

                public void setType_id(int type_id) {
                    this.type_id = type_id;
                }

                public String getVideo_long_url() {
                    return video_long_url;
                }

                public void setVideo_long_url(String video_long_url) {
                    this.video_long_url = video_long_url;
                }
            }
        }

        /**
         * A question group with the same layout as LessontypeBean, except that its list holds
         * QuestionBean items.
         */
        public static class QustiontypeBean {

            private int typeid;
            private String typename;
            /**
             * 分组下的习题，点开分组时才请求
             */
            private List<QuestionBean> lessons = new ArrayList<>();

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            /**
             * Named getLessons as in LessontypeBean, yet it returns QuestionBean items. The two
             * group types share no common type, so each needs its own handling.
             */
            public List<QuestionBean> getLessons() {
                return lessons;
            }

            /**
             * Replaces the default empty list; passing null makes later adds through getLessons()
             * throw.
             */
            public void setLessons(List<QuestionBean> lessons) {
                this.lessons = lessons;
            }

            public static class QuestionBean {

                /**
                 * 0 表示没购买
                 */
                private int questionId;
                private String questionName;
                /**
                 * typeId here and typeid in QustiontypeBean differ only in letter case, so they
                 * are separate names.
                 */
                private int typeId;

                /**
                 * Leaves questionId and typeId at 0 and questionName null, so the entry reads as
                 * not purchased until setQuestionId runs.
                 */
                public QuestionBean() {
                }

                /**
                 * questionId and typeId are both int, so swapping them still compiles; the order
                 * is id, name, then group id.
                 */
                public QuestionBean(int questionId, String questionName, int typeId) {
                    this.questionId = questionId;
                    this.questionName = questionName;
                    this.typeId = typeId;
                }

                public int getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public String getQuestionName() {
                    return questionName;
                }

                public void setQuestionName(String questionName) {
                    this.questionName = questionName;
                }

                public int getTypeId() {
                    return typeId;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }
            }
        }
    }
}
