/*
 * Pairs an int level with a DistriBean in private fields; unlike the other event classes here,
 * both can be replaced through setters after construction.
 */
package com.syrenia.jinzhangtong.beans;

public class DistriEvent {
    private int mLevel;
    private DistriBean mDistriBean;

    public DistriEvent(int level, DistriBean distriBean) {
        mLevel = level;
        mDistriBean = distriBean;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public DistriBean getDistriBean() {
        return mDistriBean;
    }

    public void setDistriBean(DistriBean distriBean) {
        mDistriBean = distriBean;
    }
}
