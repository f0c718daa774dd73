/*
 * Extends MovieObj with a local path and an int file type, and can fill its inherited fields from
 * another MovieObj.
 */
package com.galnetra.ddd.bean;

import java.io.Serializable;

public class PlayObj extends MovieObj implements Serializable {
    public String localPath;
    public int fileType;

    public int getFileType() {
        return fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "PlayObj{" +
                "localPath='" + localPath + '\'' +
                ", fileType=" + fileType +
                ", dataId='" + dataId + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", path='" + path + '\'' +
                ", aspect='" + aspect + '\'' +
                '}';
    }

    /**
     * Copies path, title, aspect, cover and data id from the given object through its getters,
     * then sets fileType to 1. localPath keeps its previous value, and a null argument throws
     * NullPointerException.
     */
    public void transfer(MovieObj movieObj) {
        setPath(movieObj.getPath());
        setTitle(movieObj.getTitle());
        setAspect(movieObj.getAspect());
        setCover(movieObj.getCover());
        setDataId(movieObj.getDataId());

        setFileType(1);
    }
}
