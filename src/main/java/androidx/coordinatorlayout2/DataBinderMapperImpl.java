/*
 * Builds data binding objects for 43 layouts and maps root-view tags back to layout ids. Work
 * always starts from INTERNAL_LAYOUT_ID_LOOKUP, a static table filled once at class
 * initialization, before any method runs, that turns each R.layout id into a local number from 1
 * to 43. getDataBinder uses that number to pick a switch case, checks that the root view's tag
 * names the same layout, and returns the matching binding class. getLayoutId runs the other way:
 * it reads a layout name out of a tag, finds its R.layout id by reflection and keeps it only if
 * the table knows it. collectDependencies adds one more mapper for the data binding library to
 * consult.
 */
package androidx.coordinatorlayout2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiWearBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiWearResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiexpertBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiexpertChatBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothChangeResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothMatchEditBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothTestBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorHealingResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorScienceBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorTestBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityDetectionBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityDetectionResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityEmotionCardBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityEmotionCardResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityFaceCropBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityFashionResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGenderSelectionBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGetColorsBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGridColorBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGuidePageBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityHeadshotBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityHeadshotPreviewBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityHistoryResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityImportImageBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMainBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMainGridColorBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMyRecordBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityPermissionsBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityPhotoGuideBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityResultBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivitySeasonalColorSelectionBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivitySettingsBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivitySplashBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityTransformationBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityUpgradeBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityWardrobeEditBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.AiWearChipItemBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.AiWearImageItemBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.EmotionTherapyItemBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentColorTabBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentFashionTabBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentProfileTabBindingImpl;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentWardrobeTabBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; every method reads only the static table or its arguments, so all
 * instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 43 with no gaps, one per layout. 0 is never used, because
   * SparseIntArray.get returns 0 for a missing key and the code reads 0 as "not one of these
   * layouts". Adding a layout needs the next free number, a put in the static block and a case in
   * the switch.
   */
  private static final int LAYOUT_ACTIVITYAIWEAR = 1;

  private static final int LAYOUT_ACTIVITYAIWEARRESULT = 2;

  private static final int LAYOUT_ACTIVITYAIEXPERT = 3;

  private static final int LAYOUT_ACTIVITYAIEXPERTCHAT = 4;

  private static final int LAYOUT_ACTIVITYCLOTHCHANGERESULT = 5;

  private static final int LAYOUT_ACTIVITYCLOTHMATCHEDIT = 6;

  private static final int LAYOUT_ACTIVITYCLOTHTEST = 7;

  private static final int LAYOUT_ACTIVITYCOLORHEALINGRESULT = 8;

  private static final int LAYOUT_ACTIVITYCOLORSCIENCE = 9;

  private static final int LAYOUT_ACTIVITYCOLORTEST = 10;

  private static final int LAYOUT_ACTIVITYDETECTION = 11;

  private static final int LAYOUT_ACTIVITYDETECTIONRESULT = 12;

  private static final int LAYOUT_ACTIVITYEMOTIONCARD = 13;

  private static final int LAYOUT_ACTIVITYEMOTIONCARDRESULT = 14;

  private static final int LAYOUT_ACTIVITYFACECROP = 15;

  private static final int LAYOUT_ACTIVITYFASHIONRESULT = 16;

  private static final int LAYOUT_ACTIVITYGENDERSELECTION = 17;

  private static final int LAYOUT_ACTIVITYGETCOLORS = 18;

  private static final int LAYOUT_ACTIVITYGRIDCOLOR = 19;

  private static final int LAYOUT_ACTIVITYGUIDEPAGE = 20;

  private static final int LAYOUT_ACTIVITYHEADSHOT = 21;

  private static final int LAYOUT_ACTIVITYHEADSHOTPREVIEW = 22;

  private static final int LAYOUT_ACTIVITYHISTORYRESULT = 23;

  private static final int LAYOUT_ACTIVITYIMPORTIMAGE = 24;

  /**
   * activity_main, activity_main_grid_color, activity_splash and ai_wear_chip_item are the four
   * layouts whose bindings getDataBinder wires up step by step; every other case calls a
   * two-argument constructor.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 25;

  private static final int LAYOUT_ACTIVITYMAINGRIDCOLOR = 26;

  private static final int LAYOUT_ACTIVITYMYRECORD = 27;

  private static final int LAYOUT_ACTIVITYPERMISSIONS = 28;

  private static final int LAYOUT_ACTIVITYPHOTOGUIDE = 29;

  private static final int LAYOUT_ACTIVITYRESULT = 30;

  private static final int LAYOUT_ACTIVITYSEASONALCOLORSELECTION = 31;

  private static final int LAYOUT_ACTIVITYSETTINGS = 32;

  private static final int LAYOUT_ACTIVITYSPLASH = 33;

  private static final int LAYOUT_ACTIVITYTRANSFORMATION = 34;

  private static final int LAYOUT_ACTIVITYUPGRADE = 35;

  private static final int LAYOUT_ACTIVITYWARDROBEEDIT = 36;

  private static final int LAYOUT_AIWEARCHIPITEM = 37;

  private static final int LAYOUT_AIWEARIMAGEITEM = 38;

  private static final int LAYOUT_EMOTIONTHERAPYITEM = 39;

  private static final int LAYOUT_FRAGMENTCOLORTAB = 40;

  private static final int LAYOUT_FRAGMENTFASHIONTAB = 41;

  private static final int LAYOUT_FRAGMENTPROFILETAB = 42;

  /**
   * The highest number, 43, equals the entry count and the initial capacity given to the table
   * below.
   */
  private static final int LAYOUT_FRAGMENTWARDROBETAB = 43;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Both getDataBinder
   * overloads and getLayoutId read this one shared table. A capacity of 43 holds every entry put
   * below without the array having to grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs one layout resource with its local number. A second put with the same key
    // would replace the first value, so each key must stay distinct. Example:
    // R.layout.activity_splash is stored with 33, so a later getDataBinder call for it takes the
    // LAYOUT_ACTIVITYSPLASH case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_ai_wear, LAYOUT_ACTIVITYAIWEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_ai_wear_result, LAYOUT_ACTIVITYAIWEARRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_aiexpert, LAYOUT_ACTIVITYAIEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_aiexpert_chat, LAYOUT_ACTIVITYAIEXPERTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_cloth_change_result, LAYOUT_ACTIVITYCLOTHCHANGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_cloth_match_edit, LAYOUT_ACTIVITYCLOTHMATCHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_cloth_test, LAYOUT_ACTIVITYCLOTHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_color_healing_result, LAYOUT_ACTIVITYCOLORHEALINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_color_science, LAYOUT_ACTIVITYCOLORSCIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_color_test, LAYOUT_ACTIVITYCOLORTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_detection, LAYOUT_ACTIVITYDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_detection_result, LAYOUT_ACTIVITYDETECTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_emotion_card, LAYOUT_ACTIVITYEMOTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_emotion_card_result, LAYOUT_ACTIVITYEMOTIONCARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_face_crop, LAYOUT_ACTIVITYFACECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_fashion_result, LAYOUT_ACTIVITYFASHIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_gender_selection, LAYOUT_ACTIVITYGENDERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_get_colors, LAYOUT_ACTIVITYGETCOLORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_grid_color, LAYOUT_ACTIVITYGRIDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_guide_page, LAYOUT_ACTIVITYGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_headshot, LAYOUT_ACTIVITYHEADSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_headshot_preview, LAYOUT_ACTIVITYHEADSHOTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_history_result, LAYOUT_ACTIVITYHISTORYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_import_image, LAYOUT_ACTIVITYIMPORTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_main_grid_color, LAYOUT_ACTIVITYMAINGRIDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_my_record, LAYOUT_ACTIVITYMYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_permissions, LAYOUT_ACTIVITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_photo_guide, LAYOUT_ACTIVITYPHOTOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_seasonal_color_selection, LAYOUT_ACTIVITYSEASONALCOLORSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_transformation, LAYOUT_ACTIVITYTRANSFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.activity_wardrobe_edit, LAYOUT_ACTIVITYWARDROBEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.ai_wear_chip_item, LAYOUT_AIWEARCHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.ai_wear_image_item, LAYOUT_AIWEARIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.emotion_therapy_item, LAYOUT_EMOTIONTHERAPYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.fragment_color_tab, LAYOUT_FRAGMENTCOLORTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.fragment_fashion_tab, LAYOUT_FRAGMENTFASHIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.fragment_profile_tab, LAYOUT_FRAGMENTPROFILETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(androidx.coordinatorlayout2.R.layout.fragment_wardrobe_tab, LAYOUT_FRAGMENTWARDROBETAB);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Returns a new list holding exactly one mapper, the one from the data binding base adapters
    // library. The data binding library consults the mappers returned here alongside this one. The
    // capacity of 1 matches the single add.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns an inflated root view into its binding. It translates layoutId to a local number,
   * requires a non-null tag, then requires that tag to equal "layout/<name>_0" for that same
   * layout. The result is null only when layoutId is not in the table; a known id with a missing
   * or wrong tag throws instead.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0 here, which skips the whole block and falls
    // through to return null. Example: R.layout.activity_result gives 30, which is above 0, so the
    // LAYOUT_ACTIVITYRESULT case runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // getTag() reads the view's plain tag, not a keyed one. Every case compares it with
      // String.equals, so it passes only if it is a String equal to the expected text.
      final Object tag = view.getTag();
      // A null tag is rejected here, before the switch, so each case can assume a tag exists and
      // only has to check its text.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case has the same shape: the tag must be exactly "layout/" plus the layout name
        // plus "_0", and only then is the binding class given the component and root view. Any
        // other tag, including one that names a different layout, throws IllegalArgumentException
        // with the received tag in the message.
        case  LAYOUT_ACTIVITYAIWEAR: {
          if ("layout/activity_ai_wear_0".equals(tag)) {
            return new ActivityAiWearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_wear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIWEARRESULT: {
          if ("layout/activity_ai_wear_result_0".equals(tag)) {
            return new ActivityAiWearResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_wear_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIEXPERT: {
          if ("layout/activity_aiexpert_0".equals(tag)) {
            return new ActivityAiexpertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aiexpert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIEXPERTCHAT: {
          if ("layout/activity_aiexpert_chat_0".equals(tag)) {
            return new ActivityAiexpertChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aiexpert_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOTHCHANGERESULT: {
          if ("layout/activity_cloth_change_result_0".equals(tag)) {
            return new ActivityClothChangeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloth_change_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOTHMATCHEDIT: {
          if ("layout/activity_cloth_match_edit_0".equals(tag)) {
            return new ActivityClothMatchEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloth_match_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOTHTEST: {
          if ("layout/activity_cloth_test_0".equals(tag)) {
            return new ActivityClothTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloth_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORHEALINGRESULT: {
          if ("layout/activity_color_healing_result_0".equals(tag)) {
            return new ActivityColorHealingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_color_healing_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORSCIENCE: {
          if ("layout/activity_color_science_0".equals(tag)) {
            return new ActivityColorScienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_color_science is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORTEST: {
          if ("layout/activity_color_test_0".equals(tag)) {
            return new ActivityColorTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_color_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETECTION: {
          if ("layout/activity_detection_0".equals(tag)) {
            return new ActivityDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETECTIONRESULT: {
          if ("layout/activity_detection_result_0".equals(tag)) {
            return new ActivityDetectionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detection_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMOTIONCARD: {
          if ("layout/activity_emotion_card_0".equals(tag)) {
            return new ActivityEmotionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emotion_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMOTIONCARDRESULT: {
          if ("layout/activity_emotion_card_result_0".equals(tag)) {
            return new ActivityEmotionCardResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emotion_card_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACECROP: {
          if ("layout/activity_face_crop_0".equals(tag)) {
            return new ActivityFaceCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFASHIONRESULT: {
          if ("layout/activity_fashion_result_0".equals(tag)) {
            return new ActivityFashionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fashion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENDERSELECTION: {
          if ("layout/activity_gender_selection_0".equals(tag)) {
            return new ActivityGenderSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETCOLORS: {
          if ("layout/activity_get_colors_0".equals(tag)) {
            return new ActivityGetColorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_colors is invalid. Received: " + tag);
        }
        // activity_grid_color and activity_main_grid_color are separate layouts with numbers 19
        // and 26. The tag test is an exact match, so a root tagged for one of them throws under
        // the other.
        case  LAYOUT_ACTIVITYGRIDCOLOR: {
          if ("layout/activity_grid_color_0".equals(tag)) {
            return new ActivityGridColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grid_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEPAGE: {
          if ("layout/activity_guide_page_0".equals(tag)) {
            return new ActivityGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEADSHOT: {
          if ("layout/activity_headshot_0".equals(tag)) {
            return new ActivityHeadshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_headshot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEADSHOTPREVIEW: {
          if ("layout/activity_headshot_preview_0".equals(tag)) {
            return new ActivityHeadshotPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_headshot_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRESULT: {
          if ("layout/activity_history_result_0".equals(tag)) {
            return new ActivityHistoryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTIMAGE: {
          if ("layout/activity_import_image_0".equals(tag)) {
            return new ActivityImportImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_image is invalid. Received: " + tag);
        }
        // Unlike most cases, the binding is assembled here from mapped views, flag writes and a
        // rebind request, in that order.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // Map the layout's views and build the binding with its initial dirty flags
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, ActivityMainBindingImpl.sViewsWithIds);
            // The array has 9 slots. The constructor takes slots 0, 1 and 3 to 8 in the cast order
            // shown, and each slot must hold a view of its cast type or a ClassCastException is
            // thrown.
            ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, view,
                (FrameLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[8],
                (ImageView) bindings[5], (RelativeLayout) bindings[4]);
            // -1L sets all 64 bits, so every binding expression counts as dirty while the fields
            // are wired up.
            binding.mDirtyFlags = -1L;
            // After this call redDotLayout's getTag() returns null. It is the only mapped view in
            // this layout whose plain tag is cleared here.
            binding.redDotLayout.setTag(null);
            // Stores the binding on the root under the dataBinding key. That key is separate from
            // the plain tag checked above, so the root's "layout/..." tag stays as it is, and code
            // that holds only the view can still reach the binding.
            view.setTag(androidx.coordinatorlayout2.R.id.dataBinding, binding);
            // The reset to 1L is written while holding the binding's monitor, so another thread
            // that synchronizes on the same binding sees it. Afterwards only bit 0 is set,
            // replacing the -1L written above.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            // The rebind is requested last, after the view tag and the flags are in place, so it
            // starts from a fully wired binding.
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINGRIDCOLOR: {
          if ("layout/activity_main_grid_color_0".equals(tag)) {
            // Map the layout's views and build the binding with its initial dirty flags
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 52, null, ActivityMainGridColorBindingImpl.viewIdMap);
            // 52 slots are mapped and 38 views are passed in. Each is cast to the type the
            // constructor expects at that position, and slot 0 goes in as a ConstraintLayout.
            ActivityMainGridColorBindingImpl binding = new ActivityMainGridColorBindingImpl(component, view,
                (LinearLayout) bindings[44], (LinearLayout) bindings[4], (Button) bindings[43],
                (LinearLayout) bindings[42], (ConstraintLayout) bindings[26], (ImageView) bindings[29],
                (ConstraintLayout) bindings[28], (ImageView) bindings[30], (ImageView) bindings[2],
                (ImageView) bindings[48], (TextView) bindings[41], (LinearLayout) bindings[11],
                (RecyclerView) bindings[10], (ImageView) bindings[3], (LinearLayout) bindings[45],
                (ConstraintLayout) bindings[0], (Button) bindings[40], (LinearLayout) bindings[39],
                (ImageView) bindings[46], (ImageView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[7], (LinearLayout) bindings[47], (ConstraintLayout) bindings[13],
                (ImageView) bindings[16], (ConstraintLayout) bindings[15], (ImageView) bindings[17],
                (ConstraintLayout) bindings[19], (ImageView) bindings[22], (ConstraintLayout) bindings[21],
                (ImageView) bindings[23], (LinearLayout) bindings[49], (LinearLayout) bindings[50],
                (ImageView) bindings[51], (ConstraintLayout) bindings[32], (ImageView) bindings[35],
                (ConstraintLayout) bindings[34], (ImageView) bindings[36]);
            // Uses the same -1L then 1L flag sequence as activity_main. Here the view whose plain
            // tag is cleared is fifthColorCard.
            binding.mDirtyFlags = -1L;
            binding.fifthColorCard.setTag(null);
            view.setTag(androidx.coordinatorlayout2.R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_grid_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYRECORD: {
          if ("layout/activity_my_record_0".equals(tag)) {
            return new ActivityMyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONS: {
          if ("layout/activity_permissions_0".equals(tag)) {
            return new ActivityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOGUIDE: {
          if ("layout/activity_photo_guide_0".equals(tag)) {
            return new ActivityPhotoGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEASONALCOLORSELECTION: {
          if ("layout/activity_seasonal_color_selection_0".equals(tag)) {
            return new ActivitySeasonalColorSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seasonal_color_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        // Example: a root inflated from R.layout.activity_splash gets local number 33, its tag
        // "layout/activity_splash_0" passes the check, and the binding is built below from 7
        // mapped slots.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            // Map the layout's views and build the binding with its initial dirty flags
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ActivitySplashBindingImpl.viewIdMap);
            // Four views are passed in, taken from slots 6, 5, 0 and 4 in that order, with slot 0
            // cast to ConstraintLayout.
            ActivitySplashBindingImpl binding = new ActivitySplashBindingImpl(component, view,
                (LinearLayout) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[4]);
            // This binding keeps its flags in a field named dirtyFlags rather than mDirtyFlags.
            // The same -1L, then locked 1L, then rebind sequence applies.
            binding.dirtyFlags = -1L;
            // Here the view whose plain tag is cleared is contentLayout.
            binding.contentLayout.setTag(null);
            view.setTag(androidx.coordinatorlayout2.R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFORMATION: {
          if ("layout/activity_transformation_0".equals(tag)) {
            return new ActivityTransformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transformation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWARDROBEEDIT: {
          if ("layout/activity_wardrobe_edit_0".equals(tag)) {
            return new ActivityWardrobeEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wardrobe_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_AIWEARCHIPITEM: {
          if ("layout/ai_wear_chip_item_0".equals(tag)) {
            // Only one slot is mapped and no id map is given, so the single TextView comes from
            // slot 0. If that slot held another view type, the cast would throw
            // ClassCastException.
            TextView chipText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            AiWearChipItemBindingImpl binding = new AiWearChipItemBindingImpl(component, view, chipText);
            binding.mDirtyFlags = -1L;
            // chipText is the same view taken from slot 0 above, so its plain tag is cleared after
            // the binding already holds it.
            binding.chipText.setTag(null);
            view.setTag(androidx.coordinatorlayout2.R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ai_wear_chip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AIWEARIMAGEITEM: {
          if ("layout/ai_wear_image_item_0".equals(tag)) {
            return new AiWearImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_wear_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOTIONTHERAPYITEM: {
          if ("layout/emotion_therapy_item_0".equals(tag)) {
            return new EmotionTherapyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emotion_therapy_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLORTAB: {
          if ("layout/fragment_color_tab_0".equals(tag)) {
            return new FragmentColorTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASHIONTAB: {
          if ("layout/fragment_fashion_tab_0".equals(tag)) {
            return new FragmentFashionTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fashion_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILETAB: {
          if ("layout/fragment_profile_tab_0".equals(tag)) {
            return new FragmentProfileTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWARDROBETAB: {
          if ("layout/fragment_wardrobe_tab_0".equals(tag)) {
            return new FragmentWardrobeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wardrobe_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table gave 0. The switch has no default, but local numbers 1 to 43
    // each have a case, and every case either returns or throws.
    return null;
  }

  /**
   * Accepts several root views for one layout, but past the tag check it returns null for every
   * input.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null here, before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Only views[0] is checked, and only for layouts in the table. For an unknown layoutId no tag
    // is read at all.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // The root tag reads "layout/<name>_0"; its layout id is R.layout.<name> when that layout is
    // one of the layouts above, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // Example: null, "layout/activity_main" (no "_0") and "activity_main_0" (no prefix) all
      // return 0 here without any reflection.
      return 0;
    }
    // Removes the 7-character prefix and the 2-character suffix, so "layout/activity_splash_0"
    // becomes "activity_splash". A string passing both checks is at least 9 characters long, so
    // the end index never falls below the start. "layout/_0" yields an empty name, which matches
    // no field.
    String name = tag.substring("layout/".length(), tag.length() - "_0".length());
    try {
      // Finds the public static int field of that name on R.layout by reflection; getInt(null)
      // works because the field is static. NoSuchFieldException and IllegalAccessException are
      // both ReflectiveOperationException subtypes, so either one ends in 0 below.
      int layoutId = androidx.coordinatorlayout2.R.layout.class.getField(name).getInt(null);
      // A name that has an R.layout field but is not in the table also returns 0, the same as an
      // unknown name.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Any nonzero id, positive or negative, returns null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // No layout declares a variable, so the only binding id is 0, the "_all" id.
    return localId == 0 ? "_all" : null;
  }
}
