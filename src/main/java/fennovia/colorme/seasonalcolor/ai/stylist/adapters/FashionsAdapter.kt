/*
 * Binds each FashionListItem to a row whose image Glide loads while a spinning loading view covers
 * it. If the item's image_url equals one of the six addresses in imageUrls, the matching bundled
 * mipmap resource is loaded in place of the network address; any other value goes to Glide
 * unchanged. One RotateAnimation is built on the first bind and kept in a field, so every later
 * row starts that same instance. The go button and the image each get a FashionItemClickListener
 * around the same item and callback, told apart only by the last argument.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import app.adapter.FashionItemClickListener
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FashionsAdapter(
    val fashions: List<FashionListItem>,
    val clickListener: (FashionListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Remote images that are bundled with the app and loaded from resources instead
    val imageUrls = listOf(
        "https://cdn.example/colorme/fashion_match/1.jpg",
        "https://cdn.example/colorme/fashion_match/2.jpg",
        "https://cdn.example/colorme/fashion_match/3.jpg",
        "https://cdn.example/colorme/fashion_match/4.jpg",
        "https://cdn.example/colorme/fashion_match/5.jpg",
        "https://cdn.example/colorme/fashion_match/6.jpg"
    )
    /**
     * Null until the first onBindViewHolder; from then on the one instance is reused for every
     * row's loading view.
     */
    var rotateAnimation: RotateAnimation? = null

    inner class FashionsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView = v.findViewById<ImageView>(R.id.image)
        val loadingView = v.findViewById<ImageView>(R.id.loading)
        val goButton = v.findViewById<ImageView>(R.id.go)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FashionsViewHolder).apply {
            val item = fashions[this.bindingAdapterPosition]
// Spins from 0 to 360 degrees about the view's centre (0.5 of its own width and height), one turn
// per second, repeating until clearAnimation is called.
if (rotateAnimation == null) {
    rotateAnimation = RotateAnimation(
        0f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000L // 1 second
        repeatCount = RotateAnimation.INFINITE // Infinite loop
    }
}

// Start the animation
loadingView.visibility = View.VISIBLE
// The spinner is shown and started before the Glide request is made, and only onResourceReady
// stops and hides it.
rotateAnimation?.let { loadingView.startAnimation(it) }

            // The model is an Int resource id when the address is known and the String address
            // otherwise; for example the address ending in 3.jpg loads R.mipmap.image_3 from the
            // app's resources.
            Glide.with(holder.itemView.context).load(if (item.image_url in imageUrls)
                when (item.image_url) {
                    "https://cdn.example/colorme/fashion_match/1.jpg" -> {
                        Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_1
                    }

                    "https://cdn.example/colorme/fashion_match/2.jpg" -> {
                        Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_2
                    }

                    "https://cdn.example/colorme/fashion_match/3.jpg" -> {
                        Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_3
                    }

                    "https://cdn.example/colorme/fashion_match/4.jpg" -> {
                        Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_4
                    }

                    "https://cdn.example/colorme/fashion_match/5.jpg" -> {
                        Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_5
                    }

                    "https://cdn.example/colorme/fashion_match/6.jpg" -> {
                        Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_6
                    }

                    else -> {      Log.e("TAG", "-----${item.image_url}", )
                        R.mipmap.image_1}
                }
            else {
                (item.image_url)
            }) .listener(object :
                RequestListener<Drawable> {
                // Returning false leaves failure handling to Glide, and the loading view is left
                // as it is.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // GONE also removes the spinner from layout; returning false lets Glide put
                    // the drawable into imageView itself.
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    return false
                }


            }).into(imageView)

            // Both listeners wrap the same callback and item; the last argument is 0 for the go
            // button and 1 for the image.
            goButton.setOnClickListener(FashionItemClickListener(clickListener, item, 0))

            imageView.setOnClickListener(FashionItemClickListener(clickListener, item, 1))

        }
    }
    companion object {
        private const val defaultValue=0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FashionsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.single_fashion_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return fashions.size
    }
}
