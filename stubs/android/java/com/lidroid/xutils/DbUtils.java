/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): only the members this app calls. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores objects in an SQLite database, one table per class (named after the class, '.' as '_'),
 * one column per field of a simple type (String, primitives and their boxes); other fields are not
 * stored. The key is the @Id field (else a field named "id" or "_id"); an int or long key is given
 * by the database.
 */
public final class DbUtils {
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private final SQLiteDatabase db;
    private final Set<String> readyTables = new HashSet<>();

    /** Where the database file is: by default the app's database folder, name "xUtils.db". */
    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private String dbDir;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public String getDbDir() {
            return dbDir;
        }

        /** A folder of its own for the database file (it must exist). */
        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }
    }

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (creating if need be) the database the config names. */
    public static DbUtils create(DaoConfig config) {
        // This stub opens a new SQLiteDatabase on every call, unlike xUtils, which keeps one
        // DbUtils per database name and returns that same instance on later calls.
        SQLiteDatabase db;
        if (config.getDbDir() != null) {
            db = SQLiteDatabase.openOrCreateDatabase(new File(config.getDbDir(), config.getDbName()), null);
        } else {
            db = config.getContext().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        }
        return new DbUtils(db);
    }

    /** Inserts entity as a new row (a database-given key is not copied back; see saveBindingId). */
    public void save(Object entity) throws DbException {
        insert(entity);
    }

    /** Inserts entity and sets its key field to the key the database gave; false if it gave none. */
    public boolean saveBindingId(Object entity) throws DbException {
        Table table = table(entity.getClass());
        long rowId = insert(entity);
        if (rowId < 0) {
            return false;
        }
        if (table.autoId) {
            table.setId(entity, rowId);
        }
        return true;
    }

    /** Writes entity's fields (only the named columns when some are given) to the row with its key. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = table(entity.getClass());
        Object id = table.get(table.id, entity);
        if (id == null) {
            throw new DbException("No key on " + entity.getClass().getName() + " to update by");
        }
        List<String> only = Arrays.asList(updateColumnNames);
        ContentValues values = new ContentValues();
        for (Field field : table.columns) {
            if (only.isEmpty() || only.contains(field.getName())) {
                putValue(values, field.getName(), table.get(field, entity));
            }
        }
        if (values.size() == 0) {
            return;
        }
        try {
            db.update(quote(table.name), values, quote(table.id.getName()) + " = ?", new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Deletes the rows of entityType's table that match where. */
    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        Table table = table(entityType);
        try {
            db.delete(quote(table.name), where.getSql(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** The rows the selector picks, as objects of its class. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Table table = table(selector.getEntityType());
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(selector.toSql(table.name), selector.getArgs())) {
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    private long insert(Object entity) throws DbException {
        Table table = table(entity.getClass());
        ContentValues values = new ContentValues();
        if (!table.autoId) {
            putValue(values, table.id.getName(), table.get(table.id, entity));
        }
        for (Field field : table.columns) {
            putValue(values, field.getName(), table.get(field, entity));
        }
        try {
            return db.insertOrThrow(quote(table.name), null, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** The mapping of type, its table made (or given missing columns) on first use. */
    private Table table(Class<?> type) throws DbException {
        Table table;
        synchronized (TABLES) {
            table = TABLES.get(type);
            if (table == null) {
                table = new Table(type);
                TABLES.put(type, table);
            }
        }
        synchronized (readyTables) {
            if (!readyTables.contains(table.name)) {
                try {
                    createTable(table);
                } catch (RuntimeException e) {
                    throw new DbException(e);
                }
                readyTables.add(table.name);
            }
        }
        return table;
    }

    private void createTable(Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (")
                .append(quote(table.id.getName()))
                .append(table.autoId ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(table.id.getType()) + " PRIMARY KEY");
        for (Field field : table.columns) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> present = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null)) {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        // This stub adds any stored field's column that an existing table lacks, unlike xUtils,
        // which only creates a missing table and leaves changes to an existing table to its
        // upgrade listener.
        for (Field field : table.columns) {
            if (!present.contains(field.getName())) {
                db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(field.getName()) + " "
                        + sqlType(field.getType()));
            }
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    /**
     * Only these types get a column in this stub, unlike xUtils, whose column converters also
     * store fields of types such as char, byte[] and java.util.Date.
     */
    private static boolean isSimple(Class<?> type) {
        return type == String.class || isInteger(type) || type == boolean.class || type == Boolean.class
                || type == float.class || type == Float.class || type == double.class || type == Double.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    /** How one class maps to its table. */
    private static final class Table {
        final String name;
        final Field id;
        final boolean autoId;
        final List<Field> columns = new ArrayList<>();
        final Constructor<?> constructor;

        Table(Class<?> type) throws DbException {
            name = type.getName().replace('.', '_');
            Field key = null;
            Field named = null;
            for (Class<?> cls = type; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !isSimple(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (key == null && field.isAnnotationPresent(Id.class)) {
                        key = field;
                    } else {
                        if (named == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
                            named = field;
                        }
                        columns.add(field);
                    }
                }
            }
            if (key == null) {
                key = named;
                columns.remove(named);
            }
            if (key == null) {
                throw new DbException(type.getName() + " has no @Id field and no field named id");
            }
            id = key;
            autoId = isInteger(key.getType());
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(type.getName() + " needs a constructor without parameters");
            }
        }

        Object get(Field field, Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setId(Object entity, long value) {
            try {
                Class<?> type = id.getType();
                if (type == int.class || type == Integer.class) {
                    id.set(entity, (int) value);
                } else if (type == long.class || type == Long.class) {
                    id.set(entity, value);
                } else if (type == short.class || type == Short.class) {
                    id.set(entity, (short) value);
                } else {
                    id.set(entity, (byte) value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object read(Cursor cursor) {
            try {
                Object entity = constructor.newInstance();
                readField(cursor, id, entity);
                for (Field field : columns) {
                    readField(cursor, field, entity);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + constructor.getDeclaringClass().getName(), e);
            }
        }

        private static void readField(Cursor cursor, Field field, Object entity) throws IllegalAccessException {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                return;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else {
                field.set(entity, cursor.getDouble(index));
            }
        }
    }
}
