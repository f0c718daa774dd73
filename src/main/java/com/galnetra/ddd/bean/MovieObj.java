/*
 * Carries one movie's id, title, cover, banner, path, aspect and introduction as strings, with
 * plain getters and setters. It is Serializable, so it can be written out by Java serialization.
 */
package com.galnetra.ddd.bean;

import java.io.Serializable;

public class MovieObj implements Serializable {
    /**
     * dataId is held as text. No equals is defined, so two MovieObj with the same dataId are still
     * distinct under Object.equals.
     */
    public String dataId;
    public String title;
    public String cover;
    public String banner;
    public String path;
    public String aspect;
    public String introduction;

    public String getAspect() {
        return aspect;
    }

    public String getBanner() {
        return banner;
    }

    public String getCover() {
        return cover;
    }

    public String getDataId() {
        return dataId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, each quoted. String concatenation turns a
        // null into the text null, so an unset title prints as title='null'.
        return "MovieObj{" +
                "dataId='" + dataId + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", banner='" + banner + '\'' +
                ", path='" + path + '\'' +
                ", aspect='" + aspect + '\'' +
                ", introduction='" + introduction + '\'' +
                '}';
    }
}
