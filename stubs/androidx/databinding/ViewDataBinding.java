// Stand-in for the Android data-binding runtime (not served on Maven Central).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the generated binding classes: holds the root view, finds a layout's views for the
 * binding's constructor ({@link #mapBindings}) and runs the binding's {@link #executeBindings()}.
 *
 * <p>Differences from the library, all small: a rebind runs at once on the calling thread instead
 * of on the next frame; included layouts are not mapped; {@link #mapBindings} and
 * {@link #requestRebind()} are public (protected in the library) because the app's hand-made
 * mapper {@code androidx.coordinatorlayout2.DataBinderMapperImpl} calls them from outside.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    /** Resource id of {@code R.id.dataBinding}, looked up once by name; 0 until found. */
    private static volatile int sDataBindingTagId;

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final int mLocalFieldCount;
    private boolean mIsExecutingBindings;
    private boolean mRebindRequestedWhileExecuting;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("bindingComponent must be a DataBindingComponent, was "
                    + bindingComponent.getClass().getName());
        }
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldCount = localFieldCount;
    }

    /** The outermost view of the bound layout. */
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Writes the binding's values into its views. Generated per layout. */
    protected abstract void executeBindings();

    /** True while a value changed since the last {@link #executeBindings()}. Generated per layout. */
    public abstract boolean hasPendingBindings();

    /** Marks every expression changed and rebinds. The app's bindings have no expressions, so this only rebinds. */
    public void invalidateAll() {
        requestRebind();
    }

    /** Sets a layout variable. The app's layouts declare none, so nothing is set. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Called when an observed field changes. The app observes none. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Runs {@link #executeBindings()} now if anything is pending. */
    public void executePendingBindings() {
        if (mIsExecutingBindings) {
            mRebindRequestedWhileExecuting = true;
            return;
        }
        if (hasPendingBindings()) {
            runExecuteBindings();
        }
    }

    /** Runs {@link #executeBindings()} now (the library waits for the next frame). */
    public void requestRebind() {
        if (mIsExecutingBindings) {
            mRebindRequestedWhileExecuting = true;
            return;
        }
        runExecuteBindings();
    }

    private void runExecuteBindings() {
        mIsExecutingBindings = true;
        try {
            mRebindRequestedWhileExecuting = false;
            executeBindings();
        } finally {
            mIsExecutingBindings = false;
        }
        if (mRebindRequestedWhileExecuting) {
            mRebindRequestedWhileExecuting = false;
            executePendingBindings();
        }
    }

    /** Ties {@code view} to this binding so that {@link DataBindingUtil#getBinding(View)} finds it. */
    protected void setRootTag(View view) {
        setBindingTag(view, this);
    }

    /** Ties each view to this binding. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            setBindingTag(view, this);
        }
    }

    /**
     * Finds the views of a bound layout and returns them by slot: the root, tagged
     * {@code "layout/<name>_<n>"}, goes to slot n (0 for a layout root); a view tagged
     * {@code "binding_<n>"} goes to slot n; any other view whose id is a key of
     * {@code viewsWithIds} goes to the slot that id maps to. Views already bound elsewhere
     * (and their children) are skipped. {@code includes} must be null: included layouts are
     * not mapped.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (includes != null) {
            throw new UnsupportedOperationException("included layouts are not mapped by this stand-in");
        }
        Object[] bindings = new Object[numBindings];
        collectViews(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void collectViews(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            int underscore = tag.lastIndexOf('_');
            slot = underscore > 0 ? parseIndex(tag, underscore + 1) : -1;
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseIndex(tag, BINDING_TAG_PREFIX.length());
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The digits of {@code s} from {@code start} to the end as a number, or -1 if there are none or others. */
    private static int parseIndex(String s, int start) {
        if (start >= s.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The binding tied to {@code view} by {@link #setRootTag(View)}, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        int key = dataBindingTagId(view);
        Object tag = key != 0 ? view.getTag(key) : null;
        if (tag == null) {
            tag = view.getTag();
        }
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    private static void setBindingTag(View view, ViewDataBinding binding) {
        int key = dataBindingTagId(view);
        if (key != 0) {
            view.setTag(key, binding);
        } else {
            view.setTag(binding);
        }
    }

    /**
     * The library keeps the binding under its own {@code R.id.dataBinding}; this stand-in has no R,
     * so it looks up an id resource named {@code dataBinding} in the app's package. Without one the
     * binding goes in the view's plain tag.
     */
    private static int dataBindingTagId(View view) {
        int id = sDataBindingTagId;
        if (id == 0 && view.getResources() != null) {
            id = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
            if (id != 0) {
                sDataBindingTagId = id;
            }
        }
        return id;
    }

    /** Where a layout's {@code <include>}d layouts sit. Not used by the app; kept for the signature of {@link #mapBindings}. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
