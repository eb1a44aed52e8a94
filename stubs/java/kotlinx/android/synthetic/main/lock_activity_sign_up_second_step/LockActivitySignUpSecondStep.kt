// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which a Maven
// build lacks: the views of layout lock_activity_sign_up_second_step as properties of the Activity that shows it.
package kotlinx.android.synthetic.main.lock_activity_sign_up_second_step

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldatia.locklibrary.R

/**
 * As in the plugin's other layouts, every read here searches the view tree again, because nothing
 * is cached; the real plugin keeps a per-Activity view cache.
 */
val Activity.iv_1: ImageView get() = findViewById(R.id.iv_1)
val Activity.iv_delete1: ImageView get() = findViewById(R.id.iv_delete1)
val Activity.iv_first_id_card: ImageView get() = findViewById(R.id.iv_first_id_card)
val Activity.iv_second_id_card: ImageView get() = findViewById(R.id.iv_second_id_card)
val Activity.lock_rl_left: RelativeLayout get() = findViewById(R.id.lock_rl_left)
val Activity.lock_tv_middle: TextView get() = findViewById(R.id.lock_tv_middle)
val Activity.rl_1: RelativeLayout get() = findViewById(R.id.rl_1)
val Activity.rl_add_image: RelativeLayout get() = findViewById(R.id.rl_add_image)
val Activity.rl_first_id_card: RelativeLayout get() = findViewById(R.id.rl_first_id_card)
val Activity.rl_second_id_card: RelativeLayout get() = findViewById(R.id.rl_second_id_card)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.tv_id_card: TextView get() = findViewById(R.id.tv_id_card)
val Activity.tv_location: TextView get() = findViewById(R.id.tv_location)
val Activity.tv_look_pic: TextView get() = findViewById(R.id.tv_look_pic)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_next_step: TextView get() = findViewById(R.id.tv_next_step)
val Activity.tv_office: TextView get() = findViewById(R.id.tv_office)
val Activity.tv_race: TextView get() = findViewById(R.id.tv_race)
val Activity.tv_sex: TextView get() = findViewById(R.id.tv_sex)
val Activity.tv_validate_time: TextView get() = findViewById(R.id.tv_validate_time)
val Activity.tv_verify: TextView get() = findViewById(R.id.tv_verify)
