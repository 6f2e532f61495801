package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import androidx.databinding.ViewDataBinding

/**
 * The photo step without the guide, opened by DetectionActivity once the guide for the chosen
 * mode has been shown today. The mode comes in the "type" extra (AI_DETECTION or
 * MANUAL_DETECTION). This step has no screen of its own: it opens ImportImageActivity with the
 * mode as FROM, which picks the analysis that follows, and closes.
 */
class ManualDetectionActivity : BaseActivity<ViewDataBinding>() {

    // No layout: BaseActivity skips setContentView and binding stays null.
    override fun getLayoutId() = 0

    override fun initViews() {
        val type = intent.getStringExtra("type") ?: ""
        startActivity(Intent(this, ImportImageActivity::class.java).putExtra("FROM", type))
        finish()
    }
}
