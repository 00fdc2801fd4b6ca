/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): only the members this app calls. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/** Fills the @ViewInject fields of an object (its class and superclasses) with views found by id. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Looks the views up in the activity's content. */
    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Looks the views up under view. A view that is not there leaves its field as it was. */
    public static void inject(Object handler, View view) {
        for (Class<?> cls = handler.getClass(); cls != null && !isFramework(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View found = view.findViewById(inject.value());
                if (found == null) {
                    continue;
                }
                if (!field.getType().isInstance(found)) {
                    throw new IllegalStateException("View " + inject.value() + " is a " + found.getClass().getName()
                            + ", not the " + field.getType().getName() + " of field " + cls.getName() + "." + field.getName());
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, found);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot set " + field, e);
                }
            }
        }
    }

    private static boolean isFramework(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
