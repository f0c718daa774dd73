/*
 * Static file helpers over java.io.File, MediaMetadataRetriever and the asset manager: deleting
 * files or trees, reading names, sizes and text, sorting paths by extension against the two suffix
 * tables, ensuring parent directories, and copying an asset tree to external storage. Most helpers
 * test the path with AppUtils2 first and answer bad input with a neutral value (true, -1, false,
 * "0" or "") instead of throwing. The extension checks use substring containment, so a listed
 * suffix anywhere inside the extension counts.
 */
package app.helper;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import app.common.TextUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件工具类
 */
public class FileUtils {
	
	// 图片文件后缀
	public static String[] IMAGE_EXTENSIONS = { "jpg", "jpeg", "png",
            "bmp", "JPG" };
	
	// 视频文件后缀
	public static String[] VIDEO_EXTENSIONS = { "mp4", "3gp", "wmv",
            "mpg", "mov", "avi", "flv", "rmvb", "3dv", "mkv" };

	/**
     * 删除文件
     *
     * @param path 文件路径
     * @return true：成功
     */
    public static boolean deleteFile(String path) {
    	// path为空
        if(AppUtils2.isNullOrBlank(path)){
        	// A blank path counts as already deleted.
        	return true;
        }
        File cacheFile = new File(path);
        // path文件不存在
        if (!cacheFile.exists()) {
        	// Nothing to delete counts as success.
        	return true;
        }
        if (cacheFile.isFile()) {
            // A regular file returns the result of its single delete.
            return cacheFile.delete();
        } else if (cacheFile.isDirectory()) {
            File[] files = cacheFile.listFiles();
            // Children are removed first so that the final delete of the emptied directory can
            // succeed. Child results are ignored; a failure shows only through that final delete.
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    // Recursion empties and removes each subdirectory.
                    deleteFile(file.getAbsolutePath());
                }
            }
        } else {
            // The path exists but is neither a file nor a directory.
            return false;
        }
        // For a directory, success means the directory itself was removed.
        return cacheFile.delete();
    }
    
    /*
	 * 获取文件名
	 */
	public static String getFileName(String path) {
		
		// Blank input, including null, comes back unchanged.
		if (AppUtils2.isBlank(path)) {
			return path;
		}

		// "/sdcard/a/b.jpg" becomes "b.jpg". A path with no separator is returned whole.
		int filePost = path.lastIndexOf(File.separator);
		if (filePost != -1) {
			
			path = path.substring(filePost + 1);
		}

		return path;
	}
	
	/*
	 * 获取文件大小
	 */
	public static long getFileSize(String path) {
		if (AppUtils2.isNullOrBlank(path)) {
			// -1 marks a blank path, so a real empty file's 0 stays distinct.
			return -1;
		}

		File file = new File(path);
		// Directories and missing paths also give -1.
		return file.exists() && file.isFile() ? file.length() : -1;
	}
	
	/*
	 * 获取视频时长(分:秒)
	 */
	public static String getVideoDuration(String filePath) {
		// 不是本地文件直接返回
        if (!FileUtils.isFile(filePath)) {
			// Blank and null paths fail isFile, so they return "0" here too.
			return "0";
		}
        
        if (AppUtils2.isBlank(filePath)) {
			return "0";
		}
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try{
        	// A file the retriever cannot open gives "0".
        	retr.setDataSource(filePath);
        }catch(Exception e){
        	return "0";
        }
        
        // The duration comes back as a millisecond string, or null when the metadata lacks it.
        String picDuration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        if (picDuration == null) {
			return "0";
		}

        // 将毫秒转换为秒
        int second = Integer.parseInt(picDuration) / 1000;

        // "125400" ms is 125 s, giving "2:05". Minutes are not wrapped into hours, so 3725 s gives
        // "62:05".
        return String.format("%d:%02d", second / 60, second % 60);
        
	}
	
	/*
	 * path是否为文件
	 */
	public static boolean isFile(String path) {
		if (AppUtils2.isNullOrBlank(path)) {
			return false;
		}

		File file = new File(path);
		return file.exists() && file.isFile();
	}

	/*
	 * path是否为目录
	 */
	public static boolean isDirectory(String path) {
		if (AppUtils2.isNullOrBlank(path)) {
			return false;
		}

		File file = new File(path);
		return file.exists() && file.isDirectory();
	}
	
	/*
	 * path是否为图片文件
	 */
	public static boolean isImageFile(String path) {

		// path为空时按原值匹配
		String ext = path;

		// A blank path keeps its own value as ext. That value holds no listed suffix, so the
		// result is false.
		if (!AppUtils2.isNullOrBlank(path)) {

			int pathEx = path.lastIndexOf(".");
			int filePath = path.lastIndexOf(File.separator);

			// The dot must come after the last separator. "/a.b/file" gives "" rather than
			// "b/file".
			if (pathEx != -1 && filePath < pathEx) {
				ext = path.substring(pathEx + 1);
			} else {
				ext = "";
			}
		}

		ext = ext.toLowerCase();

		boolean isImage = false;

		for (String ex : IMAGE_EXTENSIONS) {
			// Containment, not equality: "apng" matches via "png", and "jpeg" matches via "jpg".
			if (ext.contains(ex)) {
				isImage = true;
				break;
			}
		}

		return isImage;
	}
	
	/*
	 * path是否为视频文件
	 */
	public static boolean isVideoFile(String fileString) {
    	// With no dot, lastIndexOf gives -1, so the whole string becomes the extension. "clip.MP4"
    	// yields "mp4", and a bare "mp4" also matches.
    	String end=fileString.substring(fileString.lastIndexOf(".")+1,fileString.length()).toLowerCase();
    	for(String temp:VIDEO_EXTENSIONS) {
    		if(end.contains(temp)) {
    			return true;
    		}
    	}
		return false;
	}

	/**
	 * 确认父目录存在，不存在就创建
	 *
	 * @param path 文件或目录
	 * @return true：成功
	 */
	public static boolean ensureParentDir(String path) {

		// 获取父目录
		if (!AppUtils2.isBlank(path)) {

			// 获取最后一个文件分隔符的位置
			int sePost = path.lastIndexOf(File.separator);

			// "/sdcard/a/b.txt" gives "/sdcard/a". Both "b.txt" and "/b.txt" give "", which
			// returns false.
			path = sePost == -1 ? "" : path.substring(0, sePost);
		}

		if (AppUtils2.isBlank(path)) {
			return false;
		}

		File pFile = new File(path);
		// An existing directory returns true without mkdirs. mkdirs returns false when the path
		// exists as a regular file.
		return pFile.exists() && pFile.isDirectory() ? true : pFile.mkdirs();
	}
	
	/**
	 * 获取文本文件内容
	 * @param path 文件绝对路径
	 * @param encoding 编码
	 * @param lineBreak 换行符
	 * @param bufferSize 缓冲区大小
	 * @return 文件文本内容
	 */
    public static String readTextFile(String path, String encoding,
    		String lineBreak, int bufferSize){
        // Stays "" for an empty path or a missing file.
        String text = "";
        StringBuffer errorInfo = new StringBuffer("");
        if(path == null || path.equals("")){
                return text;
        }
        // An empty lineBreak falls back to "\n".
        if(lineBreak == null || lineBreak.equals("")){
                lineBreak = "\n";
        }
        if(!TextUtils2.fileExists(path)){
                return text;
        }
        
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try{
                fis = new FileInputStream(path);
                // A blank encoding uses the platform default charset. An unknown charset name
                // throws UnsupportedEncodingException, an IOException, which is caught and leaves
                // "".
                if(encoding== null || encoding.trim().equals("")){
                        isr = new InputStreamReader(fis);
                }else{
                        isr = new InputStreamReader(fis, encoding.trim());
                }
                // bufferSize must be positive; otherwise BufferedReader throws
                // IllegalArgumentException, which is not caught here.
                br = new BufferedReader(isr, bufferSize);
                String line = null;
                // Every line, the last included, gets lineBreak appended, so "a\r\nb" reads as
                // "a\nb\n" by default.
                while((line = br.readLine()) != null){
                        errorInfo.append(line);
                        errorInfo.append(lineBreak);
                }
        }catch(IOException e){
                // 读取失败时返回已读取的内容
        }finally{
                try{
                        if(br != null){
                                br.close();
                                br = null;
                        }
                        if(isr != null){
                                isr.close();
                                isr = null;
                        }
                        if(fis != null){
                                fis.close();
                                fis = null;
                        }
                }catch(IOException e){
                }
        }
        text = errorInfo.toString();
        return text;
    }
    
    /**
	 * 将assets指定目录下的文件(包括子目录)复制到SDCard
	 * @param context 上下文
	 * @param oldpath 目录(assets目录下的路径)
	 * @param newpath 新目录(SDCard目录下的路径)
	 */
	public static boolean copyAssetsToSdcard(Context context, String oldpath, String newpath) {
		boolean isSuccess = false;
		// isSuccess for a directory reflects only the last child's copy, and it stays false for an
		// empty listing.
		try {
			// 获取指定目录下文件
			String[] assets = context.getAssets().list(oldpath);
			// 指定的oldpath为一个目录
			if (assets.length > 0) {
				// 创建SDCard目标目录
				File file = new File(Environment.getExternalStorageDirectory(), newpath);
				if (!file.exists()) {
					file.mkdirs();
				}
				// 遍历文件目录列表
				for (String asset : assets) {
					// An empty oldpath is the assets root, so child names are used without a
					// leading separator.
					if (oldpath.equals("")) {
						isSuccess = copyAssetsToSdcard(context, asset, newpath + File.separator + asset);
					} else {
						isSuccess = copyAssetsToSdcard(context, oldpath + File.separator + asset , newpath + File.separator + asset );
					}
				}
			} else { // 指定的oldpath表示一个文件路径
				// 创建SDCard目标文件
				File file = new File(Environment.getExternalStorageDirectory(), newpath);
				// 开启文件输入流
				InputStream is = context.getAssets().open(oldpath);
				// 开启文件输出流
				FileOutputStream fos = new FileOutputStream(file);
				// 缓冲区至少1字节，避免空文件时死循环
				byte[] buffer = new byte[Math.max(is.available(), 1)];
				// The first read is sized by available(), so small assets usually copy in one
				// pass.
				int byteRead;
				// 复制文件
				while ((byteRead = is.read(buffer)) != -1) {
					// 将读取到的内容写入到fos中
					fos.write(buffer, 0, byteRead);
				}
				// 刷新缓存
				fos.flush();
				is.close();
				fos.close();
				// Set only after both streams close without an exception.
				isSuccess = true;
			}
		} catch (Exception e) {
			// 打印异常信息
			e.printStackTrace();
		}
		// Any exception along the way, such as opening a missing asset, gives false.
		return isSuccess;
	}
}
