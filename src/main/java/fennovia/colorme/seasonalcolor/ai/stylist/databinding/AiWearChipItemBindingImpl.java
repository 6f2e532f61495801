/*
 * Completes the chip binding with a dirty flag that starts at 0 and is never raised here, so
 * hasPendingBindings is false from construction on.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.TextView;

public class AiWearChipItemBindingImpl extends AiWearChipItemBinding {

    /**
     * Defaults to 0, unlike the other bindings' -1, and nothing in this class sets it higher.
     */
    public long mDirtyFlags;

    public AiWearChipItemBindingImpl(Object bindingComponent, View root, TextView chipText) {
        super(bindingComponent, root, chipText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
