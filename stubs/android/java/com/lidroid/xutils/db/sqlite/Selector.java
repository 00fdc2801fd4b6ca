/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): only the members this app calls. */
package com.lidroid.xutils.db.sqlite;

/** A query on the table of one class: a condition, an order and a page. */
public final class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    /** Selects rows of the table that stores entityType. */
    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Keeps only the rows where column op value holds. */
    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    /** Sorts by column, descending when desc. */
    public Selector orderBy(String column, boolean desc) {
        orderBy = WhereBuilder.quote(column) + (desc ? " DESC" : " ASC");
        return this;
    }

    /** Returns at most limit rows. */
    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Skips the first offset rows. */
    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SELECT statement on tableName; its arguments are {@link #getArgs()}. */
    public String toSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(WhereBuilder.quote(tableName));
        if (where != null) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        return where == null ? new String[0] : where.getArgs();
    }
}
