/*
 * Lists headshot colour categories for the gender and colour tone passed in the intent, and opens
 * a template preview when a template is clicked. A bundled raw JSON resource is parsed with Gson
 * into ImageData. The category matching female or male and cool or warm is turned into a map by
 * Utils.categoryToMap. The map's keys feed the horizontal ColorAdapter, and the whole map goes to
 * FaceResultHandler. onTemplateClicked builds a template address from gender, color and season,
 * then starts HeadshotPreviewActivity with it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.TemplateAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityHeadshotBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.OnTemplateItemClickListener
import fennovia.colorme.seasonalcolor.ai.stylist.models.ImageData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vt.lib.adcenter.AdCenterManager
import java.io.InputStreamReader

class HeadshotActivity : BaseActivity<ActivityHeadshotBinding>(), OnTemplateItemClickListener {
    override fun getLayoutId() = R.layout.activity_headshot

    var currentUrl = ""
    var isFirstLaunch = true
    var gender = ""
    var color = ""
    var season = ""

    /**
     * Non-VIP users get a native ad in container when AdManager allows it. If it fails to load,
     * the container is hidden.
     */
    override fun initViews() {
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance()
                    .loadNativeAdWithCallback(
                        AdPlaceType.AI_HEADSHOT_TEMPLATE_LIST_PAGE.type,
                        binding.container,
                        object : AdCenterManager.NativeAdCallback {
                            override fun loadSuccess(linearLayout: LinearLayout) {
                                Log.e("Ad", "loadSuccess")
                                binding.container.visibility = View.VISIBLE
                            }

                            override fun loadFail(linearLayout: LinearLayout) {
                                Log.e("Ad", "loadFail")
                                binding.container.visibility = View.GONE
                            }
                        }
                    )
            } else {
                binding.container.visibility = View.GONE
            }
        }

        // If either extra is missing, initViews returns here, after the ad setup but before any
        // listener or list is set up.
        gender = intent.getStringExtra("gender") ?: return
        color = intent.getStringExtra("color") ?: return

        binding.headshotImage.setOnClickListener(CloseClickListener(this, 3))

        val inputStream = resources.openRawResource(R.raw.data)
        val reader = InputStreamReader(inputStream)
        val listType = object : TypeToken<ImageData?>() {}.type
        val gson = Gson()
        // use closes the reader, and with it the raw stream, even when parsing throws.
        val data = reader.use { gson.fromJson<ImageData>(it, listType) }

        var maps: Map<String, List<*>?> = emptyMap()
        var images: MutableList<String>

        // Any gender other than "female" or "male", or any color other than "cool" or "warm",
        // leaves maps empty, so the colour list shows no items.
        if (data != null) {
            if (gender == "female") {
                if (color == "cool") {
                    maps = Utils.categoryToMap(data.female.cool)
                } else if (color == "warm") {
                    maps = Utils.categoryToMap(data.female.warm)
                }
            } else if (gender == "male") {
                if (color == "cool") {
                    maps = Utils.categoryToMap(data.male.cool)
                } else if (color == "warm") {
                    maps = Utils.categoryToMap(data.male.warm)
                }
            }
        }

        images = ArrayList()

        // Only the map keys, the colour categories, are kept, in the map's iteration order.
        maps.forEach { key, _ ->
            images.add(key)
        }

        // The second list is laid out three items per row, but it gets no adapter in this method.
        binding.secondRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.secondRecyclerView.setHasFixedSize(true)
        binding.firstRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.firstRecyclerView.adapter = ColorAdapter(
            this,
            images,
            emptyList(),
            FaceResultHandler(this, maps, 2)
        )
        // A task is posted to the main thread 200 ms after the lists are configured, so it runs
        // once initViews has returned.
        Handler(Looper.getMainLooper()).postDelayed(ActivityClickTask(this, 1), 200)
    }

    override fun onTemplateClicked(url: String) {
        // The address is whatever ServerUrls.base returns, followed by gender/color/season/url.
        // For example, "female", "cool", "spring" and "a.png" append "female/cool/spring/a.png".
        // season is not assigned in this class, so it holds whatever value other code has stored
        // by click time.
        currentUrl =
            ServerUrls.base("https://videomaker.cool/colorme/headshot/") + gender + "/" + color + "/" + season + "/" + url
        Utils.reportEvent("ClickAIHeadShotListImage")
        startActivity(
            Intent(this, HeadshotPreviewActivity::class.java).putExtra(
                "url",
                currentUrl
            )
        )
    }

}
