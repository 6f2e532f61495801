/*
 * Handles the upgrade screen's buttons through a type switch. Types 2 to 4 pick the monthly,
 * yearly or lifetime plan through selectPlan and log a price event. Type 5 launches the purchase
 * flow for a selected plan, and type 7 retries it after restoring the price views. Types 0, 1, 6,
 * 9 and the default close the page or swap sheets, and some of these paths end the shared
 * billingClient connection. Type 8 queries owned subscriptions and one-time purchases, and type 10
 * opens the store's subscription management page.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityUpgradeBinding;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.text.StringsKt;

public final class UpgradeClickListener implements
                                        View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    public final UpgradeActivity activity;

    public UpgradeClickListener(
            UpgradeActivity upgradeActivity,
            int i
    ) {
        this.type = i;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeActivity upgradeActivity = this.activity;
        switch (this.type) {
            case 0: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                String localClassName = upgradeActivity.getLocalClassName();
                // The local class name is searched for upgrade case-sensitively (the false
                // argument), with null treated as empty. On a match, billing is ended and the page
                // closes. Otherwise the try-again sheet becomes GONE (8) and the main plan sheet
                // VISIBLE (0).
                if (StringsKt.contains(
                        localClassName != null ? localClassName : "",
                        "upgrade", false)) {
                    BillingClient billingClient = upgradeActivity.billingClient;
                    if (billingClient != null) {
                        billingClient.endConnection();
                    }
                    // billingClient is nulled after endConnection, so later clicks such as type 8
                    // skip their queries instead of using a closed client.
                    upgradeActivity.billingClient = null;
                    upgradeActivity.finish();
                    return;
                } else {
                    ((ActivityUpgradeBinding) upgradeActivity.binding).bottomSheetTryAgain.setVisibility(
                            8);
                    ((ActivityUpgradeBinding) upgradeActivity.binding).bottomSheet.setVisibility(
                            0);
                    return;
                }
            }
            case 1: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                String localClassName = upgradeActivity.getLocalClassName();
                // Same as type 0, except that the declined sheet is hidden instead of the
                // try-again sheet.
                if (StringsKt.contains(
                        localClassName != null ? localClassName : "",
                        "upgrade", false)) {
                    BillingClient billingClient = upgradeActivity.billingClient;
                    if (billingClient != null) {
                        billingClient.endConnection();
                    }
                    upgradeActivity.billingClient = null;
                    upgradeActivity.finish();
                    return;
                } else {
                    ((ActivityUpgradeBinding) upgradeActivity.binding).bottomSheetDeclined.setVisibility(
                            8);
                    ((ActivityUpgradeBinding) upgradeActivity.binding).bottomSheet.setVisibility(
                            0);
                    return;
                }
            }
            case 2: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                // Plan indices are 0 for monthly, 1 for yearly and 2 for lifetime, matching the
                // events logged with them.
                upgradeActivity.selectPlan(0);
                Utils.reportEvent("VipPageClickMonthlyPrice");
                return;
            }
            case 3: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                upgradeActivity.selectPlan(1);
                // discountActive changes only the event name; selectPlan receives the same index
                // either way.
                Utils.reportEvent(upgradeActivity.discountActive ?
                                          "VipPageClickYearlyDiscountPrice" :
                                          "VipPageClickYearlyPrice");
                return;
            }
            case 4: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                upgradeActivity.selectPlan(2);
                Utils.reportEvent(upgradeActivity.discountActive ?
                                          "VipPageClickDiscountedLifetimePrice" :
                                          "VipPageClickLifetimePrice");
                return;
            }
            case 5:
                // A selectedPlan of -1 means no plan is chosen, and the click then does nothing,
                // not even logging.
                if (upgradeActivity.selectedPlan != -1) {
                    // source must be non-null, since equals is called on it.
                    String source = upgradeActivity.source;
                    // Event name depends on where the upgrade page was opened from.
                    String eventName = source.equals("time")
                            ? "FennoViaExceededTimesEnterVipPageClickCONTINUE"
                            : source.equals("purchase")
                                    ? "SelectionPopUpVipEnterVipPageClickCONTINUE"
                                    : source.equals("profile")
                                            ? "ProfileEnterVipPageClickCONTINUE"
                                            : source.equals("settings")
                                                    ? "SettingsEnterVipPageClickCONTINUE"
                                                    : source.equals("main")
                                                            ? "ClickMainInterfaceVIPEnterVipPageClickCONTINUE"
                                                            : source.equals("colorTest")
                                                                    ? "ColorTestEnterVipPageClickCONTINUE"
                                                                    : source.equals("adjust")
                                                                            ? "RealTimeColorAdjustmentEnterVipPageClickCONTINUE"
                                                                            : source.equals("allVip")
                                                                                    ? "FennoViaAllVipEnterVipPageClickCONTINUE"
                                                                                    : "";
                    // Sources outside the eight listed give an empty name, which is not reported,
                    // but the purchase flow still launches. For example, source profile logs
                    // ProfileEnterVipPageClickCONTINUE and then launches.
                    if (!eventName.isEmpty()) {
                        Utils.reportEvent(eventName);
                    }
                    upgradeActivity.launchPurchaseFlow();
                    return;
                }
                return;
            case 6: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                upgradeActivity.finish();
                return;
            }
            case 7: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                // Try again logs its event, hides the try-again sheet and shows the main sheet and
                // all three price views. It then relaunches the purchase flow without the
                // selectedPlan check that type 5 makes.
                Utils.reportEvent("VipPageClickTryAgain");
                ((ActivityUpgradeBinding) upgradeActivity.binding).bottomSheetTryAgain.setVisibility(
                        8);
                ((ActivityUpgradeBinding) upgradeActivity.binding).bottomSheet.setVisibility(0);
                ((ActivityUpgradeBinding) upgradeActivity.binding).yearlyPrice.setVisibility(0);
                ((ActivityUpgradeBinding) upgradeActivity.binding).monthlyPrice.setVisibility(0);
                ((ActivityUpgradeBinding) upgradeActivity.binding).lifetimePrice.setVisibility(0);
                upgradeActivity.launchPurchaseFlow();
                return;
            }
            case 8: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                // Restore: a short toast appears first, followed by two independent async queries.
                // The subs query uses UpgradeBillingListener type 0 and the inapp query type 1,
                // each is skipped when billingClient is null, and their results arrive in separate
                // callbacks.
                Toast.makeText(upgradeActivity, R.string.updating, 0)
                     .show();
                BillingClient subsBillingClient = upgradeActivity.billingClient;
                if (subsBillingClient != null) {
                    QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.newBuilder();
                    subsBuilder.setProductType("subs");
                    subsBillingClient.queryPurchasesAsync(subsBuilder.build(),
                            new UpgradeBillingListener(upgradeActivity, 0));
                }
                BillingClient inappBillingClient = upgradeActivity.billingClient;
                if (inappBillingClient != null) {
                    QueryPurchasesParams.Builder inappBuilder = QueryPurchasesParams.newBuilder();
                    inappBuilder.setProductType("inapp");
                    inappBillingClient.queryPurchasesAsync(inappBuilder.build(),
                            new UpgradeBillingListener(upgradeActivity, 1));
                    return;
                }
                return;
            }
            case 9: {
                // Unlike types 0 and 1, this branch closes unconditionally, ending billing first.
                // Type 6 also finishes but leaves billingClient untouched.
                BillingClient billingClient = upgradeActivity.billingClient;
                if (billingClient != null) {
                    billingClient.endConnection();
                }
                upgradeActivity.billingClient = null;
                upgradeActivity.finish();
                return;
            }
            case 10: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                // The store address is built with this app's package name. If no activity can
                // handle the VIEW intent, startActivity throws and the user sees a toast instead.
                String packageName = upgradeActivity.getPackageName();
                try {
                    upgradeActivity.startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/account" +
                                                      "/subscriptions?package=" + packageName)));
                    return;
                } catch (Exception e) {
                    Toast.makeText(upgradeActivity,
                            R.string.cant_open_the_play_store, 0).show();
                    e.printStackTrace();
                    return;
                }
            }
            default:
                // The default covers types 11 and up as well as negative values. With a discount
                // active, a discount popup is shown instead of leaving; otherwise the page
                // finishes.
                if (upgradeActivity.discountActive) {
                    upgradeActivity.showDiscountPopup();
                    return;
                } else {
                    upgradeActivity.finish();
                    return;
                }
        }
    }
}
