package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorTestBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * The colour re-selection of a colour test, opened by ColorTestActivity's confirm. It gets the
 * same extras: "title", "result" (the cropped face), "colorGroup" (comma-separated colours) and
 * "type". The face is shown over the colour the user picks from the group; confirm saves that
 * picture as a colour-test history row (type 2) and opens it in ResultActivity. Non-VIP users
 * pass the GROUP_B rewarded ad first, as ColorTestClickListener has it.
 */
class ReSelectActivity : BaseActivity<ActivityColorTestBinding>() {
    private var testTitle: String = ""
    private var resultImagePath: String = ""

    /** The colour picked here; empty until the user taps one. */
    private var selectedColor: String = ""

    override fun getLayoutId() = R.layout.activity_color_test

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

        testTitle = intent.getStringExtra("title") ?: getString(R.string.app_name)
        resultImagePath = intent.getStringExtra("result") ?: ""
        val colorGroup = intent.getStringExtra("colorGroup") ?: ""

        binding.title.text = testTitle
        binding.backView.setOnClickListener { finish() }
        Glide.with(this).load(resultImagePath).into(binding.image)

        binding.colors.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Blank entries (an empty group, or a trailing comma) are left out, so every swatch parses.
        val colors = colorGroup.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        binding.colors.adapter = ColorAdapter(this, emptyList(), colors) { color ->
            selectedColor = color.trim()
            binding.image.backgroundTintList = ColorStateList.valueOf(Color.parseColor(selectedColor))
        }

        binding.confirmButton.setOnClickListener {
            if (selectedColor.isEmpty()) {
                Toast.makeText(this, R.string.please_select_a_color_first, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            Utils.reportEvent("ClickColorTestButton")
            if (!SpUtils.isVip(this) && AdManager.shouldShowMainFuncEntranceAd(this)
                && AdCenterManager.getInstance()
                    .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
            ) {
                // The result is saved when the ad closes (or fails to show).
                AdCenterManager.getInstance().independAdListener =
                    ColorTestRewardListener { saveResult() }
                Handler(Looper.getMainLooper()).postDelayed({
                    AdCenterManager.getInstance()
                        .showRewardedIndependAdWithType(AdRewardedType.GROUP_B.getType())
                }, 100)
            } else {
                saveResult()
            }
        }
    }

    /**
     * Captures the face over the picked colour on the UI thread, then writes it to the cache and
     * the history table on a worker thread, and opens the result.
     */
    private fun saveResult() {
        if (isFinishing || isDestroyed) return
        val bitmap = ImageUtils.viewToBitmap(binding.image)
        Thread {
            try {
                val out = File(cacheDir, "${UUID.randomUUID()}.png")
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                DB.getInstance(this).getDao()
                    .insertHistory(History(UUID.randomUUID().toString(), out.absolutePath, 2))
                EventBus.getDefault().post(EventHistory())
                runOnUiThread {
                    Utils.reportEvent("EnterColorTestResultsPage")
                    startActivity(
                        Intent(this, ResultActivity::class.java)
                            .putExtra("result", out.absolutePath)
                            .putExtra("title", testTitle)
                            .putExtra("source", "COLOR_TEST")
                    )
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this, R.string.something_is_wrong_please_try_again, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }
}
