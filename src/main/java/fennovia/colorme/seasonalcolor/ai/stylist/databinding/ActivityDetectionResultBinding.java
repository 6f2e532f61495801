/*
 * Holds direct references to the detection result screen's views so code can set them without
 * lookups. A concrete subclass calls the protected constructor with the views in field order, and
 * each view is stored once in a final field and never replaced. The base ViewDataBinding is told
 * it observes no fields, so this type holds no data and re-binds nothing by itself.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the detection result screen: the photo, four colour cards (eye, hair, mouth, skin, each
 * with a swatch and hue, saturation and brightness texts) and the one- or two-season verdict.
 */
public abstract class ActivityDetectionResultBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final ImageView backView;

  public final TextView discoverBtn;

  /**
   * From here each colour card takes four TextViews with one suffix pattern (Bg, BrightnessTxt,
   * HueTxt, SaturationTxt), listed alphabetically within the card, and the cards run eye, hair,
   * mouth, skin. The constructor parameters follow the same order, so a new card field must go at
   * the matching position in both lists.
   */
  public final TextView eyeBg;

  public final TextView eyeBrightnessTxt;

  public final TextView eyeHueTxt;

  public final TextView eyeSaturationTxt;

  public final TextView hairBg;

  public final TextView hairBrightnessTxt;

  public final TextView hairHueTxt;

  public final TextView hairSaturationTxt;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final TextView mouthBg;

  public final TextView mouthBrightnessTxt;

  public final TextView mouthHueTxt;

  public final TextView mouthSaturationTxt;

  public final ImageView photo;

  public final TextView seasonalBody1;

  public final TextView seasonalBody2;

  public final TextView seasonalTitle1;

  public final TextView seasonalTitle2;

  public final TextView seasonalTxt;

  public final TextView skinBg;

  public final TextView skinBrightnessTxt;

  public final TextView skinHueTxt;

  public final TextView skinSaturationTxt;

  /**
   * Views arrive by position, in the order of the fields. Most are TextViews, so swapping two
   * compiles but binds the wrong text.
   */
  protected ActivityDetectionResultBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView backView, TextView discoverBtn, TextView eyeBg,
      TextView eyeBrightnessTxt, TextView eyeHueTxt, TextView eyeSaturationTxt, TextView hairBg,
      TextView hairBrightnessTxt, TextView hairHueTxt, TextView hairSaturationTxt,
      LinearLayout linearLayout3, LinearLayout linearLayout4, TextView mouthBg,
      TextView mouthBrightnessTxt, TextView mouthHueTxt, TextView mouthSaturationTxt,
      ImageView photo, TextView seasonalBody1, TextView seasonalBody2, TextView seasonalTitle1,
      TextView seasonalTitle2, TextView seasonalTxt, TextView skinBg, TextView skinBrightnessTxt,
      TextView skinHueTxt, TextView skinSaturationTxt) {
    // The third argument is the number of observable fields the binding tracks; 0 means no
    // variable or observable change ever schedules a rebind here.
    super(_bindingComponent, _root, 0);
    // Each parameter lands in the field of the same name. The fields are final, so a re-inflated
    // layout needs a new binding object rather than updated references.
    this.adLayout = adLayout;
    this.backView = backView;
    this.discoverBtn = discoverBtn;
    this.eyeBg = eyeBg;
    this.eyeBrightnessTxt = eyeBrightnessTxt;
    this.eyeHueTxt = eyeHueTxt;
    this.eyeSaturationTxt = eyeSaturationTxt;
    this.hairBg = hairBg;
    this.hairBrightnessTxt = hairBrightnessTxt;
    this.hairHueTxt = hairHueTxt;
    this.hairSaturationTxt = hairSaturationTxt;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.mouthBg = mouthBg;
    this.mouthBrightnessTxt = mouthBrightnessTxt;
    this.mouthHueTxt = mouthHueTxt;
    this.mouthSaturationTxt = mouthSaturationTxt;
    this.photo = photo;
    this.seasonalBody1 = seasonalBody1;
    this.seasonalBody2 = seasonalBody2;
    this.seasonalTitle1 = seasonalTitle1;
    this.seasonalTitle2 = seasonalTitle2;
    this.seasonalTxt = seasonalTxt;
    this.skinBg = skinBg;
    this.skinBrightnessTxt = skinBrightnessTxt;
    this.skinHueTxt = skinHueTxt;
    this.skinSaturationTxt = skinSaturationTxt;
  }
}
