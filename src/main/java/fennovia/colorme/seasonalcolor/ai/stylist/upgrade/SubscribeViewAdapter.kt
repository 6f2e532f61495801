/*
 * Supplies ViewPager pages, each pairing a Lottie animation with the message at the same index,
 * and reports when the current page's animation repeats. The caller keeps currentPosition in step
 * with the pager, and listener receives onLoopFinished on each repeat of that page. Live animation
 * views are kept by position so getLottieView can replay one; destroyItem removes listeners,
 * cancels playback and drops the entry.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.upgrade

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import androidx.coordinatorlayout2.R

import com.airbnb.lottie.LottieAnimationView

class SubscribeViewAdapter(val context: Context) : PagerAdapter() {
    /**
     * Both arrays are indexed by page position, so they need the same length; getCount uses this
     * one.
     */
    val animationResIds = arrayOf(R.raw.subscription_page1, R.raw.subscription_page2,
                     R.raw.subscription_page3, R.raw.subscription_page4, R.raw.subscription_page5)
    private val messageResIds = arrayOf(R.string.message_1, R.string.message_2, R.string.message_3, R.string.message_4, R.string.message_5)

    /**
     * Set by the caller as pages change; only the page at this position reports loop repeats.
     */
    var currentPosition = 0
    /** The pages' animation views by position, as instantiateItem made them. */
    private val lottieViews = HashMap<Int, LottieAnimationView>()

    /** Plays the page's animation and returns its view; null before the page is made. */
    fun getLottieView(position: Int): LottieAnimationView? = lottieViews[position]?.apply { playAnimation() }

    override fun getCount(): Int = animationResIds.size

    interface LottieInterface {
        fun onLoopFinished()
    }

    var listener: LottieInterface? = null
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and attached to the pager manually below.
        val itemView = inflater.inflate(R.layout.scroll_item, null)

        val lottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_item)
        lottieAnimationView.setAnimation(animationResIds[position])
        lottieViews[position] = lottieAnimationView

        itemView.findViewById<TextView>(R.id.message).setText(messageResIds[position])
        (container as ViewPager).addView(itemView, 0)

        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // Runs on every loop repeat, but pages instantiated off screen stay silent unless they
            // match currentPosition.
            override fun onAnimationRepeat(animation: Animator) {
                if (position == currentPosition) {
                    listener?.onLoopFinished()
                }
            }
        })

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
        val lottieAnimationView = `object`.findViewById<LottieAnimationView>(R.id.lottie_item)
        lottieAnimationView.removeAllAnimatorListeners()
        lottieAnimationView.cancelAnimation()
        // Identity check so a newer view made for the same position is not dropped from the map.
        if (lottieViews[position] === lottieAnimationView) lottieViews.remove(position)
    }
}
