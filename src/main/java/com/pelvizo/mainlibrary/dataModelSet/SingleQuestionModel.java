/*
 * Holds one question with its choices, the reference answers for case questions and the user's
 * answers, persisted through LitePal. The outer class and its three nested beans each extend
 * DataSupport, so each maps to its own table and is saved on its own. The parentid in every child
 * row links it back to its question. To show a question, a caller loads the question row, then
 * loads each child table by that key and puts the lists back through the setters, because the
 * getters only return what was set.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * 单道题目（question/{qType}/List/{id} 返回），保存在本地数据库（LitePal）供答题界面读取。
 * option 选项、answers 案例题各小问的参考答案、results 案例题各小问的用户作答，三者按 parentid 单独保存。
 */
public class SingleQuestionModel extends DataSupport {
    /**
     * LitePal treats a field named id as its own generated row key, so the server's id does not
     * survive a save. That is why a separate itemid is kept as the lookup value.
     */
    private int id;
    //题目 id（保存前从 id 复制，本地按 itemid 查询）
    private int itemid;
    //题号
    private String sort;
    //0 判断 1 单选 2 多选 3 案例
    private int type;
    private String question;
    private String imgUrl;
    private String analysis;
    //正确答案
    private String answer;
    //用户的答案
    private String result;
    //1 已收藏
    private int isCollect;
    /**
     * Each of the three lists is null when unset, so check before iterating.
     */
    private List<OptionBean> option;
    private List<AnswersBean> answers;
    private List<ResultsBean> results;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    /**
     * The question number is kept as a string, so ordering by it is text-wise: for example, "10"
     * sorts before "2".
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Callers branch on this value to pick a layout. An unset value reads as 0, the true/false
     * kind, so a missing type cannot be detected.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * An unset result is null. For case questions, the per-part entries live in the results list
     * rather than here.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * 选项 k（A~E）/ v（内容）
     */
    public static class OptionBean extends DataSupport {
        /**
         * k holds the choice letter and v its text. The same k/v/parentid shape repeats in the
         * other two beans, which are kept as separate classes so that each has its own table.
         */
        private String k;
        private String v;
        //所属题目 id
        private int parentid;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            // Set this to the owning question's itemid before saving, otherwise the row cannot be
            // found again by question.
            this.parentid = parentid;
        }
    }

    /**
     * 案例题小问的参考答案
     */
    public static class AnswersBean extends DataSupport {
        /**
         * Same k/v shape as the option bean, here storing one sub-question's reference answer.
         */
        private String k;
        private String v;
        //所属题目 id
        private int parentid;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }
    }

    /**
     * 案例题小问的用户作答
     */
    public static class ResultsBean extends DataSupport {
        /**
         * Same shape as the answer bean. Because it is a separate class, saved user input and
         * reference text sit in different tables, so deleting rows from one leaves the other
         * intact.
         */
        private String k;
        private String v;
        //所属题目 id
        private int parentid;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }
    }
}
