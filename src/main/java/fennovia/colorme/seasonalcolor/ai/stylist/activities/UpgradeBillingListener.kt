/*
 * Turns Google Play Billing callbacks for the upgrade screen into app state, analytics and UI
 * changes. Product detail results go back to the activity through ActivityTask on the UI thread.
 * Purchase results, restored ones included, pass through one switch on the response code. A
 * completed purchase saves VIP status, posts a VIPEvent, updates the UI and is acknowledged, while
 * failures are reported and swap the purchase sheet for a declined or try-again sheet.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.events.VIPEvent
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import org.greenrobot.eventbus.EventBus

class UpgradeBillingListener(val activity: UpgradeActivity, val mode: Int):
    PurchasesUpdatedListener, ProductDetailsResponseListener, PurchasesResponseListener {

    /** Restore (queryPurchasesAsync): purchases the user already owns count as completed ones. */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) =
        onPurchasesUpdated(billingResult, purchases)

    /**
     * In mode 0 only an OK response reaches the activity, and only as the product list. Any other
     * mode hands over the whole result without checking its code, so the receiver sees failures
     * too.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        when (mode) {
            0 -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val purchaseList = productDetailsResult.productDetailsList
                    Log.e("Billing", "Products size --- ${purchaseList.size}")
                    activity.runOnUiThread(ActivityTask(7, activity, purchaseList))
                } else {
                    Log.e("Billing", "Product detail code --- $billingResult")
                }
            }
            else -> {
                activity.runOnUiThread(ActivityTask(6, activity, productDetailsResult))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("UPGRADE", "$billingResult \n ${activity.localClassName}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list does nothing. Every non-pending purchase repeats the whole sequence,
                // so two completed purchases report, save VIP status and show the popup twice.
                purchases?.forEach {
                    if (it.purchaseState != Purchase.PurchaseState.PENDING) {
                        // Sources other than the listed strings send no analytics event but still
                        // get VIP status.
                        when (activity.source) {
                            "adjust" -> {
                                Utils.reportEvent("RealTimeColorAdjustmentEnterVipPagePurchaseSuccessful")
                            }
                            "profile" -> {
                                Utils.reportEvent("ProfileEnterVipPagePurchaseSuccessful")
                            }
                            "main" -> {
                                Utils.reportEvent("ClickMainInterfaceVIPEnterVipPagePurchaseSuccessful ")
                            }
                            "settings" -> {
                                Utils.reportEvent("SettingsEnterVipPagePurchaseSuccessful")
                            }
                            "purchase" -> {
                                Utils.reportEvent("SelectionPopUpVipEnterVipPagePurchaseSuccessful")
                            }
                            "time" -> {
                                Utils.reportEvent("FennoViaExceededTimesPurchaseSuccessful")
                            }
                            "allVip" -> {
                                Utils.reportEvent("FennoViaAllVipPurchaseSuccessful")
                            }
                            "colorTest"->{
                                Utils.reportEvent("ColorTestEnterVipPagePurchaseSuccessful")
                            }
                        }
                        // Plans 2 and 4 store 1 as the third argument and every other plan stores
                        // 0, so selectedPlan 4 gives 1 and selectedPlan 3 gives 0.
                        SpUtils.saveVipStatus(true, activity,when(activity.selectedPlan){2,4-> 1.also{}else->0.also {}})
                        // The event flag is true only when the upgrade page was opened from the
                        // color test.
                        EventBus.getDefault().post(VIPEvent(activity.source=="colorTest"))
                        activity.runOnUiThread(UpgradeUiRunnable(activity, 1))
                        activity.acknowledgePurchase(it)
                        activity.showVipPopup()
                    }
                }
            }
            // An already owned item grants VIP like a success but acknowledges nothing, and its
            // code still goes to the failure report.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                SpUtils.saveVipStatus(true, activity,when(activity.selectedPlan){2,4-> 1.also{}else->0.also {}})
                EventBus.getDefault().post(VIPEvent(activity.source=="colorTest"))
                activity.showVipPopup()
                activity.reportPurchaseFailure(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, activity.getSelectedProductId())
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.e("Reporting", "--------------------USER CANCELLED")
                // The literal 1 equals the value of BillingResponseCode.USER_CANCELED.
                activity.reportPurchaseFailure(1, activity.getSelectedProductId())
            }
            // INVISIBLE hides the purchase sheet while keeping its space in the layout.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                activity.binding.bottomSheetDeclined.visibility = View.VISIBLE
                activity.binding.bottomSheet.visibility = View.INVISIBLE
                activity.reportPurchaseFailure(billingResult.responseCode, activity.getSelectedProductId())
            }
            else -> {
                Utils.reportEvent("VipPagePopUpTryAgain")
                activity.binding.bottomSheetTryAgain.visibility = View.VISIBLE
                activity.binding.bottomSheet.visibility = View.INVISIBLE
                val productId = activity.getSelectedProductId()
                activity.reportPurchaseFailure(billingResult.responseCode,productId)
            }
        }
    }


}
