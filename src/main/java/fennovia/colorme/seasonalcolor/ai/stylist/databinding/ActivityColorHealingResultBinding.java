/*
 * Holds direct references to the 26 views a result screen needs, including text blocks, two lists
 * and nine plain View fields. All of them are assigned once in the constructor and never changed.
 * The subclass looks the views up by slot and passes them in, so each field's type has to match
 * the cast used for its slot.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityColorHealingResultBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final TextView aiWear;

  public final ImageView backView;

  /**
   * Typed only as View, so callers get base View methods and nothing widget-specific. They come
   * from the ids c1 to c4, at slots 37, 38, 40 and 41 in the subclass table.
   */
  public final View viewC1;

  public final View viewC2;

  public final View viewC3;

  public final View viewC4;

  public final TextView colorImpressionDescription;

  public final TextView colorPersonalityType;

  public final ConstraintLayout constraint;

  public final TextView currentStateDescription;

  public final LinearLayout emotionsLayout;

  public final TextView eyesBackground;

  /**
   * From the ids h1 and h2, at slots 39 and 42 of the subclass table.
   */
  public final View viewH1;

  public final View viewH2;

  public final TextView hairBackground;

  public final TextView healingCard;

  public final TextView mouthBackground;

  public final RecyclerView personalityList;

  public final RecyclerView psychoList;

  public final ImageView shareButton;

  public final TextView skinBackground;

  public final ImageView userPhoto;

  /**
   * From v1, v2 and v3 at slots 14, 17 and 20. Each sits directly after eyes_bg, mouth_bg and
   * skin_bg in the table.
   */
  public final View viewV1;

  public final View viewV2;

  public final View viewV3;

  /**
   * Parameters are in the alphabetical order of the layout ids (ad_layout, ai_wear, back, c1 and
   * so on), not screen order. Several names differ from their ids, such as backView for back,
   * eyesBackground for eyes_bg and emotionsLayout for emotions. The subclass call must keep this
   * exact order.
   */
  public ActivityColorHealingResultBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, TextView aiWear, ImageView backView, View viewC1,
      View viewC2, View viewC3, View viewC4, TextView colorImpressionDescription, TextView colorPersonalityType,
      ConstraintLayout constraint, TextView currentStateDescription, LinearLayout emotionsLayout,
      TextView eyesBackground, View viewH1, View viewH2, TextView hairBackground, TextView healingCard, TextView mouthBackground,
      RecyclerView personalityList, RecyclerView psychoList, ImageView shareButton, TextView skinBackground,
      ImageView userPhoto, View viewV1, View viewV2, View viewV3) {
    // Zero observable fields are registered, so the views passed in are all this binding holds.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.aiWear = aiWear;
    this.backView = backView;
    this.viewC1 = viewC1;
    this.viewC2 = viewC2;
    this.viewC3 = viewC3;
    this.viewC4 = viewC4;
    this.colorImpressionDescription = colorImpressionDescription;
    this.colorPersonalityType = colorPersonalityType;
    this.constraint = constraint;
    this.currentStateDescription = currentStateDescription;
    this.emotionsLayout = emotionsLayout;
    this.eyesBackground = eyesBackground;
    this.viewH1 = viewH1;
    this.viewH2 = viewH2;
    this.hairBackground = hairBackground;
    this.healingCard = healingCard;
    this.mouthBackground = mouthBackground;
    this.personalityList = personalityList;
    this.psychoList = psychoList;
    this.shareButton = shareButton;
    this.skinBackground = skinBackground;
    this.userPhoto = userPhoto;
    this.viewV1 = viewV1;
    this.viewV2 = viewV2;
    this.viewV3 = viewV3;
  }
}
