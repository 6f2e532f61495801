/*
 * Lists saved color records: each row loads the record's image with Glide, joins its season parts
 * into a label, and then shows one of two layouts chosen by the record's type. Type 0 fills four
 * tinted swatches for eye, hair, mouth and skin, with their HSV readings as percentages; any other
 * type shows a color card whose look is derived from the main string. Because holders are
 * recycled, the card's original backgrounds, captured when the holder is built, are restored on
 * each bind before being replaced. Taps report the bound record to the OnRecordItemClickListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.GridColorResult
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.OnRecordItemClickListener

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MyColorAdapter(
    val context: Context,
    private val records: List<MyColor>,
    val listener: OnRecordItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.my_color_item_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordViewHolder).run {
            val data = records[position]
            Glide.with(itemView.context).load(data.url).into(image)

            // Season parts are separated by '-' in the stored string; each is passed to
            // ColorsUtils.getSeasonName and joined with " ` ", so two parts give two names with
            // that separator between them.
            var season = ""
            for ((index, sean) in data.season.split("-").withIndex()) {
                season += ((if (index != 0) " ` " else "") + ColorsUtils.getSeasonName(context, sean))
            }
            this.season.text = season

            // Type 0 records carry packed color ints for the four features; each one tints its
            // background and is broken into hue, saturation and value.
            if (data.type == 0) {
                eyeBg.backgroundTintList = ColorStateList.valueOf(data.eye)
                hairBg.backgroundTintList = ColorStateList.valueOf(data.hair)
                mouthBg.backgroundTintList = ColorStateList.valueOf(data.mouth)
                skinBg.backgroundTintList = ColorStateList.valueOf(data.skin)

                // One array is reused for all four conversions; each colorToHSV call overwrites
                // all three slots before they are read.
                val hsvColor = FloatArray(3)
                Color.colorToHSV(data.eye, hsvColor)
                // Hue comes back in degrees from 0 to 360 and is scaled to a percentage, so 180
                // degrees shows 50.00 followed by %.
                eyeHueText.text =
                    StringBuilder().append(context.getString(R.string.h, " % .2f".format(hsvColor[0] * 100 / 360.0)))
                        .append("%").toString()
                // Saturation and value are fractions from 0 to 1, so 0.5 is shown as 50.00
                // followed by %.
                eyeSaturationText.text =
                    StringBuilder().append(context.getString(R.string.s, "%.2f".format(hsvColor[1] * 100)))
                        .append("%").toString()
                eyeBrightnessText.text =
                    StringBuilder().append(context.getString(R.string.b, "%.2f".format(hsvColor[2] * 100)))
                        .append("%").toString()

                Color.colorToHSV(data.hair, hsvColor)
                hairHueText.text =
                    StringBuilder().append(context.getString(R.string.h, " % .2f".format(hsvColor[0] * 100 / 360.0)))
                        .append("%").toString()
                hairSaturationText.text =
                    StringBuilder().append(context.getString(R.string.s, "%.2f".format(hsvColor[1] * 100)))
                        .append("%").toString()
                hairBrightnessText.text =
                    StringBuilder().append(context.getString(R.string.b, "%.2f".format(hsvColor[2] * 100)))
                        .append("%").toString()

                Color.colorToHSV(data.mouth, hsvColor)
                mouthHueText.text =
                    StringBuilder().append(context.getString(R.string.h, " % .2f".format(hsvColor[0] * 100 / 360.0)))
                        .append("%").toString()
                mouthSaturationText.text =
                    StringBuilder().append(context.getString(R.string.s, "%.2f".format(hsvColor[1] * 100)))
                        .append("%").toString()
                mouthBrightnessText.text =
                    StringBuilder().append(context.getString(R.string.b, "%.2f".format(hsvColor[2] * 100)))
                        .append("%").toString()

                Color.colorToHSV(data.skin, hsvColor)
                skinHueText.text =
                    StringBuilder().append(context.getString(R.string.h, " % .2f".format(hsvColor[0] * 100 / 360.0)))
                        .append("%").toString()
                skinSaturationText.text =
                    StringBuilder().append(context.getString(R.string.s, "%.2f".format(hsvColor[1] * 100)))
                        .append("%").toString()
                skinBrightnessText.text =
                    StringBuilder().append(context.getString(R.string.b, "%.2f".format(hsvColor[2] * 100)))
                        .append("%").toString()

                aiLayout.visibility = View.VISIBLE
                colorCard.visibility = View.GONE
            } else {
                // Resetting the backgrounds and clearing the tint undoes whatever a previous
                // record bound to this recycled holder left behind, so each case below starts from
                // the layout's own look.
                colorCard.visibility = View.VISIBLE
                aiLayout.visibility = View.GONE
                mainColor.background = mainColorBackground
                mainColor.backgroundTintList = null
                bg.background = bgBackground
                // A main string containing '-' is treated as a list of color parts, which
                // CustomDrawable draws on the main swatch.
                if (data.main.contains("-")) {
                    val seasonColor = data.main.split("-")
                    Log.e("TAG", "---------" + seasonColor)
                    mainColor.setBackgroundDrawable(CustomDrawable(seasonColor))
                } else {
                    // A main string with ',' but no '-' is parsed as JSON into a list of
                    // GridColorResult; the first result's first five season colors are drawn
                    // across the row background.
                    if (data.main.contains(",")) {
                        try {
                            val gridType = object : TypeToken<List<GridColorResult>>() {}.type
                            val mutableListOfGrid = Gson().fromJson<List<GridColorResult>>(data.main, gridType)
                            // subList(0, 5) needs at least five entries and the list at least one
                            // result; otherwise the exception is caught, the stack trace printed,
                            // and the restored default background stays.
                            val seasonColor =
                                mutableListOfGrid[0].seasonColor.subList(0, 5)

                            Log.e("TAG", "---------" + seasonColor)
                            bg.background = (CustomDrawable(seasonColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Any other main string is taken as a single color in a form
                        // Color.parseColor accepts, such as #RRGGBB, and tints the main swatch.
                        mainColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(data.main))
                    }
                }
            }
            // The listener receives the record at the position captured at bind time, not at a
            // live adapter position.
            itemView.setOnClickListener { listener.onMyColorItemClicked(records[position]) }
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * Finds every child view once per holder; field order matters because the two default
     * backgrounds are read from mainColor and bg right after those views are looked up, before any
     * bind changes them.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorCard: CardView = itemView.findViewById(R.id.color_card)
        val image: ImageView = itemView.findViewById(R.id.image)
        val mainColor: ImageView = itemView.findViewById(R.id.main_color)
        val bg: LinearLayout = itemView.findViewById(R.id.bg)
        /**
         * Kept so onBindViewHolder can restore the layout's own drawable after a previous bind
         * replaced it; it is null if the layout sets no background.
         */
        val mainColorBackground: Drawable? = mainColor.background
        val bgBackground: Drawable? = bg.background
        val season: TextView = itemView.findViewById(R.id.season)
        val eyeBg: TextView = itemView.findViewById(R.id.eye_bg)
        val hairBg: TextView = itemView.findViewById(R.id.hair_bg)
        val mouthBg: TextView = itemView.findViewById(R.id.mouth_bg)
        val skinBg: TextView = itemView.findViewById(R.id.skin_bg)

        val eyeHueText: TextView = itemView.findViewById(R.id.eye_hue_txt)
        val hairHueText: TextView = itemView.findViewById(R.id.hair_hue_txt)
        val mouthHueText: TextView = itemView.findViewById(R.id.mouth_hue_txt)
        val skinHueText: TextView = itemView.findViewById(R.id.skin_hue_txt)

        val eyeSaturationText: TextView = itemView.findViewById(R.id.eye_saturation_txt)
        val hairSaturationText: TextView = itemView.findViewById(R.id.hair_saturation_txt)
        val mouthSaturationText: TextView = itemView.findViewById(R.id.mouth_saturation_txt)
        val skinSaturationText: TextView = itemView.findViewById(R.id.skin_saturation_txt)

        val eyeBrightnessText: TextView = itemView.findViewById(R.id.eye_brightness_txt)
        val hairBrightnessText: TextView = itemView.findViewById(R.id.hair_brightness_txt)
        val mouthBrightnessText: TextView = itemView.findViewById(R.id.mouth_brightness_txt)
        val skinBrightnessText: TextView = itemView.findViewById(R.id.skin_brightness_txt)

        val aiLayout: LinearLayout = itemView.findViewById(R.id.ai_layout)
    }
}
