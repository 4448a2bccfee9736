/*
 * Keeps favourites in an SQLite table, one row per addon: the id as key, the name for lookups, and
 * the whole Addon as a Java-serialized blob. addItem serializes and upserts, and removeItem
 * deletes by id. loadList deserializes every row and hands the list to its callback on the calling
 * thread. The count methods share one COUNT query.
 */
package com.eltenex.subaddons.sync.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltenex.subaddons.sync.AddonsContract;
import com.eltenex.subaddons.sync.model.Addon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Base de datos de los favoritos: cada fila guarda el subaddon entero
 */
@Singleton
public class AddonsStore extends SQLiteOpenHelper {

    private static final String TABLE = "favorites";

    @Inject
    public AddonsStore(Context context) {
        // Database version 1; only a higher number passed here would make SQLite call onUpgrade.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when favorites.db does not exist yet.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT, addon BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void loadList(AddonsContract.ListCallback callback) {
        ArrayList<Addon> list = new ArrayList<>();
        // An INTEGER PRIMARY KEY column becomes SQLite's rowid, so ordering by rowid sorts by
        // addon id, not by insertion time.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"addon"}, null, null, null, null, "rowid");
        try {
            // The catch sits outside the loop, so one unreadable blob ends the read. The callback
            // then gets only the rows before that blob.
            while (cursor.moveToNext()) {
                list.add((Addon) new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0))).readObject());
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        // Called even after an error, with an empty or partial list but never null.
        callback.onListLoaded(list);
    }

    public int countItem(Addon item) {
        return count("id = ?", String.valueOf(item.getId()));
    }

    public boolean isFavorite(int itemId) {
        return count("id = ?", String.valueOf(itemId)) > 0;
    }

    public int countName(String name) {
        return count("name = ?", name);
    }

    public void addItem(Addon addon) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(addon);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed serialization leaves the table untouched.
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", addon.getId());
        values.put("name", addon.getName());
        values.put("addon", bytes.toByteArray());
        // CONFLICT_REPLACE turns re-adding an id into an overwrite. For example, adding addon 7
        // twice leaves one row that holds the later data.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeItem(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * queryNumEntries returns a long, narrowed to int here. Because id is the key, queries by id
     * return only 0 or 1.
     */
    private int count(String selection, String value) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, selection, new String[]{value});
    }
}
