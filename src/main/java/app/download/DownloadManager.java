/*
 * Wraps the Aria download library in one shared object that starts, redirects, counts and removes
 * downloads, and keeps them in step with the cache_info rows of CacheDatabase. Each Aria download
 * is created with its row's cacheId as the extend field, so several methods get from an Aria
 * entity to its CacheTask through that string, while others find the entity by the task URL.
 * startDownload either updates an existing entity or builds a new task, and addDownloadTask sets
 * the file path, creates the Aria task and inserts the row; removeTask undoes both sides. Failed
 * entities are left out of the active count, the progress figure and the unfinished list.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.CacheConfigManager;
import app.playlist.item.CacheTask;
import app.playlist.item.DisplayModes;
import app.playlist.item.MediaItem;
import app.cache.CacheDatabase;
import app.support.util.DebugLog;
import app.util.AppUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * Shared object reached through getInstance; the Aria calls below pass this object as their
     * registered target.
     */
    public static DownloadManager instance = null;

    /**
     * Registers this object for Aria events, then resumes every unfinished download so it
     * continues after a restart. getInstance keeps this to a single run.
     */
    public DownloadManager(Context context) {
        // Aria must be initialised before the register call and the task queries that follow.
        Aria.init(context);
        //注册下载事件。
        Aria.download(this).register();
        //启动时重新创建未完成的下载。
        List<DownloadEntity> list = Aria.download(this).getAllNotCompleteTask();
        if (list != null) {
            for (DownloadEntity entity : list) {
                // Aria 3.8 continues a stored task by its id (a create by URL alone has no file path).
                Aria.download(this).load(entity.getId()).resume();
            }
        }
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    public static DownloadManager getInstance() {
        // Needs AppUtils.appContext set before the first call.
        return getInstance(AppUtils.appContext);
    }

    /**
     * 刷新媒体文件库，重新扫描文件。
     */
    public final void scanMediaFile(String file) {
        // After the media scan, the download-complete action is broadcast locally. An empty
        // action sends nothing.
        MediaScannerConnection.scanFile(AppUtils.appContext, new String[]{file}, null, null);
        String cacheDirPath = CacheConfigManager.downloadCompleteAction;
        if (!TextUtils.isEmpty(cacheDirPath)) {
            // A local broadcast reaches only receivers registered inside this app's process.
            boolean b = LocalBroadcastManager.getInstance(AppUtils.appContext).sendBroadcast(
                    new Intent(CacheConfigManager.downloadCompleteAction));
            DebugLog.d("文件发生变化，发送广播！" + b);
        }
    }

    /**
     * 返回所有正在运行的任务的总下载速度文本。
     */
    public String getSpeedText() {
        String speedText = "0KB/s";
        // The speeds of all running entities are added up and formatted by AppUtils.formatSpeed;
        // no running entity gives the fixed text 0KB/s.
        List<DownloadEntity> list = Aria.download(this).getDRunningTask();
        if (list == null || list.size() == 0) {
            return speedText;
        }

        //所有正在运行的任务速度总和。
        long speed = 0L;
        for (DownloadEntity entity : list) {
            speed = speed + entity.getSpeed();
        }
        speedText = AppUtils.formatSpeed(speed);
        return speedText;
    }

    /**
     * 获取当前未完成且状态不为0的任务数量。
     */
    public int getActiveCount() {
        List<DownloadEntity> entityList = Aria.download(this).getAllNotCompleteTask();
        if (entityList == null) {
            return 0;
        }

        //统计状态不为0的任务个数。
        int size = 0;
        for (DownloadEntity entity : entityList) {
            int state = entity.getState();
            // Failed entities are skipped; every other entity in the unfinished list counts as
            // active.
            if (state == IEntity.STATE_FAIL) {
                continue;
            }
            ++size;
        }
        return size;
    }

    /**
     * 把所有未完成且状态不为0的任务删除。
     */
    public void removeActiveTasks() {
        List<DownloadEntity> entityList = Aria.download(this).getAllNotCompleteTask();
        if (entityList == null) {
            return;
        }

        for (DownloadEntity entity : entityList) {
            int state = entity.getState();
            if (state == IEntity.STATE_FAIL) {
                continue;
            }
            // The extend field holds the cacheId set in addDownloadTask; without a matching row
            // only the Aria task is cancelled, otherwise removeTask clears both the row and the
            // task.
            CacheTask task = CacheDatabase.getInstance().getTask(entity.getStr());
            if (task == null) {
                Aria.download(this).load(entity.getId()).cancel(true);
                continue;
            }
            removeTask(task);
        }
    }

    /**
     * mediaUrl与taskUrl不一致时，同步taskUrl并更新数据库字段。
     */
    public final void syncTaskUrl(CacheTask task) {
        // task.taskUrl must not be null here; when the media URL has changed, the object and its
        // row both take the new URL so later lookups by taskUrl find the entity.
        if (task.taskUrl.equals(task.media.mediaUrl)) {
            return;
        }
        //两者不相等，需要更新原来的数据库。
        task.taskUrl = task.media.mediaUrl;
        CacheDatabase.getInstance().updateField(task.cacheId, "taskUrl", task.media.mediaUrl);
    }

    /**
     * 获取当前未完成的任务的平均完成度，取最小整数。
     */
    public int getProgressPercent() {
        List<DownloadEntity> entityList = Aria.download(this).getAllNotCompleteTask();
        if (entityList == null || entityList.size() == 0) {
            return 100;
        }

        //统计状态不为0的任务的完成百分比总和。
        int totalPercent = 0;
        int size = 0;
        for (DownloadEntity entity : entityList) {
            int state = entity.getState();
            if (state == IEntity.STATE_FAIL) {
                continue;
            }
            //完成百分比。
            totalPercent = totalPercent + entity.getPercent();
            //统计个数。
            size = size + 100;
        }
        // When every unfinished entity has failed, the result is 100, the same as having no
        // unfinished entity at all.
        if (size == 0) {
            return 100;
        }

        int percent = totalPercent / (size / 100);
        return percent;
    }

    /**
     * 根据地址查询是否有对应的下载对象。不管下载有没有完成。
     */
    @Nullable
    public DownloadEntity findEntity(@NonNull String url) {
        // Returns the first entity Aria holds for this URL, or null.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
        return entity;
    }

    /**
     * 更新下载任务的地址，不存在则新建任务。
     */
    public void updateTask(CacheTask task) {
        // The lookup uses the URL stored in the task, and the entity is then pointed at
        // media.mediaUrl.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(task.taskUrl);
        if (entity == null) {
            //没有已存在的下载任务，新建。
            addDownloadTask(task);
            return;
        } else if (entity.getState() == IEntity.STATE_FAIL) {
            //状态为0：更新地址并重试。
            // A single start, as in startDownload: reTry() adds a stop that may run after it.
            Aria.download(this).load(entity.getId()).updateUrl(task.media.mediaUrl).resume();
        } else {
            //其余状态：更新地址并恢复。
            Aria.download(this).load(entity.getId()).updateUrl(task.media.mediaUrl).resume();
        }
        //数据库要跟着改，否则下次找不到。
        syncTaskUrl(task);
    }

    /**
     * 开始下载媒体文件。已有任务只更新地址，否则从数据库取出或新建任务。
     */
    public boolean startDownload(MediaItem media) {
        //获取任务信息
        String taskUrl = media.mediaUrl;
        // The cacheId comes from the URL and is compared with each entity's extend field, so a
        // task created from this URL is still found after its download URL changed.
        String cacheId = CacheTask.computeCacheId(taskUrl);

        //扩展字段中保存的是cacheId。
        boolean findUrl = false;
        // Entities of every state are listed; those with an empty extend field are skipped.
        List<AbsEntity> list = Aria.download(this).getTotalTaskList();
        for (AbsEntity abstractEntity : list) {
            if (TextUtils.isEmpty(abstractEntity.getStr())) {
                continue;
            }

            //扩展字段和创建时一致，才能作为一个统一任务更新状态和地址。
            if (abstractEntity.getStr().equals(cacheId)) {
                // Only the first entity with this cacheId is handled, since each branch leaves the
                // loop.
                findUrl = true;
                DownloadEntity _entity = (DownloadEntity) abstractEntity;
                if (_entity.getState() == IEntity.STATE_FAIL) {
                    //状态为0：更新地址并重试。
                    Aria.download(this).load(abstractEntity.getId()).updateUrl(taskUrl);
                    CacheDatabase.getInstance().updateField(cacheId, "taskUrl", taskUrl);
                    // Aria posts reTry()'s stop and start to a pool of threads, and a stop that runs
                    // second leaves the download stopped; resume() starts a failed task alone.
                    Aria.download(this).load(abstractEntity.getId()).resume();
                    break;
                } else if (_entity.getState() == IEntity.STATE_CANCEL || _entity.getState() == IEntity.STATE_OTHER) {
                    //状态为7或-1：停止查找，按没有任务处理。
                    findUrl = false;
                    break;
                } else {
                    //其余状态：只更新地址。
                    Aria.download(this).load(abstractEntity.getId()).updateUrl(taskUrl);
                    CacheDatabase.getInstance().updateField(cacheId, "taskUrl", taskUrl);
                    // Any remaining state only has its URL changed; nothing is started, and true
                    // is returned.
                    break;
                }
            }
        }
        //没有可用的任务：从数据库取出或新建任务。
        if (!findUrl) {
            String cacheDirName = CacheConfigManager.cacheDirName;
            String tmpCacheId = CacheTask.computeCacheId(media.mediaUrl);
            CacheDatabase cacheDataBase = CacheDatabase.getInstance(AppUtils.appContext);
            // An existing row is reused with its stored file name and folder; only its media
            // object is replaced below.
            CacheTask task = cacheDataBase.getTask(tmpCacheId);
            if (task == null) {
                //去掉查询参数，取文件后缀。
                String rawTaskUrl = media.mediaUrl.split("\\?")[0];
                if (!AppUtils.isBlank(rawTaskUrl)) {
                    int posix = rawTaskUrl.lastIndexOf(".");
                    int sepPos = rawTaskUrl.lastIndexOf(File.separator);
                    if (posix == -1 || sepPos >= posix) {
                        rawTaskUrl = "";
                    } else {
                        rawTaskUrl = rawTaskUrl.substring(posix + 1);
                    }
                }
                //媒体本身的名称
                String itemName = media.name;

                //文件名依次追加资源类型、输出类型和显示类型。
                switch (media.resourceType) {
                    // Each switch appends an underscore and a DisplayModes name chosen by the type
                    // value; a value outside the listed cases adds nothing.
                    case 0:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.inputModeNames[3]).toString();
                        break;
                    case 1:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.inputModeNames[1]).toString();
                        break;
                    case 2:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.inputModeNames[0]).toString();
                        break;
                    case 3:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.inputModeNames[4]).toString();
                        break;
                    case 4:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.inputModeNames[2]).toString();
                        break;
                }
                switch (media.outputType) {
                    case 0:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.outputModeNames[0]).toString();
                        break;
                    case 1:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.outputModeNames[1]).toString();
                        break;
                    case 2:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.outputModeNames[2]).toString();
                        break;
                    case 3:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.outputModeNames[3]).toString();
                        break;
                }

                switch (media.displayType) {
                    case 0:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.aspectModeNames[3]).toString();
                        break;
                    case 1:
                        // Display type 1 also appends media.aspect after its mode name.
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.aspectModeNames[2]).append("_").append(media.aspect).toString();
                        break;
                    case 2:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.aspectModeNames[0]).toString();
                        break;
                    case 3:
                        itemName = new StringBuilder().append(itemName).append("_").append(DisplayModes.aspectModeNames[1]).toString();
                        break;
                }

                //具体的媒体文件名称。
                itemName = toFileName(itemName);
                String taskFileName = !TextUtils.isEmpty(rawTaskUrl) ? itemName + "." + rawTaskUrl : itemName;

                task = new CacheTask(media, taskFileName, cacheDirName);
            }
            // The current media replaces the stored one, so addDownloadTask writes its fields and
            // URL.
            task.media = media;

            return addDownloadTask(task);
        }
        // Reached when an existing entity was updated or restarted.
        return true;
    }

    /**
     * 把名称中的路径分隔符替换掉，使其只作为缓存目录下的单个文件名。
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        String fileName = name.replace('/', '_').replace('\\', '_');
        // A name of just . or .. would stand for the folder itself or its parent, so the dots
        // become underscores; for example, .. becomes __.
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }

    /**
     * 解析一个媒体对象对应的下载任务。
     */
    public DownloadEntity resolveEntity(@NonNull MediaItem media) {
        //直接根据媒体地址查询。
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(media.mediaUrl);
        if (entity == null) {
            //查数据库，看是否有对应的缓存任务。
            CacheTask task = CacheDatabase.getInstance().getTask(CacheTask.computeCacheId(media.mediaUrl));
            if (task == null) {
                return null;
            } else {
                //根据任务的下载地址查询。
                entity = Aria.download(this).getFirstDownloadEntity(task.taskUrl);
                if (entity == null) {
                    return null;
                } else {
                    //需要更新资源地址，并写入数据库。
                    Aria.download(this).load(entity.getId()).updateUrl(media.mediaUrl);
                    task.media = media;
                    task.taskUrl = media.mediaUrl;
                    // insertTask adds a new row carrying the new URL and media fields under the
                    // same cacheId.
                    CacheDatabase.getInstance().insertTask(task);
                    return entity;
                }
            }
        }
        //根据媒体地址查到了entity。
        return entity;
    }

    /**
     * 需要同时移除下载数据库和下载器任务。
     */
    public void removeTask(@NonNull CacheTask task) {
        //删除数据库信息
        SQLiteDatabase db = CacheDatabase.getInstance().getWritableDatabase();
        // Every row with this cacheId is deleted before the Aria side, so the rows go even when no
        // entity exists.
        db.execSQL("DELETE FROM cache_info WHERE cacheID = ?", new Object[]{String.valueOf(task.cacheId)});
        db.close();
        String taskUrl = task.taskUrl;
        // The entity is found by the task's URL, so that URL must match the one the entity holds.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(taskUrl);
        long entityId = (entity == null ? -1L : entity.getId());
        if (entityId != -1L) {
            Aria.download(this).load(entityId).cancel(true);
        }
    }

    /**
     * 移除列表中的所有任务。
     *
     * @param globalCacheList 要移除的缓存任务。
     */
    public void removeTasks(@NonNull List<CacheTask> globalCacheList) {
        // The loop walks a copy of the caller's list, and null entries are skipped.
        ArrayList<CacheTask> delTaskList = new ArrayList<>(globalCacheList);
        for (CacheTask task : delTaskList) {
            if (task == null) {
                continue;
            }
            removeTask(task);
        }
    }

    public void unregisterListener(Object target) {
        //解绑事件注册
        Aria.download(target).unRegister();
    }

    public final boolean addDownloadTask(CacheTask task) {
        //先同步taskUrl。
        syncTaskUrl(task);

        // The folder and file name are joined with a slash; this path is given to Aria and
        // rescanned if an old file is deleted.
        String tmpFilePath = task.cacheParentDirPath + "/" + task.cacheFileName;

        DebugLog.d("缓存地址：" + tmpFilePath);
        File file = new File(tmpFilePath);
        //已存在的同名文件先删除。
        if (file.exists() && file.isFile() && (file.length() > 0L)) {
            try {
                DebugLog.d("下载文件存在，准备删除！");
                file.delete();
            } catch (Exception ignored) {
            }
            scanMediaFile(tmpFilePath);
        }
        //目录不存在则新建。
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // The cacheId in the extend field is what startDownload, removeActiveTasks, getTaskOf and
        // getUnfinishedTasks use to map an entity back to its row.
        long id = Aria.download(this).load(task.taskUrl)
                .setFilePath(tmpFilePath)
                .setExtendField(task.cacheId)
                .create();
        // On -1, removeTask deletes any row and cancels any entity for this task, and no new row
        // is inserted.
        if (id == -1) {
            DebugLog.d("下载任务添加失败！");
            //添加失败时移除该任务。
            removeTask(task);
            return false;
        }
        //在数据库中插入该任务。
        CacheDatabase.getInstance().insertTask(task);
        return true;
    }

    /**
     * 绑定下载事件。
     */
    public void registerListener(Object target) {
        Aria.download(target).register();
    }

    /**
     * 判断列表中的任务是否都没有在下载。
     *
     * @return true说明所有的下载都暂停了；false，说明肯定有正在下载的任务。
     */
    public boolean hasNoRunningTasks(List<CacheTask> globalCacheList) {
        //检查所有任务，
        if (globalCacheList == null) {
            // A null list gives false, the answer that means some task may still be downloading.
            return false;
        }
        ArrayList<CacheTask> tasks = new ArrayList<>(globalCacheList);
        for (CacheTask task : tasks) {
            DownloadEntity entity = findEntity(task.taskUrl);
            if (entity == null) {
                continue;
            }
            int state = entity.getState();
            // Prepare, post-prepare and running count as downloading; tasks with no entity, or in
            // any other state, do not.
            if (state == IEntity.STATE_PRE || state == IEntity.STATE_POST_PRE || state == IEntity.STATE_RUNNING) {
                //只要发现一个处于下载中的任务，就返回false。
                return false;
            }
        }
        return true;
    }

    /**
     * 根据下载任务的扩展字段查询缓存任务。
     */
    public CacheTask getTaskOf(@NonNull DownloadTask task) {
        DownloadEntity entity = task.getDownloadEntity();
        // The extend field is the cacheId; the result is null when no row has it.
        return CacheDatabase.getInstance().getTask(entity.getStr());
    }

    public List<CacheTask> getUnfinishedTasks() {
        List<CacheTask> tasks = null;
        List<DownloadEntity> entityList = Aria.download(this).getAllNotCompleteTask();
        // Null, not an empty list, is returned when Aria has no unfinished entity; otherwise the
        // list may still be empty if every entity failed or none maps to a row.
        if (entityList == null || entityList.size() == 0) {
            //没有未完成的任务，返回空。
            return tasks;
        }
        DebugLog.d("获取所有未完成的任务！");
        ArrayList<CacheTask> caches = new ArrayList<>();
        for (DownloadEntity entity : entityList) {
            if (entity.getState() == IEntity.STATE_FAIL) {
                //状态为0的任务跳过。
                continue;
            }
            DebugLog.d("未完成任务状态：" + entity.getState());
            CacheTask cacheTask = CacheDatabase.getInstance().getTask(entity.getStr());
            if (cacheTask != null) {
                caches.add(cacheTask);
            }
        }
        return caches;
    }
}
