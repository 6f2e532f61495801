/*
 * Lists saved makeup records: each row loads the record's picture with Glide and shows four small
 * icons for eye, hair, mouth and skin, taken from drawable resource ids stored on the record. A
 * stored -1 marks a feature with nothing chosen and shows the icon_none image instead. Taps report
 * the bound record to the OnRecordItemClickListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.OnRecordItemClickListener

import com.bumptech.glide.Glide

class MyMakeupAdapter(
    private val makeups: List<MyMakeup>,
    val listener: OnRecordItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.my_makeup_item_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordViewHolder).run {
            val data = makeups[position]
            Glide.with(itemView.context).load(data.url).into(image)

            // let returns the non-null result of setImageResource, so the elvis branch runs only
            // when takeIf yields null, that is when the id is not -1 and is used directly as the
            // resource.
            data.eye.apply {
                this.takeIf { it == -1 }?.let {
                    eyeImage.setImageResource(R.mipmap.icon_none)
                } ?: eyeImage.setImageResource(this)
            }

            // Each feature repeats the same check: for example hair -1 shows icon_none, while any
            // other value goes straight to setImageResource, so it must be a valid resource id.
            data.hair.apply {
                this.takeIf { it == -1 }?.let {
                    hairImage.setImageResource(R.mipmap.icon_none)
                } ?: hairImage.setImageResource(this)
            }

            data.mouth.apply {
                this.takeIf { it == -1 }?.let {
                    lipImage.setImageResource(R.mipmap.icon_none)
                } ?: lipImage.setImageResource(this)
            }

            data.skin.apply {
                this.takeIf { it == -1 }?.let {
                    skinImage.setImageResource(R.mipmap.icon_none)
                } ?: skinImage.setImageResource(this)
            }
            // The listener receives the record at the position captured at bind time, not at a
            // live adapter position.
            itemView.setOnClickListener { listener.onMyMakeupClicked(makeups[position]) }
        }
    }

    override fun getItemCount(): Int {
        return makeups.size
    }

    /**
     * Looks up the main picture and the four feature icons once per holder; the mouth value is
     * shown in lipImage.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val eyeImage: ImageView = itemView.findViewById(R.id.eye_image)
        val hairImage: ImageView = itemView.findViewById(R.id.hair_image)
        val lipImage: ImageView = itemView.findViewById(R.id.lip_image)
        val skinImage: ImageView = itemView.findViewById(R.id.skin_image)
    }
}
