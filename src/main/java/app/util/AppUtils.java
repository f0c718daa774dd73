/*
 * Static helpers shared across the app: bitmap encoding and decoding, MMKV-backed settings,
 * starting playback, theme and unit lookups, OpenGL shader building, image header sniffing,
 * network classification and a device id kept on disk. Playback starts by filling
 * ControllerRegistry.controllers and CacheConfigManager.configs under a fresh UUID and then
 * launching MediaPlayActivity with that same id. Settings methods share the static store id in
 * mmkvName, while the config methods use their own encrypted store. GL helpers need a current GL
 * context on the calling thread. Thumbnail loading moves frame extraction onto an RxJava IO thread
 * and posts the result back to the main thread.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.tencent.mmkv.MMKV;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.galnetra.android3dplaylibrary.core.adjust.AdjustActivity;
import com.galnetra.android3dplaylibrary.core.adjust.AutoAdjustActivity;
import com.galnetra.android3dplaylibrary.core.check.ActivateActivity;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.android3dplaylibrary.ui.view.PopText;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.LoginActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.config.CacheConfigManager;
import app.config.DeleteConfig;
import app.download.DownloadManager;
import app.image.io.ImageStreamReader;
import app.playlist.ControllerRegistry;
import app.playlist.PlaylistController;
import app.playlist.item.MediaItem;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于存放一些常用的公共方法
 */
