/*
 * Runs work on a dots indicator selected by what: codes 0 and 2 and any value other than 1 call
 * e(), while code 1 resizes the dot list to the pager's count. Code 1 reads h with !!, so it
 * throws if h is null.
 */
package ui.adapters

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class DotsIndicatorTask(
    val indicator: BaseDotsIndicator,
    val what: Int
) : Runnable {
    override fun run() {
        when (what) {
            0 -> {
                indicator.e()
            }
            // Example: with 3 dots and a pager count of 5, a is called with 0 and 1; with 5 dots
            // and a count of 3, g runs twice; equal sizes skip both.
            1 -> {
                // Sync the number of dots with the pager's page count.
                if (indicator.b.size < indicator.h!!.count) {

                    (0 until (indicator.h!!.count - indicator.b.size)).forEach { i ->
                        indicator.a(i)
                    }
                } else if (indicator.b.size > indicator.h!!.count) {

                    (0 until (indicator.b.size - indicator.h!!.count)).forEach { i ->
                        indicator.g()
                    }
                }

                indicator.f()

                // Every dot's width is reset from e, truncated toward zero by toInt, and
                // requestLayout applies the new size.
                indicator.b.forEach { dot ->

                    dot.layoutParams.width = indicator.e.toInt()
                    dot.requestLayout()
                }

                indicator.h!!.let {
                    // The remaining steps run only when d() returns true; the helper from b() is
                    // passed to c and then given 0f and a().
                    if (it.d()) {

                        indicator.h!!.e()

                        val helper = indicator.b()
                        indicator.h!!.c(helper)
                        helper.b(0f, indicator.h!!.a())
                    }

                }
            }
            2 -> {
                indicator.e()
            }
            else -> {
                indicator.e()
            }
        }
    }
}
