/*
 * Finishes player setup once S3DApi reports that initialization succeeded: it marks the view model
 * prepared, points the video engine at the renderer's input surface, and applies plus mode,
 * eye-tracking updates and screen orientation. It then restores or derives the playback brightness
 * and persists it, and reloads the current item unless this is a first play. On failure it clears
 * the prepared flag and the API reference and posts false to hintLive.
 */
package app.ui.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Surface;

import app.camera.S3DApi;
import app.camera.S3DRenderer;
import app.player.media.VideoPlayer;
import app.util.AppUtils;

import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayViewModel;

public class S3DInitCallback implements S3DApi.InitListener {
    public final Context context;
    public final MediaPlayViewModel viewModel;

    public S3DInitCallback(MediaPlayViewModel viewModel, Context mContext) {
        this.viewModel = viewModel;
        this.context = mContext;
    }

    @Override
    public void onInitSuccess() {
        this.viewModel.isPrepared = true;
        VideoPlayer videoPlayer = this.viewModel.mediaPlayer;
        S3DApi s3DApi = this.viewModel.player;
        Surface inputSurface = null;
        if (!s3DApi.initialized) {
            Log.e("S3DApi", "s3dapi not init end.");
        } else {
            S3DRenderer s3DRenderer = s3DApi.renderer;
            if (s3DRenderer != null) {
                inputSurface = s3DRenderer.getInputSurface();
            } else {
                Log.e("S3DApi", "s3dapi render is null.");
            }
        }
        // inputSurface stays null when the API is not initialized or has no renderer, so the
        // engine then receives a null surface.
        if (videoPlayer.useVlc) {
            videoPlayer.vlcPlayer.setSurface(inputSurface);
        } else {
            videoPlayer.mediaPlayer.setSurface(inputSurface);
        }
        Context context = this.context;

        boolean z = false;
        boolean isPlusMode = AppUtils.isPlusModeEnabled();
        boolean isEyeTrack = AppUtils.isEyeTrackEnabled();
        this.viewModel.player.setS3DUpdateEventListener(this.viewModel);
        this.viewModel.player.setPlusMode(isPlusMode ? 1 : 0);
        // With eye tracking on, progress updates start; otherwise the view model's release runs
        // instead.
        if (isEyeTrack) {
            this.viewModel.startProgressUpdates();
        } else {
            this.viewModel.release();
        }

        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            z = true;
        }

        if (this.viewModel.isPrepared) {
            // Landscape is passed as 3 and any other orientation as 0.
            this.viewModel.player.setOrientation(z ? 3 : 0);
            this.viewModel.checkFirstPlay();
        }
        this.viewModel.hintLive.setValue(true);

        // saved playback brightness, else the default light value of the current plus mode
        float light = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeFloat("play_brightness", -1.0f);
        // -1 marks that no value is saved; then plus mode 1 picks the native on value, and any
        // other mode, including -1 when the API is not initialized, picks the off value.
        if (light == -1.0f) {

            int plusMode = -1;
            if (!this.viewModel.player.initialized) {
                Log.e("S3DApi", "s3dapi not init end.");
            } else {
                plusMode = S3DParamJni.nativeGetPlusMode();
            }

            if (plusMode == 1) {
                light = (float) S3DParamJni.nativeGetPlusOnLightValue();
            }else {
                light = (float) S3DParamJni.nativeGetPlusOffLightValue();
            }
        }

        // Written back even when it was just read, so later runs reuse it unless the stored value
        // is itself -1.
        MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("play_brightness", light);
        this.viewModel.percentLive.setValue(light);

        this.viewModel.checkFirstPlay();
        // checkFirstPlay has run a second time by here, and the current item is reloaded only if
        // isFirstPlay is false afterwards.
        if (!this.viewModel.isFirstPlay) {
            this.viewModel.reloadCurrent();
        }
    }

    @Override
    public void onInitError(int i) {
        // The error code is not used.
        this.viewModel.isPrepared = false;
        this.viewModel.player = null;
        this.viewModel.hintLive.setValue(false);
    }
}
