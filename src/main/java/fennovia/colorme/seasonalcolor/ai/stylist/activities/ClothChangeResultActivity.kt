/*
 * Displays result images named by a comma-separated "path" extra, opened either fresh or from
 * history. initViews reads the intent and picks between the delete and home buttons by the history
 * flag. It queues the grid setup, loads images on a background thread and shows a loading dialog
 * after half a second. The work is done by ClothChangeResultTask and ClothChangeClickListener,
 * chosen by the TASK_ and CLICK_ codes. mergeBitmaps lays bitmaps out in a three-column grid and,
 * when an overlay exists, joins a snapshot of the image layout with it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothChangeResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils

class ClothChangeResultActivity :
    BaseActivity<ActivityClothChangeResultBinding>() {
    @JvmField
    val selectedBitmaps: ArrayList<Bitmap> = ArrayList<Bitmap>()
    var loadingDialog: LoadingDialog? = null
    var selectedIndex: Int = -1

    lateinit var pathList: List<String>
    var isHistory: Boolean = false
    var overlayBitmap: Bitmap? = null
    /**
     * Key of the stored record; DeleteConfirmListener compares it with each saved entry's uuid and
     * deletes the row by it.
     */
    var uuid: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_cloth_change_result
    }

    override fun initViews() {
        binding.backView.setOnClickListener(ClothChangeClickListener(this, CLICK_BACK))

        // All paths arrive in one string, so a path that itself contained a comma would be split
        // into two entries.
        pathList = intent.getStringExtra("path").orEmpty().split(",")
        isHistory = intent.getBooleanExtra("isHistory", false)
        uuid = intent.getStringExtra("uuid").orEmpty()
        binding.delete.visibility = if (isHistory) View.VISIBLE else View.GONE
        binding.home.visibility = if (isHistory) View.GONE else View.VISIBLE

        binding.home.setOnClickListener(ClothChangeClickListener(this, CLICK_HOME))

        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setHasFixedSize(true)
        // Posting defers the grid setup to a later pass of the main loop, after initViews has
        // returned.
        binding.recyclerView.post(ClothChangeResultTask(this, TASK_SETUP_RECYCLER))
        val itemAnimator = binding.recyclerView.itemAnimator
        // With change animations off, an updated cell is redrawn directly instead of cross-fading.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        binding.imageView.setOnClickListener(ClothChangeClickListener(this, CLICK_IMAGE))
        // Image loading runs on a plain background thread, so any view update it makes has to be
        // posted back to the main thread.
        Thread(ClothChangeResultTask(this, TASK_LOAD_IMAGE)).start()
        binding.saveView.setOnClickListener(ClothChangeClickListener(this, CLICK_SAVE))
        binding.shareLayout.setOnClickListener(ClothChangeClickListener(this, CLICK_SHARE))
        binding.delete.setOnClickListener(ClothChangeClickListener(this, CLICK_DELETE))

        // Handler() uses this thread's looper, so the loading dialog appears on the main thread
        // 500 ms after initViews.
        Handler().postDelayed(ClothChangeResultTask(this, TASK_SHOW_LOADING), 500)
    }

    fun showLoadingDialog() {
        val builder = XPopup.Builder(this)
        val popupInfo: PopupInfo = builder.popupInfo
        // Back press and outside taps are disabled, so the dialog closes only through onClose or
        // when code dismisses loadingDialog.
        popupInfo.isDismissOnBackPressed = false
        popupInfo.isDismissOnTouchOutside = false
        val dialog = LoadingDialog(this, 0, object : LoadingDialog.OnClickListener {
            override fun onClose() {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
            }
        })
        dialog.popupInfo = popupInfo
        // Kept in a field so onClose and other code can later dismiss this same dialog.
        loadingDialog = dialog
        dialog.show()
    }

    companion object {
        const val CLICK_BACK: Int = 0
        const val CLICK_HOME: Int = 1
        const val CLICK_IMAGE: Int = 2
        const val CLICK_SAVE: Int = 3
        const val CLICK_SHARE: Int = 4
        const val CLICK_DELETE: Int = 5

        /**
         * Task codes go to ClothChangeResultTask and click codes to ClothChangeClickListener, so
         * the two sets can share values such as 4 and 5.
         */
        const val TASK_SETUP_RECYCLER: Int = 4
        const val TASK_LOAD_IMAGE: Int = 5
        const val TASK_SHOW_LOADING: Int = 6
        const val TASK_CONFIRM_DELETE: Int = 8

        fun mergeBitmaps(activity: ClothChangeResultActivity, bitmaps: ArrayList<Bitmap>): Bitmap {
            // maxOf below would throw on an empty list, and the grid would have no cells, so the
            // empty case is rejected first.
            if (bitmaps.isEmpty()) {
                throw IllegalArgumentException("Bitmap list cannot be empty")
            }

            val numBitmaps = bitmaps.size
            val horizontalSpacing = 30 // Set your desired padding here
            val verticalSpacing = 30 // Set your desired padding here

            val columns = 3 // 3 images per row
            // Ceiling division: 7 bitmaps give (7 + 2) / 3 = 3 rows.
            val rows = (numBitmaps + columns - 1) / columns // Calculate number of rows

            // Find the maximum width and height of the input Bitmaps

            val maxWidth = bitmaps.maxOf { it.width }
            val maxHeight = bitmaps.maxOf { it.height }

            // Calculate the dimensions of the result Bitmap
            val resultWidth = maxWidth * columns + (columns - 1) * horizontalSpacing
            // Example: 5 bitmaps of 200×300 give width 3·200 + 2·30 = 660 and height 2·300 + 3·30
            // = 690.
            val resultHeight = maxHeight * rows + (rows + 1) * verticalSpacing

            // Create the result Bitmap
            var resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            var paddingX = 0
            var paddingY = 0
            var lastRow = 0
            var lastColumn = 0

            // paddingX grows by one spacing per column step and resets at each row's first column;
            // paddingY grows by one spacing per new row. In the 200×300 example, item 4 gets x =
            // 200 + 30 plus centring, and row 1 starts at y = 300 + 30 = 330.
            bitmaps.forEachIndexed { index, currentBitmap ->
                val currentRow = index / columns
                val currentColumn = index % columns

                // Check for row and column changes to increment padding
                if (currentRow > lastRow) {
                    paddingY += verticalSpacing
                    lastRow = currentRow
                }
                if (currentColumn > lastColumn) {
                    paddingX += horizontalSpacing
                    lastColumn = currentColumn
                }

                if (currentColumn == 0) {
                    lastColumn = 0
                    paddingX = 0
                }
                val xOffset = (currentColumn * maxWidth).toFloat()
                val yOffset = currentRow * maxHeight
                // Center the current Bitmap within its cell and draw it
                val left = (maxWidth - currentBitmap.width) / 2.0f + xOffset + paddingX
                val top = (maxHeight - currentBitmap.height) / 2.0f + yOffset + paddingY
                canvas.drawBitmap(currentBitmap, left, top, null)

            }
            // With an overlay set, a snapshot of imageLayout is sent to Utils.scaleToHeight with
            // the grid width as target, then combined by stackBitmapsVertically, snapshot first,
            // with the 30-pixel spacing. The combined bitmap replaces the grid as the result.
            if (activity.overlayBitmap != null) {
                val topBitmap = ImageUtils.captureView(activity.binding.imageLayout)
                val resultBitmap2 = ImageUtils.stackBitmapsVertically(Utils.scaleToHeight(topBitmap!!, resultBitmap.width), resultBitmap, horizontalSpacing)
                resultBitmap = resultBitmap2
            }

            return resultBitmap
        }
    }
}
