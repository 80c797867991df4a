package com.allarel.cn.sqlhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database. Table systemNotice keeps, per user, the time of the newest system notice seen.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "allarel.db";
    private static final int DB_VERSION = 1;
    private static DatabaseHelper instance;
    private Context appContext;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        appContext = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new Application (a new process, or a new test) gets its own helper.
        if (instance == null || instance.appContext != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE systemNotice (userID TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
