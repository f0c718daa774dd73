/*
 * Describes one local image or video file as a Realm object that can also be serialized. It
 * carries a date string, an exact modification time, type codes, a size and an edit-mode check
 * flag. Every public getter and setter, and equals, hashCode and toString, go through the
 * realmGet$ and realmSet$ accessors of LocalImageBeanRealmInterface rather than the fields. A
 * subclass that overrides those accessors, as a Realm proxy does, therefore supplies the values
 * everywhere at once.
 */
package com.galnetra.ddd.bean;

import app.db.LocalImageBeanRealmInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Objects;

/**
 * 本地图片实体类
 */
public class LocalImageBean extends RealmObject implements Serializable, LocalImageBeanRealmInterface {

    /**
     * 图片URL
     */
    public String url;

    /**
     * 网络图片URL
     */
    public String onLineUrl;

    /**
     * 图片最后修改日期
     */
    public String lastModifyDay;

    /**
     * 名字
     */
    public String name;

    /**
     * 视频时长
     */
    public String videoTime;

    /**
     * 图片精确的最后修改时间
     */
    public long lastModifyTime;

    /**
     * 文件类型
     */
    public int fileType = 0;

    /**
     * 是否在编辑模式 出现勾选模式
     */
    public boolean isEditChecked;

    /**
     * type and fileSize default to 0 and, like every other field, take part in equality and
     * hashing.
     */
    public int type;
    public long fileSize;



    /**
     * Only a Realm proxy subclass runs the context injection; a plain instance keeps its own field
     * values.
     */
    public LocalImageBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * fileType is set through realmSet$fileType after the injection, so a proxy receives it
     * through its own accessor; without this constructor fileType stays 0.
     */
    public LocalImageBean(int fileType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$fileType(fileType);
    }

    /**
     * getUrl returns realmGet$url() rather than url, so an overriding accessor decides the value.
     */
    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getLastModifyDay() {
        return realmGet$lastModifyDay();
    }

    public void setLastModifyDay(String lastModifyDay) {
        realmSet$lastModifyDay(lastModifyDay);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getLastModifyTime() {
        return realmGet$lastModifyTime();
    }

    public void setLastModifyTime(long lastModifyTime) {
        realmSet$lastModifyTime(lastModifyTime);
    }

    public String getOnLineUrl() {
        return realmGet$onLineUrl();
    }

    public void setOnLineUrl(String onLineUrl) {
        realmSet$onLineUrl(onLineUrl);
    }

    public int getFileType() {
        return realmGet$fileType();
    }

    public void setFileType(int fileType) {
        realmSet$fileType(fileType);
    }

    public boolean isEditChecked() {
        return realmGet$isEditChecked();
    }

    public void setEditChecked(boolean editChecked) {
        realmSet$isEditChecked(editChecked);
    }

    public String getVideoTime() {
        return realmGet$videoTime();
    }

    public void setVideoTime(String videoTime) {
        realmSet$videoTime(videoTime);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getFileSize() {
        return realmGet$fileSize();
    }

    public void setFileSize(long fileSize) {
        realmSet$fileSize(fileSize);
    }

    /**
     * Two beans are equal only when all ten values match, including the edit-mode check flag, so
     * toggling that flag changes both equality and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a proxy and a plain LocalImageBean with identical
        // values are not equal.
        if (o == null || getClass() != o.getClass()) return false;
        LocalImageBean that = (LocalImageBean) o;
        // Primitive values are compared with ==, and strings with Objects.equals, so two null
        // strings count as equal.
        return realmGet$lastModifyTime() == that.realmGet$lastModifyTime() && realmGet$fileType() == that.realmGet$fileType() && realmGet$isEditChecked() == that.realmGet$isEditChecked()
            && realmGet$type() == that.realmGet$type() && realmGet$fileSize() == that.realmGet$fileSize() && Objects.equals(realmGet$url(), that.realmGet$url()) && Objects.equals(
            realmGet$onLineUrl(), that.realmGet$onLineUrl()) && Objects.equals(realmGet$lastModifyDay(), that.realmGet$lastModifyDay()) && Objects.equals(realmGet$name(),
            that.realmGet$name()) && Objects.equals(realmGet$videoTime(), that.realmGet$videoTime());
    }

    @Override
    public int hashCode() {

        // Hashes the same ten values that equals compares, so equal beans get equal hashes. A bean
        // held in a HashSet, or used as a HashMap key, must not be edited while stored, or lookups
        // miss it.
        return Objects.hash(realmGet$url(), realmGet$onLineUrl(), realmGet$lastModifyDay(), realmGet$name(), realmGet$videoTime(), realmGet$lastModifyTime(), realmGet$fileType(),
            realmGet$isEditChecked(), realmGet$type(), realmGet$fileSize());
    }

    @Override
    public String toString() {
        // Strings print quoted, while numbers and the flag print unquoted; a null url prints as
        // url='null'.
        return "LocalImageBean{" + "url='" + realmGet$url() + '\'' + ", onLineUrl='" + realmGet$onLineUrl() + '\'' + ", lastModifyDay='" + realmGet$lastModifyDay() + '\'' + ", name='"
            + realmGet$name() + '\'' + ", videoTime='" + realmGet$videoTime() + '\'' + ", lastModifyTime=" + realmGet$lastModifyTime() + ", fileType=" + realmGet$fileType()
            + ", isEditChecked=" + realmGet$isEditChecked() + ", type=" + realmGet$type() + ", fileSize=" + realmGet$fileSize() + '}';
    }


    /**
     * Each realmGet$ and realmSet$ below reads or writes its field directly; these are the
     * accessors the public methods above route through.
     */
    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public int realmGet$fileType() {
        return fileType;
    }

    @Override
    public boolean realmGet$isEditChecked() {
        return isEditChecked;
    }

    @Override
    public String realmGet$lastModifyDay() {
        return lastModifyDay;
    }

    @Override
    public long realmGet$lastModifyTime() {
        return lastModifyTime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$onLineUrl() {
        return onLineUrl;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$videoTime() {
        return videoTime;
    }

    @Override
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$fileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$isEditChecked(boolean isEditChecked) {
        this.isEditChecked = isEditChecked;
    }

    @Override
    public void realmSet$lastModifyDay(String lastModifyDay) {
        this.lastModifyDay = lastModifyDay;
    }

    @Override
    public void realmSet$lastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$onLineUrl(String onLineUrl) {
        this.onLineUrl = onLineUrl;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$videoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
