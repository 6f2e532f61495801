package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

/**
 * Background step of the emotion healing card, started on its own thread once the loading popup
 * shows. mode 0 uploads the page's photo through the page's ColorHealClient; the client's
 * listener (set in ColorHealingResultActivity.initViews) runs the emotion card workflow on the
 * upload and posts ColorHealingResultRunnable with the outcome. Any other mode does nothing.
 */
class EmotionCardRunnable(
    private val activity: ColorHealingResultActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> activity.colorHealClient.uploadImage(activity.imagePath)
        }
    }
}
