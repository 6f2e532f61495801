package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiWearResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide

/**
 * Shows the outfit picture AiWearActivity got, from the "path" extra (an address or a file path).
 * Back closes the screen, share shares the picture and flag reports it as "Ai Wear" content
 * (AiWearResultClickListener 0, 1, 2).
 */
class AiWearResultActivity : BaseActivity<ActivityAiWearResultBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    @JvmField
    var imagePath: String = ""

    override fun getLayoutId() = R.layout.activity_ai_wear_result

    override fun initViews() {
        Utils.reportEvent("EnterAiWearResultPage")
        imagePath = intent.getStringExtra("path") ?: ""
        Glide.with(this).load(imagePath).into(binding.image)
        binding.backView.setOnClickListener(AiWearResultClickListener(this, 0))
        binding.share.setOnClickListener(AiWearResultClickListener(this, 1))
        binding.flag.setOnClickListener(AiWearResultClickListener(this, 2))
    }
}
