/*
 * Holds the three text views of an emotion therapy list item, with an inflate helper that builds
 * the item layout through DataBindingUtil.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.ViewGroup;
import androidx.coordinatorlayout2.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmotionTherapyItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final TextView colors;

    public final TextView state;

    public final TextView suggestions;

    public EmotionTherapyItemBinding(Object bindingComponent, View root,
                                       TextView colors, TextView state, TextView suggestions) {
        // No observable fields are registered, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.colors = colors;
        this.state = state;
        this.suggestions = suggestions;
    }

    /**
     * DataBindingUtil picks the concrete binding class for the layout. With attachToParent false,
     * the caller adds the returned root itself, as a RecyclerView adapter expects.
     */
    public static EmotionTherapyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.emotion_therapy_item, parent, attachToParent);
    }
}
