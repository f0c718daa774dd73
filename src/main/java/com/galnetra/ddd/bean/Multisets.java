/*
 * Holds a path, a title and four int values as public fields, each with a getter and setter that
 * reads or writes it directly with no checks.
 */
package com.galnetra.ddd.bean;

public class Multisets {

    /**
     * The fields are public, so callers can skip the accessors. Both reach the same storage, and
     * neither validates or copies anything.
     */
    public String mPath;
    public String mTitle;
    public int mFid;
    public int mList;
    public int mId;
    public int mS3d;

    public int getmFid() {
        return mFid;
    }

    public int getmId() {
        return mId;
    }

    public int getmList() {
        return mList;
    }

    public String getmPath() {
        return mPath;
    }

    public int getmS3d() {
        return mS3d;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmFid(int mFid) {
        this.mFid = mFid;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmList(int mList) {
        this.mList = mList;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public void setmS3d(int mS3d) {
        this.mS3d = mS3d;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
