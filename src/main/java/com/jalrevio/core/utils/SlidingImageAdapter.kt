/*
 * ViewPager calls instantiateItem for each page it needs. That builds a centre-cropped ImageView,
 * starts its Glide load and adds it to the container. destroyItem removes that same view.
 * isViewFromObject compares by identity because the key object returned for a page is its view.
 */
package com.jalrevio.core.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * Pages of a ViewPager, one image per url, loaded with Glide.
 */
class SlidingImageAdapter(private val context: Context, private val urls: List<String>) : PagerAdapter() {

    override fun getCount() = urls.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imagem = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(context).load(urls[position]).into(imagem)
        container.addView(imagem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imagem
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
