package com.jalrevio.core.utils.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not
 * fit in the width.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val larguraMax = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var alturaLinha = 0
        var largura = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > 0 && x + child.measuredWidth > larguraMax) {
                y += alturaLinha
                x = 0
                alturaLinha = 0
            }
            x += child.measuredWidth
            alturaLinha = maxOf(alturaLinha, child.measuredHeight)
            largura = maxOf(largura, x)
        }
        setMeasuredDimension(
            resolveSize(largura + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + alturaLinha + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val limite = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var alturaLinha = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > limite) {
                y += alturaLinha
                x = paddingLeft
                alturaLinha = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            alturaLinha = maxOf(alturaLinha, child.measuredHeight)
        }
    }
}
