/*
 * Draws an ML Kit face result over an ImageView's bitmap: a cyan rounded box around the face, dots
 * at each landmark joined by thin lines between chosen landmark types, and a cyan horizontal scan
 * line sweeping over the face. Bitmap coordinates map to view pixels through the companion
 * helpers: a fit-inside scale plus a centering offset. Callers set imageView and bitmap before
 * setFace, because setFace needs both to find the sweep range. setFace then runs a ValueAnimator
 * that moves lineY and invalidates. onDraw stores the drawn box edges for the scan line, and
 * attach and detach resume or cancel the animator.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.test

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark

import kotlin.math.min

class FaceOverlayView(context: Context, attrs: AttributeSet)
    : View(context, attrs) {
    /**
     * Null until setFace runs; while null, onDraw can draw only the scan line.
     */
    private var face: Face? = null
    var imageView: ImageView? = null
    var bitmap: Bitmap? = null

    /**
     * Current y of the scan line in view pixels, written by the animator and also stepped in
     * onDraw.
     */
    private var lineY = 0f
    private var animator: ValueAnimator? = null
    /**
     * Scan line bounds: setFace stores the unpadded face top and bottom, then onDraw overwrites
     * all four with the padded box edges. A value of 0 counts as unset.
     */
    private var top = 0f
    private var bottom = 0f
    private var left = 0f
    private var right = 0f

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        face?.let { f ->
            val rectPaint = Paint().apply {
                color = Color.CYAN
                style = Paint.Style.STROKE
                strokeWidth = 5f
            }

            imageView?.let { iv ->
                bitmap?.let { bmp ->
                    val scale = fitScale(iv, bmp)
                    val (dx, dy) = centerOffset(iv, bmp, scale)
                    val box = f.boundingBox

                    // Example: a 1000x2000 bitmap in a 500x500 view gives scale 0.25 and dx 125,
                    // dy 0, so a box left of 400 maps to 400*0.25+125-20 = 205; the 20 pads the
                    // box outward on every side.
                    val l = box.left * scale + dx - 20
                    val t = box.top * scale + dy - 20
                    val r = box.right * scale + dx + 20
                    val b = box.bottom * scale + dy + 20
                    left = l
                    right = r
                    top = t
                    bottom = b
                    // The two 20f values are the corner radii.
                    canvas.drawRoundRect(l ,t ,r, b, 20f, 20f , rectPaint)
                }
            }

            val dotPaint = Paint().apply {
                color = Color.parseColor("#FFDCFFFF")
                style = Paint.Style.FILL
                strokeWidth = 8f
            }

            val linePaint = Paint().apply {
                color = Color.parseColor("#FFDCFFFF")
                style = Paint.Style.STROKE
                strokeWidth = 1f
            }

            imageView?.let { iv ->
                bitmap?.let { bmp ->
                    val scale = fitScale(iv, bmp)
                    val (dx, dy) = centerOffset(iv, bmp, scale)

                    // Keyed by landmark type so the line pass can find endpoints by type; a
                    // duplicate type would overwrite the earlier point.
                    val points = mutableMapOf<Int, PointF>()

                    // Collect all landmarks
                    val landmarksList: List<FaceLandmark> = f.allLandmarks

                    // Store scaled points
                    for (lm in landmarksList) {
                        val scaledX = lm.position.x * scale + dx
                        val scaledY = lm.position.y * scale + dy
                        points[lm.landmarkType] = PointF(scaledX, scaledY)

                        // Draw the circle for the landmark
                        canvas.drawCircle(scaledX, scaledY, 5f, dotPaint)
                    }

                    // Connect landmarks with lines
                    for ((type, point) in points) {
                        // Keys are the landmarkType values stored above; each line is drawn only
                        // when both endpoints exist in points, so landmarks absent from the result
                        // just drop their lines.
                        when (type) {
                            0 -> {
                                points[6]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                            }
                            1 -> {
                                points[5]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                            }
                            3 -> {
                                points[1]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }
                            }
                            4 -> {
                                points[6]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                                points[3]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }

                                points[1]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }
                            }

                            5 -> {
                                points[0]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                                points[6]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                            }
                            7 -> {
                                points[11]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }
                            }
                            9 -> {
                                points[7]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }
                            }
                            10 -> {
                                points[4]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                                points[6]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                                points[9]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }

                                points[7]?.let { left ->
                                    canvas.drawLine(point.x, point.y, left.x, left.y, linePaint)
                                }
                            }
                            11 -> {
                                points[0]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                                points[6]?.let { right ->
                                    canvas.drawLine(point.x, point.y, right.x, right.y, linePaint)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Scan line paint; this part runs even when no face is set.
        val linePaint = Paint().apply {
            color = Color.CYAN
            strokeWidth = 7f
        }
        // Skipped until the bounds are known, such as before the first face is drawn.
        if (top != 0f && bottom != 0f) {
            canvas.drawLine(left + 20, lineY, right - 20, lineY, linePaint)
            lineY += 5f
            if(lineY > bottom) {
                lineY = top
            }
        }
    }

    /**
     * If imageView or bitmap is null, top and bottom keep their earlier values, so the sweep range
     * may be stale or still 0 to 0. Any running animator is cancelled before a new one starts.
     */
    fun setFace(face: Face) {
        this.face = face
        imageView?.let { iv ->
            bitmap?.let { bmp ->
                val scale = fitScale(iv, bmp)
                val (_, dy) = centerOffset(iv, bmp, scale)
                val box = face.boundingBox
                top = box.top * scale + dy
                bottom = box.bottom * scale + dy
            }
        }
        invalidate()
        animator?.cancel()

        // Equal bounds, as in the initial 0 and 0, would give no sweep, so no animator is made.
        if(top != bottom) {
            // Sweeps from top to bottom over 2 seconds and back, repeating until cancelled.
            animator = ValueAnimator.ofFloat(top, bottom).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener {
                    lineY = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After onDetachedFromWindow cancels it the animator is no longer started, so reattaching
        // resumes the sweep.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Stops the update listener from invalidating a view that is off screen.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
    companion object {
        /**
         * The smaller ratio makes the whole bitmap fit: a 1000x2000 bitmap in a 500x500 view gives
         * min(0.5, 0.25) = 0.25. A view not yet laid out has width 0 and gives scale 0.
         */
        private fun fitScale(iv: ImageView, bmp: Bitmap): Float {
            val vw = iv.width.toFloat()
            val vh = iv.height.toFloat()
            val sx = vw / bmp.width
            val sy = vh / bmp.height
            return min(sx, sy)
        }

        /**
         * Splits the unused space evenly on both sides: a scaled width of 250 in a 500 wide view
         * gives dx = 125.
         */
        private fun centerOffset(iv: ImageView, bmp: Bitmap, scale: Float): Pair<Float, Float> {
            val vw = iv.width.toFloat()
            val vh = iv.height.toFloat()
            val bw = bmp.width * scale
            val bh = bmp.height * scale
            val dx = (vw - bw) / 2f
            val dy = (vh - bh) / 2f
            return dx to dy
        }
    }
}
