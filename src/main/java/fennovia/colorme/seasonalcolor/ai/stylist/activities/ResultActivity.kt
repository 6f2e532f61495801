package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.DeleteDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.vt.lib.adcenter.AdCenterManager

/**
 * Shows one finished result image. Extras: "result" (the image path), "title", "source" (which
 * feature made it, e.g. AI_DETECTION, WARDROBE, CLOTH_MATCH, COLOR_TEST), "original" (the photo
 * before the change, for the AI-detection before/after handle), "isHistory" (opened again from a
 * list), "uuid" (a saved row, which can then be deleted) and "historyType" (its table, when the
 * source does not name it).
 */
class ResultActivity : BaseActivity<ActivityResultBinding>() {

    /**
     * Never null: a missing extra becomes "", so the source and title checks in
     * ResultButtonClickListener always have a value to test.
     */
    var source: String = ""

    // A field, so it does not clash with Activity.getTitle().
    @JvmField
    var title: String = ""

    var imagePath: String = ""
    var itemUuid: String = ""
    var isHistory: Boolean = false

    /**
     * Which table the row lives in, as ResultActionTask reads it: 1 my_makeup, 2 history, 6
     * my_color.
     */
    var historyType: Int = 2

    val saveBitmapTarget: CustomTarget<Bitmap> = HistorySaveTarget(this)
    val shareBitmapTarget: CustomTarget<Bitmap> = HistoryShareTarget(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_result
    }

    override fun initViews() {
        source = intent.getStringExtra("source") ?: ""
        // ActivityAction puts the title as a CharSequence, the other callers as a String.
        title = intent.getCharSequenceExtra("title")?.toString()
            ?: if (source == "WARDROBE") getString(R.string.my_wardrobe) else ""
        imagePath = intent.getStringExtra("result") ?: ""
        isHistory = intent.getBooleanExtra("isHistory", false)
        itemUuid = intent.getStringExtra("uuid") ?: ""
        // Wardrobe, clothes-match and analysis results are my_color rows, make-up try-ons
        // my_makeup rows (the source names the record lists use), and everything else (fashion
        // match, headshot, colour test) a history row, unless the caller names the table.
        historyType = intent.getIntExtra("historyType", when {
            source == "WARDROBE" || source.contains("CLOTH_MATCH") || source == "ADV_ANALYSIS" -> 6
            source == "MY_MAKE_UP" -> 1
            else -> 2
        })

        binding.title.text = title
        // Delete is offered for a saved row (opened again, or just saved by the try-on), and Home
        // only for a fresh result.
        binding.deleteButton.visibility = if (itemUuid.isNotEmpty()) View.VISIBLE else View.GONE
        binding.homeButton.visibility = if (isHistory) View.GONE else View.VISIBLE

        Glide.with(this).load(imagePath).into(binding.editedImageView)
        val original = intent.getStringExtra("original")
        if (source == "AI_DETECTION" && !original.isNullOrEmpty()) {
            Glide.with(this).load(original).into(binding.originalImageView)
        } else {
            binding.originalImageView.visibility = View.GONE
        }

        binding.backView.setOnClickListener(ResultButtonClickListener(0, this))
        binding.homeButton.setOnClickListener(ResultButtonClickListener(1, this))
        binding.saveButton.setOnClickListener(ResultButtonClickListener(2, this))
        binding.shareButton.setOnClickListener(ResultButtonClickListener(3, this))
        binding.deleteButton.setOnClickListener(ResultButtonClickListener(4, this))
        binding.flag.setOnClickListener(ResultButtonClickListener(5, this))

        // Runs once the views are laid out, so the handle set-up can read their sizes.
        binding.editedImageView.post(ResultActionTask(0, this))

        if (SpUtils.isVip(this) || !AdManager.shouldShowMainPageNativeAd(this)) {
            binding.adLayout.visibility = View.GONE
        } else {
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.COLOR_ANALYSIS_RESULTS_PAGE.type,
                binding.adLayout, object : AdCenterManager.NativeAdCallback {
                    override fun loadFail(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadFail")
                        binding.adLayout.visibility = View.GONE
                    }

                    override fun loadSuccess(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadSuccess")
                        binding.adLayout.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * The before/after view of an AI detection: the edited image starts fully clipped and the
     * handle sweeps across it over three seconds (ResultAnimationListener), after which the user
     * can drag the handle (ActivityTouchListener mode 2). Both move the handle through
     * RelativeLayout margins; when the handle is not in a RelativeLayout the edited image is shown
     * whole instead.
     */
    fun showAiDetection() {
        val width = binding.editedImageView.width
        if (binding.dragHandle.layoutParams !is RelativeLayout.LayoutParams || width == 0) {
            binding.editedImageView.clipBounds = null
            binding.dragHandle.visibility = View.GONE
            return
        }
        sharedValue = width
        binding.dragHandle.setOnTouchListener(ActivityTouchListener(this, 2))
        val animator = ValueAnimator.ofInt(0, width)
        animator.duration = 3000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(ResultAnimationListener(this))
        animator.start()
    }

    /** Deletes the row on a worker thread; ResultActionTask then closes the screen. */
    inner class ResultDeleteListener : DeleteDialog.OnClickListener {
        override fun onConfirmClicked() {
            Thread(ResultActionTask(1, this@ResultActivity)).start()
        }
    }

    companion object {
        /** The x the before/after handle last swept to (the edited image's width). */
        @JvmField
        var sharedValue: Int = 0
    }
}
