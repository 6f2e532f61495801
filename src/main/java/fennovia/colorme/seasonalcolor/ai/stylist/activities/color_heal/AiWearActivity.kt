package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.AiWearChipAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.AiWearDropdownAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiWearBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorHealClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.IpFetchListener
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.IpResponseCallback
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import java.util.UUID

/**
 * AI Wear: an outfit picture for the user's country, season, gender, occasion and style, opened
 * from ColorHealingResultActivity. The country starts as the device's and is replaced by the one
 * an IP look-up finds, unless the user has picked one already. Generate (after the GROUP_B
 * rewarded ad for non-VIP users) runs AiWearStartAction 0: loading popup, then ColorHealClient's
 * AI Wear workflow on aiWearInputs(), which hands the answer to onAiWearResponse() (or a
 * failure to onAiWearFailed()); closing the popup calls cancelAnalysis(). The picture named in
 * the answer is loaded first and then shown by AiWearResultActivity.
 */
class AiWearActivity : BaseActivity<ActivityAiWearBinding>() {

    @JvmField
    var loadingDialog: LoadingDialog? = null

    @JvmField
    var analysisJob: Job? = null

    @JvmField
    var colorHealClient: ColorHealClient? = null

    /** ISO country codes, in the order the country picker lists them. */
    @JvmField
    val countryCodes: ArrayList<String> = ArrayList(Locale.getISOCountries().toList())

    @JvmField
    var country: String = ""

    /** The picked row of the country picker; -1 until the user picks one. */
    @JvmField
    var countryIndex: Int = -1

    @JvmField
    val seasonOptions: ArrayList<String> = ArrayList()

    @JvmField
    var season: String = ""

    @JvmField
    var seasonIndex: Int = -1

    private var gender: String = ""
    private var occasion: String = ""
    private var style: String = ""

    /**
     * Names the result load that may still open the result; cancelAnalysis() and each new answer
     * replace it, so AiWearRequestListener ignores older loads.
     */
    @JvmField
    var requestToken: String = ""

    private val occasions = arrayListOf("Daily", "Work", "Date", "Party", "Travel", "Sport")
    private val styles = arrayListOf("Casual", "Elegant", "Business", "Street", "Sporty", "Romantic")

    override fun getLayoutId() = R.layout.activity_ai_wear

    override fun initViews() {
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowAIInputPagesAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_TEST.getType(),
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
        }
        Utils.reportEvent("EnterAiWearPage")
        binding.back.setOnClickListener { finish() }

        seasonOptions.addAll(
            listOf(
                getString(R.string.spring),
                getString(R.string.summer),
                getString(R.string.autumn),
                getString(R.string.winter)
            )
        )
        Locale.getDefault().country.takeIf { it in countryCodes }?.let {
            country = it
            binding.country.text = it
        }
        fetchCountry()

        binding.country.setOnClickListener {
            val names = countryCodes.map { Locale("", it).displayCountry }
            showPicker(binding.country, names, countryIndex, 0)
        }
        binding.season.setOnClickListener {
            showPicker(binding.season, seasonOptions, seasonIndex, 1)
        }

        binding.genderList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.genderList.adapter = AiWearChipAdapter(
            arrayListOf(getString(R.string.label_female), getString(R.string.label_male)),
            ChipListener { gender = it })
        binding.occasionList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.occasionList.adapter = AiWearChipAdapter(occasions, ChipListener { occasion = it })
        binding.styleList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.styleList.adapter = AiWearChipAdapter(styles, ChipListener { style = it })

