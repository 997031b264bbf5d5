package com.selvelio.rsapp_android.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app's small local store (App.db): objects kept as JSON rows per class, e.g. pushed
 * messages (PushBean).
 */
public class AppDb extends SQLiteOpenHelper {

    private static final String TABLE = "records";
    private final Gson gson = new Gson();

    public AppDb(Context context) {
        super(context, "rsapp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores one object under its class.
     */
    public long save(Object item) {
        ContentValues values = new ContentValues();
        values.put("type", item.getClass().getName());
        values.put("json", gson.toJson(item));
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Every stored object of the class, sorted by the comparator (insertion order when it is null).
     */
    public <T> List<T> loadAll(Class<T> clazz, Comparator<T> comparator) {
        List<T> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, "type = ?",
                new String[]{clazz.getName()}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                result.add(gson.fromJson(cursor.getString(0), clazz));
            }
        } finally {
            cursor.close();
        }
        if (comparator != null) {
            Collections.sort(result, comparator);
        }
        return result;
    }
}
