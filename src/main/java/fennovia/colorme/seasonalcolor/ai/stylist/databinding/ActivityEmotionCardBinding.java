package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the emotion card screen: four cards (title, description, colour name) and the therapy
 * list.
 */
public abstract class ActivityEmotionCardBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final ImageView back;

  public final TextView colorName1;

  public final TextView colorName2;

  public final TextView colorName3;

  public final TextView colorName4;

  public final TextView desc1;

  public final TextView desc2;

  public final TextView desc3;

  public final TextView desc4;

  public final RecyclerView therapyList;

  public final TextView next;

  public final TextView title1;

  public final TextView title2;

  public final TextView title3;

  public final TextView title4;

  /**
   * The subclass passes no view for it (mainContainer and content are only mapped), so it holds the
   * layout's root view.
   */
  public final View container;

  /**
   * Some parameter names differ from the field names: color1..color4 become colorName1..colorName4,
   * emotionTherapy becomes therapyList and generate becomes next. Views arrive by position.
   */
  protected ActivityEmotionCardBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView back, TextView color1, TextView color2, TextView color3,
      TextView color4, TextView desc1, TextView desc2, TextView desc3, TextView desc4,
      RecyclerView emotionTherapy, TextView generate, TextView title1, TextView title2,
      TextView title3, TextView title4) {
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.back = back;
    this.colorName1 = color1;
    this.colorName2 = color2;
    this.colorName3 = color3;
    this.colorName4 = color4;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.therapyList = emotionTherapy;
    this.next = generate;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.container = _root;
  }
}
