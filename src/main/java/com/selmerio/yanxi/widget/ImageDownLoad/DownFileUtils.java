/*
 * Finds and creates a writable folder for downloaded files. If external storage is mounted, getDir
 * builds the path under the djy folder of the external storage root; otherwise it builds it
 * directly under the app cache directory. It then creates the folder. If creation fails, it
 * retries on the second volume that StorageManager reports. Returned paths end with a separator,
 * or are null when no folder could be created.
 */
package com.selmerio.yanxi.widget.ImageDownLoad;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件存储目录管理类
 */
public class DownFileUtils {
    public static final String IMAGES_DIR = "img";//image目录名称
    public static final String ROOT_DIR = "djy";//根目录名称

    /**
     * 获取images目录路径
     */
    public static String getImagesDir(Context context) {
        // Returns null when neither the default folder nor one on a second volume can be created.
        return getDir(IMAGES_DIR, context);
    }

    /**
     * 是否插入sd卡
     */
    public static boolean isSDCardAvailable() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available, so a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据所需文件夹名称获取路径
     */
    public static String getDir(String name, Context context) {
        String path = null;
        //如果有sd卡，获取外部存储路径，否则获取内部存储路径
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            sb.append(getExternalStoragePath());
        } else {
            sb.append(getCachePath(context));
        }
        // The external prefix already ends in djy/ but the cache prefix does not, so "img" becomes
        // <external>/djy/img/ or <cache>/img/.
        sb.append(name);
        sb.append(File.separator);
        path = sb.toString();
        if (!createDirs(path)) {
            //默认路径创建失败时，尝试使用第二个存储卷
            List<String> sdCardPath = getExtSDCardPath(context);
            // Index 1 is taken as the secondary volume, so fewer than two reported volumes means
            // there is no fallback and the result is null.
            if (null == sdCardPath || sdCardPath.size() < 2) return null;
            String sdPath = sdCardPath.get(1) + File.separator + ROOT_DIR + File.separator + name + File.separator;
            if (createDirs(sdPath)) {
                path = sdPath;
            }else {
                path = null;
            }
        }


        return path;
    }

    /**
     * 获取SD卡以及外置卡路径
     */
    public static List<String> getExtSDCardPath(Context context) {
        List<String> lResult = new ArrayList<String>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<StorageManager> clazz = StorageManager.class;
            // The volume paths are read by reflection; on any caught failure the stack trace is
            // printed and the empty list is returned, never null.
            Method getVolumePaths = clazz.getMethod("getVolumePaths");
            getVolumePaths.setAccessible(true);
            Object result = getVolumePaths.invoke(sm);
            for (int i = 0; i < ((String[]) result).length; i++) {
                String path = ((String[]) result)[i];
                lResult.add(path);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return lResult;
    }

    /**
     * 创建文件夹
     */
    public static boolean createDirs(String dirPath) {
        File file = new File(dirPath);
        // An existing folder counts as success; if the path exists as a plain file, mkdirs fails
        // and false is returned.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * 获取外部存储路径
     */
    public static String getExternalStoragePath() {
        // The trailing separator lets getDir append the folder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * 获取内部存储路径
     */
    public static String getCachePath(Context context) {
        final File f = context.getCacheDir();
        // The trailing slash lets getDir append the folder name; the result is null when the cache
        // directory is null.
        return null == f ? null : f.getAbsolutePath() + "/";
    }

}
