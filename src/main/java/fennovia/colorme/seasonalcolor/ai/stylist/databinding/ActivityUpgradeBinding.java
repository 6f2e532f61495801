/*
 * Holds typed references to the upgrade screen's views: a pager with a dots indicator, and
 * monthly, yearly and lifetime rows with price and label texts. It also covers timer texts, three
 * bottom sheets, several close buttons, and loading, cancel and enjoy sections.
 * ActivityUpgradeBindingImpl finds each view and hands it to the constructor, which only stores it
 * in a final field.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public abstract class ActivityUpgradeBinding extends ViewDataBinding {
    public final LinearLayout bottomSheet;
    public final LinearLayout bottomSheetDeclined;
    public final LinearLayout bottomSheetTryAgain;
    public final TextView cancelButton;
    public final ImageView closeButton;
    public final ImageView closeDeclinedButton;
    public final ImageView closeTryAgainButton;
    public final TextView continueButton;
    /**
     * This type comes from the viewpagerdotsindicator library. The Impl's cast of slot 5 requires
     * the layout's R.id.dot view to be a SpringDotsIndicator.
     */
    public final SpringDotsIndicator dotsIndicator;
    public final TextView enjoyText;

    public final LinearLayout lifetimeLayout;
    /**
     * The yearly and lifetime rows each carry a regular and a discounted price text; the monthly
     * row has only a single price text.
     */
    public final TextView lifetimeDiscountedPrice;
    public final TextView lifetimePrice;
    public final TextView lifetimeText;
    public final LinearLayout monthlyLayout;
    public final TextView monthlyPrice;
    public final TextView monthlyText;
    public final TextView okButton;
    public final TextView restoreButton;
    public final TextView timerText;
    public final TextView timerLifetimeText;
    public final TextView tryAgainText;
    public final ViewPager viewPager;
    public final LinearLayout vipLayout;
    public final LinearLayout yearlyLayout;
    public final TextView yearlyDiscountedPrice;
    public final TextView yearlyPrice;
    public final TextView yearlyText;
    /**
     * The last seven fields come after the yearly group. The constructor takes them in the same
     * order, as named parameters at the end of its list.
     */
    public final LinearLayout mainLayout;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout enjoyLayout;
    public final LinearLayout cancelLayout;
    public final LinearLayout loadingLayout;
    public final ProgressBar progressBar;
    public final TextView cancelText;

    /**
     * 35 positional view parameters follow obj and view, and the Impl must pass its slots in this
     * order. Most are TextViews, so a misordered pair still compiles. For example,
     * lifetimeDiscountedPrice is textView4 and lifetimePrice is textView5. The Impl fills them
     * from slots 17 and 16, which match R.id.lifetime_discounted_price and R.id.lifetime_price.
     */
    public ActivityUpgradeBinding(Object obj, View view,
                                  LinearLayout linearLayout, LinearLayout linearLayout2,
                                  LinearLayout linearLayout3, TextView textView, ImageView imageView,
                                  ImageView imageView2, ImageView imageView3, TextView textView2, SpringDotsIndicator dotsIndicator, TextView enjoyText,
                                  LinearLayout linearLayout4, TextView textView4,
                                  TextView textView5, TextView textView6, LinearLayout linearLayout5,
                                  TextView textView7, TextView textView8, TextView textView9, TextView textView10,
                                  TextView textView11, TextView textView12,
                                  TextView textView13, ViewPager viewPager, LinearLayout linearLayout9,
                                  LinearLayout linearLayout11, TextView textView15, TextView textView16,
                                  TextView textView17, LinearLayout mainLayout, NestedScrollView nestedScrollView,
                                  LinearLayout enjoyLayout, LinearLayout cancelLayout, LinearLayout loadingLayout,
                                  ProgressBar progressBar, TextView cancelText) {
        // Zero observed local fields, so ViewDataBinding registers no listeners for this binding.
        super(obj, view, 0);
        this.bottomSheet = linearLayout;
        this.bottomSheetDeclined = linearLayout2;
        this.bottomSheetTryAgain = linearLayout3;
        this.cancelButton = textView;
        this.closeButton = imageView;
        this.closeDeclinedButton = imageView2;
        this.closeTryAgainButton = imageView3;
        this.continueButton = textView2;
        this.dotsIndicator = dotsIndicator;
        this.enjoyText = enjoyText;
        this.lifetimeLayout = linearLayout4;
        this.lifetimeDiscountedPrice = textView4;
        this.lifetimePrice = textView5;
        this.lifetimeText = textView6;
        this.monthlyLayout = linearLayout5;
        this.monthlyPrice = textView7;
        this.monthlyText = textView8;
        this.okButton = textView9;
        this.restoreButton = textView10;
        this.timerText = textView11;
        this.timerLifetimeText = textView12;
        this.tryAgainText = textView13;
        this.viewPager = viewPager;
        this.vipLayout = linearLayout9;
        this.yearlyLayout = linearLayout11;
        this.yearlyDiscountedPrice = textView15;
        this.yearlyPrice = textView16;
        this.yearlyText = textView17;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.enjoyLayout = enjoyLayout;
        this.cancelLayout = cancelLayout;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.cancelText = cancelText;
    }
}
