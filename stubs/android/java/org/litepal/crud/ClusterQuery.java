/* Stand-in for LitePal (org.litepal.android:core, not served by Maven Central): only the members this app calls. */
package org.litepal.crud;

import java.util.List;

/** A query built by DataSupport.where: the condition, run against a model class. */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Every stored modelClass row matching the condition, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        return ModelStore.find(modelClass, -1, conditions);
    }

    /** The first matching row, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> found = ModelStore.find(modelClass, 1, conditions);
        return found.isEmpty() ? null : found.get(0);
    }
}
