/*
 * Keeps four ImageView references for a result screen, assigned by position in the constructor.
 * Two field names differ from their parameters: backView takes imageView and image takes
 * imageView2.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAiWearResultBinding extends ViewDataBinding {
    public ActivityAiWearResultBinding(Object obj, View view, ImageView imageView, ImageView flag, ImageView imageView2, ImageView share) {
        super(obj, view, 0);
        this.backView = imageView;
        this.flag = flag;
        this.image = imageView2;
        this.share = share;
    }

    public final ImageView backView;
    public final ImageView flag;
    public final ImageView image;
    public final ImageView share;
}
