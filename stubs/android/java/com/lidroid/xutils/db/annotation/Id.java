/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): only the members this app calls. */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary-key field of a stored class. An int or long key is given by the database on
 * insert; without this annotation a field named "id" or "_id" is the key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
