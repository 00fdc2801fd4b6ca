/* Stand-in for LitePal (org.litepal.android:core, not served by Maven Central): the storage behind DataSupport. */
package org.litepal.crud;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The SQLite database "litepal.db" of the running application and how model classes map onto it:
 * one table per class (its name with '.' and '$' as '_'), a key column "id", and one column per
 * field of a simple type (String, primitives and their boxes) declared by the class or its
 * superclasses below DataSupport. Other fields are not stored. A model field named "id" of an
 * integer type mirrors the key. Tables are made, and given new columns, on first use.
 * A field holding a List of another model class is a one-to-many association, as in LitePal: the
 * child table gets a foreign key column "<owner table>_id", set to the owner's key for the saved
 * children in the list when the owner is saved, and deleting owner rows deletes their children.
 */
final class ModelStore {
    /**
     * The name is fixed in this stub; LitePal reads the database name and version from
     * litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String KEY = "id";
    private static final Object LOCK = new Object();
    private static final Map<Class<?>, Model> MODELS = new HashMap<>();

    private static Application openedFor;
    private static SQLiteDatabase db;
    private static final Set<String> READY = new HashSet<>();

    private ModelStore() {
    }

    /** How one class maps to its table. */
    static final class Model {
        final String table;
        final List<Field> columns = new ArrayList<>();
        final Field idField;
        final Constructor<?> constructor;
        /** One-to-many associations: the List fields whose element type is a model class. */
        final List<Field> children = new ArrayList<>();

        private Model(Class<?> type) {
            // LitePal names a table after the simple class name; this stub uses the full name, so
            // its tables do not match ones LitePal would make for the same class.
            table = type.getName().replace('.', '_').replace('$', '_');
            Field id = null;
            for (Class<?> cls = type; cls != null && cls != DataSupport.class && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    if (childType(field) != null) {
                        field.setAccessible(true);
                        children.add(field);
                        continue;
                    }
                    // Fields of other types are skipped here, including java.util.Date and byte[],
                    // which LitePal stores.
                    if (!isSimple(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getName().equalsIgnoreCase(KEY)) {
                        // Only an integer id can mirror the key; another "id" has no column to go to.
                        if (id == null && isInteger(field.getType())) {
                            id = field;
                        }
                    } else {
                        columns.add(field);
                    }
                }
            }
            idField = id;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(type.getName() + " needs a constructor without parameters", e);
            }
        }

        /** The stored values of entity; with onlyChanged, just those that differ from a new instance's. */
        ContentValues values(Object entity, boolean onlyChanged) {
            Object blank = onlyChanged ? newInstance() : null;
            ContentValues values = new ContentValues();
            for (Field field : columns) {
                Object value = get(field, entity);
                if (onlyChanged && Objects.equals(value, get(field, blank))) {
                    continue;
                }
                put(values, field.getName(), value);
            }
            return values;
        }

