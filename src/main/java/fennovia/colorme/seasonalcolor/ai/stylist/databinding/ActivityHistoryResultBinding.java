package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a saved result: the image, the make-up row (eye, hair, lip, skin) and the save, share
 * and delete actions.
 */
public abstract class ActivityHistoryResultBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final TextView advAnalysisText;

  public final ImageView backView;

  public final ImageView delete;

  public final ImageView eyeImage;

  public final ImageView hairImage;

  public final ImageView image;

  public final ImageView lipImage;

  public final LinearLayout makeUpLayout;

  public final ImageView save;

  public final LinearLayout share;

  public final ImageView skinImage;

  public final TextView title;

  /**
   * Views arrive by position, in the order of the fields. share is a LinearLayout while save is an
   * ImageView.
   */
  protected ActivityHistoryResultBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, TextView advAnalysisText, ImageView backView, ImageView delete,
      ImageView eyeImage, ImageView hairImage, ImageView image, ImageView lipImage,
      LinearLayout makeUpLayout, ImageView save, LinearLayout share, ImageView skinImage,
      TextView title) {
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.advAnalysisText = advAnalysisText;
    this.backView = backView;
    this.delete = delete;
    this.eyeImage = eyeImage;
    this.hairImage = hairImage;
    this.image = image;
    this.lipImage = lipImage;
    this.makeUpLayout = makeUpLayout;
    this.save = save;
    this.share = share;
    this.skinImage = skinImage;
    this.title = title;
  }
}
