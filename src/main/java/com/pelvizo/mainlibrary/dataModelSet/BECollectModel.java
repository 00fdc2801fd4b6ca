/*
 * Holds the same id and two string fields as BEBooksModel, each with a plain getter and setter and
 * no validation.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 收藏的建筑规范书目
 */
public class BECollectModel {
    private int id;
    private String papername;
    private String paperno;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPapername() {
        return papername;
    }

    public void setPapername(String papername) {
        this.papername = papername;
    }

    public String getPaperno() {
        return paperno;
    }

    public void setPaperno(String paperno) {
        this.paperno = paperno;
    }
}
