/*
 * Shows fashion result images in a RecyclerView, loading each item's image_url through
 * ServerUrls.base with Glide. A click on an image goes to a ColorAdapterClickListener built from
 * the cast click callback, this adapter and the holder. The list is taken once at construction and
 * is never changed here.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import app.adapter.ColorAdapterClickListener

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ActivityCallbackFunction
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem

import com.bumptech.glide.Glide

import java.util.ArrayList

class ResultFashionsAdapter(
    fashionItems: ArrayList<FashionListItem>,
    clickListener: ActivityCallbackFunction,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held as a read-only List view of the ArrayList passed in; the adapter never adds or removes
     * items.
     */
    val fashionItems: List<FashionListItem> = fashionItems
    /**
     * The ActivityCallbackFunction argument is stored as a (FashionListItem) -> Unit; the index it
     * was built with must take a FashionListItem.
     */
    val clickListener: (FashionListItem) -> Unit = clickListener as (FashionListItem) -> Unit

    inner class FashionsViewModel(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FashionsViewModel(
            LayoutInflater.from(parent.context).inflate(R.layout.single_result_fashion_item, parent, false)
        )
    }

    override fun getItemCount(): Int = fashionItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder this adapter makes comes from onCreateViewHolder as
        // a FashionsViewModel.
        val viewModel: FashionsViewModel = holder as FashionsViewModel
        val clickListener = clickListener
        val adapter = this@ResultFashionsAdapter
        // Logs each bound item at error level under the tag FAShion; the item is looked up by
        // bindingAdapterPosition rather than the position argument.
        Log.e("FAShion",fashionItems[viewModel.bindingAdapterPosition].toString())
        Glide.with(viewModel.itemView.context)
            .load(ServerUrls.base(fashionItems[viewModel.bindingAdapterPosition].image_url))
            .into(viewModel.image)
        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous item.
        viewModel.image.setOnClickListener(ColorAdapterClickListener(clickListener, adapter, viewModel))
    }
}
