/*
 * Keeps the home-screen layout in one SQLite table, items, one row per item. Each row holds the
 * item's type, container, screen, cell and span. Depending on the type it also holds a title, an
 * intent URI or a widget id. add, update and delete write single rows. load rebuilds the items:
 * folders and widgets from their columns, and icons by matching the stored intent's component
 * against the given apps. A folder's icons point to it through their container column, which holds
 * the folder's row id.
 */
package com.pribetix.solo.hola.cm.launcher.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.AppWidgetItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.FolderInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The workspace items (icons, folders and their icons, widgets), one row each.
 */
public class LauncherStore extends SQLiteOpenHelper {

    public LauncherStore(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemType INTEGER, container INTEGER,"
                + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, title TEXT, intent TEXT,"
                + " appWidgetId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every item writes the position columns; title, intent and appWidgetId are written only for
     * the types that have them, and other columns stay NULL.
     */
    private ContentValues values(LauncherItemInfo info) {
        ContentValues values = new ContentValues();
        values.put("itemType", info.itemType);
        values.put("container", info.container);
        values.put("screen", info.screenId);
        values.put("cellX", info.cellX);
        values.put("cellY", info.cellY);
        values.put("spanX", info.spanX);
        values.put("spanY", info.spanY);
        if (info instanceof ShortcutInfo) {
            values.put("title", String.valueOf(((ShortcutInfo) info).title));
            // Stored as a URI string, which load parses back with Intent.parseUri using the same
            // flags, 0.
            values.put("intent", ((ShortcutInfo) info).intent.toUri(0));
        } else if (info instanceof FolderInfo) {
            values.put("title", String.valueOf(((FolderInfo) info).title));
        } else if (info instanceof AppWidgetItemInfo) {
            values.put("appWidgetId", ((AppWidgetItemInfo) info).appWidgetId);
        }
        return values;
    }

    /** Stores a new item and gives it its id. */
    public void add(LauncherItemInfo info) {
        // insert returns the new row id, or -1 on error, and that value becomes the item's id.
        info.id = getWritableDatabase().insert("items", null, values(info));
    }

    public void update(LauncherItemInfo info) {
        getWritableDatabase().update("items", values(info), "_id=?", new String[] {String.valueOf(info.id)});
    }

    /** Deletes the item, and a folder's icons with it. */
    public void delete(LauncherItemInfo info) {
        String id = String.valueOf(info.id);
        // Example: deleting folder 7 removes row 7 and every icon whose container is 7, in one
        // statement.
        getWritableDatabase().delete("items", "_id=? OR container=?", new String[] {id, id});
    }

    /**
     * The desktop items, folders holding their icons. An icon whose app is not among apps is left
     * out.
     */
    public ArrayList<LauncherItemInfo> load(ArrayList<AppInfo> apps) {
        ArrayList<LauncherItemInfo> items = new ArrayList<LauncherItemInfo>();
        HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        // Rows come in _id order, and columns are read by index in CREATE TABLE order: 0 _id, 1
        // itemType, 2 container, 3 screen, 4 to 7 cell and span, 8 title, 9 intent, 10
        // appWidgetId.
        Cursor c = getReadableDatabase().query("items", null, null, null, null, null, "_id");
        while (c.moveToNext()) {
            LauncherItemInfo info = null;
            if (c.getInt(1) == LauncherItemInfo.ITEM_TYPE_FOLDER) {
                FolderInfo folder = new FolderInfo();
                folder.title = c.getString(8);
                folders.put(c.getLong(0), folder);
                info = folder;
            } else if (c.getInt(1) == LauncherItemInfo.ITEM_TYPE_APPWIDGET) {
                info = new AppWidgetItemInfo(c.getInt(10));
            } else {
                // Any other type is read as a shortcut; it is null, and the row is skipped, when
                // the URI does not parse or its app is not in apps.
                info = shortcut(c.getString(9), apps);
            }
            if (info != null) {
                info.id = c.getLong(0);
                info.container = c.getLong(2);
                info.screenId = c.getLong(3);
                info.cellX = c.getInt(4);
                info.cellY = c.getInt(5);
                info.spanX = c.getInt(6);
                info.spanY = c.getInt(7);
                items.add(info);
            }
        }
        c.close();
        // A second pass runs after all rows are read, so a folder's icons are attached whether
        // their rows come before or after the folder's row.
        ArrayList<LauncherItemInfo> desktop = new ArrayList<LauncherItemInfo>();
        for (LauncherItemInfo info : items) {
            if (info.container == LauncherItemInfo.CONTAINER_DESKTOP) {
                desktop.add(info);
            } else if (folders.containsKey(info.container)) {
                folders.get(info.container).contents.add((ShortcutInfo) info);
            }
        }
        return desktop;
    }

    private ShortcutInfo shortcut(String uri, ArrayList<AppInfo> apps) {
        try {
            // Matching uses the component alone, and the result takes the app's user, title and
            // icon; the stored title column is not read for shortcuts.
            Intent intent = Intent.parseUri(uri, 0);
            for (AppInfo app : apps) {
                if (app.componentName.equals(intent.getComponent())) {
                    return app.makeShortcut();
                }
            }
        } catch (URISyntaxException e) {
        }
        return null;
    }
}
