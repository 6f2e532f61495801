/*
 * Serves two separate callbacks through one object whose target and mode are fixed by the chosen
 * constructor. Built from an UpgradeActivity, it answers a purchase query with a toast and, for
 * each settled purchase, the VIP popup and an acknowledgement. Built from a
 * DefaultFirebaseAppCheck, it acts as a task continuation yielding an App Check token result. Each
 * callback casts target to its own type, so only the matching callback may be used.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.widget.Toast
import androidx.coordinatorlayout2.R
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.appcheck.internal.DefaultAppCheckTokenResult
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck

/**
 * Keeping this constructor private leaves two combinations. An activity gets the caller's mode
 * with toasts on, and App Check gets mode 2 with the flag off.
 */
class PurchaseRestoreListener private constructor(val target: Any,val mode:Int,val showToast:Boolean) : PurchasesResponseListener, Continuation<Any?, Any?> {
    constructor(activity:UpgradeActivity,mode: Int):this(activity,mode,true)
    constructor(appCheck : DefaultFirebaseAppCheck):this(appCheck,2,false)

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        when(mode){
            0->{
                target as UpgradeActivity
                if(showToast)
                    // The toast shows whatever the response code, even when the query failed or
                    // found nothing.
                    Toast.makeText(target, R.string.updated, Toast.LENGTH_SHORT).show()
                if(billingResult.responseCode==0&&purchases.isNotEmpty()){
                    purchases.forEach {
                        // Pending purchases are skipped, and every other purchase shows the popup
                        // again, so two settled purchases show it twice.
                        if (it.purchaseState != Purchase.PurchaseState.PENDING) {
                            target.showVipPopup()
                            target.acknowledgePurchase(it)
                        }
                    }
                }
            }
            else->{
                target as UpgradeActivity
                if(showToast)
                    Toast.makeText(target, R.string.updated, Toast.LENGTH_SHORT).show()
                if(billingResult.responseCode==0&&purchases.isNotEmpty()){
                    purchases.forEach {
                        if (it.purchaseState != Purchase.PurchaseState.PENDING) {
                            target.showVipPopup()
                            target.acknowledgePurchase(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The incoming task is never read, so the result depends only on the target's state.
     */
    override fun then(task: Task<Any?>): Any? {
        target as DefaultFirebaseAppCheck
        // On the App Check path the flag means "force refresh": a cached token is only reused without it
        if (!showToast) {
            if (target.c()) {
                return Tasks.forResult(DefaultAppCheckTokenResult.c(target.k))
            }
        }
        // Without a reusable token the returned task still completes successfully, holding a fixed
        // token string and this exception.
        val error = FirebaseException("No AppCheckProvider installed.")
        return Tasks.forResult(
            DefaultAppCheckTokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", Preconditions.checkNotNull(error)))
    }

}
