/*
 * Acts as a two-argument callback whose meaning depends on mode and on what target holds. Mode 0
 * handles a tap on a clothes-match item in ClothMatchEditActivity. Mode 1 appends strings to a
 * list held as target. Any other mode receives the outcome of an import on ImportImageActivity.
 * Each branch returns Unit.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.ClothesMatchItem
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.io.File
import java.util.UUID

class ImportImageStringCallback(private val target: Any, private val mode: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (mode) {
            0 -> {
                val matchedImage = obj as ClothesMatchItem
                val intValue = (obj2 as Int).toInt()
                val clothMatchEditActivity = target as ClothMatchEditActivity
                // Positions 0 and 1 are free, and a higher position needs VIP; for example,
                // position 2 for a non-VIP user opens the upgrade screen with source "allVip"
                // instead.
                if (intValue <= 1 || SpUtils.isVip(clothMatchEditActivity)) {
                    Utils.reportEvent("ClothesMatchClickClothesToMatch")
                    // The first path's bitmap is stacked vertically with the matched image. If it
                    // fails to load, bitmap becomes null, while the matched image is still shown.
                    val loadBitmap = ClothMatchEditActivity.loadBitmap(clothMatchEditActivity, clothMatchEditActivity.pathList[0])
                    clothMatchEditActivity.bitmap = if (loadBitmap != null) {
                        ImageUtils.stackBitmapsVertically(loadBitmap, matchedImage.matchedImage, 0)
                    } else {
                        null
                    }
                    val imageView = clothMatchEditActivity.binding.centerImageView
                    Glide.with(clothMatchEditActivity).load(matchedImage.matchedImage).into(imageView)
                    Unit
                } else {
                    clothMatchEditActivity.startActivity(Intent(clothMatchEditActivity, UpgradeActivity::class.java).putExtra("source", "allVip"))
                    Unit
                }
            }
            1 -> {
                // obj2 is only checked for null; the string is added to target, not to obj2.
                val str = obj as String
                val list = obj2 as MutableList<String>?
                if (list != null) {
                    val list2 = target as MutableList<String>
                    list2.add(str)
                }
                Unit
            }
            else -> {
                val file = obj as File?
                val active = obj2 as String?
                val plain = target as ImportImageActivity
                // Step 3 of ImportImageTask is posted to the UI thread first, whether or not the
                // import succeeded.
                plain.runOnUiThread(ImportImageTask(plain, 3))
                if (file == null) {
                    // A null file means failure, and obj2 is shown as the message argument.
                    ToastUtils.showShort(plain.getString(R.string.something_went_wrong, active.toString()))
                } else {
                    if (plain.isRecommendMatch) {
                        Utils.reportEvent("FashionResultsPageRecommendMatchSuccessful")
                    }
                    Utils.reportEvent("EnterFashionMatchResultsPage")
                    val uuid = UUID.randomUUID().toString()
                    // The history row is written with value 3 and the file's absolute path even
                    // when isCanceled is set; in that case only the free-use count and the result
                    // screen are skipped.
                    DB.getInstance(plain).getDao().insertHistory(History(uuid, file.absolutePath, 3))
                    if (!plain.isCanceled) {
                        SpUtils.incrementFreeTimeUsed(plain)
                        plain.startActivity(Intent(plain, ResultActivity::class.java).putExtra("title", plain.getString(R.string.fashion_match)).putExtra("result", file.path))
                    }
                }
                Unit
            }
        }
    }

}
