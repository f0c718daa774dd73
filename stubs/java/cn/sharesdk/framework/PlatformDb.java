// Stand-in for ShareSDK's PlatformDb (MobTech ShareSDK, not served): what a platform holds of
// the account it authorised.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    String userId;
    String token;
    String userName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
