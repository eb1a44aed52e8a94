/*
 * Pages a list of drawable resource ids as zoomable images, one inflated view per id, which is
 * added to and later removed from the pager's container.
 */
package com.eldatia.locklibrary.ui.adapter

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eldatia.locklibrary.R

import me.panpf.sketch.SketchImageView

class PicturePagerAdapter(private var list: List<Int>) : PagerAdapter() {
    /**
     * The page key is the view returned by instantiateItem, so equality identifies the page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return list!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var inflate = LayoutInflater.from(container.context).inflate(R.layout.lock_layout_pager_picture, container, false)
        var ivPic = inflate.findViewById<SketchImageView>(R.id.iv_pic)
        // Zoom is turned on for each new view because every page gets its own SketchImageView.
        ivPic.isZoomEnabled = true
        // Each list value is used directly as a drawable resource id.
        ivPic.setImageResource(list[position])
        container.addView(inflate)
        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
