/*
 * Runs one of several steps for ClothChangeResultActivity, chosen by the step number. Several
 * steps post another instance of this class to the UI thread to finish their work, so the numbers
 * form small chains. Step 5 decodes the activity's paths into selectedBitmaps and, when isHistory
 * is false, stores a record whose uuid step 1 (reached through step 6) later looks up to show a
 * saved image. Steps 0 and 7 merge selectedBitmaps to save or share the result, then end in step 2
 * or 3, which dismiss the loading dialog. Step 4 installs the list adapter, and any unknown step
 * finishes the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ClothChangeResultAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class ClothChangeResultTask(private val activity: ClothChangeResultActivity, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                val mergeBitmaps = ClothChangeResultActivity.mergeBitmaps(activity, activity.selectedBitmaps)
                val sb = StringBuilder()
                // The name is the current time in milliseconds plus ".png", so saves made in
                // different milliseconds get distinct names.
                sb.append(System.currentTimeMillis())
                sb.append(".png")
                val fileName = sb.toString()
                // From Android Q the image goes through MediaStore into the shared Pictures
                // collection; older versions write a file straight into the public Pictures
                // directory.
                val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentResolver = activity.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    val insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // A failed insert yields a null stream, so nothing is compressed.
                    if (insertUri != null) contentResolver.openOutputStream(insertUri) as FileOutputStream? else null
                } else {
                    val absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                    val fileOutputStream = FileOutputStream(File(absolutePath, fileName))
                    Uri.fromFile(File(absolutePath, fileName))
                    fileOutputStream
                }
                // use closes the stream after compressing; PNG is lossless, so the quality value
                // of 100 has no effect.
                outputStream?.use { mergeBitmaps.compress(Bitmap.CompressFormat.PNG, 100, it) }
                ToastUtils.showLong(activity.getString(R.string.image_saved_to_gallery))
                // Step 2 dismisses the loading dialog on the UI thread.
                activity.runOnUiThread(ClothChangeResultTask(activity, 2))
            }
            1 -> {
                // Views are touched only while the binding exists and the activity is neither
                // finishing nor destroyed.
                if (activity.binding != null && !activity.isFinishing && !activity.isDestroyed) {
                    val imageLayout = activity.binding.imageLayout
                    imageLayout.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    val uuid = activity.uuid
                    // Loads every stored colour record and keeps the first whose uuid equals the
                    // activity's uuid; with no match, myColor stays null and the layout is hidden.
                    val resources = DB.getInstance(activity).getDao().getAllMyColors()
                    var result: MyColor? = null
                    for (item in resources) {
                        if (item.uuid == uuid) {
                            result = item;
                            break;
                        }
                    };val myColor = result
                    Log.e("TAG", "-----" + myColor?.url)
                    // The layout is shown only when the record has a non-empty url.
                    activity.binding.imageLayout.visibility = if (!myColor?.url.isNullOrEmpty()) View.VISIBLE else View.GONE
                    if (myColor != null && myColor.url.length > 0) {
                        try {
                            activity.binding.imageLayout.visibility = View.VISIBLE
                            // The file is decoded twice, once for the preview and once into
                            // overlayBitmap; any exception ends the step with the layout already
                            // visible.
                            activity.binding.imageView.setImageBitmap(BitmapFactory.decodeFile(myColor.url))
                            activity.overlayBitmap = BitmapFactory.decodeFile(myColor.url)
                        } catch (e: Exception) {
                            return
                        }
                    }
                }
            }
            2 -> {
                // Step 2 ends the save chain and step 3 ends the share chain; both dismiss the
                // dialog only if one exists.
                activity.loadingDialog?.dismiss()
            }
            3 -> {
                activity.loadingDialog?.dismiss()
            }
            4 -> {
                if (activity.binding != null && !activity.isFinishing && !activity.isDestroyed) {
                    // Each row calls back into the activity through ActivityCallbackFunction mode
                    // 2.
                    activity.binding.recyclerView.adapter = ClothChangeResultAdapter(activity.pathList, ActivityCallbackFunction(activity, 2) as (Int) -> Unit)
                }
            }
            5 -> {
                // The try covers each path separately, so one failing path skips only that entry;
                // while the activity is finishing, paths are still iterated but not decoded.
                val iterator = activity.pathList.iterator()
                while (iterator.hasNext()) {
                    try {
                        val item2 = iterator.next()
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.selectedBitmaps.add(BitmapFactory.decodeFile(item2))
                        }
                    } catch (e2: Exception) {
                    }
                }
                // When isHistory is false, a fresh uuid is stored on the activity, which step 1
                // later matches on, and a new record is inserted.
                if (!activity.isHistory) {
                    val uuid2 = UUID.randomUUID().toString()
                    activity.uuid = uuid2
                    // Paths are joined with commas, so a.png and b.png become "a.png,b.png"; the
                    // record's url field is left empty here.
                    val splitPaths = activity.pathList.joinToString(",")
                    val myColor2 = MyColor(uuid2, "", 4, 0, 0, 0, 0, splitPaths, "")
                    Log.d("TAG:myColor", "myColor: $myColor2")
                    DB.getInstance(activity).getDao().insertColor(myColor2)
                    // EventHistory is posted after the insert so that subscribers can react to the
                    // new record.
                    EventBus.getDefault().post(EventHistory())
                }
            }
            6 -> {
                // Step 6 only forwards to step 1 on the UI thread.
                activity.runOnUiThread(ClothChangeResultTask(activity, 1))
            }
            7 -> {
                val mergeBitmaps2 = ClothChangeResultActivity.mergeBitmaps(activity, activity.selectedBitmaps)
                // The share file sits in cache/images under a fixed name, so each share overwrites
                // the one before.
                val file = File(activity.cacheDir, "images")
                file.mkdirs()
                val file2 = File(file, "shared_image.png")
                try {
                    val fileOutputStream = FileOutputStream(file2)
                    val written = mergeBitmaps2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.close()
                    // A false return from compress becomes an IOException, so it takes the same
                    // toast-and-dismiss path as a write error.
                    if (!written) throw IOException("Could not write share image")
                } catch (e3: IOException) {
                    e3.printStackTrace()
                    ToastUtils.showLong(activity.getString(R.string.something_is_wrong_please_try_again))
                    activity.runOnUiThread(ClothChangeResultTask(activity, 3))
                    return
                }
                // The package name serves as the FileProvider authority; getUriForFile throws
                // IllegalArgumentException if no provider with that authority covers the file.
                val uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName(), file2)
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                // The text extra carries a store page link built from the package name.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
                intent.setType("image/png")
                activity.startActivity(Intent.createChooser(intent, "Share image via"))
                // The dialog is dismissed once the chooser has been started, not after sharing
                // completes.
                activity.runOnUiThread(ClothChangeResultTask(activity, 3))
            }
            else -> activity.finish()
        }
    }
}
