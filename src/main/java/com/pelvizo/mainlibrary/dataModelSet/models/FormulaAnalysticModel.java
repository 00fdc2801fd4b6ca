/*
 * Holds one law-article or formula entry: a name, a short text and an address. Each field has a
 * plain getter and setter and no checks, so any of them may be null.
 */
package com.pelvizo.mainlibrary.dataModelSet.models;

/**
 * 法条和公式
 */
public class FormulaAnalysticModel {
    private String formulaName;
    private String formulaSketchContext;
    private String formulaUrl;

    public String getFormulaName() {
        return formulaName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }

    public String getFormulaSketchContext() {
        return formulaSketchContext;
    }

    public void setFormulaSketchContext(String formulaSketchContext) {
        this.formulaSketchContext = formulaSketchContext;
    }

    public String getFormulaUrl() {
        return formulaUrl;
    }

    public void setFormulaUrl(String formulaUrl) {
        this.formulaUrl = formulaUrl;
    }
}
