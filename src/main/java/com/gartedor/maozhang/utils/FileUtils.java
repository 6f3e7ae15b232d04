/*
 * Resolves a per-app working directory named after the package. It sits under the external storage
 * root while that storage is mounted, and under the internal cache directory otherwise, and it is
 * created on demand. Helpers build the maozhang, phototemp and takephototemp subdirectories
 * beneath it, copy a stream into a file, and empty directories. getAppDirectory reads
 * MZApplication.getInstance(), so the application must exist before any path is built. Storage
 * state is checked again on every call, so the base path can change between calls.
 */
package com.gartedor.maozhang.utils;

import android.os.Environment;

import com.gartedor.maozhang.MZApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 创建导航目录
     */
    static boolean createAppDirectory() {
        // result becomes false only when mkdir throws.
        boolean result = true;

        File f = new File(FileUtils.getAppDirectory(), "maozhang");
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取文件路径
     */
    public static String getAppDirectory() {
        String extDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdRoot = Environment.getExternalStorageDirectory();
            String packName = MZApplication.getInstance().getPackageName();
            File extRoot = new File(sdRoot, packName);
            // mkdirs also creates any missing parent directories.
            if (!extRoot.exists()) {
                extRoot.mkdirs();
            }
            extDir = extRoot.getAbsolutePath();
        } else {
            File outCache = MZApplication.getInstance().getCacheDir();
            String packName = MZApplication.getInstance().getPackageName();
            File extRoot = new File(outCache, packName);
            if (!extRoot.exists()) {
                extRoot.mkdirs();
            }
            extDir = extRoot.getAbsolutePath();
        }
        return extDir;
    }

    /**
     * 写入文件
     */
    public static void writeStreamToFile(InputStream is, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int r = 0;
            // Copies 1024 bytes at a time until read returns -1.
            while ((r = is.read(buffer)) != -1) {
                if (r < 0) {
                    break;
                }
                fos.write(buffer, 0, r);
            }
            fos.flush();
        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            // 关闭流
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }
    }

    /**
     * 创建临时拍照文件
     */
    public static File createTempImageFile() {
        // The name has one-second resolution, so two calls within the same second return the same
        // path.
        String imageName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA).format(new Date());
        File dir = getTakePhotoTempDir();

        return new File(dir, imageName + ".png");
    }

    /**
     * 拍照的临时文件路径
     */
    private static File getTakePhotoTempDir() {
        // mkdir does not create parents; getPhotoTempDir has already made phototemp, and
        // getAppDirectory the level above it.
        File photoDir = new File(getPhotoTempDir() + "/takephototemp");
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        return photoDir;
    }

    /**
     * 图片的临时文件路径
     */
    public static File getPhotoTempDir() {
        File photoDir = new File(getAppDirectory() + "/phototemp");
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        return photoDir;
    }

    /**
     * 清空文件夹
     */
    public static void clearDirectory(File file) {
        // Recursion deletes files at every depth but leaves every directory in place, including
        // the one passed in.
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        clearDirectory(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * 清空子目录
     */
    public static void clearSubDirectory(String subDirectoryName) {
        // The name is appended with no separator, so it must carry its own leading slash, as in
        // "/phototemp".
        File file = new File(StringUtils.concat(getAppDirectory(), subDirectoryName));
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (File f : files) {
                    // Only top-level entries are deleted; a subdirectory that still holds files
                    // cannot be deleted and stays.
                    f.delete();
                }
            }
        }
    }

    /**
     * 删除apk文件
     */
    public static void deleteApkFile(){
        File file = new File(getAppDirectory() + "/ihome.apk");
        if (file.exists()){
            file.delete();
        }
    }

}
