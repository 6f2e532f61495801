package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class RateStarsConfirmListener(private val context: Context) : RateStarsPop.OnClickListener {


    override fun onConfirmClicked() {
        // The flag is written with apply, asynchronously, before the store page opens, so it is set
        // even if opening the store fails.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("isRated", true)
            .apply()
        val packageName =  context.getPackageName()
        Utils.openStoreListing(context, packageName)
    }
}
