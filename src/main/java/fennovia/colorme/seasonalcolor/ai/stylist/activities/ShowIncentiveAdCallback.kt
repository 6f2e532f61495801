package fennovia.colorme.seasonalcolor.ai.stylist.activities

/**
 * Handed to the incentive ad of the colour healing step: once the reward is earned, the step
 * waiting behind the ad (onSkip) runs with true.
 */
class ShowIncentiveAdCallback(private val onSkip: (Any?) -> Any?) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        onSkip(rewarded)
    }
}
