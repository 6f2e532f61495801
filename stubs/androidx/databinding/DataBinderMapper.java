// Stand-in for the Android data-binding runtime (not served on Maven Central).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its inflated views into the binding class made for that layout.
 */
public abstract class DataBinderMapper {
    /** Returns the binding for a layout whose root is {@code view}, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Same for a layout whose root is a merge tag with several top views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Returns the layout id for a root tag such as {@code "layout/activity_main_0"}, or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of a binding-variable id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** Other mappers this one needs (for example a library's); none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
