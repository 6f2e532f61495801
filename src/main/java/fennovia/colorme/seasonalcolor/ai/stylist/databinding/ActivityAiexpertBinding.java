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
     * Thirteen views are passed by position. closeView is stored as close and editText as
     * editTextText; the rest keep their parameter names. rootLayout is a parameter here, so the
     * subclass must supply slot 0 as a ConstraintLayout.
     */
    public ActivityAiexpertBinding(Object obj, View view, TextView addPhoto, ImageView askAi, ImageView backView, CardView cardView, CardView cardView2, ImageView closeView, EditText editText, ConstraintLayout rootLayout, ImageView previewImageView, TextView promt1, TextView promt2, TextView promt3, TextView promt4) {
        super(obj, view, 0);
        this.addPhoto = addPhoto;
        this.askAi = askAi;
        this.backView = backView;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.close = closeView;
        this.editTextText = editText;
        this.rootLayout = rootLayout;
        this.previewImageView = previewImageView;
        this.promt1 = promt1;
        this.promt2 = promt2;
        this.promt3 = promt3;
        this.promt4 = promt4;
    }

    public final TextView addPhoto;
    public final ImageView askAi;
    public final ImageView backView;
    public final CardView cardView;
    public final CardView cardView2;
    public final ImageView close;
    public final EditText editTextText;
    public final ConstraintLayout rootLayout;
    public final ImageView previewImageView;
    public final TextView promt1;
    public final TextView promt2;
    public final TextView promt3;
    public final TextView promt4;
}
