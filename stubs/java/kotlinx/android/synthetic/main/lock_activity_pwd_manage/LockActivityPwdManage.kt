// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which a Maven
// build lacks: the views of layout lock_activity_pwd_manage as properties of the Activity that shows it.
package kotlinx.android.synthetic.main.lock_activity_pwd_manage

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.eldatia.locklibrary.R

/**
 * Every read calls findViewById again; the plugin caches views.
 */
val Activity.ll_content_layout: LinearLayout get() = findViewById(R.id.ll_content_layout)
val Activity.ll_empty_layout: LinearLayout get() = findViewById(R.id.ll_empty_layout)
val Activity.lock_rl_left: RelativeLayout get() = findViewById(R.id.lock_rl_left)
