/*
 * Resolves paths under the app's internal files directory; getAPKFile only builds the File object
 * and neither creates nor checks the file.
 */
package cn.galvedex.exam.constant;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * 本地文件路径，位于应用内部 files 目录（FileProvider 的 files-path）
 */
public class LocalPathConstant {

    public static String getBasePath() {
        return PathUtils.getInternalAppFilesPath();
    }

    public static File getAPKFile() {
        return new File(getBasePath(), "update.apk");
    }
}
