/*
 * Cache record for one media item: a stable MD5-based id derived from its URL or path, plus the
 * target directory, file name and watch progress. fromCursor rebuilds a record and its MediaItem
 * from a database row using fixed column names.
 */
package app.playlist.item;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.support.util.DebugLog;

import java.io.File;
import java.security.MessageDigest;

public class CacheTask {

    public String cacheId; // MD5 based local cache string
    public String taskUrl; // keyword for cache task

    public int lookProgress;

    public CacheTask()
    {
    }

    public String cacheParentDirPath;
    public String cacheFileName;

    /**
     * The id comes from the media URL, and the directory and file name are taken as passed.
     */
    public CacheTask(@NonNull MediaItem item, @NonNull String setName, @NonNull String pathHeader)
    {
        cacheId = computeCacheId(item.mediaUrl);
        taskUrl = item.mediaUrl; // keyword for cache task
        media = item;

        this.cacheFileName = setName;
        this.cacheParentDirPath = pathHeader;
    }

    public MediaItem media;

    public static String computeCacheId(@NonNull String source)
    {
        String key = source;
        // Non-HTTP sources and blank strings reduce to their last path segment, so "/sdcard/a.mp4"
        // hashes as "a.mp4" and the same file under another directory gets the same id.
        if (!key.startsWith("http://") && !key.startsWith("https://") ||
                "".equals(key.trim())
        ) {
            final int lastFileSperator = key.lastIndexOf(File.separator);
            if (lastFileSperator != -1) {
                key = key.substring(lastFileSperator + 1);
            }
        } else {
            key = key.split("\\?")[0];
        }

        String md5 = null;
        try {
            // Each char keeps only its low 8 bits before hashing.
            char[] array = key.toCharArray();
            byte[] keyBuf = new byte[array.length];
            for (int i = 0; i < array.length; i++) {
                keyBuf[i] = (byte) array[i];
            }

            MessageDigest md = MessageDigest.getInstance("MD5");//MessageDigest类 
            // MD5 yields 16 bytes, which become a 32-character lowercase hex string.
            keyBuf = md.digest(keyBuf);

            StringBuffer buf = new StringBuffer(""); //StringBuffer类 
            int unsignedByte;
            for (int offset = 0; offset < keyBuf.length; offset++) {
                unsignedByte = ((int) keyBuf[offset]) & 0xff; //让高位为零，无论b原来的值是什么，都转为正整数 ，若是只是（int）b  原来是负数的话 可能会转为32位的负数  受到误伤、
                // Pads values below 16 to two digits: 10 becomes "0a" and 255 becomes "ff".
                if (unsignedByte < 16) buf.append("0");
                buf.append(Integer.toHexString(unsignedByte)); //16进制表示 一个byte八位 两个16进制 
            }
            md5 = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.d(source + "   -------------cacheID----------  " + md5);
        return md5;
    }

    /**
     * The cursor must already be on a row. Column names such as "cacheID" and "coverURL" differ in
     * case from the field names.
     */
    public static CacheTask fromCursor(@NonNull Cursor cursor)
    {
        CacheTask cache = new CacheTask();
        MediaItem mediaItem = new MediaItem();
        cache.media = mediaItem;
        cache.cacheId = cursor.getString(cursor.getColumnIndex("cacheID"));
        cache.taskUrl = cursor.getString(cursor.getColumnIndex("taskUrl"));
        cache.cacheParentDirPath = cursor.getString(cursor.getColumnIndex("cacheParentDirPath"));
        cache.cacheFileName = cursor.getString(cursor.getColumnIndex("cacheFileName"));
        cache.lookProgress = cursor.getInt(cursor.getColumnIndex("lookProgress"));

        mediaItem.mediaUrl = cursor.getString(cursor.getColumnIndex("mediaUrl"));
        mediaItem.coverUrl = cursor.getString(cursor.getColumnIndex("coverURL"));

        mediaItem.urlType = cursor.getInt(cursor.getColumnIndex("urlType"));
        mediaItem.mediaType = cursor.getInt(cursor.getColumnIndex("mediaType"));
        mediaItem.name = cursor.getString(cursor.getColumnIndex("name"));
        mediaItem.episodeName = cursor.getString(cursor.getColumnIndex("episodeName"));
        mediaItem.episodeNumber = cursor.getInt(cursor.getColumnIndex("episodeNumber"));

        mediaItem.movieTime = cursor.getInt(cursor.getColumnIndex("movieTime"));
        mediaItem.width = cursor.getInt(cursor.getColumnIndex("width"));
        mediaItem.height = cursor.getInt(cursor.getColumnIndex("height"));
        mediaItem.displayType = cursor.getInt(cursor.getColumnIndex("displayType"));
        mediaItem.aspect = cursor.getString(cursor.getColumnIndex("aspect"));
        mediaItem.outputType = cursor.getInt(cursor.getColumnIndex("outputType"));
        mediaItem.resourceType = cursor.getInt(cursor.getColumnIndex("resourceType"));
        return cache;
    }
}
