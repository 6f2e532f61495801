/*
 * Exposes thirteen views, namely text, image, card and edit views plus the root ConstraintLayout,
 * as public final fields set once in the constructor. The concrete subclass finds them by id and
 * passes them in by position, so its casts must follow this parameter order.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAiexpertBinding extends ViewDataBinding {
    /**
     * Thirteen views are passed by position, and every field takes its parameter's name.
     * rootLayout is a parameter here, so the subclass must supply slot 0 as a ConstraintLayout.
     */
    public ActivityAiexpertBinding(Object obj, View view, TextView addPhotoView, ImageView askAiView, ImageView backView, CardView cardView, CardView cardView2, ImageView closeView, EditText editText, ConstraintLayout rootLayout, ImageView previewImageView, TextView prompt1View, TextView prompt2View, TextView prompt3View, TextView prompt4View) {
        // 0 observable fields: this binding listens to no data objects.
        super(obj, view, 0);
        this.addPhotoView = addPhotoView;
        this.askAiView = askAiView;
        this.backView = backView;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.closeView = closeView;
        this.editText = editText;
        this.rootLayout = rootLayout;
        this.previewImageView = previewImageView;
        this.prompt1View = prompt1View;
        this.prompt2View = prompt2View;
        this.prompt3View = prompt3View;
        this.prompt4View = prompt4View;
    }

    public final TextView addPhotoView;
    public final ImageView askAiView;
    public final ImageView backView;
    public final CardView cardView;
    public final CardView cardView2;
    public final ImageView closeView;
    public final EditText editText;
    /**
     * The root is kept as a typed field, so callers can use it as a ConstraintLayout without
     * casting getRoot().
     */
    public final ConstraintLayout rootLayout;
    public final ImageView previewImageView;
    public final TextView prompt1View;
    public final TextView prompt2View;
    public final TextView prompt3View;
    public final TextView prompt4View;
}
