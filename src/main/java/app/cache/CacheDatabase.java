/*
 * Stores one row per cached download in an SQLite table named cache_info, keyed by a cacheID text
 * column, with the download URL, target file location, viewing progress and the media fields. A
 * single helper is reached through getInstance, and every data method runs on that static
 * instance: it opens the database, runs one statement and closes it again. Rows are written whole
 * by insertTask and changed one column at a time by updateField. They are read back either as a
 * single progress value or as a whole CacheTask built from the cursor.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.playlist.item.CacheTask;
import app.support.util.DebugLog;
import app.util.AppUtils;

/**
 * 保存断点播放的信息
 */
public class CacheDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper; the data methods below use this field rather than this, so getInstance must
     * have run before any of them is called.
     */
    public static CacheDatabase instance = null;

    public CacheDatabase(@Nullable Context context) {
        // Database file PLAY3D at schema version 1; onCreate runs only when the file is first
        // made, so a schema change needs this number raised.
        super(context, "PLAY3D", null, 1);
        DebugLog.d("数据库：初始化！");
    }

    public static CacheDatabase getInstance(Context context) {
        //单例模式。
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context);
                }
            }
        }
        return instance;
    }

    public static CacheDatabase getInstance() {
        // Relies on AppUtils.appContext being set before the first call that creates the helper.
        return getInstance(AppUtils.appContext);
    }

    /**
     * 根据cacheId更新指定字段。
     * @param field 字段
     * @param value 新值
     */
    public void updateField(String cacheId,String field,String value){
        SQLiteDatabase db = instance.getWritableDatabase();
        // field goes into the SQL text itself, so it must be an existing column name; value and
        // cacheId are bound as strings, and every row with that cacheID is changed.
        db.execSQL("UPDATE cache_info SET " + field + "=? WHERE cacheID = ?",
                new Object[]{String.valueOf(value), String.valueOf(cacheId)});
        // Closing after each statement means the next call reopens the connection through the
        // helper.
        db.close();
    }

    /**
     * 插入一个任务信息。
     */
    public void insertTask(CacheTask task) {
        SQLiteDatabase db = instance.getWritableDatabase();

        // Each key must match a column name created in onCreate.
        ContentValues values = new ContentValues();
        values.put("cacheID", task.cacheId);
        values.put("taskUrl", task.taskUrl);
        values.put("cacheFileName", task.cacheFileName);
        values.put("cacheParentDirPath", task.cacheParentDirPath);
        values.put("lookProgress", task.lookProgress);
        //media item
        values.put("mediaType", task.media.mediaType);
        values.put("urlType", task.media.urlType);
        values.put("resourceType", task.media.resourceType);
        values.put("displayType", task.media.displayType);
        values.put("outputType", task.media.outputType);
        values.put("aspect", task.media.aspect);
        values.put("mediaUrl", task.media.mediaUrl);
        values.put("movieTime", task.media.movieTime);
        values.put("width", task.media.width);
        values.put("height", task.media.height);
        values.put("coverURL", task.media.coverUrl);
        values.put("name", task.media.name);
        values.put("episodeNumber", task.media.episodeNumber);
        values.put("episodeName", task.media.episodeName);
        // Adds a new row on every call; cacheID has no unique constraint, so inserting the same
        // cacheId again adds another row.
        db.insert("cache_info", null, values);
        db.close();
    }

    public int getLookProgress(String cacheId) {
        SQLiteDatabase db = instance.getReadableDatabase();

        String sql = "SELECT lookProgress FROM cache_info WHERE cacheID = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cacheId)});
        if (cursor == null || !cursor.moveToFirst()) {
            // A missing row gives 0, the same value as a stored progress of 0.
            return 0;
        }

        int lookProgress = cursor.getInt(0);
        cursor.close();
        db.close();
        return lookProgress;
    }

    public CacheTask getTask(String cacheId) {
        SQLiteDatabase db = instance.getReadableDatabase();
        String sql = "SELECT * FROM cache_info WHERE cacheID = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cacheId)});
        // moveToFirst places the cursor on the first matching row, which is the one turned into
        // the task when several share the cacheID; null means no cached task for that id.
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }

        //有该缓存信息。
        CacheTask task = CacheTask.fromCursor(cursor);
        cursor.close();
        db.close();
        return task;
    }

    /**
     * 第一次创建数据库的时候，这个方法会被调用。
     * 软件升级会重启，但是数据库不会重新创建。
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.d("数据库：创建表结构！");
        //id, 缓存地址，声像信息。
        String sql = "CREATE TABLE IF NOT EXISTS cache_info(\n" +
                "\t_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\tcacheID TEXT ,\n" +
                "\ttaskUrl TEXT ,\n" +
                //文件名 带后缀
                "\tcacheFileName TEXT,\n" +
                //保存的文件夹。
                "\tcacheParentDirPath TEXT,\n" +
                "\tlookProgress INTEGER,\n" +
                //声像信息
                "\tmediaType INTEGER,\n" +
                "\turlType INTEGER,\n" +
                "\tresourceType INTEGER,\n" +
                "\tdisplayType INTEGER,\n" +
                "\taspect TEXT,\n" +
                "\toutputType INTEGER,\n" +
                "\tmediaUrl TEXT,\n" +
                "\tmovieTime INTEGER,\n" +
                "\twidth INTEGER,\n" +
                "\theight INTEGER,\n" +
                "\tname TEXT,\n" +
                "\tcoverURL TEXT,\n" +
                //电视剧信息
                "\tepisodeName TEXT,\n" +
                "\tepisodeNumber INTEGER\n" +
                ")";
        // IF NOT EXISTS keeps the statement from failing on an existing table; _id is the only
        // key.
        db.execSQL(sql);
    }

    /**
     * 版本更新时调用，目前只打印日志。
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done, so an existing table keeps its old columns across version changes.
        DebugLog.d("数据库：数据库升级！");
    }
}
