/*
 * Holds an app name, apk name, version name and version code, all as Strings, and prints them in
 * toString with null fields shown as null.
 */
package com.galnetra.ddd.bean;

public class VersionUpdateBean {
    public String appName;
    public String apkName;
    public String versionName;
    public String versionCode;

    @Override
    public String toString() {
        return "VersionUpdateBean{" +
                "appName='" + appName + '\'' +
                ", apkName='" + apkName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                '}';
    }
}
