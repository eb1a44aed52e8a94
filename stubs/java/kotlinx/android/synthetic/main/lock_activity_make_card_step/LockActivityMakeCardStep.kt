// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which a Maven
// build lacks: the views of layout lock_activity_make_card_step as properties of the Activity that shows it.
package kotlinx.android.synthetic.main.lock_activity_make_card_step

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldatia.locklibrary.R

/**
 * Every read calls findViewById again; the plugin caches views.
 */
val Activity.lock_rl_left: RelativeLayout get() = findViewById(R.id.lock_rl_left)
val Activity.lock_tv_middle: TextView get() = findViewById(R.id.lock_tv_middle)
