/*
 * Lays two full-size ImageViews on top of each other: the after image underneath, and the before
 * image above it, clipped to the strip left of the divider. The divider is held as a fraction of
 * the width; updateClip turns it into a pixel clip, and dispatchDraw paints the line and thumb at
 * the same x. A press moves the divider only after passing the touch slop, so a tap still counts
 * as a click.
 */
package com.example.ba

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.abs

/**
 * Two images on top of each other with a draggable vertical divider: the before image shows left
 * of the divider, the after image right of it. A tap without a drag is a click.
 */
class BeforeAfterSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val afterView = ImageView(context)
    private val beforeView = ImageView(context)
    private val density = resources.displayMetrics.density
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // 3 dp, which is 6 px at density 2.
        strokeWidth = 3 * density
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Pixels a finger may move before a press becomes a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // The divider's place as a share of the width, 0 (left edge) to 1 (right edge)
    private var divider = 0.5f
    private var downX = 0f
    private var dragging = false

    init {
        setWillNotDraw(false)
        // List order is stacking order: afterView lies underneath and beforeView covers it.
        for (view in listOf(afterView, beforeView)) {
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setBeforeImage(path: String): BeforeAfterSlider {
        beforeView.setImageDrawable(BitmapDrawable(resources, BitmapFactory.decodeFile(path)))
        return this
    }

    /**
     * fill: both images fill the view (cropped at the centre) instead of fitting in it; it applies
     * to both so that they stay lined up.
     */
    fun setBeforeImage(drawable: Drawable, fill: Boolean): BeforeAfterSlider {
        beforeView.setImageDrawable(drawable)
        // The drawable setters set the scale type of both images; the path setters leave it
        // unchanged.
        setFill(fill)
        return this
    }

    fun setAfterImage(path: String): BeforeAfterSlider {
        afterView.setImageDrawable(BitmapDrawable(resources, BitmapFactory.decodeFile(path)))
        return this
    }

    fun setAfterImage(drawable: Drawable, fill: Boolean): BeforeAfterSlider {
        afterView.setImageDrawable(drawable)
        setFill(fill)
        return this
    }

    private fun setFill(fill: Boolean) {
        val type = if (fill) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        afterView.scaleType = type
        beforeView.scaleType = type
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClip()
    }

    private fun updateClip() {
        // Example: a width of 1080 and a divider of 0.5 clip the before image to x 0..540.
        // onSizeChanged calls this too, because the edge depends on the width.
        beforeView.clipBounds = Rect(0, 0, (width * divider).toInt(), height)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the line and thumb stay above both images.
        super.dispatchDraw(canvas)
        val x = width * divider
        canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
        canvas.drawCircle(x, height / 2f, 12 * density, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                    // From here on, a scrolling parent may not take the gesture over.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging && width > 0) {
                    // The divider jumps to the finger rather than moving by the distance dragged.
                    // With a width of 1080, x 270 gives 0.25 and x -40 clamps to 0; the width
                    // check avoids dividing by zero.
                    divider = (event.x / width).coerceIn(0f, 1f)
                    updateClip()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!dragging) performClick()
                dragging = false
            }

            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true
    }
}