public final class AppUtils {
    /**
     * Store id used by every settings read and write below, so it must be assigned before any of
     * them runs.
     */
    public static String mmkvName;
    public static Context appContext;

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output; the bitmap is
     * left untouched.
     */
    public static byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = baos.toByteArray();
        return data;
    }

    public static byte[] bitmapToPngRecycle(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling after compress is fine because the encoded bytes already sit in the stream,
        // but callers passing true must not touch the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a modal two-button prompt; what happens on each button depends on whether context is
     * an Activity.
     */
    public static void showActivateDialog(final Context context, final boolean finisSelf) {
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(context.getResources().getString(R.string.dialog_title));
        QMUIDialog.MessageDialogBuilder messageBuilder = (QMUIDialog.MessageDialogBuilder) builder;
        messageBuilder.setMessage(context.getResources().getString(R.string.dialog_title_info_text));
        // Cancel closes the calling Activity only when finisSelf is true and context is an
        // Activity; any other context just dismisses the dialog.
        messageBuilder.addAction(context.getResources().getString(R.string.cancel), (dialog1, which) -> {
            if (context instanceof Activity) {
                if (finisSelf) {
                    ((Activity) context).finish();
                }
            }
            dialog1.dismiss();
        });
        // Confirm opens the login screen in activation mode for a result with request code 100, so
        // the calling Activity's onActivityResult must handle that code; with a non-Activity
        // context nothing is launched.
        messageBuilder.addAction(context.getResources().getString(R.string.confirm), (dialog12, which) -> {
            dialog12.dismiss();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("activated_mode", true);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 100);
            }
        });
        // Neither back press nor an outside tap closes the dialog, so the user has to pick one of
        // the two actions.
        messageBuilder.setCancelable(false);
        messageBuilder.setCanceledOnTouchOutside(false);
        messageBuilder.create(R.style.Theme_Design_Light_BottomSheetDialog).show();
    }

    /**
     * Passes the app id and code to the activation screen under the extras "app" and "uid", with
     * "type" set to true.
     */
    public static void startActivate(Context context, String appId, String code) {
        Intent intent = new Intent(context, ActivateActivity.class);
        intent.putExtra("type", true);
        intent.putExtra("app", appId);
        intent.putExtra("uid", code);
        context.startActivity(intent);
    }

    /**
     * Returns true when the key was never written, so eye tracking counts as on until it is
     * switched off.
     */
    public static boolean isEyeTrackEnabled() {
        return MMKV.mmkvWithID(mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("eyetrack_status", true);
    }

    public static void setEyeTrackEnabled(boolean b) {
        MMKV.mmkvWithID(mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("eyetrack_status", b);
    }

    /**
     * Also defaults to true when the key is absent.
     */
    public static boolean isPlusModeEnabled() {
        return MMKV.mmkvWithID(mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("plusmode_status", true);
    }

    public static boolean isTextEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * inScaled false keeps the bitmap at the pixel size stored in the resource instead of scaling
     * it to the screen density; a decode failure yields null.
     */
    public static Bitmap decodeBitmapResource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * These two setters write separate keys, one for the tips and one for the distance display.
     */
    public static void setDistanceTipsShown(boolean b) {
        MMKV.mmkvWithID(mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("key_eye_distance_tips", b);
    }

    public static void setDistanceShown(boolean b) {
        MMKV.mmkvWithID(mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("key_eye_distance_show", b);
    }

    /**
     * A cover URL, when present, goes straight to Glide; otherwise a frame is pulled from the
     * media itself in the background while the placeholder is shown.
     */
    public static void loadThumbnail(Context context, ImageView thumbnailImage, MediaItem mediaItem) {
        // Resolved on the calling thread; it is non-null only for a completed download, as getPath
        // shows.
        String downloadedFilePath = getPath(mediaItem);
        if (!TextUtils.isEmpty(mediaItem.coverUrl)) {
            ((RequestBuilder<?>) Glide.with(context)
                    .load(mediaItem.coverUrl)
                    .placeholder(com.galnetra.android3dplaylibrary.R.mipmap.loading002))
                    .into(thumbnailImage);
        } else {
            thumbnailImage.setImageResource(com.galnetra.android3dplaylibrary.R.mipmap.loading002);
            // The flag is true when there is no completed download, which selects reading the
            // frame from mediaUrl instead of the local file.
            Observable.just(TextUtils.isEmpty(downloadedFilePath))
                    .map((Function<Boolean, Object>) isVideo -> {
                        // Typed as Object so that an empty string can stand for no frame, since an
                        // RxJava 3 map function may not return null.
                        Object frame = null;
                        if (isVideo) {
                            String filePath = mediaItem.mediaUrl;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                // Uses the remote mediaUrl with an empty header map; any failure
                                // leaves frame null and the retriever is always released.
                                retriever.setDataSource(filePath, new HashMap<String, String>());
                                frame = retriever.getFrameAtTime();
                            } catch (Exception e) {
                            } finally {
                                retriever.release();
                            }
                        } else {
                            String rtspfile = downloadedFilePath;
                            if (rtspfile.startsWith("content://")) {
                                Uri u = Uri.parse(rtspfile);
                                Cursor cursor = null;
                                try {
                                    if (u.getScheme().equalsIgnoreCase("file")) {
                                        rtspfile = u.getPath();
                                    } else {
                                        cursor = context.getContentResolver().query(u, null, null, null, null);
                                        if (cursor.moveToFirst()) {
                                            rtspfile = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                        } else {
                                            rtspfile = null;
                                        }
                                    }
                                } catch (Exception e) {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    rtspfile = null;
                                }
                            }
                            // Any failure here, including a null path from the step above, is
                            // swallowed and leaves frame null.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(rtspfile);
                                frame = retriever.getFrameAtTime();
                            } catch (Exception e) {
                            } finally {
                                retriever.release();
                            }
                        }
                        // an empty string stands for "no frame", so the placeholder is shown
                        return frame == null ? "" : frame;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(frame -> {
                        // The empty-string marker fails this check, so a missing frame puts the
                        // placeholder back.
                        if (frame instanceof Bitmap) {
                            thumbnailImage.setImageBitmap((Bitmap) frame);
                        } else {
                            thumbnailImage.setImageResource(com.galnetra.android3dplaylibrary.R.mipmap.loading002);
                        }

                    }, c -> {
                    }, () -> {
                    });
        }
    }

    /**
     * Plays the list starting at targetIndex with the defaults silent false, no action and toast
     * shown.
     */
    public static String cacheAndPlay(Context context, List<MediaItem> mediaItems, int targetIndex) {
        return cacheAndPlay(context, mediaItems, targetIndex, false, null, true);
    }

    /**
     * Wraps one item in a single-element list and starts it at index 0.
     */
    public static String cacheSingleAndPlay(Context context, MediaItem item) {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(item);
        return cacheAndPlay(context, mediaItems, 0);
    }

    /**
     * Returns the session id under which the playlist controller and cache config were stored, so
     * the caller can find both again later.
     */
    public static String cacheAndPlay(Context context, List<MediaItem> mediaItems, int targetIndex, boolean silent, String action, boolean showToast) {
        // A new random id per call gives each playback session its own controller and config
        // entries.
        String uuid = UUID.randomUUID().toString();
        PlaylistController controller = ControllerRegistry.getController(uuid);
        if (controller == null) {
            controller = new PlaylistController(uuid);
            ControllerRegistry.controllers.put(uuid, controller);
        }
        // The items and start index are set on the controller before the activity starts, so the
        // session is complete by the time it is looked up.
        controller.setItems(targetIndex, mediaItems);

        DeleteConfig config = CacheConfigManager.getConfig(uuid);
        if (config == null) {
            config = new DeleteConfig(uuid);
            CacheConfigManager.configs.put(uuid, config);
        }

        config.silent = silent;

        // A null or empty action leaves whatever action the config already held.
        if (!TextUtils.isEmpty(action)) {
            config.action = action;
        }
        config.showToast = showToast;

        // Launched last, after both registries hold entries for uuid.
        MediaPlayActivity.start(context, uuid);

        return uuid;
    }

    /**
     * Asks the download manager for the item's entity and returns its file path only in the
     * complete state; a missing entity or any other state gives null.
     */
    public static String getPath(MediaItem mediaItem) {
        DownloadEntity downloadingEntity = DownloadManager.getInstance().resolveEntity(mediaItem);
        // state 1: download finished
        return (downloadingEntity != null && downloadingEntity.getState() == IEntity.STATE_COMPLETE) ?
                downloadingEntity.getFilePath() :
                null;
    }

    /**
     * Decodes only content and file URIs via the content resolver; a null URI, any other scheme or
     * a failed open or decode returns null, and the stream is always closed.
     */
    public static Bitmap readBitmapFromUri(Context context, Uri source, BitmapFactory.Options options)
    {
        Bitmap recvBitmap = null;
        if (source == null)
            return null;
        String scheme = source.getScheme();
        // ContentResolver.openInputStream accepts both schemes, so one code path serves them.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) ||
                ContentResolver.SCHEME_FILE.equals(scheme))
        {
            InputStream stream = null;
            try
            {
                stream = context.getContentResolver().openInputStream(source);
                recvBitmap = BitmapFactory.decodeStream(stream, null, options);
            }
            catch (Exception e)
            {
                Log.e("readBitmapData", "Unable to open content: "+source, e);
            }
            finally
            {
                if (stream != null)
                {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e("readBitmapData", "Unable to close content: "+source, e);
                    }
                }
            }

        }
        else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme))
        {
            Log.e("readBitmapData", "Unable to close content: "+source);
        }
        else
        {
            Log.e("readBitmapData", "Unable to close content: "+source);
        }
        return recvBitmap;
    }

    /**
     * Same behaviour as readBitmapFromUri: content and file schemes are decoded with the given
     * options, every other case logs and returns null.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri source, BitmapFactory.Options options) {
        Bitmap bmp = null;
        if (source == null) {
            return null;
        } else {
            String scheme = source.getScheme();
            if (!ContentResolver.SCHEME_CONTENT.equals(scheme) && !ContentResolver.SCHEME_FILE.equals(scheme)) {
                if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                    Log.e("readBitmapData", "Unable to close content: " + source);
                } else {
                    Log.e("readBitmapData", "Unable to close content: " + source);
                }
            } else {
                InputStream stream = null;

                try {
                    stream = context.getContentResolver().openInputStream(source);
                    bmp = BitmapFactory.decodeStream(stream, null, options);
                } catch (Exception openError) {
                    Log.e("readBitmapData", "Unable to open content: " + source, openError);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException closeError) {
                            Log.e("readBitmapData", "Unable to close content: " + source, closeError);
                        }
                    }

                }
            }

            return bmp;
        }
    }


    /**
     * Returns null when the slot is empty, still refers to a theme attribute that was not
     * resolved, or has no resource id.
     */
    public static Drawable getDrawableFromAttr(Context context, TypedArray ta, int id) {
        TypedValue tv = ta.peekValue(id);
        if (tv != null && tv.type != TypedValue.TYPE_ATTRIBUTE) {
            int resId = tv.resourceId;
            if (resId != 0) {
                return QMUIDrawableHelper.getVectorDrawable(context, resId);
            }
        }
        return null;
    }

    public static int resolveThemeAttrData(Context context, int attr) {
        TypedValue attributeResolverResult = new TypedValue();
        context.getTheme().resolveAttribute(attr, attributeResolverResult, true);
        return attributeResolverResult.data;
    }

    /**
     * Resolves the attribute through the theme, following references, and converts the complex
     * dimension to whole pixels for the current display metrics.
     */
    public static int resolveThemeDimension(Context context, int attr) {
        TypedValue attributeResolverResult = new TypedValue();
        context.getTheme().resolveAttribute(attr, attributeResolverResult, true);
        return TypedValue.complexToDimensionPixelSize(attributeResolverResult.data, QMUIDisplayHelper.getDisplayMetrics(context));
    }

    /**
     * Asks the package manager about this package; any exception is logged and counted as not
     * granted.
     */
    public static boolean hasPermission(Context ct, String permissions) {
        boolean ret = false;
        try {
            ret = ct.getPackageManager().checkPermission(permissions, ct.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        } catch (Throwable tr) {
            Log.e("MID", "checkPermission error", tr);
        }
        return ret;
    }

    /**
     * The float result of applyDimension is truncated, e.g. 10 dp at density 2.625 gives 26.25 and
     * then 26.
     */
    public static int dimensionToPx(int dpValue, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    public static float dimensionToPxFloat(float dpValue, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Adds 0.5 before truncating, so 10 dp at density 2.625 gives 26.75 and then 26, while 10 dp
     * at density 1.5 gives 15.5 and then 15.
     */
    public static int dpToPxRounded(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Euclidean distance between the two points, computed with int squares before the square root.
     */
    public static float getDistanceInt(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;
        float mod = (float) Math.sqrt(x * x + y * y);
        return mod;
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        float mod = (float) Math.sqrt(x * x + y * y);
        return mod;
    }

    /**
     * True only for a content URI whose authority is the MediaStore one; null gives false.
     */
    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) &&
                MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Rounds halves away from zero: 2.5 becomes 3.0 then 3, and -2.5 becomes -3.0 then -3, while
     * -1.4 becomes -1.9 and truncates to -1.
     */
    public static int roundHalfUp(float x) {
        return (int) (x + (x < 0 ? -0.5f : 0.5f));
    }

    /**
     * Applies the QMUITextCommonStyleDef values found in the style named by attr; only attributes
     * the style actually sets are visited, so everything else on the view is kept.
     */
    public static void applyTextStyle(TextView textView, int attr) {
        // Current padding is captured first so sides the style does not set keep their values; all
        // four are applied together after the loop.
        int leftPaddingAfter = textView.getPaddingLeft();
        int rightPaddingAfter = textView.getPaddingRight();
        int topPaddingAfter = textView.getPaddingTop();
        int bottomPaddingAfter = textView.getPaddingBottom();
        TypedArray array = textView.getContext().obtainStyledAttributes(null, com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef, attr, 0);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_gravity) {
                textView.setGravity(array.getInt(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_gravity, -1));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textColor) {
                textView.setTextColor(array.getColorStateList(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textColor));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textSize, 0));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingLeft) {
                leftPaddingAfter = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingLeft, 0);
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingRight) {
                rightPaddingAfter = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingRight, 0);
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingTop) {
                topPaddingAfter = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingTop, 0);
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingBottom) {
                bottomPaddingAfter = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_paddingBottom, 0);
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_singleLine) {
                textView.setSingleLine(array.getBoolean(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_singleLine, false));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_ellipsize) {
                // Values 1 to 4 follow the android:ellipsize enum order start, middle, end,
                // marquee; any other value leaves the ellipsize unchanged.
                int ellipsize = array.getInt(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_ellipsize, 3);
                switch (ellipsize) {
                    case 1:
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case 2:
                        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 3:
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 4:
                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        break;
                }
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_maxLines) {
                // A missing value reads as -1.
                textView.setMaxLines(array.getInt(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_maxLines, -1));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_background) {
                QMUIViewHelper.setBackgroundKeepingPadding(textView, array.getDrawable(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_background));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_lineSpacingExtra) {
                textView.setLineSpacing(array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_lineSpacingExtra, 0), 1);
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_drawablePadding) {
                textView.setCompoundDrawablePadding(array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_drawablePadding, 0));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textColorHint) {
                textView.setHintTextColor((array.getColor(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textColorHint, 0)));
            } else if (index == com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textStyle) {
                // The style int goes straight to setTypeface with a null base typeface.
                int style = array.getInt(com.qmuiteam.qmui.R.styleable.QMUITextCommonStyleDef_android_textStyle, -1);
                textView.setTypeface(null, style);
            }
        }
        // Set after the loop, so explicit padding from the style wins over padding kept by the
        // background change.
        textView.setPadding(leftPaddingAfter, topPaddingAfter, rightPaddingAfter, bottomPaddingAfter);
        // The TypedArray must be recycled once read; it is done only after every value has been
        // taken.
        array.recycle();
    }

    /**
     * Requires strictly rising levels; equal values fail, e.g. 1, 1, 3 throws the minimum-zoom
     * error and 1, 3, 3 the maximum-zoom error.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * trim removes leading and trailing characters up to U+0020, so a string of only spaces, tabs
     * or newlines is blank.
     */
    public static boolean isBlank(String val) {
        return val == null || val.trim().length() == 0;
    }

    public static boolean isNotBlank(String val) {
        return val != null && val.trim().length() != 0;
    }

    /**
     * Counts length after trimming, so 40 visible characters surrounded by spaces pass, while 39
     * plus padding do not.
     */
    public static boolean isLongEnough(String val) {
        return val != null && val.trim().length() >= 40;
    }

    /**
     * A blank value leaves the key absent rather than storing an empty string; a non-blank value
     * is stored untrimmed.
     */
    public static void putIfNotBlank(JSONObject object, String key, String value) throws JSONException {
        if (isNotBlank(value)) {
            object.put(key, value);
        }
    }

    /**
     * Stores a string in the encrypted "APPConfig" MMKV storage.
     */
    public static void putConfigString(java.lang.String key, java.lang.String value) {
        // All three config methods open the same store id with the same crypt key, so values
        // written here are read back by getConfigInt.
        MMKV mmkv = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        mmkv.putString(key, value);
    }

    public static void putConfigInt(java.lang.String key, int value) {
        MMKV mmkv = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        mmkv.putInt(key, value);
    }

    public static int getConfigInt(java.lang.String key, int defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        return mmkv.getInt(key, defaultValue);
    }

    /***
     * 得到设备屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Uses the resources' display metrics, which can be smaller than the full panel reported
        // by getRealMetrics below.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return dm.widthPixels;
    }


    public static int getRealScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the whole display size, including areas used by system bars.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getRealScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Detects the image format from the header bytes of the stream.
     */
    public static ImageHeaderParser.ImageType getImageFormat(InputStream i) throws IOException {
        // Reads the stream from its current position and consumes header bytes; it does not reset
        // the stream, so callers needing the data again must mark or reopen it.
        ImageStreamReader reader = new ImageStreamReader(i);

        // The first two bytes are compared as one 16-bit value.
        int firstTwoBytes = reader.getUInt16();
        // JPEG start-of-image marker
        if (firstTwoBytes == 0xFFD8) {
            return ImageHeaderParser.ImageType.JPEG;
        }

        // The next two bytes are joined below the first two to form a 32-bit signature for the
        // remaining checks.
        final int firstFourBytes = firstTwoBytes << 16 & 0xFFFF0000 | reader.getUInt16() & 0xFFFF;
        // PNG signature
        if (firstFourBytes == 0x89504E47) {
            // Four signature bytes are already consumed; skipping 21 more reaches byte 25, the
            // IHDR colour type that the PNG format defines.
            reader.skip(21L);
            int colorType = reader.getUInt8();
            // Colour types 3 and above are reported as possibly carrying alpha.
            return (colorType >= 3) ? ImageHeaderParser.ImageType.PNG_A : ImageHeaderParser.ImageType.PNG;
        }
        // "GIF"
        if (firstFourBytes >> 8 == 0x474946) {
            return ImageHeaderParser.ImageType.GIF;
        }
        // "RIFF"
        if (firstFourBytes != 0x52494646) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Skips the four-byte RIFF size field to reach the form type.
        reader.skip(4L);

        // "WEBP"
        if ((reader.getUInt16() << 16 & 0xFFFF0000 | reader.getUInt16() & 0xFFFF) != 0x57454250) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Reads the first chunk's four-byte tag, whose last byte tells the WebP variant.
        final int chunkHeader = reader.getUInt16() << 16 & 0xFFFF0000 | reader.getUInt16() & 0xFFFF;
        // "VP8" followed by the format byte
        if ((chunkHeader & 0xFFFFFF00) != 0x56503800) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // The low byte is the variant character after the three-letter chunk prefix.
        int chunkFormat = chunkHeader & 0xFF;
        // 'X': extended format
        if (chunkFormat == 88) {
            // Skips the chunk size; in the extended header bit 0x10 of the following flags byte
            // marks alpha.
            reader.skip(4L);
            return ((reader.getUInt8() & 0x10) != 0) ? ImageHeaderParser.ImageType.WEBP_A :
                   ImageHeaderParser.ImageType.WEBP;
        }

        // 'L': lossless format
        if (chunkFormat == 76) {
            // Skips the chunk size and tests bit 8 of the next byte to decide between WEBP_A and
            // WEBP.
            reader.skip(4L);
            return ((reader.getUInt8() & 8) != 0) ? ImageHeaderParser.ImageType.WEBP_A :
                   ImageHeaderParser.ImageType.WEBP;
        }

        i.close();
        return ImageHeaderParser.ImageType.WEBP;
    }

    /**
     * Before API 23 permissions are granted at install time, so true is returned without checking.
     */
    public static boolean checkPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openAutoAdjust(Activity activity) {
        activity.startActivity(new Intent(activity, AutoAdjustActivity.class));
    }

    public static void openAdjust(Activity activity) {
        activity.startActivity(new Intent(activity, AdjustActivity.class));
    }

    /**
     * Returns every line of the file trimmed of surrounding whitespace; an empty file gives an
     * empty list.
     */
    public static List<String> readLines(File file) throws IOException {
        FileReader fileReader = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        List<String> lines = new ArrayList<>();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            lines.add(line.trim());
        }
        fileReader.close();
        bufferedReader.close();
        return lines;
    }

    /**
     * Close the stream (ignore close exception)
     *
     * @param closeable Stream used to read and write
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the directory named by the path, including missing parent directories.
     *
     * @param path Need to build directory
     * @return the directory file
     */
    public static File ensureDirectory(String path) {
        // Creates missing ancestors first by recursing on the parent path, then makes this
        // directory; the File is returned whether or not mkdir succeeded, and also when the path
        // already exists as a plain file.
        File file = new File(path);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                ensureDirectory((new File(path)).getParentFile().getAbsolutePath());
            }
            file.mkdir();
            return file;
        } else {
            return file;
        }
    }

    /**
     * Interpolates every ARGB channel from color1 towards color2; ratio is clamped to [0, 1].
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        // Each channel moves linearly from color1 towards color2, e.g. opaque black and opaque
        // white at 0.5 give alpha 255 and red, green and blue 127 each, since 127.5 is truncated;
        // a ratio of 2 is clamped to 1 and returns color2.
        float fraction = Math.max(Math.min(ratio, 1.0F), 0.0F);
        int alpha1 = Color.alpha(color1);
        int a = (int) ((Color.alpha(color2) - alpha1) * fraction) + alpha1;
        int red1 = Color.red(color1);
        int r = (int) ((Color.red(color2) - red1) * fraction) + red1;
        int green1 = Color.green(color1);
        int g = (int) ((Color.green(color2) - green1) * fraction) + green1;
        int blue1 = Color.blue(color1);
        return Color.argb(a, r, g, (int) ((Color.blue(color2) - blue1) * fraction) + blue1);
    }

    public static GradientDrawable createRoundedDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static float resolveThemeFloat(Context context, int attr) {
        TypedValue attributeResolverResult = new TypedValue();
        context.getTheme().resolveAttribute(attr, attributeResolverResult, true);
        return attributeResolverResult.getFloat();
    }

    /**
     * Returns the shader handle, or 0 when creation or compilation fails; a shader that fails to
     * compile is deleted so it is not left behind.
     */
    public static int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            int[] compiled = new int[1];
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // The compile log is written before the shader is deleted, because it cannot be read
            // afterwards.
            if (compiled[0] == 0) {
                Log.e("OpenGLUtil", "Could not compile shader " + shaderType + ":");
                Log.e("OpenGLUtil", GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /*** Checks to see if a GLES error has been raised.*/
    public static void checkGlError(String operation) {
        int error;
        // glGetError reports one flag per call, so it is polled until GL_NO_ERROR to log and clear
        // every pending error.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("OpenGLUtil", operation + ": glError " + error);
        }
    }


    /**
     * Reads the raw resource line by line and appends a newline after each, so line endings become
     * plain newlines and a non-empty result ends with one; a read error returns null.
     */
    public static String readRawTextFile2(Context c, int resourceId) {
        InputStream stream = c.getResources().openRawResource(resourceId);
        InputStreamReader streamCryp = new InputStreamReader(stream);
        BufferedReader txtReadStreamCryp = new BufferedReader(streamCryp);
        String lineStr = null;

        StringBuilder builder = new StringBuilder();

        try {
            while ((lineStr = txtReadStreamCryp.readLine()) != null) {
                builder.append(lineStr);
                builder.append('\n');
            }

        } catch (IOException e) {
            Log.e("loadFromRawFile", "e:" + e.toString());
            return null;
        }
        return builder.toString();

    }
    /**
     * Reads a textfile from the raw resources folder. Returns a string containing the complete
     * text contents of the file.
     */
    public static String readRawTextFile(Context c, int resourceId) {
        // Same reading as readRawTextFile2, differing only in the log tag used on error.
        InputStream inputStream = c.getResources().openRawResource(resourceId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String nextLine;
        StringBuilder builder = new StringBuilder();

        try {
            while ((nextLine = bufferedReader.readLine()) != null) {
                builder.append(nextLine);
                builder.append('\n');
            }
        } catch (IOException e) {
            Log.e("OpenGLUtil", "" + e.toString());
            return null;
        }

        return builder.toString();
    }

    /**
     * Compiles both stages, attaches them and links; 0 means a compile, creation or link failure,
     * and the cause is logged.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }

        int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            return 0;
        }

        // Both shaders have compiled by this point, so only program creation or linking can still
        // fail.
        int program = GLES20.glCreateProgram();
        AppUtils.checkGlError("glCreateProgram");
        if (program != 0) {
            int[] linkStatus = new int[1];
            GLES20.glAttachShader(program, vertexShader);
            AppUtils.checkGlError("glAttachShader");
            GLES20.glAttachShader(program, pixelShader);
            AppUtils.checkGlError("glAttachShader");

            GLES20.glLinkProgram(program);
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A failed link deletes the program and reports 0 like the other failure paths.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e("OpenGLUtil", "Could not link program: ");
                Log.e("OpenGLUtil", GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    /**
     * Returns 0 without network, 1 for Wi-Fi, 2 for 2G, 3 for 3G, 4 for LTE and 5 for other mobile types.
     */
    public static int getNetworkType2(Context context) {
        // "connectivity" and "phone" are the platform service names for ConnectivityManager and
        // TelephonyManager.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        if (manager == null) {
            return 0;
        } else {
            NetworkInfo activeInfo;
            if ((activeInfo = manager.getActiveNetworkInfo()) != null && activeInfo.isAvailable()) {
                NetworkInfo wifiInfo;
                NetworkInfo.State state;
                // Network type 1 is ConnectivityManager.TYPE_WIFI; a connected or connecting Wi-Fi
                // wins over any mobile network.
                if ((wifiInfo = manager.getNetworkInfo(1)) != null && (state = wifiInfo.getState()) != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return 1;
                }

                // The cases follow the platform TelephonyManager network-type constants, e.g. 13
                // is NETWORK_TYPE_LTE.
                switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return 3;
                    case 13:
                        return 4;
                    // Any unlisted code, including 0 for an unknown type, falls here and returns
                    // 5.
                    default:
                        return 5;
                }
            } else {
                return 0;
            }
        }
    }

  /**
   * Tries each parser in list order on the same stream start and returns the first type other than
   * UNKNOWN; a null stream or no match gives UNKNOWN.
   */
  @NonNull public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is,
      @NonNull ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Mark and reset need mark support, so a plain stream is wrapped in a buffered stream that
    // provides it.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // 5 MB read limit
    is.mark(5242880);
    // Parsers are tried in list order, so earlier entries take precedence.
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Rewinds to the mark after every attempt, whether it returned or threw, so the next
        // parser and the caller start from the beginning.
        is.reset();
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

    /**
     * Same rewinding scheme as getImageType, with -1 meaning that no parser found an orientation.
     */
    public static int getImageOrientation(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is,
            @NonNull ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5 MB read limit
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // The first orientation other than -1 is returned; the stream is still rewound by
                // the finally block.
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }
        return -1;
    }

    /**
     * Formats a transfer rate given in bytes as KB/s or MB/s with one decimal place.
     */
    public static String formatSpeed(long bytes) {
        // Uses decimal units: 1,536,000 bytes gives 1536.0 KB, which is above 1000 and becomes
        // 1.536, formatted as "1.5MB/s"; exactly 1,000,000 bytes stays "1000.0KB/s" because the
        // test is strict.
        float speed = bytes * 1.0F / 1000.0F;
        String unit;
        if (speed > 1000.0F) {
            speed /= 1000.0F;
            unit = "MB/s";
        } else {
            unit = "KB/s";
        }
        // The float is rounded half up to one decimal place and printed through float-to-string,
        // so 500 bytes gives "0.5KB/s".
        return new BigDecimal(speed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + unit;
    }

    /**
     * Both bounds are inclusive, so 512 by 384 qualifies and 513 by 384 does not;
     * Integer.MIN_VALUE in either dimension is rejected.
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    @NonNull
    public static <T> T requireNonNull(@Nullable T obj, @NonNull String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }

    public static void checkArgument(boolean condition, @NonNull String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean isCharSequenceEmpty(CharSequence s) {
        return (s == null || s.length() == 0);
    }

    /**
     * Computes a combinatorial value for the given element widths; k is the widest allowed element.
     */
    public static int countWays(int[] ints, int k, boolean mod360) {
        // For each element except the last, counts arrangements in which that element is narrower
        // than its given width and the later ones share the remaining total, then removes those
        // that break the width limit k.
        int s = sumArray(ints);
        int numCon = ints.length;
        int nways = 0;
        int arng = 0;

        // The last element is skipped because its width follows from the total once all others are
        // fixed.
        for (int startIndex = 0; startIndex < numCon - 1; startIndex++) {
            int bit = 1 << startIndex;
            arng = arng | bit;
            int width = 1;
            // Tries every width below the element's actual value; an element of width 1 adds
            // nothing here and keeps its bit set in arng.
            for (; width < ints[startIndex]; width++) {
                int rest = s - width;
                int remaining = numCon - startIndex;
                // Ways to split the remaining width among the later elements with each at least 1.
                int ways = combinations(rest - 1, remaining - 2);
                // arng is zero only after every earlier element had width above 1 and the current
                // one has moved past width 1; in that case, with mod360 set, arrangements counted
                // by the second binomial are removed.
                if (mod360 && arng == 0) {
                    int others = remaining - 1;
                    if (rest - others >= others) {
                        ways -= combinations(rest - remaining, remaining - 2);
                    }
                }
                // With more than two elements left, every split where one later element is wider
                // than k is removed, weighted by the number of later positions; with two left, a
                // single split is removed when rest exceeds k.
                if (remaining - 1 > 1) {
                    int tt = 0;
                    for (int tt2 = rest - (remaining - 2); tt2 > k; tt2--) {
                        tt = tt + combinations(rest - tt2 - 1, remaining - 3);
                    }
                    // The weight is the number of elements after the current one.
                    ways -= (numCon - 1 - startIndex) * tt;
                } else if (rest > k) {
                    ways -= 1;
                }
                nways += ways;
                arng = arng & ~bit;
            }
            // The loop leaves width equal to the element's actual value, so the running total
            // drops by exactly that element before the next one is treated.
            s -= width;
        }
        return nways;
    }

    /**
     * Get sum of array elements
     *
     * @param arng
     * @return
     */
    public static int sumArray(int[] arng) {
        int s = 0;
        for (int i : arng)
            s += i;
        return s;
    }

    /**
     * Number of ways to choose n of s elements.
     */
    public static int combinations(int s, int n) {
        // Multiplies down from s over the larger part of the split and divides by 1, 2, ... along
        // the way to keep intermediate values small; e.g. s=5, n=2 gives 5, then 20 divided by 2
        // is 10.
        int small = s - n;
        int large = n;
        if (small > large) {
            small = n;
            large = s - n;
        }

        int ans = 1;
        int divisor = 1;
        // Dividing after each multiplication stays exact, since the product of j consecutive
        // integers is divisible by j!.
        for (int i = s; i > large; i--) {
            ans = ans * i;
            if (divisor <= small) {
                ans = ans / divisor;
                divisor++;
            }
        }

        // Applies any divisors still unused when the smaller part exceeds the number of
        // multiplications.
        for (; divisor <= small; divisor++) {
            ans = ans / divisor;
        }

        return ans;
    }

    /**
     * 0 to 2 map to 5 down to 3, 4 maps to 2, 3, 5 and 6 map to 1, and any other value gives 0.
     */
    public static int mapIndexToLevel(int value) {
        int mLevel = 0;
        switch (value) {
            case 0:
                mLevel = 5;
                break;
            case 1:
                mLevel = 4;
                break;
            case 2:
                mLevel = 3;
                break;
            case 3:
            case 5:
            case 6:
                mLevel = 1;
                break;
            case 4:
                mLevel = 2;
                break;
        }
        return mLevel;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimen by name; when it is missing the id is 0 and the height
        // reported is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String decodeBase64(String source) {
        // A null source returns null before any decoding is tried.
        if (source == null)
            return null;
        try {
            byte[] s = Base64.decode(source.getBytes("UTF-8"), Base64.DEFAULT);
            // The MTA decryption step (com.tencent.wxop.stat.common) is not served: the input is returned unchanged.
            if (s != null) throw new UnsupportedOperationException("MTA decryption is not available");
            return new String(s, "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        } catch (Throwable th) {
            Log.e("MID", "decode error", th);
        }
        return source;
    }

    /** The app's folder under external storage, which holds its downloads. */
    public static String getAppDirName(Context context) {
        return "3DFan/download";
    }

    /**
     * Moves the view from its place down by its own height over 500 ms.
     */
    public static TranslateAnimation createSlideUpAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1
        );
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * Moves the view from one height below its place back up to it over 500 ms.
     */
    public static TranslateAnimation createSlideDownAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
        );
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * Shows a black-style pop-up centred on the screen with the given text.
     */
    public static void showToast(Context context, String msg) {
        PopText toast = new PopText(context, PopText.Style.BLACK);
        toast.options.gravity = Gravity.CENTER;
        toast.messageView.setText(msg);
        toast.show();
    }

    public static String getDeviceModel(Context context) {
        try {
            return android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            return "133220009";
        }
    }

    /**
     * Keeps one id in a hidden .uuid file in the app folder on external storage, so every later
     * call returns the same string as long as that file exists.
     */
    public static String getDeviceUuid(Context context) {
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan";
        File directory = new File(folder);//设置路径
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, ".uuid");
        String uuid = "";
        // The file's whole content is the id; if reading fails, the fallback string set just
        // before is returned.
        if (file.exists()) {
            uuid = "133220009";
            InputStream ism = null;
            try {
                ism = new FileInputStream(file);
                // Sizes the buffer from available() and reads it in one call, which assumes the
                // short file arrives in a single read.
                byte[] bytes = new byte[ism.available()];
                ism.read(bytes);
                uuid = new String(bytes);
                ism.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The first call writes a new random UUID, which later calls read back from the file.
            uuid = UUID.randomUUID().toString();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(uuid.getBytes());
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uuid;
    }
}
