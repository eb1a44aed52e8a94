// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which a Maven
// build lacks: the views of layout lock_activity_picture_page as properties of the Activity that shows it.
package kotlinx.android.synthetic.main.lock_activity_picture_page

import android.app.Activity
import android.support.v4.view.ViewPager
import com.rd.PageIndicatorView
import com.eldatia.locklibrary.R

/**
 * Every read calls findViewById again; the plugin caches views.
 */
val Activity.vp_pic: ViewPager get() = findViewById(R.id.vp_pic)
val Activity.indicator: PageIndicatorView get() = findViewById(R.id.indicator)
