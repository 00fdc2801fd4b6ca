/*
 * Carries three integer values, set together through the three-argument constructor or one by one
 * through setters; the no-argument constructor leaves all three at 0.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class ChangePersonalCenter {

    private int n1;
    private int n2;
    private int n3;

    public ChangePersonalCenter() {
    }

    public ChangePersonalCenter(int n1, int n2, int n3) {
        this.n1 = n1;
        this.n2 = n2;
        this.n3 = n3;
    }

    public int getN1() {
        return n1;
    }

    public void setN1(int n1) {
        this.n1 = n1;
    }

    public int getN2() {
        return n2;
    }

    public void setN2(int n2) {
        this.n2 = n2;
    }

    public int getN3() {
        return n3;
    }

    public void setN3(int n3) {
        this.n3 = n3;
    }
}
