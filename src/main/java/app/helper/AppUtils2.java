package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;
import android.widget.Toast;

import app.playlist.item.MediaItem;
import app.util.AppUtils;

import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.bean.SaveHistoryBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide state and helpers: the chosen language, text checks, hashing, dates, the app's realm
 * (bookmarks, browsing history, search history) and a few screen and file helpers.
 */
public class AppUtils2 {
    public static Context appContext;
    public static Toast toast;
    public static Vibrator vibrator;

    /** Index 0 follows the system; 1..3 are the languages of the Settings picker, in its order. */
    public static final Locale[] LANGUAGES = {null, Locale.SIMPLIFIED_CHINESE, Locale.ENGLISH, Locale.JAPANESE};

    public static final String LANGUAGE_KEY = "language_index";

    public static int getSavedLanguageIndex(Context context) {
        return context.getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).getInt(LANGUAGE_KEY, 0);
    }

    public static Locale getLocale(Context context) {
        Locale locale = LANGUAGES[getSavedLanguageIndex(context)];
        return locale != null ? locale : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Stores the choice when save is set, and applies it to the context's resources. */
    public static void setAppLanguage(Context context, int index, boolean save) {
        if (save) {
            SharedPreferences.Editor editor = context.getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).edit();
            editor.putInt(LANGUAGE_KEY, index);
            editor.commit();
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale(context));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources use the saved language. */
    public static Context wrapLocaleContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(context));
        return context.createConfigurationContext(configuration);
    }

    public static String getLanguageCode(Context context) {
        return getLocale(context).getLanguage();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNullOrBlank(String text) {
        return text == null || "null".equals(text) || text.trim().length() == 0;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getCurrentTimeString() {
        return formatDate("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's realm, "fan3d.realm"; Fan3dApplication opens it at start. */
    public static Realm realm;

    /** The app's realm, opened here with the application's configuration if nothing opened it yet. */
    public static Realm getRealmInstance() {
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration.Builder().name("fan3d.realm").schemaVersion(2)
                    .migration(new HistoryMigration()).build());
        }
        return realm;
    }

    /** Detached copies of every stored object of the class, in stored order. */
    public static <E extends RealmModel> ArrayList<E> queryAll(Class<E> clazz) {
        Realm realm = getRealmInstance();
        return new ArrayList<>(realm.copyFromRealm(realm.where(clazz).findAll()));
    }

    /** The stored objects whose field equals value, or null when there is none. */
    public static <E extends RealmModel> RealmResults<E> queryFirst(Class<E> clazz, String field, String value) {
        RealmResults<E> results = getRealmInstance().where(clazz).equalTo(field, value).findAll();
        return results.isEmpty() ? null : results;
    }

    /** Detached copies of the bookmarks of one kind: 0 the user's own, 1 the recommended sites. */
    public static ArrayList<SaveHistoryBean> querySaveHistory(int browserType) {
        Realm realm = getRealmInstance();
        return new ArrayList<>(realm.copyFromRealm(realm.where(SaveHistoryBean.class).equalTo("browserType", browserType).findAll()));
    }

    /** Stores the bookmark, replacing the one with the same url. */
    public static void saveHistory(SaveHistoryBean bean) {
        getRealmInstance().executeTransaction(new SaveHistoryTransaction(bean));
    }

    /** Deletes the bookmarks of url; runs inside the caller's transaction. */
    public static void deleteSaveHistory(String url, Realm realm) {
        realm.where(SaveHistoryBean.class).equalTo("url", url).findAll().deleteAllFromRealm();
    }

    /** Deletes the first stored object whose field equals value. */
    public static <E extends RealmModel> void removeFirstRealmObject(Class<E> clazz, String field, String value) {
        Realm realm = getRealmInstance();
        E first = realm.where(clazz).equalTo(field, value).findFirst();
        if (first != null) {
            realm.executeTransaction(new RealmObjectDeleteTransaction((RealmObject) first));
        }
    }

    /** Deletes every stored object whose field equals value. */
    public static <E extends RealmModel> void deleteWhere(Class<E> clazz, String field, String value) {
        Realm realm = getRealmInstance();
        realm.executeTransaction(new FlushTransaction(realm.where(clazz).equalTo(field, value).findAll()));
    }

    /** Deletes every stored object of the class. */
    public static <E extends RealmModel> void deleteAll(Class<E> clazz) {
        Realm realm = getRealmInstance();
        realm.executeTransaction(new FlushTransaction(realm.where(clazz).findAll()));
    }

    /** Empties the stored objects of the class (the history list, or the bookmarks before they are seeded). */
    public static <E extends RealmModel> void notifyRealmResults(Class<E> clazz) {
        deleteAll(clazz);
    }

    /**
     * Records a visit in the browsing history: the day's section (the date part of creatTime) gets
     * the entry at its end, replacing an earlier entry of the same url that day.
     */
    public static void saveBrowserHistory(String url, String title, boolean isSave, Integer type, String creatTime, String updateTime) {
        Realm realm = getRealmInstance();
        String day = creatTime != null && creatTime.length() >= 10 ? creatTime.substring(0, 10) : formatDate("yyyy-MM-dd", new Date());
        BrowserHistorySectionBean section = realm.where(BrowserHistorySectionBean.class).equalTo("sectionTime", day).findFirst();
        if (section == null) {
            BrowserHistorySectionBean newSection = new BrowserHistorySectionBean();
            newSection.title = day;
            newSection.children = new RealmList<>();
            realm.executeTransaction(new HistorySectionSaveTransaction(newSection));
            section = realm.where(BrowserHistorySectionBean.class).equalTo("sectionTime", day).findFirst();
        }
        BrowserHistoryItemBean old = null;
        for (BrowserHistoryItemBean item : section.getSectionList()) {
            if (url != null && url.equals(item.url)) {
                old = item;
                break;
            }
        }
        BrowserHistoryItemBean item = new BrowserHistoryItemBean();
        item.url = url;
        item.title = title;
        item.checked = isSave;
        item.type = type;
        item.domain = creatTime;
        item.tag = updateTime;
        item.thumbnail = old != null ? old.thumbnail : null;
        realm.executeTransaction(new HistoryItemReplaceTransaction(old, section, item));
    }

    /** Opens a scanned image (type 0) or video (type 1) entry of the history again and records the visit. */
    public static void saveBrowserHistoryItem(Activity activity, BrowserHistoryItemBean item) {
        String now = getCurrentTimeString();
        saveBrowserHistory(item.url, item.title, item.checked, item.type, now, now);
        int type = item.realmGet$type();
        MediaItem mediaItem = new MediaItem(2, 0, type == 0 ? 2 : 1, type == 0 ? 3 : 2, "", 2, item.url, 0L, 0, 0, item.title);
        AppUtils.cacheSingleAndPlay(activity, mediaItem);
    }

    /** A url as typed (http:// added to a bare host name), or else the search url of the words. */
    public static String normalizeUrl(String text, String searchUrlFormat) {
        String trimmed = text.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        if (!trimmed.contains(" ") && trimmed.matches("[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/.*)?")) {
            return "http://" + trimmed;
        }
        try {
            return String.format(searchUrlFormat, URLEncoder.encode(trimmed, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** 0 without network, 1 for Wi-Fi, 2..5 for mobile networks (as AppUtils.getNetworkType2). */
    public static int getNetworkType3(Context context) {
        return AppUtils.getNetworkType2(context);
    }

    /** The file path behind a picked Uri (file: or a media store content: Uri), or null. */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                path = column >= 0 ? cursor.getString(column) : null;
            }
            cursor.close();
        }
        return path;
    }

    /** Opens the post's detail page; the list goes along so its bridge can play the list's videos. */
    public static void openPost(Activity activity, List<PostDataList.PostDataBean> items, PostDataList.PostDataBean post, int position) {
        Intent intent = new Intent();
        intent.putExtra("dataBean", post);
        intent.putExtra("isComment", false);
        intent.putExtra("dataBeans", items != null ? new ArrayList<>(items) : null);
        intent.setClass(activity, PostDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows the post's gallery images in the player, starting at index; a video post plays the
     * list's videos starting at this post.
     */
    public static void openPostGallery(Activity activity, List<PostDataList.PostDataBean> items, PostDataList.PostDataBean post, int index) {
        if (post.dataType == PostDataList.PostDataBean.DataType.DataType_Video) {
            playListVideos(activity, items, post);
            return;
        }
        ArrayList<MediaItem> images = new ArrayList<>();
        for (String image : post.gallery.group) {
            images.add(MediaItem.create(0, 2, 3, "", 2, image, 0, 0, post.title));
        }
        AppUtils.cacheAndPlay(activity, images, index);
    }

    /** Plays every video of the list, starting at the one of this post. */
    public static void playListVideos(Activity activity, List<PostDataList.PostDataBean> postDataList, PostDataList.PostDataBean postData) {
        ArrayList<MediaItem> items = new ArrayList<>();
        int index = 0;
        MediaItem current = null;
        for (PostDataList.PostDataBean bean : postDataList) {
            if (bean.dataType == PostDataList.PostDataBean.DataType.DataType_Video) {
                // Items from the list always use start type 2 and the post's hd url, not
                // the url that fan3dPlay is given.
                MediaItem item = MediaItem.create(0, 2, 2, "", 2, bean.video_info.hd, 0L, 0, 0, bean.title);
                items.add(item);
                // The item whose tid equals this post's becomes the start. With no match,
                // index stays 0.
                if (bean.tid.equals(postData.tid)) {
                    current = item;
                }
            }
        }
        if (current != null) {
            index = items.indexOf(current);
        }
        AppUtils.cacheAndPlay(activity, items, index);
    }
}
