/*
 * Sends a content report for a generated result. run maps the flag dialog's selected index to a
 * category label and fills a ReportRequest with that label, the url and the generation type. It
 * then enqueues the request with a FlagDialogCallback, so run returns before the server answers.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.AiRetrofitClient
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.AiService
import fennovia.colorme.seasonalcolor.ai.stylist.models.ReportRequest

class ContentReportTask(private val dialog: FlagDialog, private val url: String, private val generationType: String) : Runnable {
    override fun run() {
        val aiService: AiService = AiRetrofitClient.`lazyRetrofit$delegate`.value as AiService
        val reportRequest = ReportRequest()
        
        // selectedIndex is read when run executes, not when the task is built, so the report
        // carries whatever the dialog shows at that moment; for example, index 3 sends "Illegal
        // Content".
        reportRequest.flagType = when(dialog.selectedIndex) {
            0 -> "Child Engagement"
            1 -> "Sensitive Events"
            2 -> "Pornographic Content"
            3 -> "Illegal Content"
            4 -> "Violent Content"
            5 -> "Hate Speech Content"
            6 -> "Dangerous Goods"
            7 -> "Drug Content"
            8 -> "Inappropriate Content"
            9 -> "Financial Fraud"
            10 -> "Bullying and Harassment"
            else -> "Others"  // 默认归类为Others
        }
        
        reportRequest.url = url
        reportRequest.generationType = generationType
        
        aiService.reportContent(reportRequest).enqueue(FlagDialogCallback())
    }
}
