package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import androidx.databinding.ViewDataBinding

/**
 * The photo-guide step, opened when Utils.shouldShowPhotoGuide says the guide for the chosen mode
 * is due (DetectionActivity, ColorTestActivity). The mode comes in the "type" extra, e.g.
 * AI_DETECTION or MANUAL_DETECTION. This step has no screen of its own: it hands on to
 * PhotoGuideActivity with the mode as both TYPE and FROM, and closes. The guide then stores the
 * day it was shown and opens ImportImageActivity with that FROM.
 */
class AiPhotoActivity : BaseActivity<ViewDataBinding>() {

    // No layout: BaseActivity skips setContentView and binding stays null.
    override fun getLayoutId() = 0

    override fun initViews() {
        val type = intent.getStringExtra("type") ?: ""
        startActivity(
            Intent(this, PhotoGuideActivity::class.java)
                .putExtra("TYPE", type)
                .putExtra("FROM", type)
        )
        finish()
    }
}
