/*
 * Holds one fan entry's uid, nickname, motto, avatar and subscription flag, with value equality
 * over all five fields.
 */
package com.galnetra.ddd.bean;

import java.util.Objects;

/*
 *Description：用户粉丝对象
 */
public class UserFans {
    public String uid;
    public String nickname;
    public String motto;
    public String avatar;
    public boolean is_subscribed;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass() rather than instanceof, so a subclass instance never equals a UserFans
        // even with identical fields.
        if (obj == null || getClass() != obj.getClass()) return false;
        UserFans userFans = (UserFans) obj;
        return is_subscribed == userFans.is_subscribed &&
                Objects.equals(uid, userFans.uid) &&
                Objects.equals(nickname, userFans.nickname) &&
                Objects.equals(motto, userFans.motto) &&
                Objects.equals(avatar, userFans.avatar);
    }

    @Override
    public int hashCode() {

        // Hashes the same five fields that equals compares, so equal objects get equal hashes. The
        // fields are public and mutable, so changing one while the object is in a HashSet or is a
        // HashMap key leaves it under its old hash, and lookups miss it.
        return Objects.hash(uid, nickname, motto, is_subscribed, avatar);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMotto() {
        return motto;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
