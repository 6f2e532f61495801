/*
 * Holds thirty-eight typed view references for a color grid layout: row LinearLayouts,
 * ConstraintLayout cards, ImageViews, three TextViews, two Buttons and one RecyclerView. A
 * subclass looks the views up and passes all thirty-eight to the constructor, which stores each in
 * a final field once. The class adds no state or behaviour beyond these references. Because it
 * registers no observable fields, it never asks for a rebind by itself.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMainGridColorBinding extends ViewDataBinding {
  /**
   * Row containers are named first through seventh and then ninth. There is no eighth row field,
   * so code that picks rows by ordinal name must skip that number.
   */
  @NonNull
  public final LinearLayout colorRowFirst;

  @NonNull
  public final LinearLayout colorRowSecond;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout colorRowThird;

  @NonNull
  public final ConstraintLayout firstColorCard;

  @NonNull
  public final ImageView firstColorImage;

  @NonNull
  public final ConstraintLayout secondColorCard;

  @NonNull
  public final ImageView secondColorImage;

  @NonNull
  public final ImageView thirdColorImage;

  @NonNull
  public final ImageView fourthColorImage;

  @NonNull
  public final TextView colorNameLabel;

  @NonNull
  public final LinearLayout colorRowFourth;

  /**
   * Only the view reference is held here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final LinearLayout colorRowFifth;

  @NonNull
  public final ConstraintLayout fifthColorCard;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout colorRowSixth;

  @NonNull
  public final ImageView sixthColorImage;

  @NonNull
  public final ImageView seventhColorImage;

  /**
   * seventhColorLabel and eighthColorLabel are the only numbered TextViews; every other numbered
   * entry has only an image, or a card and an image.
   */
  @NonNull
  public final TextView seventhColorLabel;

  @NonNull
  public final TextView eighthColorLabel;

  @NonNull
  public final LinearLayout colorRowSeventh;

  @NonNull
  public final ConstraintLayout eighthColorCard;

  @NonNull
  public final ImageView eighthColorImage;

  @NonNull
  public final ConstraintLayout ninthColorCard;

  @NonNull
  public final ImageView ninthColorImage;

  @NonNull
  public final ConstraintLayout tenthColorCard;

  @NonNull
  public final ImageView tenthColorImage;

  @NonNull
  public final ConstraintLayout eleventhColorCard;

  @NonNull
  public final ImageView eleventhColorImage;

  @NonNull
  public final LinearLayout template;

  @NonNull
  public final LinearLayout colorRowNinth;

  /**
   * Card fields exist only for entries 1, 2, 5, 8 to 11, 13 and 14, and image fields exist for
   * every entry but the fifth. A loop over numbered entries therefore cannot assume that both a
   * card and an image exist.
   */
  @NonNull
  public final ImageView twelfthColorImage;

  @NonNull
  public final ConstraintLayout thirteenthColorCard;

  @NonNull
  public final ImageView thirteenthColorImage;

  @NonNull
  public final ConstraintLayout fourteenthColorCard;

  @NonNull
  public final ImageView fourteenthColorImage;

  /**
   * Takes forty parameters: the binding component, the root view and thirty-eight views in field
   * order. Many neighbours share a type, such as the ConstraintLayout and ImageView pairs from
   * eighthColorCard to eleventhColorImage, so a swapped pair compiles but stores the wrong view.
   */
  public ActivityMainGridColorBinding(Object _bindingComponent, View _root,
      LinearLayout colorRowFirst, LinearLayout colorRowSecond, Button firstButton,
      LinearLayout colorRowThird, ConstraintLayout firstColorCard, ImageView firstColorImage,
      ConstraintLayout secondColorCard, ImageView secondColorImage, ImageView thirdColorImage,
      ImageView fourthColorImage, TextView colorNameLabel, LinearLayout colorRowFourth,
      RecyclerView colorRecyclerView, ImageView colorIcon, LinearLayout colorRowFifth,
      ConstraintLayout fifthColorCard, Button secondButton, LinearLayout colorRowSixth,
      ImageView sixthColorImage, ImageView seventhColorImage, TextView seventhColorLabel,
      TextView eighthColorLabel, LinearLayout colorRowSeventh, ConstraintLayout eighthColorCard,
      ImageView eighthColorImage, ConstraintLayout ninthColorCard, ImageView ninthColorImage,
      ConstraintLayout tenthColorCard, ImageView tenthColorImage,
      ConstraintLayout eleventhColorCard, ImageView eleventhColorImage, LinearLayout template,
      LinearLayout colorRowNinth, ImageView twelfthColorImage,
      ConstraintLayout thirteenthColorCard, ImageView thirteenthColorImage,
      ConstraintLayout fourteenthColorCard, ImageView fourteenthColorImage) {
    // The zero is the number of observable local fields ViewDataBinding should track. With none,
    // no observed change can mark this binding dirty.
    super(_bindingComponent, _root, 0);
    // Each assignment keeps the reference as given. @NonNull is only an annotation, so a null
    // argument is stored without any check here.
    this.colorRowFirst = colorRowFirst;
    this.colorRowSecond = colorRowSecond;
    this.firstButton = firstButton;
    this.colorRowThird = colorRowThird;
    this.firstColorCard = firstColorCard;
    this.firstColorImage = firstColorImage;
    this.secondColorCard = secondColorCard;
    this.secondColorImage = secondColorImage;
    this.thirdColorImage = thirdColorImage;
    this.fourthColorImage = fourthColorImage;
    this.colorNameLabel = colorNameLabel;
    this.colorRowFourth = colorRowFourth;
    this.colorRecyclerView = colorRecyclerView;
    this.colorIcon = colorIcon;
    this.colorRowFifth = colorRowFifth;
    this.fifthColorCard = fifthColorCard;
    this.secondButton = secondButton;
    this.colorRowSixth = colorRowSixth;
    this.sixthColorImage = sixthColorImage;
    this.seventhColorImage = seventhColorImage;
    this.seventhColorLabel = seventhColorLabel;
    this.eighthColorLabel = eighthColorLabel;
    this.colorRowSeventh = colorRowSeventh;
    this.eighthColorCard = eighthColorCard;
    this.eighthColorImage = eighthColorImage;
    this.ninthColorCard = ninthColorCard;
    this.ninthColorImage = ninthColorImage;
    this.tenthColorCard = tenthColorCard;
    this.tenthColorImage = tenthColorImage;
    this.eleventhColorCard = eleventhColorCard;
    this.eleventhColorImage = eleventhColorImage;
    this.template = template;
    this.colorRowNinth = colorRowNinth;
    this.twelfthColorImage = twelfthColorImage;
    this.thirteenthColorCard = thirteenthColorCard;
    this.thirteenthColorImage = thirteenthColorImage;
    this.fourteenthColorCard = fourteenthColorCard;
    this.fourteenthColorImage = fourteenthColorImage;
  }
}