        binding.generate.setOnClickListener {
            // Generate is disabled until every choice is made; this guards a programmatic click.
            if (!isReady()) return@setOnClickListener
            hideKeyboard()
            Utils.reportEvent("AiWearClickGenerate")
            withRewardedAd { AiWearStartAction(this, 0).invoke() }
        }
        updateSubmitState()
    }

    /** Each chip pick is stored, then the submit state is checked again. */
    private inner class ChipListener(private val onPick: (String) -> Unit) :
        AiWearChipAdapter.OnItemSelectedListener {
        override fun onItemSelected(item: String) {
            onPick(item)
            updateSubmitState()
        }
    }

    private fun showPicker(anchor: View, items: List<String>, selected: Int, actionId: Int) {
        val list = ListView(this)
        val popup = PopupWindow(list, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        list.adapter = AiWearDropdownAdapter(this, items, selected)
        list.onItemClickListener = AiWearPickerItemListener(this, popup, actionId)
        popup.showAsDropDown(anchor)
    }

    /** Asks the IP look-up for the country; a failure keeps the current one. */
    private fun fetchCountry() {
        val request = Request.Builder().url(ServerUrls.base(IP_LOOKUP_URL)).build()
        OkHttpClient().newCall(request).enqueue(IpResponseCallback(object : IpFetchListener {
            override fun onSuccess(country: String) {
                runOnUiThread {
                    val code = country.uppercase(Locale.ROOT)
                    // A pick of the user's own is kept.
                    if (countryIndex == -1 && code in countryCodes && !isFinishing && !isDestroyed) {
                        this@AiWearActivity.country = code
                        binding.country.text = code
                        updateSubmitState()
                    }
                }
            }

            override fun onError(error: String) {
            }
        }))
    }

    private fun isReady() = country.isNotEmpty() && season.isNotEmpty() && gender.isNotEmpty() &&
        occasion.isNotEmpty() && style.isNotEmpty()

    /** Generate is enabled once every choice is made. */
    fun updateSubmitState() {
        val ready = isReady()
        binding.generate.isEnabled = ready
        binding.generate.alpha = if (ready) 1f else 0.5f
    }

    fun hideKeyboard() {
        val view = currentFocus ?: binding.root
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * Non-VIP users for whom the entrance ad is due watch the GROUP_B rewarded ad when one is
     * ready, and action runs when it closes or fails to show; everyone else goes on at once.
     */
    private fun withRewardedAd(action: () -> Unit) {
        val manager = AdCenterManager.getInstance()
        if (SpUtils.isVip(this) || !AdManager.shouldShowMainFuncEntranceAd(this)
            || !manager.isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
        ) {
            action()
            return
        }
        manager.independAdListener = ShowRewardCallback(action)
        Handler(Looper.getMainLooper()).postDelayed({
            manager.showRewardedIndependAdWithType(AdRewardedType.GROUP_B.getType())
        }, 100)
    }

    /** What the analysis asks for; the description is the optional free text. */
    fun aiWearInputs(): Map<String, String> = linkedMapOf(
        "country" to country,
        "season" to season,
        "gender" to gender,
        "occasion" to occasion,
        "style" to style,
        "description" to (findViewById<EditText>(R.id.etDescription)?.text?.toString() ?: "")
    )

    /**
     * Takes the analysis answer on any thread. The first http(s) address in it is the outfit
     * picture, which is loaded before the result opens; an answer without one is a failure.
     */
    fun onAiWearResponse(response: String?) {
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            val url = Regex("https?://[^\\s\"'\\\\]+").find(response ?: "")?.value
            if (url == null) {
                onAiWearFailed(response)
                return@runOnUiThread
            }
            val token = UUID.randomUUID().toString()
            requestToken = token
            Glide.with(this)
                .asBitmap()
                .load(url)
                .addListener(AiWearRequestListener(this, token))
                .into(AiWearBitmapTarget())
        }
    }

    /** Closes the loading popup and says the design failed; message is only logged. */
    fun onAiWearFailed(message: String?) {
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            android.util.Log.e("AI WEAR", "failed: $message")
            Utils.reportEvent("AiWearFailed")
            requestToken = ""
            loadingDialog?.dismiss()
            Toast.makeText(this, R.string.design_failed_please_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    /** The loading popup was closed: the running analysis and any result load are dropped. */
    fun cancelAnalysis() {
        requestToken = ""
        loadingDialog?.dismiss()
        analysisJob?.cancel()
        colorHealClient?.call?.cancel()
    }

    /** Called by AiWearRequestListener once the picture at url is loaded. */
    fun showResult(url: String) {
        if (isFinishing || isDestroyed) return
        requestToken = ""
        loadingDialog?.dismiss()
        startActivity(Intent(this, AiWearResultActivity::class.java).putExtra("path", url))
    }

    override fun onDestroy() {
        requestToken = ""
        super.onDestroy()
    }

    companion object {
        /** An IP-to-country look-up answering JSON with a "country" ISO code. */
        private const val IP_LOOKUP_URL = "https://ipinfo.io/json"
    }
}
