/*
 * Sets up and drives a stereoscopic 3D display pipeline whose parameters live in a native library
 * (S3DParamJni), with user tuning values mirrored in the "runIdentifier" SharedPreferences file.
 * The constructor stores the builder as options, wires an optional GLSurfaceView to an
 * S3DRenderer, then runs initialization on an executor thread: native init, a parameter-version
 * check, download and restore of stored values, and finally one callback posted to the main
 * thread. Most setters record their value in options first and reach the native side only once
 * initialized is true. The success callback replays the recorded options and may start camera eye
 * detection, which polls for parameter updates through a Handler until stop() clears it.
 */
package app.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import com.galnetra.S3DApi.DetectEye;
import com.galnetra.S3DApi.DetectView;
import com.galnetra.S3DApi.S3DParamJni;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class S3DApi {

    private static final String TAG = "S3DApi";

    // 3D相关的接口

    public boolean initialized = false;

    /**
     * Receives exactly one outcome per construction, always on the main thread, unless the owning
     * activity is already finishing, in which case neither callback fires.
     */
    public InitListener initListener = null;

    /**
     * Cached copy of the native display mode, refreshed by getDisplayMode and set by both
     * display-mode setters.
     */
    public int displayMode;
    /**
     * Only written by setDisplayModeWithParam, and only when a GLSurfaceView was supplied.
     */
    public float displayParam = 0;

    // 输入
    public int inputType;
    public int reserved;
    /**
     * Taken from the builder; every SharedPreferences and files-dir access below goes through it,
     * so it must not be null.
     */
    public Context context = null;

    /**
     * Runs the asynchronous initialization task submitted by the constructor.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * 初始化设置，或者手动调用setXX系列函数设置初始化之外的3D参数
     */
    public static class S3DApiBuilder {
        /**
         * Overwritten by build(), so any value set here beforehand is replaced.
         */
        public Context context = null;
        /**
         * When false and stored user parameters load successfully, initialization skips the native
         * version check and download entirely.
         */
        public boolean justMode = false;
        /**
         * If true, the success callback calls startCamera, and a false result there turns the
         * outcome into onInitError(11).
         */
        public boolean autoCheckEye = false;   // 自动识别双目
        /**
         * A value of -1 means "not set": the success callback skips -1 fields, except orientation,
         * which then falls back to the current screen configuration.
         */
        public int inputType = -1;
        public int outputType = -1;
        public int displayMode = -1;
        public int plusMode = -1;
        public int orientation = -1;
        public S3DApi.InitListener initListener;
        public S3DUpdateListener updateListener;
        public GLSurfaceView glView = null;

        /**
         * Passes this builder into the constructor, which keeps it as options, so later setter
         * calls write back into the same object.
         */
        public S3DApi build(Context context) {
            this.context = context;
            return new S3DApi(this);
        }
    }

    // 配置参数
    public S3DApi(S3DApiBuilder builder) {

        // initContext and justMode are final copies so the lambda below can capture them.
        context = builder.context;
        final Context initContext = context;
        final boolean justMode = builder.justMode;
        // Keeping the builder lets setters called before init completes record their value, which
        // the success callback then replays.
        options = builder;

        if (builder.initListener != null) {
            initListener = builder.initListener;
        }

        // GLSurfaceView requires the client version to be set before setRenderer, so this order
        // must be kept.
        if (builder.glView != null) {
            glView = builder.glView;
            renderer = new S3DRenderer(context, glView);
            glView.setEGLContextClientVersion(2);
            glView.setRenderer(renderer);
        }

        // 异步执行，初始化过程中可能会请求外部文件参数resource资源
        final String deviceModel = AppUtils.getDeviceModel(context);
        // These values are read on the constructing thread and captured, so the background task
        // needs no further context lookups for them.
        final String deviceUuid = AppUtils.getDeviceUuid(context);
        final String rootFile = initContext.getFilesDir().toString();
        final String pkgName = initContext.getPackageName();

        // 异步执行
        executor.execute(() -> {
            // Native init is the first call in the task; every other native call below follows it
            // on the same thread.
            S3DParamJni.nativeInit(context, deviceModel, deviceUuid, rootFile, pkgName);

            // Returns true only if all four float keys are stored, and in that case it has already
            // pushed the stored values into the native side.
            boolean isLoadLocalUserPara = restoreUserParams();

            int initError;
            // A successful restore without justMode yields success (8) directly and bypasses
            // everything in the else branch.
            if (!justMode && isLoadLocalUserPara) {
                initError = 8;
            } else {
                // The switch turns the version result into an init code; for example -2 gives 1,
                // -1 gives 0, and any value not listed, such as a positive version, falls to the
                // default 8.
                int paramVer = S3DParamJni.nativeGetMoParamVer(deviceModel, deviceUuid, pkgName);
                // 将参数版本检查结果转换为初始化错误码，8表示成功
                switch (paramVer) {
                    case -11:
                    case -10:
                        initError = 3;
                        break;

                    // clearParams wipes the whole preferences file and asks the native side to
                    // delete parameter files before the early return below.
                    case -99: {
                        // 重置数据
                        clearParams(initContext);
                        initError = 8;
                        break;
                    }

                    case -3:
                        initError = 2;
                        break;

                    case -2:
                        initError = 1;
                        break;

                    case -1:
                        initError = 0;
                        break;

                    default:
                        initError = 8;
                        break;
                }

                // The −99 path wipes prefs and param files, reports 3 on the UI thread, and
                // returns. initialized stays false and onInitSuccess is never called.
                if (paramVer == -99) {
                    if (initListener != null) {
                        runOnMainThread(null, () -> {
                            if (initListener != null) {
                                initListener.onInitError(3);
                            }
                        });
                    }
                    return;
                }

                // hasValidParams is false when user values are missing from preferences or when
                // the native check fails; either way a forced download follows.
                if (!hasValidParams(initContext)) {
                    // 本地参数无效时重新下载
                    S3DParamJni.nativeDownloadParamFile(rootFile, deviceModel, deviceUuid, pkgName, true);
                }

                // 若有新参数或本地未载入用户参数，重新载入
                if (S3DParamJni.nativeCheckUpdateParaVer(paramVer) || !isLoadLocalUserPara) {
                    // If the native side reports nothing saved, stored preference values are
                    // pushed into it; otherwise native values are written to preferences and the
                    // native saved state is set.
                    if (!S3DParamJni.nativeGetSave()) {
                        SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
                        if (isUserParamSaved(context)) {

                            float f = sp.getFloat("userRotate", 0);
                            S3DParamJni.nativeSetUserRotate(f);

                            float userMove = sp.getFloat("userMove", 0);
                            S3DParamJni.nativeSetUserMove(userMove);

                            float userWpFix = sp.getFloat("userWpFix", 0);
                            S3DParamJni.nativeSetUserWpFix(userWpFix);

                            float userDFix = sp.getFloat("userDFix", 0);
                            S3DParamJni.nativeSetUserDFix(userDFix);

                            int moIndex = sp.getInt("moIndex", 0);
                            S3DParamJni.nativeSetMoIndex(moIndex);
                        }

                    } else {
                        saveUserParams();
                        S3DParamJni.nativeSetSave();
                    }

                    // Reapplies preference values to the native side; after the save branch this
                    // reloads what saveUserParams just wrote.
                    restoreUserParams();
                }
            }

            // Unwraps ContextWrapper layers to find an Activity; the loop ends at the first
            // Activity or at a context that is not a wrapper, leaving initActivity null.
            Activity initActivity = null;
            Context mContext = initContext;
            while (mContext instanceof ContextWrapper) {
                if (mContext instanceof Activity) {
                    initActivity = (Activity) mContext;
                    break;
                }
                mContext = ((ContextWrapper) mContext).getBaseContext();
            }

            // Returning here means no callback is delivered and initialized stays false.
            if (initActivity != null && initActivity.isFinishing()) {
                // if the activity is finished, just skip the UI callback
                Log.d(TAG, "init activity is isFinishing!");
                return;
            }

            // 初始化错误
            if (initError != 8) {
                // On any code other than 8, initialized stays false, so every guarded setter keeps
                // logging and returning early.
                if (initListener != null) {
                    Log.e(TAG, "s3dapi init error:" + initError);
                    final int errorCode = initError;
                    runOnMainThread(initActivity, () -> {
                        if (initListener != null) {
                            initListener.onInitError(errorCode);
                        }
                    });

                }
                return;
            }

            if (initListener != null) {
                // Set before posting so the setters replayed inside the callback pass their
                // initialized guard; this branch is the only place it becomes true, so without an
                // InitListener it stays false.
                initialized = true;
                runOnMainThread(initActivity, () -> {
                    boolean result = false;

                    if (options != null) {

                        // Each replayed setter writes the same value back into options and now
                        // forwards it to the native side.
                        if (options.plusMode != -1) {
                            setPlusMode(options.plusMode);
                        }
                        if (options.displayMode != -1) {
                            setDisplayMode(options.displayMode);
                        }
                        if (options.inputType != -1) {
                            setInputType(options.inputType);
                        }
                        if (options.outputType != -1) {
                            setOutputType(options.outputType);
                        }
                        if (options.orientation != -1) {
                            setOrientation(options.orientation);
                        } else {
                            // With no explicit orientation, landscape maps to 3 and anything else
                            // to 0.
                            int o = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                                    3 : 0;
                            setOrientation(o);
                        }
                        if (options.updateListener != null) {
                            setS3DUpdateEventListener(options.updateListener);
                        }
                        // Without autoCheckEye, result is forced true, so only a camera start
                        // failure produces code 11 here.
                        if (options.autoCheckEye) {
                            result = startCamera(options.justMode);
                        } else {
                            result = true;
                        }
                    }

                    if (!result) {
                        initListener.onInitError(11);
                        return;
                    }
                    Log.d(TAG, "init s3dapi success.");
                    // The renderer only receives the api and its resource after init succeeds;
                    // apiReady marks that hand-off.
                    if (renderer != null) {
                        renderer.api = this;
                        renderer.resource = new S3DResource(renderer.context, this);
                        renderer.apiReady = true;
                        initListener.onInitSuccess();
                    } else {
                        initListener.onInitSuccess();
                    }
                });
            }
        });
    }


    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread, while the
     * Handler path always queues it on the main looper.
     */
    private static void runOnMainThread(Activity activity, Runnable task) {
        if (activity != null) {
            activity.runOnUiThread(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /**
     * 判断本地是否保存了用户参数
     */
    public static boolean isUserParamSaved(Context ctx) {
        // Requires all four float keys; moIndex is not checked, and readers default it to 0.
        SharedPreferences sp = ctx.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);

        boolean bHasUserParam = sp.contains("userRotate") && sp.contains("userMove")
                && sp.contains("userWpFix") && sp.contains("userDFix");

        if (!bHasUserParam) {
            Log.d(TAG, "no user param...");
            return false;
        }

        return true;
    }

    // 设置屏幕方向
    public void setOrientation(int mode) {

        // Recording before the guard lets a value set ahead of init be replayed by the success
        // callback.
        if (options != null) {
            options.orientation = mode;
        }

        if (!initialized) {
            Log.e(TAG, "failed to set orientation, s3dapi not init end.");
            return;
        }

        Log.d(TAG, "setOriention:" + mode);
        S3DParamJni.nativeSetOriention(mode);
    }

    /**
     * Same five reads as in the constructor: floats default to 0 and moIndex to 0, and the return
     * value tells whether anything was applied.
     */
    public boolean restoreUserParams() {

        if (isUserParamSaved(context)) {
            SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);

            float f = sp.getFloat("userRotate", 0);
            S3DParamJni.nativeSetUserRotate(f);

            float userMove = sp.getFloat("userMove", 0);
            S3DParamJni.nativeSetUserMove(userMove);

            float userWpFix = sp.getFloat("userWpFix", 0);
            S3DParamJni.nativeSetUserWpFix(userWpFix);

            float userDFix = sp.getFloat("userDFix", 0);
            S3DParamJni.nativeSetUserDFix(userDFix);

            int moIndex = sp.getInt("moIndex", 0);
            S3DParamJni.nativeSetMoIndex(moIndex);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern as the other setters: store in options, then forward to native only when
     * initialized.
     */
    public void setPlusMode(int value) {
        if (options != null) {
            options.plusMode = value;
        }

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        S3DParamJni.nativeSetPlusMode(value);
    }

    /**
     * Drops the Handler reference when the object is finalized.
     */
    @Override
    public void finalize() {
        handler = null;
    }

    /**
     * Codes seen in this class: 0–3 from the version mapping, 3 for the reset case and 11 when
     * camera start fails.
     */
    public interface InitListener {
        void onInitSuccess();

        void onInitError(int code);
    }

    public boolean haveRestoreUserParams = false;

    // 将当前用户参数保存到本地
    public final void saveUserParams() {
        // UserParams
        SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        // Reads the current native values, narrows the doubles to float and stores them under the
        // keys restoreUserParams expects.
        SharedPreferences.Editor editor = sp.edit();

        float uR = (float) (S3DParamJni.nativeGetUserRotate());
        editor.putFloat("userRotate", uR);

        float userMove = (float) (S3DParamJni.nativeGetSaveUserMove());
        editor.putFloat("userMove", userMove);

        float userWpFix = (float) (S3DParamJni.nativeGetUserWpFix());
        editor.putFloat("userWpFix", userWpFix);

        float userDFix = (float) (S3DParamJni.nativeGetUserDFix());
        editor.putFloat("userDFix", userDFix);

        int moIndex = S3DParamJni.nativeGetMoIndex();
        editor.putInt("moIndex", moIndex);

        // commit writes synchronously, so the values are on disk before the background init
        // continues.
        editor.putBoolean("runIdentifier", true);   // 本地已经有参数了
        editor.commit();
    }

    /**
     * Reads isUnusualDevice from preferences; an absent key or a value of 0 or less leaves the
     * native side untouched.
     */
    public final void applyUnusualDeviceParam() {

        SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);

        int type = sp.getInt("isUnusualDevice", 0);
        if (type > 0) {
            S3DParamJni.nativeSetOthersTypePara(type);
        }
    }

    /**
     * Called from updatePoller on the handler's thread when the native update flag equals 1.
     */
    public interface S3DUpdateListener {
        /**
         * 3D参数更新时回调
         */
        void onS3DUpdate();
    }

    public S3DUpdateListener updateListener = null;

    public void setS3DUpdateEventListener(S3DUpdateListener li) {
        updateListener = li;
    }

    public interface FlagListener {
        void onResult(boolean success);
    }

    public S3DRenderer renderer = null;
    public GLSurfaceView glView = null;

    /**
     * Ignored before init or when no GLSurfaceView was supplied, since renderer is then null.
     */
    public void setSnapAvailableListener(S3DRenderer.SnapListener listener) {

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        if (renderer != null) {
            renderer.setSnapAvailableListener(listener);
        }
    }

    /**
     * Clears every key in the preferences file, including the runIdentifier flag, then returns the
     * native deletion result for the files directory.
     */
    public static boolean clearParams(Context context) {
        final SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

        final String rootFile = context.getFilesDir().toString();
        return S3DParamJni.nativeDeleteParams(rootFile);
    }

    /**
     * 设置显示模式及参数
     */
    public void setDisplayModeWithParam(final int mode,
                                        final float param) {

        // Unlike setDisplayMode, this does not record the mode in options, so it is not replayed
        // by init.
        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        S3DParamJni.nativeSetDisplayMode2(mode, param);
        displayMode = mode;
        if (glView != null) {
            displayParam = param;
        }
    }

    /**
     * 获取3D显示模式
     *
     * @return 显示模式
     */
    public int getDisplayMode() {
        // Returns -1 before init; afterwards it refreshes the cached displayMode from native.
        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return -1;
        }
        displayMode = S3DParamJni.nativeGetDisplayMode();
        return displayMode;
    }

    /**
     * 设置显示模式
     *
     * @param mode 显示模式
     */
    public void setDisplayMode(int mode) {
        // After init this also triggers a redraw when a GLSurfaceView exists.
        if (options != null) {
            options.displayMode = mode;
        }

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        S3DParamJni.nativeSetDisplayMode(mode);
        displayMode = mode;
        if (glView != null) {
            glView.requestRender();
        }
    }

    /**
     * 获取Lcd当前距离，无穷大时返回0
     *
     * @return lcd当前距离
     */
    public double getLcdCurrentL() {
        // An infinite native distance is reported as 0; finite values, and NaN, pass through
        // unchanged.
        double d = S3DParamJni.nativeGetLcdCurrL();
        if (Double.isInfinite(d)) {
            return 0;
        }
        return d;
    }


    // 双眼
    private static final int ZOOM_IN = 2;
    /**
     * zoomLevel starts at ZOOM_OUT, so an initial setZoom(ZOOM_OUT) is a no-op.
     */
    private static final int ZOOM_OUT = 1;
    public int zoomLevel = ZOOM_OUT;
    /**
     * Scheduled by updateEyeState after eyes are lost while zoomed in, and cancelled when they
     * return.
     */
    public Runnable ueyeResetTask;
    public Runnable updatePoller;
    /**
     * Created by the camera start methods; null means polling and reset scheduling are stopped.
     */
    public Handler handler;

    {
        // 定时检查3D参数是否更新并通知监听器
        updatePoller = new Runnable() {
            // Reposts itself every 200 ms while both glView and handler are non-null; stop() nulls
            // handler, which ends the loop after the current run.
            @Override
            public void run() {
                if (glView != null) {
                    if (1 == S3DParamJni.nativeGetS3DUpdate()) {
                        if (null != updateListener) {
                            updateListener.onS3DUpdate();
                        }
                    }
                    if (handler != null) {
                        handler.postDelayed(this, 200);
                    }
                }
            }
        };

        // 眼睛丢失一段时间后恢复默认缩放
        ueyeResetTask = () -> {
            // Clearing both flags first makes the next lost-eye event able to schedule a new
            // reset.
            needToResetZoom = false;
            deviceZoomed = false;
            setZoom(ZOOM_OUT);
        };
    }

    // 获取双眼检测状态，并根据距离调整缩放
    public int updateEyeState() {
        // Returns -1 before init or when no camera has been started, since handler is then null.
        if (!initialized) return -1;

        if (handler == null) {
            return -1;
        }

        int eyeState = S3DParamJni.nativeGetEyeStat();
        double cl = getLcdCurrentL();
        double ex = S3DParamJni.nativeEyeGetEyeX();

        // The horizontal eye position must lie within 100 of 320; for example ex = 400 gives |80|
        // < 100, so b is true.
        boolean b = (Math.abs(ex - 640 / 2) < 100);

        // The gap between 500 and 550 holds the current zoom; for example cl = 600 with b true
        // zooms in, cl = 520 changes nothing, and cl = 450 zooms out.
        if (cl > 550 && b) {
            setZoom(ZOOM_IN);
            deviceZoomed = true;
        } else if (cl < 500 || !b) {
            setZoom(ZOOM_OUT);
            deviceZoomed = false;
        }

        // Eyes lost while zoomed in schedules a single reset 1000 ms later; needToResetZoom
        // prevents stacking repeats.
        if (eyeState == 0) {
            if (deviceZoomed && !needToResetZoom) {
                needToResetZoom = true;
                handler.postDelayed(ueyeResetTask, 1000);
            }
        }

        // Eyes found again cancels a pending reset, keeping the zoom.
        if (eyeState == 1) {
            if (needToResetZoom) {
                needToResetZoom = false;
                handler.removeCallbacks(ueyeResetTask);
            }
        }

        return eyeState;
    }

    /**
     * Needs a detector, and only forwards real changes, so repeated calls with the same level cost
     * nothing.
     */
    public void setZoom(int status) {
        if (detector != null && zoomLevel != status) {
            zoomLevel = status;
            detector.applyZoom(status);
        }
    }

    /**
     * Tracks whether updateEyeState last zoomed in; ueyeResetTask clears it.
     */
    public boolean deviceZoomed = false;
    public boolean needToResetZoom = false;

    /**
     * 渲染输出类型
     *
     * @param type 输出类型
     */
    public void setOutputType(final int type) {

        if (options != null) {
            options.outputType = type;
        }

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        // Only types 1 to 3 reach the native side; other values are recorded in options but
        // otherwise only cause a redraw.
        switch (type) {
            case 1:
                S3DParamJni.nativeSetOutputType(1);
                break;

            case 2:
                S3DParamJni.nativeSetOutputType(2);
                break;

            case 3:
                S3DParamJni.nativeSetOutputType(3);
                break;
        }
        if (glView != null) {
            glView.requestRender();
        }
    }

    /**
     * 渲染输入类型
     *
     * @param type 输入类型
     */
    public void setInputType(final int type) {

        if (options != null) {
            options.inputType = type;
        }

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        // The field is updated before validation, so an unsupported type is stored here even
        // though the switch then throws IllegalStateException.
        inputType = type;

        switch (inputType) {
            case 0:
                S3DParamJni.nativeSetInputType(0);
                break;

            case 1:
                S3DParamJni.nativeSetInputType(1);
                break;

            case 2:
                S3DParamJni.nativeSetInputType(2);
                break;

            case 3:
                S3DParamJni.nativeSetInputType(3);
                break;

            // Type 4 is forwarded to native as 2.
            case 4:
                S3DParamJni.nativeSetInputType(2);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + inputType);
        }
        if (glView != null) {
            // 请求重新绘制
            glView.requestRender();
        }
    }


    /**
     * Shared with the builder passed in; the setters write into it, so the caller's builder sees
     * those changes.
     */
    public S3DApiBuilder options = null;

    /**
     * 远程获取参数文件
     *
     * @param rootFile  路径
     * @param ver       参数版本
     * @param model     设备型号
     * @param unid      UUID
     * @param bundle    包名
     * @param context   上下文
     */
    public static void fetchRemoteParams(final String rootFile,
                                         final int ver,
                                         final String model,
                                         final String unid,
                                         final String bundle,
                                         final Context context) {


        // The forced download flag is true only when the local version is older; for example local
        // 5 and requested 7 gives true.
        int localVer = S3DParamJni.nativeGetLocalJsonParamVer(rootFile);
        // 获取参数文件
        boolean bNeedUpdate = (localVer < ver);     // 本地版本低于指定版本时更新
        S3DParamJni.nativeDownloadParamFile(rootFile, model, unid, bundle, bNeedUpdate);

        // 获取网络用户参数
        final String logData = S3DParamJni.nativeGetNetUserParaStr(model, unid);
        // A null or empty response means no network user values, and preferences are left
        // unchanged.
        if (logData == null || logData.isEmpty() || logData.equals("")) {
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(logData);
            final String state = jsonObject.optString("State");
            // State must be the string "true"; a missing Data object throws JSONException, which
            // is caught below.
            if (state.equals("true")) {
                final JSONObject dataObject = jsonObject.getJSONObject("Data");
                if (dataObject.has("Rotate") && dataObject.has("Move")) {
                    // net
                    final float rotate = Float.valueOf(dataObject.optString("Rotate"));
                    final float move = Float.valueOf(dataObject.optString("Move"));
                    final float wpfix = Float.valueOf(dataObject.optString("WpFix"));
                    final float dfix = Float.valueOf(dataObject.optString("DFix"));
                    final int mindex = Integer.valueOf(dataObject.optString("MIndex"));

                    // save
                    final SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sp.edit();
                    editor.putFloat("userRotate", rotate);
                    editor.putFloat("userMove", move);
                    editor.putFloat("userWpFix", wpfix);
                    editor.putFloat("userDFix", dfix);
                    editor.putInt("moIndex", mindex);
                    editor.commit();
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断参数文件是否存在
     *
     * @param context 上下文
     * @return 是否存在
     */
    public static boolean hasValidParams(final Context context) {
        // Both the preference check and the native file check must pass; missing user values
        // short-circuit before the native call.
        String localPath = context.getFilesDir().toString();

        if (!isUserParamSaved(context)) {
            return false;
        }

        return S3DParamJni.nativeCheckParams(localPath);
    }

    /**
     * 设置要处理的图片
     *
     * @param data 图片数据
     */
    public void processSnapshot(final Bitmap data) {

        // A null bitmap is dropped before the initialized check, so it is silently ignored.
        if (null == data) {
            return;
        }

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        if (renderer != null) {
            renderer.setBitmap(data);
        }
    }

    /**
     * Setting rebuildFbo tells the renderer the new size must be applied; nothing happens without
     * a renderer.
     */
    public void setViewSize(int width, int height) {

        if (!initialized) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        if (renderer != null) {
            renderer.bitmapWidth = width;
            renderer.bitmapHeight = height;
            renderer.rebuildFbo = true;
        }
    }

    // 切片方案
    public void setEncryptedResource(boolean change, int slice) {
        // Updates slice and change on the renderer's resource, if present, and clears
        // resourceLoaded.
        if (!initialized) {
            Log.e(TAG, "failed to set 3D encrypted resource , s3dapi not init end.");
            return;
        }

        if (renderer != null) {
            S3DResource resource = renderer.resource;
            if (resource != null) {
                resource.slice = slice;
                resource.change = change;
            }
            renderer.resourceLoaded = false;
        }
    }

    /**
     * Created once by the first camera start; later starts reuse it and only restart it.
     */
    public DetectEye detector = null;

    /**
     * 开启摄像头眼部检测
     */
    public boolean startCamera(final Boolean just) {

        // Checks run in order: init, context, then CAMERA permission, each returning false without
        // side effects.
        if (!initialized) {
            Log.e(TAG, "s3dapi not init success.");
            return false;
        }

        final Context ctx = context;
        if (null == ctx) {
            Log.e(TAG, "failed to open camera,context is null.");
            return false;
        }

        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "failed to open camera,no camera permission!");
            return false;
        }

        // The reset position comes from the native camera fix values and is set only when the
        // detector is first created.
        if (detector == null) {
            detector = new DetectEye(context, this);
            // 相机固定位置，重置XY
            S3DParamJni.nativeDetectSetRestXY(S3DParamJni.nativeGetCameraXfix(), S3DParamJni.nativeGetCameraYfix());
        }

        S3DParamJni.nativeEyeSetJust(just);

        if (detector != null) {
            detector.start();
        }
        // Runs after detector.start(), matching the ordering note on this call.
        applyUnusualDeviceParam();  // 启动预览后

        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the main thread used by the init callback.
        handler = new Handler();

        final int delayMillis = 200;
        // 200ms后开始轮询3D参数更新
        handler.postDelayed(updatePoller, delayMillis);

        return true;
    }


    /**
     * 使用指定的预览视图开启摄像头眼部检测
     */
    public void startCameraWithView(final Boolean just, TextureView textureView, DetectView detectView) {

        // Same flow as startCamera but with caller-supplied preview views, no permission check, no
        // return value, and polling starting after 100 ms.
        if (!initialized) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }

        if (detector == null) {
            // restXY
            detector = new DetectEye(context, this, textureView, detectView);

            S3DParamJni.nativeDetectSetRestXY(S3DParamJni.nativeGetCameraXfix(), S3DParamJni.nativeGetCameraYfix());
        }

        S3DParamJni.nativeEyeSetJust(just);

        if (detector != null) {
            detector.start();
        }

        applyUnusualDeviceParam();  // 启动预览后

        handler = new Handler();
        final int delayMillis = 100;
        handler.postDelayed(updatePoller, delayMillis);
    }

    /**
     * 停止眼部检测，关闭相机
     */
    public void stop() {
        // Removing all callbacks and messages cancels both a pending zoom reset and the next poll;
        // nulling handler also makes updateEyeState return -1.
        if (detector != null) {
            detector.stop();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /** Short name of S3DApiBuilder used by the settings screen. */
    public static class Builder extends S3DApiBuilder {
    }

    public int lastStatus;
    public boolean running;

    /**
     * The second argument is ignored; construction is identical to the single-argument form.
     */
    public S3DApi(S3DApiBuilder builder, Object unused) {
        this(builder);
    }

    /**
     * Alias of hasValidParams.
     */
    public static boolean checkParams(Context context) {
        return hasValidParams(context);
    }

    /**
     * Alias of saveUserParams.
     */
    public void saveParams() {
        saveUserParams();
    }

    /**
     * Also just saveUserParams; no other synchronization step is performed.
     */
    public void forceSyncParams() {
        saveUserParams();
    }
}
