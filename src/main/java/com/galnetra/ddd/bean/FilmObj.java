/*
 * Carries the descriptive fields of one film, mostly as strings plus a list of Multisets. Each
 * field has a getter and a setter that read or write it directly.
 */
package com.galnetra.ddd.bean;

import java.util.ArrayList;

public class FilmObj {
    /**
     * Text fields are stored exactly as given, with no parsing or checks, and an unset one reads
     * back as null.
     */
    public String definition;
    public String director;
    public String duration;
    public String introduction;
    public String language;
    /**
     * getLists and setLists hand over this same list object, so a caller changing the returned
     * list changes this film's list; it stays null until set.
     */
    public ArrayList<Multisets> lists;
    public String performer;
    public String playback_volume;
    public String region;
    public String release_time;
    /**
     * The only primitive field, so an unset s3d reads as 0 rather than null.
     */
    public int s3d;
    public String score;
    public String title;

    public String getDefinition() {
        return definition;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLanguage() {
        return language;
    }

    public ArrayList<Multisets> getLists() {
        return lists;
    }

    public String getPerformer() {
        return performer;
    }

    /**
     * Getter and setter names keep the field's underscore, as in getPlayback_volume and
     * setRelease_time.
     */
    public String getPlayback_volume() {
        return playback_volume;
    }

    public String getRegion() {
        return region;
    }

    public String getRelease_time() {
        return release_time;
    }

    public int getS3d() {
        return s3d;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLists(ArrayList<Multisets> lists) {
        this.lists = lists;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public void setPlayback_volume(String playback_volume) {
        this.playback_volume = playback_volume;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public void setS3d(int s3d) {
        this.s3d = s3d;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
