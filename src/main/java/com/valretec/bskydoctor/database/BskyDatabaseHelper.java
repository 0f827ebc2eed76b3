/*
 * Defines the local SQLite file bsky.db with two tables, patient_member and organization_member,
 * each keyed by an autoincrement _id. SQLiteOpenHelper calls onCreate on the first open and
 * onUpgrade when DB_VERSION differs from the stored version.
 */
package com.valretec.bskydoctor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BskyDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "bsky.db";
    /**
     * Raising this value makes onUpgrade drop both tables and recreate them empty. For example,
     * going from 1 to 2 loses every stored row.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_PATIENT_MEMBER = "patient_member";
    private static final String TABLE_ORGANIZATION_MEMBER = "organization_member";

    public BskyDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this method again after dropping the tables, and keeps
        // an already present table from raising an error.
        String sqlPatient = "CREATE TABLE IF NOT EXISTS "
                + TABLE_PATIENT_MEMBER
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + "name TEXT,"
                + "label TEXT," + "imgpath TEXT," + "type INTEGER, "
                + "scantime TEXT, " + "quickweb INTEGER)";
        db.execSQL(sqlPatient);
        String sqlOrganization = "CREATE TABLE IF NOT EXISTS "
                + TABLE_ORGANIZATION_MEMBER
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "url TEXT,"
                + "localurl TEXT,"
                + "type TEXT,"
                + "showprogress TEXT,"
                + "progress INTEGER,"
                + "size TEXT,"
                + "pause INTEGER)";
        db.execSQL(sqlOrganization);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            try {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_PATIENT_MEMBER); // 有更新，就先删除在创建
                db.execSQL("DROP TABLE IF EXISTS "
                        + TABLE_ORGANIZATION_MEMBER);
            } catch (Exception ex) {
                // A failed drop is only logged. onCreate still runs, and its IF NOT EXISTS leaves
                // any table that was not dropped unchanged.
                Log.e("Exception", ex.getMessage());
            }
            onCreate(db);
        }
    }
}