        /** The foreign key column that children of this class carry. */
        String foreignKey() {
            return table.toLowerCase() + "_id";
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + constructor.getDeclaringClass().getName(), e);
            }
        }

        /** Gives entity its key: the DataSupport id and the model's own id field. */
        void setKey(Object entity, long key) {
            if (entity instanceof DataSupport) {
                ((DataSupport) entity).savedId = key;
            }
            if (idField != null) {
                try {
                    Class<?> type = idField.getType();
                    if (type == int.class || type == Integer.class) {
                        idField.set(entity, (int) key);
                    } else if (type == long.class || type == Long.class) {
                        idField.set(entity, key);
                    } else if (type == short.class || type == Short.class) {
                        idField.set(entity, (short) key);
                    } else {
                        idField.set(entity, (byte) key);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        Object read(Cursor cursor) {
            Object entity = newInstance();
            setKey(entity, cursor.getLong(cursor.getColumnIndexOrThrow(KEY)));
            try {
                for (Field field : columns) {
                    readField(cursor, field, entity);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return entity;
        }
    }

    static Model model(Class<?> type) {
        synchronized (MODELS) {
            Model model = MODELS.get(type);
            if (model == null) {
                model = new Model(type);
                MODELS.put(type, model);
            }
            return model;
        }
    }

    /** Inserts entity's values; returns the new key. */
    static long insert(Object entity) {
        Model model = model(entity.getClass());
        synchronized (LOCK) {
            return database(model).insertOrThrow(quote(model.table), null, model.values(entity, false));
        }
    }

    /** Points the saved children in owner's association lists at owner's row (key). */
    static void linkChildren(Object owner, long key) {
        Model model = model(owner.getClass());
        for (Field field : model.children) {
            Collection<?> list = (Collection<?>) get(field, owner);
            if (list == null || list.isEmpty()) {
                continue;
            }
            Model child = model(childType(field));
            List<String> keys = new ArrayList<>();
            for (Object item : list) {
                if (item instanceof DataSupport && ((DataSupport) item).savedId > 0) {
                    keys.add(String.valueOf(((DataSupport) item).savedId));
                }
            }
            if (keys.isEmpty()) {
                continue;
            }
            StringBuilder in = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                in.append(i == 0 ? "?" : ", ?");
            }
            ContentValues values = new ContentValues();
            values.put(model.foreignKey(), key);
            synchronized (LOCK) {
                SQLiteDatabase database = database(child);
                addColumn(child, model.foreignKey());
                database.update(quote(child.table), values, quote(KEY) + " IN (" + in + ")", keys.toArray(new String[0]));
            }
        }
    }

    /** Writes values to the rows matching conditions ({clause, args...}; none: every row). */
    static int update(Class<?> type, ContentValues values, String... conditions) {
        if (values.size() == 0) {
            return 0;
        }
        Model model = model(type);
        synchronized (LOCK) {
            return database(model).update(quote(model.table), values, clause(conditions), args(conditions));
        }
    }

    /** Deletes the rows matching conditions, and first the rows of their associated children. */
    static int delete(Class<?> type, String... conditions) {
        Model model = model(type);
        synchronized (LOCK) {
            SQLiteDatabase database = database(model);
            int rows = 0;
            for (Field field : model.children) {
                Model child = model(childType(field));
                database(child);
                addColumn(child, model.foreignKey());
                String owners = "SELECT " + quote(KEY) + " FROM " + quote(model.table)
                        + (clause(conditions) == null ? "" : " WHERE " + clause(conditions));
                rows += database.delete(quote(child.table), quote(model.foreignKey()) + " IN (" + owners + ")",
                        args(conditions));
            }
            return rows + database.delete(quote(model.table), clause(conditions), args(conditions));
        }
    }

    /** The rows matching conditions in key order, at most limit of them (limit < 0: all). */
    @SuppressWarnings("unchecked")
    static <T> List<T> find(Class<T> type, int limit, String... conditions) {
        Model model = model(type);
        List<T> result = new ArrayList<>();
        synchronized (LOCK) {
            try (Cursor cursor = database(model).query(quote(model.table), null, clause(conditions), args(conditions),
                    null, null, quote(KEY), limit < 0 ? null : String.valueOf(limit))) {
                while (cursor.moveToNext()) {
                    result.add((T) model.read(cursor));
                }
            }
        }
        return result;
    }

    static String keyClause() {
        return quote(KEY) + " = ?";
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The application's database (reopened when the application changes), with model's table ready. */
    private static SQLiteDatabase database(Model model) {
        Application app = currentApplication();
        if (db == null || app != openedFor) {
            db = app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            openedFor = app;
            READY.clear();
        }
        if (!READY.contains(model.table)) {
            createTable(model);
            READY.add(model.table);
        }
        return db;
    }

    private static Application currentApplication() {
        try {
            // The application is fetched by reflection on ActivityThread, not from
            // LitePal.initialize or LitePalApplication as in LitePal, so no setup call is needed
            // before the first query.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot reach the running application", e);
        }
        throw new IllegalStateException("No application is running to hold the LitePal database");
    }

    private static void createTable(Model model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(model.table))
                .append(" (").append(quote(KEY)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : model.columns) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> present = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(model.table) + ")", null)) {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        // Schema changes here only add missing columns on first use; LitePal applies them when the
        // version in litepal.xml rises, and it also drops the columns of removed fields.
        for (Field field : model.columns) {
            if (!present.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(model.table) + " ADD COLUMN " + quote(field.getName()) + " "
                        + sqlType(field.getType()));
            }
        }
    }

    /** Adds a foreign key column to model's table unless it is there. */
    private static void addColumn(Model model, String column) {
        String mark = model.table + "#" + column;
        if (READY.contains(mark)) {
            return;
        }
        boolean present = false;
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(model.table) + ")", null)) {
            while (cursor.moveToNext()) {
                present |= column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        if (!present) {
            db.execSQL("ALTER TABLE " + quote(model.table) + " ADD COLUMN " + quote(column) + " INTEGER");
        }
        READY.add(mark);
    }

    /** The model class a List field holds, or null when the field is not such a list. */
    private static Class<?> childType(Field field) {
        if (!Collection.class.isAssignableFrom(field.getType()) || !(field.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
        if (args.length == 1 && args[0] instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) args[0])) {
            return (Class<?>) args[0];
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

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

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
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
