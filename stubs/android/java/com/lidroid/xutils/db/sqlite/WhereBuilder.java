/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): only the members this app calls. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** A WHERE condition "column op value", written as SQL with the value as a bound argument. */
public final class WhereBuilder {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE");

    private final String sql;
    private final List<String> args = new ArrayList<>();

    private WhereBuilder(String column, String op, Object value) {
        String operator = op.trim().toUpperCase(Locale.ROOT);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("Unsupported operator: " + op);
        }
        String name = quote(column);
        if (value == null && operator.equals("=")) {
            sql = name + " IS NULL";
        } else if (value == null && (operator.equals("!=") || operator.equals("<>"))) {
            sql = name + " IS NOT NULL";
        } else {
            sql = name + " " + operator + " ?";
            args.add(toArg(value));
        }
    }

    /** The condition column op value, e.g. b("id", "=", 3). */
    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    /** The condition as SQL with ? for each value. */
    public String getSql() {
        return sql;
    }

    /** The values for the ? in {@link #getSql()}, in order. */
    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
