package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sixteen views are passed by position, and every field takes its parameter's name. textView1 to
 * textView9 and imageView3 to imageView5 are told apart only by their place in the constructor.
 */
public abstract class ActivityClothMatchEditBinding extends ViewDataBinding {
    /**
     * Two LinearLayout, four ImageView and nine TextView parameters share types, so an argument in
     * the wrong position compiles and binds the wrong view. textView3 comes after recyclerView,
     * and textView4 comes after linearLayout.
     */
    public ActivityClothMatchEditBinding(Object obj, View view, LinearLayout adLayout, ImageView backView,
            TextView textView1, TextView textView2, RecyclerView recyclerView, TextView textView3, LinearLayout linearLayout,
            TextView textView4, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView5,
            TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(obj, view, 0);
        this.adLayout = adLayout;
        this.backView = backView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.recyclerView = recyclerView;
        this.textView3 = textView3;
        this.linearLayout = linearLayout;
        this.textView4 = textView4;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    public final LinearLayout adLayout;
    public final ImageView backView;
    public final TextView textView1;
    public final TextView textView2;
    public final RecyclerView recyclerView;
    public final TextView textView3;
    public final LinearLayout linearLayout;
    public final TextView textView4;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
}
