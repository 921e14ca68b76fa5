/*
 * Wraps the application context so that databases opened through it are stored on external
 * storage, under "<sd root>/GreenDao/sqlite/<currentUserId>/<dbName>". getDatabasePath builds this
 * path and creates the folders and an empty file. If storage is not mounted or the file cannot be
 * created, it falls back to the default internal path. Both openOrCreateDatabase overrides go
 * through getDatabasePath, so any code that opens a database with this context gets the same
 * location.
 */
package cn.galvedex.exam.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.galvedex.exam.app.MyApplication;

import java.io.File;
import java.io.IOException;

public class GreenDaoContext extends ContextWrapper {
    /**
     * Used as the subfolder under the sqlite directory; it is fixed here, so every database goes
     * into the same "greendao" folder.
     */
    private String currentUserId = "greendao"; // 当前登录用户ID

    private Context mContext; // 上下文

    public GreenDaoContext() {
        // Wraps the application context rather than an Activity, so this object can outlive any
        // screen.
        super(MyApplication.getAppContext());
        mContext = MyApplication.getAppContext();
    }

    /**
     * 获得数据库路径，如果不存在，则命名
     *
     * @param dbName 数据库名称
     */
    @Override
    public File getDatabasePath(String dbName) {
        // 判断是否存在sd卡
        String dbPath = getDBPath();
        // Without a mounted SD card the default database path is used.
        if (TextUtils.isEmpty(dbPath)) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return super.getDatabasePath(dbName);
        }

        // 数据库文件是否创建成功
        boolean isFileCreateSuccess = false;
        // 判断文件夹是否存在，不存在则创建
        File dirFile = new File(dbPath);
        // The result of mkdirs is not checked; if the folders cannot be made, createNewFile below
        // throws, and the method falls back to the default path.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // 数据库文件目录
        String dbDir = dirFile.getPath() + File.separator + currentUserId;
        // 数据库文件路径
        String dbPathStr = dirFile.getPath() + File.separator
                + currentUserId + File.separator + dbName;
        // 数据库文件
        File dbFile = new File(dbDir);
        if (!dbFile.exists()) {
            dbFile.mkdirs();
        }

        // dbFile is reused: first as the per-user folder, then as the database file inside it.
        dbFile = new File(dbPathStr);

        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }

        // An existing file counts as success, so a database created earlier is reopened in place.
        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            return super.getDatabasePath(dbName);
        }

    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // Only name and factory are passed on; the file always comes from getDatabasePath, so
        // internal and external placement are decided in one place.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),
                factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // The error handler overload resolves its path the same way as the two-argument overload
        // above.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),
                factory);
    }


    /**
     * 获取SD卡根目录路径，SD卡不存在时返回空字符串
     * @return
     */
    public String getSDPath(){
        File sdDir = null;
        // Any state other than MEDIA_MOUNTED, including read-only media, is treated as no card.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if   (sdCardExist)
        {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            return sdDir.toString();
        }
        return "";
    }

    /**
     * Returns "" when there is no card, which getDatabasePath checks with TextUtils.isEmpty to
     * choose the fallback.
     */
    public String getDBPath() {
        String sdPath = getSDPath();
        if (TextUtils.isEmpty(sdPath))
            return "";
        else
            return sdPath + File.separator + "GreenDao" + File.separator + "sqlite";
    }
}
