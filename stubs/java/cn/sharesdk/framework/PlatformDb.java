// Plain stand-in for MobTech ShareSDK's PlatformDb, which no registry serves: the account a platform
// has signed in. The partner sign-in service can't be had here, so no account is ever stored and the
// fields stay null.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userIcon;
    private String userName;
    private String userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }
}
