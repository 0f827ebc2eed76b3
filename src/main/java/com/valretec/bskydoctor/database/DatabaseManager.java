/*
 * Opens the bsky.db database defined by BskyDatabaseHelper as soon as it is constructed and holds
 * that writable connection until close().
 */
package com.valretec.bskydoctor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.valretec.bskydoctor.util.LogUtil;

public class DatabaseManager {
    private SQLiteDatabase database;

    private Context context;
    public static final String DB_NAME = "com.valretec.bskydoctor.database.bsky.db";
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/" + DB_NAME;
    private BskyDatabaseHelper helper;

    public DatabaseManager(Context context) {
        this.context = context;
        // The helper only describes the database; getWritableDatabase below creates the file and
        // runs onCreate when needed, which means disk I/O on the calling thread.
        helper = new BskyDatabaseHelper(context);
        /**
         * 参数:如果数据库存在，则直接获得数据库，不存在，则创建数据库 以后对数据库的操作用SQLiteDatabase来完成
         */
        database = helper.getWritableDatabase();
    }

    /**
     * Errors while closing are logged, not thrown.
     */
    public void close() {
        try {
            this.database.close();
        } catch (Exception ex) {
            LogUtil.log("closeDB.exception=" + ex.getMessage());
        }
    }
}
