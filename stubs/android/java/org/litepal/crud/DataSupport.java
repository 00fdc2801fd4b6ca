/* Stand-in for LitePal (org.litepal.android:core, not served by Maven Central): only the members this app calls. */
package org.litepal.crud;

import android.util.Log;

import java.util.List;

/**
 * Base class of stored models. Conditions are given as {clause, args...}, e.g.
 * {@code where("accountId = ? and cid = ?", a, c)}; column names are the field names. The
 * database is the running application's "litepal.db" (see ModelStore for the mapping).
 */
public class DataSupport {
    private static final String TAG = "LitePal";

    /** The key of this object's row; 0 until it is saved or when it was not read from the database. */
    transient long savedId;

    /** Stores this object: a new row the first time, its own row again after that. False if it failed. */
    public synchronized boolean save() {
        try {
            if (savedId > 0) {
                int rows = ModelStore.update(getClass(), ModelStore.model(getClass()).values(this, false),
                        ModelStore.keyClause(), String.valueOf(savedId));
                if (rows > 0) {
                    ModelStore.linkChildren(this, savedId);
                    return true;
                }
            }
            long key = ModelStore.insert(this);
            ModelStore.model(getClass()).setKey(this, key);
            ModelStore.linkChildren(this, key);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    /**
     * Writes this object's fields to every row of its class matching the conditions (every row
     * without any). Only fields whose value differs from a new instance's are written. Returns the
     * number of rows changed.
     */
    public synchronized int updateAll(String... conditions) {
        return ModelStore.update(getClass(), ModelStore.model(getClass()).values(this, true), conditions);
    }

    /**
     * Deletes the rows of modelClass matching the conditions (all rows without any), with the rows
     * associated to them one-to-many; returns how many.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.delete(modelClass, conditions);
    }

    /** The stored rows of modelClass with the given keys (all rows when none are given). */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return ModelStore.find(modelClass, -1);
        }
        StringBuilder clause = new StringBuilder("id IN (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(')').toString();
        return ModelStore.find(modelClass, -1, conditions);
    }

    /** Starts a query on the rows matching the conditions. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }
}
