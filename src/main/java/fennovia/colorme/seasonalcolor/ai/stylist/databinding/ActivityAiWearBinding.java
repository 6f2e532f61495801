/*
 * Holds direct references to eleven views of one screen layout, set once in the constructor and
 * exposed as public final fields, so callers reach them without looking them up by id. The
 * concrete subclass finds each view and passes it in by position, so its cast order must match
 * this parameter order.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAiWearBinding extends ViewDataBinding {
    public ActivityAiWearBinding(Object obj, View view, LinearLayout adLayout, ImageView imageView2,
            CardView card1, ScrollView scrollView, TextView textView, RecyclerView genderList, TextView textView2,
            RecyclerView occasionList, TextView textView3, RecyclerView styleList, RecyclerView suggestionsList) {
        // Passing 0 declares no observable local fields, so this binding registers no data
        // listeners.
        super(obj, view, 0);
        this.adLayout = adLayout;
        // Several fields differ from their parameter names: back takes imageView2, country takes
        // textView, generate takes textView2 and season takes textView3.
        this.back = imageView2;
        this.card1 = card1;
        this.content = scrollView;
        this.country = textView;
        this.genderList = genderList;
        this.generate = textView2;
        this.occasionList = occasionList;
        this.season = textView3;
        this.styleList = styleList;
        this.suggestionsList = suggestionsList;
    }

    public final LinearLayout adLayout;
    public final ImageView back;
    public final CardView card1;
    public final ScrollView content;
    public final TextView country;
    public final RecyclerView genderList;
    public final TextView generate;
    public final RecyclerView occasionList;
    public final TextView season;
    public final RecyclerView styleList;
    public final RecyclerView suggestionsList;
}
