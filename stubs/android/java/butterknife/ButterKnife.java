/* Stand-in for butterknife.ButterKnife (8.8.1's runtime is used for everything else): serves both the 8.x
 * X_ViewBinding classes and the 7.x X$$ViewBinder classes found in this app, with only the members it calls. */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds views to the fields (and listeners) of a target through the binder class generated for it.
 * For a target class X the binder is {@code X_ViewBinding} (8.x style: a constructor
 * {@code (X target, View source)} that binds, an {@link Unbinder} that clears) or else
 * {@code X$$ViewBinder} (7.x style: a {@link ViewBinder}); when X has neither, its superclasses are
 * tried in turn. The result is kept per class.
 */
public final class ButterKnife {
    private static final String TAG = "ButterKnife";

    /** The binder found for one class; NONE when no class up the chain has one. */
    private static final class Binder {
        final Constructor<?> bindingConstructor;
        final ViewBinder<Object> viewBinder;

        Binder(Constructor<?> bindingConstructor, ViewBinder<Object> viewBinder) {
            this.bindingConstructor = bindingConstructor;
            this.viewBinder = viewBinder;
        }
    }

    private static final Binder NONE = new Binder(null, null);
    private static final Map<Class<?>, Binder> BINDERS = new HashMap<>();
    /** 8.x bindings made by bind(), so unbind(Object) can clear them; weak so targets are not kept. */
    private static final Map<Object, WeakReference<Unbinder>> BOUND = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** A 7.x generated binder: fills the target's fields from source and clears them again. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** How a 7.x binder finds views in the source it is given. */
    public enum Finder {
        VIEW {
            @Override
            View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        abstract View findView(Object source, int id);

        /** The view with this id in source; throws when there is none. {@code who} names the field for the message. */
        public View findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with ID " + id + " for " + who
                        + " was not found in " + source.getClass().getName()
                        + ". If it is optional, mark it @Nullable.");
            }
            return view;
        }

        /** The view typed as the field that receives it (the check happens where it is assigned). */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** Binds the activity's fields to views in its content. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    /** Binds a custom view's fields to its own children. */
    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    /** Binds target's fields (a fragment, holder, dialog, ...) to views under source. */
    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /** Clears the fields bound on target by the last bind. */
    public static void unbind(Object target) {
        Binder binder = binderFor(target.getClass());
        if (binder.viewBinder != null) {
            binder.viewBinder.unbind(target);
            return;
        }
        WeakReference<Unbinder> ref;
        synchronized (BOUND) {
            ref = BOUND.remove(target);
        }
        Unbinder unbinder = ref == null ? null : ref.get();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** The view with this id under view, typed as the caller needs; null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    private static Unbinder bind(final Object target, View sourceView, Finder finder, Object finderSource) {
        Binder binder = binderFor(target.getClass());
        if (binder.bindingConstructor != null) {
            Unbinder unbinder = newBinding(binder.bindingConstructor, target, sourceView);
            synchronized (BOUND) {
                BOUND.put(target, new WeakReference<>(unbinder));
            }
            return unbinder;
        }
        if (binder.viewBinder != null) {
            final ViewBinder<Object> viewBinder = binder.viewBinder;
            viewBinder.bind(finder, target, finderSource);
            return new Unbinder() {
                @Override
                public void unbind() {
                    viewBinder.unbind(target);
                }
            };
        }
        Log.d(TAG, "No binder for " + target.getClass().getName());
        return Unbinder.EMPTY;
    }

    private static Unbinder newBinding(Constructor<?> constructor, Object target, View source) {
        try {
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Binder binderFor(Class<?> cls) {
        synchronized (BINDERS) {
            Binder cached = BINDERS.get(cls);
            if (cached != null) {
                return cached;
            }
        }
        Binder binder;
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.")) {
            binder = NONE;
        } else {
            binder = null;
            ClassLoader loader = cls.getClassLoader();
            Class<?> binding = load(name + "_ViewBinding", loader);
            if (binding != null) {
                try {
                    binder = new Binder(binding.getConstructor(cls, View.class), null);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Unable to find binding constructor for " + name, e);
                }
            }
            if (binder == null) {
                Class<?> viewBinder = load(name + "$$ViewBinder", loader);
                if (viewBinder != null) {
                    try {
                        binder = new Binder(null, (ViewBinder<Object>) viewBinder.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Unable to create view binder for " + name, e);
                    }
                }
            }
            if (binder == null) {
                Class<?> parent = cls.getSuperclass();
                binder = parent == null ? NONE : binderFor(parent);
            }
        }
        synchronized (BINDERS) {
            BINDERS.put(cls, binder);
        }
        return binder;
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
