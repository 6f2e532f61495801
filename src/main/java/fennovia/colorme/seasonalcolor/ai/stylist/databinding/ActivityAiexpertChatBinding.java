/*
 * Holds nine views as public final fields set once in the constructor: two layouts, a
 * RecyclerView, an EditText, a NestedScrollView, three ImageViews and a TextView. They arrive in
 * the order the concrete subclass passes them, so that order and this parameter list must agree.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAiexpertChatBinding extends ViewDataBinding {
    public ActivityAiexpertChatBinding(Object obj, View view, LinearLayout adLayout, ImageView askAi, ImageView backView, RecyclerView chatList, EditText editText, ConstraintLayout rootLayout, NestedScrollView nestedScrollView, ImageView previewImageView, TextView firstPromptView) {
        // 0 declares no observable fields, so no data changes trigger rebinds.
        super(obj, view, 0);
        this.adLayout = adLayout;
        this.askAi = askAi;
        this.backView = backView;
        // Three fields are renamed from their parameters: chat takes chatList, editTextText takes
        // editText and nested takes nestedScrollView.
        this.chat = chatList;
        this.editTextText = editText;
        this.rootLayout = rootLayout;
        this.nested = nestedScrollView;
        this.previewImageView = previewImageView;
        this.firstPromptView = firstPromptView;
    }

    public final LinearLayout adLayout;
    public final ImageView askAi;
    public final ImageView backView;
    public final RecyclerView chat;
    public final EditText editTextText;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView nested;
    public final ImageView previewImageView;
    public final TextView firstPromptView;
}
