/*
 * Plain holder for a classify string and a caption string, with a getter and a setter for each.
 */
package com.galnetra.ddd.bean;

public class ClassifyObj {
    public String classify;
    public String caption;

    public String getCaption() {
        return caption;
    }

    public String getClassify() {
        return classify;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
