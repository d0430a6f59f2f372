// Stand-in for ViewPagerIndicator (com.viewpagerindicator), not served by any registry: only the members this app calls.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.ceil

/**
 * A row of circles, one per page of the attached [ViewPager]: the current page's circle is
 * filled, the others are outlined. Circles are spaced one radius apart.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Circle radius in pixels. */
    var radius: Float = 3 * resources.displayMetrics.density
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
    }

    private var viewPager: ViewPager? = null
    private var currentPage = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    /**
     * A pager without an adapter is accepted here and shows no circles; ViewPagerIndicator's
     * setViewPager throws IllegalStateException for it.
     */
    fun setViewPager(view: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = view
        view.addOnPageChangeListener(pageListener)
        currentPage = view.currentItem
        requestLayout()
        invalidate()
    }

    // Each circle takes its diameter plus the stroke, with one radius of space between circles.
    private val circleSize: Float
        get() = 2 * radius + strokePaint.strokeWidth

    private fun rowWidth(count: Int): Float =
        if (count == 0) 0f else count * circleSize + (count - 1) * radius

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(paddingLeft + paddingRight + ceil(rowWidth(pageCount)).toInt(), widthMeasureSpec),
            resolveSize(paddingTop + paddingBottom + ceil(circleSize).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // The row is centred in the content area, so a wider view (match_parent) keeps it centred.
        var cx = paddingLeft + (contentWidth - rowWidth(count)) / 2 + circleSize / 2
        val cy = paddingTop + contentHeight / 2f
        // The filled circle also covers the stroke width, so both kinds have the same outer size.
        val filledRadius = radius + strokePaint.strokeWidth / 2
        for (page in 0 until count) {
            if (page == currentPage) canvas.drawCircle(cx, cy, filledRadius, fillPaint)
            else canvas.drawCircle(cx, cy, radius, strokePaint)
            cx += circleSize + radius
        }
    }
}
