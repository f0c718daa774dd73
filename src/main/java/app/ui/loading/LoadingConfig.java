/*
 * Bundles the settings of a loading dialog in public fields that callers can read and change
 * later. The constructor sets every field from its arguments except status, which starts at 0, and
 * it ignores the speed mode argument.
 */
package app.ui.loading;

// Configuration class
public class LoadingConfig {
    public int status;
    public int retryCount;
    public String failText;
    public String successText;
    public int mode;
    public int position;
    public boolean visible = true;
    public String loadingText;
    public boolean cancelable;
    public long timeoutMillis;

    public LoadingConfig(boolean visible, int retryCount, LoadingDialog.SpeedMode speedMode, int position, int mode, long timeoutMillis, boolean cancelable, String loadingText, String successText, String failText) {
        // Default speed mode; neither the argument nor this value is kept
        LoadingDialog.SpeedMode defaultSpeedMode = LoadingDialog.SpeedMode.SPEED_TWO;
        this.position = -1;
        this.retryCount = -1;
        this.timeoutMillis = -1L;
        this.cancelable = true;
        this.loadingText = "加载中...";
        this.successText = "加载成功";
        this.failText = "加载失败";
        // status is the only field here not replaced by an argument below, so every new config
        // starts with status 0.
        this.status = 0;
        this.visible = visible;
        this.mode = mode;
        this.position = position;
        this.retryCount = retryCount;
        this.timeoutMillis = timeoutMillis;
        this.cancelable = cancelable;
        this.loadingText = loadingText;
        this.successText = successText;
        this.failText = failText;
    }
}
