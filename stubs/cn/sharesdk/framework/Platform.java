package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's share platform (share service, see cn.sharesdk.onekeyshare.OnekeyShare):
 * a platform by name.
 */
public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
