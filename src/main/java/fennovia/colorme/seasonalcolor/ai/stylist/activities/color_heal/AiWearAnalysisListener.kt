package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ColorHealListener

/**
 * The listener of AiWearActivity's ColorHealClient. A stored picture (onComplete) is run through
 * the workflow; the workflow's answer goes to onAiWearResponse and an error to onAiWearFailed,
 * which both move to the UI thread themselves.
 */
class AiWearAnalysisListener(private val activity: AiWearActivity) : ColorHealListener {
    override fun onComplete(response: String) {
        activity.colorHealClient?.runWorkflow(response)
    }

    override fun onSuccess(response: String) {
        activity.onAiWearResponse(response)
    }

    override fun onError(responseCode: Int, errorBody: String?) {
        activity.onAiWearFailed(errorBody)
    }
}
