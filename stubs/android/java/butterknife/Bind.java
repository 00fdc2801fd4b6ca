/* Stand-in for ButterKnife 7's @Bind (no served artifact carries it beside the 8.x API): only the members this app calls. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that the class's generated {@code X$$ViewBinder} fills with the view of the given id.
 * The annotation itself is not read at run time: the binder in the source tree does the work.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    /** The view id (one element for a single view). */
    int[] value();
}
