/*
 * Builds the pages of a five-step card-making guide, each with a step label, its instruction text
 * and a picture loaded by Glide. The constructor list only sets the page count and its values are
 * never read. The content comes from three fixed lists indexed by position, so the count must not
 * exceed five.
 */
package com.eldatia.locklibrary.ui.adapter

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.eldatia.locklibrary.R

class MakeCardPagerAdapter(private var list: List<Int>) : PagerAdapter() {
    /**
     * The three lists are parallel: one position picks a label, a text and an image, so they must
     * keep the same length and order.
     */
    var stepList = arrayListOf("第一步", "第二步", "第三步", "第四步", "第五步")
    var contentList = arrayListOf("APP点击在线制卡", "30秒内触摸面板唤醒门锁", "听到长嘀声后，将卡片贴近门锁刷卡",
        "听到“嘀嘀”声后，制卡成功", "再次唤醒门锁，将该卡片贴近门板，开门成功！")
    var imageList = arrayListOf(R.mipmap.step1_3x, R.mipmap.step2_3x, R.mipmap.step3_3x,
        R.mipmap.step4_3x, R.mipmap.step5_3x)

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so a plain equality
        // check matches a page to its view.
        return view == `object`
    }

    override fun getCount(): Int {
        return list!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var inflate = LayoutInflater.from(container.context).inflate(R.layout.lock_layout_pager_card_step, container, false)
        var tvStep = inflate.findViewById<TextView>(R.id.tv_step)
        var tvContent = inflate.findViewById<TextView>(R.id.tv_content)
        var ivStep = inflate.findViewById<ImageView>(R.id.iv_step)
        tvStep.text = stepList[position]
        tvContent.text = contentList[position]
        // dontAnimate shows the image without Glide's transition.
        Glide.with(container.context).load(imageList[position]).dontAnimate().into(ivStep)
        // The view is added to the container before it is returned, and destroyItem later removes
        // this same view.
        container.addView(inflate)
        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
