/*
 * Holds a user profile as public String fields, with one getter and setter per field, plus two
 * optional ShareSDKBean records that pair a platform with a nickname. Every field is a String, and
 * no setter parses or validates. The two share setters differ from the rest by taking both values
 * and creating the nested bean on first use. The whole object is Serializable, so the nested beans
 * travel with it.
 */
package com.galnetra.ddd.bean;

import java.io.Serializable;

/*
 *Description：提供用户信息配置类
 */
public class UserInfoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes it, and previously serialized objects then fail to deserialize.
     */
    public String token;
    public String uid;
    public String username;
    public String nickname;
    public String status;
    public String email;
    public String emailstatus;
    public String avatarstatus;
    public String extgroupids;
    public String groupid;
    public String groupexpiry;
    public String allowaccess;
    public String regip;
    public String regdate;
    public String secques;
    public String timeoffset;
    public String adminid;
    public String grouptitle;
    public String fans;
    public String subs;
    public String favorites;
    public String motto;
    public String allowlogin;
    public String allowinvite;
    /**
     * Both stay null until setFbBean or setWxBean is called, so getFbBean and getWxBean can return
     * null.
     */
    public ShareSDKBean fbBean;
    public ShareSDKBean wxBean;
    /**
     * The plain getters and setters below each read or assign one field; using the public fields
     * directly has the same effect.
     */
    public String getAdminid() {
        return adminid;
    }

    public String getAllowaccess() {
        return allowaccess;
    }

    public String getAllowinvite() {
        return allowinvite;
    }

    public String getAllowlogin() {
        return allowlogin;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailstatus() {
        return emailstatus;
    }

    public String getExtgroupids() {
        return extgroupids;
    }

    public String getFans() {
        return fans;
    }

    public String getFavorites() {
        return favorites;
    }

    public ShareSDKBean getFbBean() {
        return fbBean;
    }

    public String getGroupexpiry() {
        return groupexpiry;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getMotto() {
        return motto;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getRegip() {
        return regip;
    }

    public String getSecques() {
        return secques;
    }

    public String getStatus() {
        return status;
    }

    public String getSubs() {
        return subs;
    }

    public String getTimeoffset() {
        return timeoffset;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public ShareSDKBean getWxBean() {
        return wxBean;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public void setAllowaccess(String allowaccess) {
        this.allowaccess = allowaccess;
    }

    public void setAllowinvite(String allowinvite) {
        this.allowinvite = allowinvite;
    }

    public void setAllowlogin(String allowlogin) {
        this.allowlogin = allowlogin;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailstatus(String emailstatus) {
        this.emailstatus = emailstatus;
    }

    public void setExtgroupids(String extgroupids) {
        this.extgroupids = extgroupids;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    /**
     * Creates the bean on the first call, then overwrites both fields on the existing instance, so
     * a reference obtained earlier from getFbBean sees the new platform and nickname.
     */
    public void setFbBean(String platform, String nickname) {
        if (fbBean == null) {
            fbBean = new ShareSDKBean();
        }
        fbBean.platform = platform;
        fbBean.nickname = nickname;
    }

    public void setGroupexpiry(String groupexpiry) {
        this.groupexpiry = groupexpiry;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public void setSecques(String secques) {
        this.secques = secques;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubs(String subs) {
        this.subs = subs;
    }

    public void setTimeoffset(String timeoffset) {
        this.timeoffset = timeoffset;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Works like setFbBean but for wxBean. Passing null values clears the fields but keeps the
     * bean, so getWxBean stays non-null after the first call.
     */
    public void setWxBean(String platform, String nickname) {
        if (wxBean == null) {
            wxBean = new ShareSDKBean();
        }
        wxBean.platform = platform;
        wxBean.nickname = nickname;
    }

    /**
     * An inner, non-static class: each instance holds a hidden reference to its UserInfoBean. It
     * can only be created from one, for example user.new ShareSDKBean(), and serializing it alone
     * also serializes that enclosing bean.
     */
    public class ShareSDKBean implements Serializable {
        public String platform;
        public String nickname;
    }
}
