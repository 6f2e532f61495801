/*
 * Runs a paywall screen: a self-advancing ViewPager of animations, three plan cards (monthly,
 * yearly, lifetime), and a time-limited discount driven by a 48-hour window and the shared
 * LimitVipTimer countdown. onResume builds one BillingClient and connects it. Once connected,
 * StartConnectionListener queries subscription and one-time product details on an IO coroutine and
 * hands the results to UpgradeBillingListener instances. A tapped card becomes a plan code in
 * selectedPlan through selectPlan, and launchPurchaseFlow turns that code into a product ID and
 * looks up its ProductDetails in productDetailsMap to start the billing flow. discountActive,
 * fixed in initViews, decides the plan codes, the report labels and whether back shows the
 * discount popup.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityUpgradeBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.LimitVipTimer
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.upgrade.SubscribeViewAdapter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements SubscribeViewAdapter.LottieInterface so the adapter, whose listener is set to this
 * activity in initViews, can call onLoopFinished.
 */
@Suppress("NAME_SHADOWING")
class UpgradeActivity: BaseActivity<ActivityUpgradeBinding>(), SubscribeViewAdapter.LottieInterface{
    /**
     * Becomes true only in initViews while the 48-hour window is open. It makes selectPlan store
     * codes 3 and 4 instead of 1 and 2, sets the "type" label in reports, and makes back open the
     * discount popup.
     */
    @JvmField var discountActive = false
    /**
     * Null until the first onResume. onResume builds a client only while this is null, so the
     * client and its connection are reused across pause and resume.
     */
    @JvmField var billingClient : BillingClient? = null
    lateinit var viewAdapter: SubscribeViewAdapter
    companion object{
        /**
         * Index passed to getLottieView when enjoyText is tapped.
         */
        const val defaultIndex = 0
    }
    /**
     * Follows the pager page. It is written by onPageSelected on swipes and post-incremented by
     * onLoopFinished.
     */
    var pageIndex = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_upgrade
    }

    /**
     * Counts reconnection attempts made by onBillingServiceDisconnected, which stops at three.
     * Nothing in this class resets it.
     */
    var connectRetries = 0
    /**
     * Set and cleared inside the same synchronous call of reportPurchaseFailure, so it only blocks
     * a nested call made while that body runs.
     */
    var reportingInProgress = false
    /**
     * getSelectedProductId maps plan codes 0 to 4 onto these five IDs. The first three are queried
     * as SUBS and the two lifetime IDs as INAPP.
     */
    val monthlyProductId = "monthly_price_20240815"
    val yearlyOriginalProductId = "yearly_originalprice_20240815"
    val yearlyDiscountProductId = "yearly_discountprice_20240815"
    val lifetimeProductId = "lifetime_price_20240815"
    val lifetimeDiscountProductId = "lifetime_discount_price_20250214"

    /**
     * Runs on the IO dispatcher and is used by StartConnectionListener to issue the
     * product-details queries off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Added to the launch context in onBillingSetupFinished. An exception thrown in that coroutine
     * is printed here instead of reaching the default uncaught handler.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Entry-point tag read from the "source" intent extra. It chooses the entry analytics event
     * and is copied into both purchase report JSON objects.
     */
    @JvmField var source = ""
    /**
     * Stays -1 until a card is tapped. Codes: 0 monthly, 1 yearly, 2 lifetime, 3 discounted
     * yearly, 4 discounted lifetime. For -1, getPriceModel and getSelectedProductId both return
     * "".
     */
    @JvmField var selectedPlan = -1
    /**
     * Keyed by product ID. launchPurchaseFlow reads the entry for getSelectedProductId and does
     * nothing while the map is empty.
     */
    val productDetailsMap = HashMap<String, ProductDetails>()

    /**
     * Creates and connects the billing client the first time the activity resumes. Later resumes
     * skip this because billingClient is already set.
     */
    override fun onResume() {
        super.onResume()
        if (billingClient == null) {
            // Purchase updates go to purchasesListener. Pending purchases are accepted for
            // one-time products, and the library may reconnect the service on its own.
            billingClient = BillingClient.newBuilder(this).setListener(purchasesListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).enableAutoServiceReconnection()
                .build()
            // The connection is asynchronous. Product queries start only from
            // StartConnectionListener.onBillingSetupFinished once the response is OK.
            billingClient?.startConnection(StartConnectionListener(this))
        }
    }

    /**
     * Wires the animation pager, reports how the user arrived, attaches every button handler,
     * shows the loading overlay for VIP users, and sets up the discount countdown and price
     * strike-through.
     */
    override fun initViews() {
        viewAdapter = SubscribeViewAdapter(this)
        viewAdapter.listener = this
        binding.viewPager.adapter = viewAdapter
        binding.dotsIndicator.setViewPager(binding.viewPager)
        // Keeps pageIndex and the adapter's currentPosition equal to the page the user swipes to,
        // so onLoopFinished continues from there.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                pageIndex = position
                viewAdapter.currentPosition = pageIndex
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // A missing extra becomes "", which matches no branch below, so no entry event is
        // reported.
        source = intent.getStringExtra("source") ?: ""
        when (source) {
            "allVip" -> {
                Utils.reportEvent("FennoViaAllVipEnterVipPage")
            }
            "purchase" -> {
                Utils.reportEvent("ClickSelectionPopUpVipEnterVipPage")
            }
            "colorTest" -> {
                Utils.reportEvent("ColorTestEnterVipPage")
            }
            "main" -> {
                Utils.reportEvent("ClickMainInterfaceVIPEnterVipPage")
            }
            "profile" -> {
                Utils.reportEvent("ProfileEnterVipPage")
            }
            "settings" -> {
                Utils.reportEvent("SettingsEnterVipPage")
            }
            "adjust" -> {
                Utils.reportEvent("RealTimeColorAdjustmentEnterVipPage")
            }
            "time" -> {
                Utils.reportEvent("FennoViaExceededTimesEnterVipPage")
            }
        }

        // Queries existing purchases of both product types. INAPP results go to a listener built
        // with 1 and SUBS results to one built with 0, the same pairing StartConnectionListener
        // uses for product details.
        binding.restoreButton.setOnClickListener {
            Utils.reportEvent("ClickRestoreVIPPage")
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(), UpgradeBillingListener(this, 1
                )
            )
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build(), UpgradeBillingListener(this, 0
                )
            )
        }

        binding.closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Both close buttons return to the main plan view, hiding the enjoy and cancel panels and
        // re-enabling nested scrolling.
        binding.closeTryAgainButton.setOnClickListener {
            binding.mainLayout.visibility = View.VISIBLE
            binding.nestedScrollView.isNestedScrollingEnabled = true
            binding.enjoyLayout.visibility = View.GONE
            binding.cancelLayout.visibility = View.GONE
        }

        binding.closeDeclinedButton.setOnClickListener {
            binding.mainLayout.visibility = View.VISIBLE
            binding.nestedScrollView.isNestedScrollingEnabled = true
            binding.enjoyLayout.visibility = View.GONE
            binding.cancelLayout.visibility = View.GONE
        }

        // Each card passes its position to selectPlan, which turns 1 and 2 into discount codes
        // while discountActive is true.
        binding.monthlyLayout.setOnClickListener {
            selectPlan(0)
        }
        binding.yearlyLayout.setOnClickListener {
            selectPlan(1)
        }
        binding.lifetimeLayout.setOnClickListener {
            selectPlan(2)
        }
        // Discounted codes go through a confirmation popup only while SpUtils.isShowDiscount is
        // false. Example: discount window open, yearly tapped, so selectedPlan is 3 and the popup
        // shows. After the discount popup's close button sets that flag, the same tap launches the
        // purchase directly.
        binding.continueButton.setOnClickListener {
            if ((selectedPlan == 3 || selectedPlan == 4) && !SpUtils.isShowDiscount(this)) {
                showVipPopup()
                Utils.reportEvent("ClickConfirmPurchasePop-upWindowVIPPage")
            } else {
                // The click already runs on the UI thread, so runOnUiThread runs this block at
                // once. The loading overlay is shown before the billing flow starts.
                runOnUiThread {
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.cancelButton.visibility = View.GONE
                    binding.cancelText.visibility = View.GONE
                    binding.mainLayout.visibility = View.GONE
                    binding.enjoyLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    binding.nestedScrollView.isNestedScrollingEnabled = false
                    launchPurchaseFlow()
                }
            }

        }
        // Shows the loading overlay, then issues the same two purchase queries as the restore
        // button.
        binding.okButton.setOnClickListener {
            runOnUiThread {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.GONE
                binding.cancelText.visibility = View.GONE
                binding.mainLayout.visibility = View.GONE
                binding.enjoyLayout.visibility = View.GONE
                binding.cancelLayout.visibility = View.GONE
                binding.nestedScrollView.isNestedScrollingEnabled = false
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(), UpgradeBillingListener(this, 1
                    )
                )
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build(), UpgradeBillingListener(this, 0
                    )
                )
                // Because this listener already runs on the UI thread, this inner block executes
                // immediately after the two asynchronous queries are issued, not after their
                // results arrive.
                runOnUiThread {
                    binding.loadingLayout.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.mainLayout.visibility = View.VISIBLE
                    binding.enjoyLayout.visibility = View.INVISIBLE
                    binding.cancelLayout.visibility = View.INVISIBLE
                    binding.nestedScrollView.isNestedScrollingEnabled = true
                }
            }
        }

        // Swaps the main view for the cancel panel and keeps the enjoy panel invisible, so it
        // still takes up layout space.
        binding.tryAgainText.setOnClickListener {
            binding.mainLayout.visibility = View.GONE
            binding.nestedScrollView.isNestedScrollingEnabled = false
            binding.enjoyLayout.visibility = View.INVISIBLE
            binding.cancelLayout.visibility = View.VISIBLE
        }
        // Swaps the main view for the enjoy panel and asks the adapter for the Lottie view at
        // defaultIndex.
        binding.enjoyText.setOnClickListener {
            binding.mainLayout.visibility = View.GONE
            binding.nestedScrollView.isNestedScrollingEnabled = false
            binding.enjoyLayout.visibility = View.VISIBLE
            binding.cancelLayout.visibility = View.INVISIBLE
            viewAdapter.getLottieView(defaultIndex)
        }

        binding.cancelButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // When SpUtils.isVip is true, the plan UI is hidden behind the loading overlay from the
        // start. StartConnectionListener also skips product queries in that case, so
        // productDetailsMap is not filled from there.
        if (SpUtils.isVip(this)) {
            runOnUiThread {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.GONE
                binding.cancelText.visibility = View.GONE
                binding.mainLayout.visibility = View.GONE
                binding.enjoyLayout.visibility = View.GONE
                binding.cancelLayout.visibility = View.GONE
                binding.nestedScrollView.isNestedScrollingEnabled = false
            }
        }
        // The timer is a shared instance. Observing with this activity as lifecycle owner updates
        // both timer labels only while the activity is active, and stops when it is destroyed.
        val limitVipTimer = LimitVipTimer.getInstance()
        val formattedTimeLiveData = limitVipTimer.getFormattedTime()

        formattedTimeLiveData.observe(this) {
            binding.timerText.text = it
            binding.timerLifetimeText.text = String.format(getString(R.string.upgrade_timer_second), it)
        }

        // Example: firstTime 10 hours ago gives 48 − 10 = 38 hours, which is 136,800,000 ms
        // remaining, so the discount is on. Fifty hours ago gives −2 hours, which takes the else
        // branch.
        val firstTime = SpUtils.getFirstTime(this)
        val currentTime = System.currentTimeMillis()
        // The discount offer runs for 48 hours after the stored first time.
        val remainingTime = TimeUnit.HOURS.toMillis(48) - (currentTime - firstTime)
        if (remainingTime > 0) {
            discountActive = true

            // Before startCountdown, every pending callback and message on the timer's handler is
            // removed, so ticks queued by an earlier start are dropped and not run alongside the
            // new countdown.
            limitVipTimer.setRemainingTime(remainingTime)
            limitVipTimer.remainingTime.postValue(remainingTime)
            limitVipTimer.handler.removeCallbacksAndMessages(null)

            limitVipTimer.startCountdown(this)

            // Both "DiscountedPrice" labels are drawn struck through. showDiscountPopup likewise
            // uses yearlyDiscountedPrice's text as the struck original price and yearlyPrice as
            // the offered one.
            binding.yearlyDiscountedPrice.paintFlags = (binding.yearlyDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            binding.yearlyDiscountedPrice.visibility = View.VISIBLE

            binding.lifetimeDiscountedPrice.paintFlags = (binding.lifetimeDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }else {
            binding.timerText.visibility = View.GONE
            binding.timerLifetimeText.visibility = View.GONE
            binding.yearlyDiscountedPrice.visibility = View.INVISIBLE
        }
        // Set from the same condition after both branches, so the lifetime strike-through label
        // appears only while the window is open.
        binding.lifetimeDiscountedPrice.visibility =
            if (remainingTime > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Advances the pager when the adapter reports a finished loop. Example with three animations:
     * pageIndex 2 shows page 2 and becomes 3; the next call sees 3, resets to 0, and shows page 0.
     * onPageSelected also assigns pageIndex when the page actually changes, so the incremented
     * value can be overwritten by the selected position.
     */
    override fun onLoopFinished() {
        if (pageIndex == viewAdapter.animationResIds.size){
            pageIndex = 0
        }
        viewAdapter.currentPosition = pageIndex
        binding.viewPager.setCurrentItem(pageIndex++, true)
    }

    /**
     * Gives the priceModel label for the purchase reports. Codes outside 0 to 4, including the
     * initial -1, give "".
     */
    fun getPriceModel(): String {
        return when (selectedPlan) {
            0 -> "monthly"
            1 -> "Yearly"
            2 -> "Lifetime"
            3 -> "YearlyDiscount"
            4 -> "lifetimeDiscount"
            else -> ""
        }
    }

    /**
     * Translates selectedPlan into the key used for productDetailsMap in launchPurchaseFlow.
     */
    fun getSelectedProductId(): String {
        return when (selectedPlan) {
            0 -> monthlyProductId
            1 -> yearlyOriginalProductId
            2 -> lifetimeProductId
            3 -> yearlyDiscountProductId
            4 -> lifetimeDiscountProductId
            else -> ""
        }
    }
    /**
     * Builds a failure record from the current plan, source and discount state plus the given code
     * and product ID. It only writes the record to the log.
     */
    fun reportPurchaseFailure(errorCode: Int, productId: String) {
        if (reportingInProgress) return
        reportingInProgress = true
        val report = JSONObject()
        report.put("success", false)
        report.put("priceModel", getPriceModel())
        report.put("productId", productId)
        report.put("GoogleCode", errorCode)
        report.put("source", source)
        report.put("type", if (!discountActive) "normalsubscriptionpage" else "Discountsubscriptionpage")
        Log.e("Reporting", "----------------PURCHASE----------------")
        Log.e("Reporting", report.toString())
        reportingInProgress = false
    }
    /**
     * Initialised during construction, before onResume runs, so it is already non-null when passed
     * to the BillingClient builder.
     */
    val purchasesListener = UpgradeBillingListener(
        this,
        2
    )



    /**
     * Highlights the tapped card's background, label and price texts in price_color, greys the
     * other two, then stores the plan code. Example: index 2 with discountActive true stores 4,
     * with false stores 2. Other indexes change nothing.
     */
    fun selectPlan(index: Int) {
        when (index) {
            0 -> {
                binding.monthlyLayout.setBackgroundResource(R.drawable.selected_vip_option_bg)
                binding.yearlyLayout.setBackgroundResource(R.drawable.unselected_vip_option_bg)
                binding.lifetimeLayout.setBackgroundResource(R.drawable.unselected_vip_option_bg)

                binding.monthlyText.setTextColor(getColor(R.color.price_color))
                binding.yearlyText.setTextColor(getColor(R.color._222222))
                binding.lifetimeText.setTextColor(getColor(R.color._222222))

                binding.monthlyPrice.setTextColor(getColor(R.color.price_color))
                binding.yearlyPrice.setTextColor(getColor(R.color._222222))
                binding.yearlyDiscountedPrice.setTextColor(getColor(R.color._222222))
                binding.lifetimeDiscountedPrice.setTextColor(getColor(R.color._222222))
                binding.lifetimePrice.setTextColor(getColor(R.color._222222))

                selectedPlan = 0
            }

            1 -> {
                binding.yearlyLayout.setBackgroundResource(R.drawable.selected_vip_option_bg)
                binding.monthlyLayout.setBackgroundResource(R.drawable.unselected_vip_option_bg)
                binding.lifetimeLayout.setBackgroundResource(R.drawable.unselected_vip_option_bg)

                binding.monthlyText.setTextColor(getColor(R.color._222222))
                binding.yearlyText.setTextColor(getColor(R.color.price_color))
                binding.lifetimeText.setTextColor(getColor(R.color._222222))

                binding.monthlyPrice.setTextColor(getColor(R.color._222222))
                binding.yearlyPrice.setTextColor(getColor(R.color.price_color))
                binding.yearlyDiscountedPrice.setTextColor(getColor(R.color.price_color))
                binding.lifetimePrice.setTextColor(getColor(R.color._222222))
                binding.lifetimeDiscountedPrice.setTextColor(getColor(R.color._222222))

                selectedPlan = if (discountActive)
                    3
                else
                    1
            }

            2 -> {
                binding.lifetimeLayout.setBackgroundResource(R.drawable.selected_vip_option_bg)
                binding.yearlyLayout.setBackgroundResource(R.drawable.unselected_vip_option_bg)
                binding.monthlyLayout.setBackgroundResource(R.drawable.unselected_vip_option_bg)

                binding.monthlyText.setTextColor(getColor(R.color._222222))
                binding.yearlyText.setTextColor(getColor(R.color._222222))
                binding.lifetimeText.setTextColor(getColor(R.color.price_color))

                binding.monthlyPrice.setTextColor(getColor(R.color._222222))
                binding.yearlyPrice.setTextColor(getColor(R.color._222222))
                binding.yearlyDiscountedPrice.setTextColor(getColor(R.color._222222))
                binding.lifetimePrice.setTextColor(getColor(R.color.price_color))
                binding.lifetimeDiscountedPrice.setTextColor(getColor(R.color.price_color))

                selectedPlan = if (discountActive)
                    4
                else
                    2
            }

            else -> {
            }
        }
    }
    /**
     * Shows a non-cancelable confirmation dialog whose button starts the purchase. If building or
     * showing the dialog throws, it falls back to the loading overlay and launches the purchase
     * directly.
     */
    fun showVipPopup() {
        try {
            val dialog = Dialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.vip_popup)
            // Showing a dialog on a finishing activity would fail, so it is skipped. The click
            // listener below is still attached.
            if (!isFinishing) {
                dialog.show()
            }

            val gotButton: TextView = dialog.findViewById(R.id.enjoy)
            // Starts the billing flow before dismissing. selectedPlan keeps the discount code that
            // led here.
            gotButton.setOnClickListener {
                launchPurchaseFlow()
                dialog.dismiss()
            }
        }catch (e: Exception){
            // The nested try catches a failure in the fallback itself, so showVipPopup never
            // throws to the continue button handler.
            try {
                runOnUiThread {
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.cancelButton.visibility = View.GONE
                    binding.cancelText.visibility = View.GONE
                    binding.mainLayout.visibility = View.GONE
                    binding.enjoyLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    binding.nestedScrollView.isNestedScrollingEnabled = false
                    launchPurchaseFlow()
                }
                Log.e("Error", "----------------------------------------------------")
                e.printStackTrace()
            }catch (e: Exception){
                Log.e("Error", "----------------------------------------------------")
                e.printStackTrace()
            }
        }
    }
    /**
     * Reached from onBackPressed while discountActive is true. It offers the discounted yearly
     * plan using the prices already shown on the page, with the same countdown.
     */
    fun showDiscountPopup() {
        Utils.reportEvent("ShowDiscountVIPPagePopUp")
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.vip_discount_popup)

        val gotButton: TextView = dialog.findViewById(R.id.get)
        val discountedPrice:TextView = dialog.findViewById(R.id.discounted_price)

        val originalPrice:TextView = dialog.findViewById(R.id.normal_price)

        // Texts and listeners are set up only while the activity is alive. Otherwise the dialog is
        // built but never shown.
        if(!isFinishing && !isDestroyed){
            discountedPrice.text = "${binding.yearlyPrice.text}/${getString(R.string.yearly)}"
            originalPrice.text = "${binding.yearlyDiscountedPrice.text}/${getString(R.string.yearly)}"
            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            gotButton.setOnClickListener {
                // Forces the discounted yearly code regardless of which card was selected, so the
                // purchase uses yearlyDiscountProductId.
                selectedPlan = 3
                launchPurchaseFlow()
                dialog.dismiss()
            }

            val closeButton:ImageView = dialog.findViewById(R.id.close)

            // Sets the show-discount flag before finishing, so a later continue with plan code 3
            // or 4 skips the confirmation popup.
            closeButton.setOnClickListener {
                SpUtils.setShowDiscount(this, true)
                dialog.dismiss()
                finish()
            }

            val timerText:TextView = dialog.findViewById(R.id.timer)

            val limitVipTimer = LimitVipTimer.getInstance()
            val formattedTimeLiveData = limitVipTimer.getFormattedTime()

            // Bound to the activity lifecycle, so the dialog's timer stops updating when the
            // activity is destroyed.
            formattedTimeLiveData.observe(this) {
                timerText.text = it
            }

            if (!isFinishing) {
                dialog.show()
            }
        }
    }



    /**
     * Needs the selected product's details in productDetailsMap. It logs a report, takes the first
     * subscription offer's token when there is one, and launches the billing flow on this
     * activity. The purchase outcome arrives at purchasesListener, not here.
     */
    fun launchPurchaseFlow() {
        // Returns early while no product details have arrived yet, for example before the
        // connection is set up or for VIP users whose queries were skipped.
        if (productDetailsMap.isEmpty()) {
            return
        }

        val purchaseReport = JSONObject()
        purchaseReport.put("priceModel", getPriceModel())
        purchaseReport.put("productId", getSelectedProductId())
        purchaseReport.put("source", source)
        purchaseReport.put("type", if (!discountActive) "normalsubscriptionpage" else "Discountsubscriptionpage")
        Log.e("Reporting", "--------------------------------")
        Log.e("Reporting", purchaseReport.toString())

        Log.e("Billing", "start purchasing ${productDetailsMap[getSelectedProductId()]}")
        // One-time lifetime products have no subscription offers, so the token is null and no
        // offer token is set below.
        val offerId = productDetailsMap[getSelectedProductId()]!!.subscriptionOfferDetails?.get(0)?.offerToken

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsMap[getSelectedProductId()]!!).apply {
                    if (!offerId.isNullOrEmpty()) {
                        setOfferToken(offerId)
                    }
                }.build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList).build()

        val billingResult = billingClient?.launchBillingFlow(
            this,
            billingFlowParams
        )
        // Only the immediate launch result is logged. The purchase outcome is delivered to
        // purchasesListener.
        Log.e("Billing", "purchase result \n$billingResult")
    }

    /**
     * Acknowledges the purchase by its token. The empty callback means the acknowledgement result
     * is not checked here.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        Log.e("Billing", "verify $purchase")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { }
    }
    /**
     * Reacts to the billing connection: on success it queries product details, and on disconnect
     * it retries a limited number of times.
     */
    class StartConnectionListener(private val activity: UpgradeActivity) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e("Billing", "Connection created")
                // The query runs on IO with the activity's exception handler, and only for users
                // for whom SpUtils.isVip is false.
                activity.scope.launch(Dispatchers.IO + activity.exceptionHandler) {
                    if (!SpUtils.isVip(activity)) {
                        Log.e("Billing", "processing")
                        // Monthly and both yearly products are queried together as SUBS and
                        // handled by a listener built with 0. The two lifetime products follow as
                        // INAPP with a listener built with 1.
                        val subscriptionParams = QueryProductDetailsParams.newBuilder().setProductList(
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(activity.monthlyProductId)
                                    .setProductType(BillingClient.ProductType.SUBS).build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(activity.yearlyOriginalProductId)
                                    .setProductType(BillingClient.ProductType.SUBS).build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(activity.yearlyDiscountProductId)
                                    .setProductType(BillingClient.ProductType.SUBS).build()
                            )
                        ).build()
                        Log.e("Billing", "so far so good.")
                        activity.billingClient?.queryProductDetailsAsync(
                            subscriptionParams,
                            UpgradeBillingListener(
                                activity,
                                0
                            )
                        )
                        activity.billingClient?.queryProductDetailsAsync(
                            QueryProductDetailsParams.newBuilder().setProductList(
                                listOf(
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(activity.lifetimeProductId)
                                        .setProductType(BillingClient.ProductType.INAPP).build(),
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(activity.lifetimeDiscountProductId)
                                        .setProductType(BillingClient.ProductType.INAPP).build()
                                )
                            ).build(),
                            UpgradeBillingListener(
                                activity,
                                1
                            )
                        )
                    }
                }
            }
        }

        /**
         * Each retry uses a new listener on the same client. After the third increment no further
         * attempt is made.
         */
        override fun onBillingServiceDisconnected() {
            Log.e("Billing", "Connection failed")
            if (activity.connectRetries < 3) {
                activity.connectRetries++
                activity.billingClient?.startConnection(StartConnectionListener(activity))
            }
        }
    }

    /**
     * While the discount window is open, back shows the discount popup instead of leaving. Its
     * close button then finishes the activity.
     */
    override fun onBackPressed() {
        if (discountActive)
            showDiscountPopup()
        else
            super.onBackPressed()
    }

    /**
     * Only delegates to the superclass. The billing client and coroutine scope are left as they
     * are.
     */
    override fun onPause() {
        super.onPause()
    }
}
