// Small stand-in for LitePal 1.x, written for this project.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Keeps model objects in a table named after the class (simple name, lower-case) with an id key and
 * one column per declared non-static field (String, int, long, double, boolean), created on first
 * use. Conditions are a where clause followed by its arguments, e.g. ("phone = ?", "13800000000").
 */
public class DataSupport {
    private long mId;

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.US);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            Class<?> t = f.getType();
            // Fields of any other type get an INTEGER column and are never read back by findFirst;
            // LitePal itself also maps float, short, char, byte and Date fields.
            sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT" : t == double.class ? " REAL" : " INTEGER");
        }
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return name;
    }

    private static String where(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    // all: every field; otherwise only fields set away from their default (null, 0, false)
    private ContentValues values(boolean all) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                if (v instanceof Boolean) {
                    v = (Boolean) v ? 1 : 0;
                }
                if (all || v != null && !(v instanceof Number && ((Number) v).doubleValue() == 0)) {
                    values.put(f.getName(), v == null ? null : v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** Inserts this object, or updates its own row once it has been saved. */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = table(getClass());
        ContentValues values = values(true);
        if (mId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(mId)}) > 0) {
            return true;
        }
        mId = db.insert(table, null, values);
        return mId > 0;
    }

    /** Sets this object's non-default fields on every matching row; returns the rows changed. */
    public int updateAll(String... conditions) {
        ContentValues values = values(false);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(table(getClass()), values, where(conditions), args(conditions));
    }

    /** The first row stored, or null. */
    public static <T> T findFirst(Class<T> type) {
        Cursor c = LitePal.getDatabase().query(table(type), null, null, null, null, null, "id", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            T model = type.getDeclaredConstructor().newInstance();
            ((DataSupport) model).mId = c.getLong(c.getColumnIndex("id"));
            for (Field f : fields(type)) {
                int i = c.getColumnIndex(f.getName());
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(model, c.getString(i));
                } else if (t == int.class) {
                    f.setInt(model, c.getInt(i));
                } else if (t == long.class) {
                    f.setLong(model, c.getLong(i));
                } else if (t == double.class) {
                    f.setDouble(model, c.getDouble(i));
                } else if (t == boolean.class) {
                    f.setBoolean(model, c.getInt(i) != 0);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
    }

    /** Deletes the matching rows (all rows without conditions); returns how many. */
    public static int deleteAll(Class<?> type, String... conditions) {
        return LitePal.getDatabase().delete(table(type), where(conditions), args(conditions));
    }
}
