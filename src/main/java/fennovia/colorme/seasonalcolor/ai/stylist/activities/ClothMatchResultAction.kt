/*
 * Runs one of two actions depending on mode. Mode 0, on ClothMatchEditActivity, counts a free use,
 * caches the combined bitmap, records it in the database, posts EventHistory and opens
 * ResultActivity with the cached path. Any other mode starts step 1 of ColorTestTask on a new
 * thread for ColorTestActivity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.util.Log
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class ClothMatchResultAction(private val activity: BaseActivity<*>, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val clothMatchEditActivity = activity as ClothMatchEditActivity
                SpUtils.incrementFreeTimeUsed(clothMatchEditActivity)
                // bitmap must be non-null at this point; otherwise the !! throws.
                val saveBitmapToCache = Utils.saveBitmapToCache(clothMatchEditActivity, clothMatchEditActivity.bitmap!!)
                val uuid = UUID.randomUUID().toString()
                // If the cache save fails, the record stores an empty path, while the intent below
                // still receives the nullable result.
                val path = saveBitmapToCache ?: ""
                val myColor = MyColor(uuid, path, 5, 0, 0, 0, 0, "", "")
                Log.d("TAG:myColor", "myColor: $myColor")
                DB.getInstance(clothMatchEditActivity).getDao().insertColor(myColor)
                EventBus.getDefault().post(EventHistory())
                Utils.reportEvent("EnterClothesMatchResultsPage")
                clothMatchEditActivity.startActivity(Intent(clothMatchEditActivity, ResultActivity::class.java).putExtra("title", clothMatchEditActivity.getString(R.string.clothes_match)).putExtra("result", saveBitmapToCache).putExtra("source", "CLOTH_MATCH"))
            }
            else -> {
                val colorTestActivity = activity as ColorTestActivity
                Thread(ColorTestTask(colorTestActivity, 1)).start()
            }
        }
    }

}
