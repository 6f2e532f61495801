package fennovia.colorme.seasonalcolor.ai.stylist.activities

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils

/**
 * The store's answer to the splash's subscription query: a purchased subscription restores VIP, as
 * the upgrade screen stores it. Any other answer leaves the stored state as it is. The connection
 * is closed either way.
 */
class SplashPurchasesListener(
    private val activity: SplashActivity,
    private val billingClient: BillingClient
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ) {
            SpUtils.saveVipStatus(true, activity, 0)
        }
        billingClient.endConnection()
    }
}
