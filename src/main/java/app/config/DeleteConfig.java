/*
 * Delete and playback flags for one action; the constructor leaves every field at the default
 * shown.
 */
package app.config;

public class DeleteConfig {
    //是否启用
    public boolean enabled = true;

    //是否静默删除
    public boolean silent = false;

    public String action = "com.galnetra.action.deletelocalimage";

    public boolean showToast = true;

    //是否用VLC播放
    public boolean useVlc = true;

    public DeleteConfig(String action) {

    }
}
