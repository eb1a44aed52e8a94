// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which a Maven
// build lacks: the views of layout lock_activity_apply_access_step_second as properties of the Activity that shows it.
package kotlinx.android.synthetic.main.lock_activity_apply_access_step_second

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldatia.locklibrary.R

/**
 * Each property calls findViewById again on every read, whereas the Kotlin Android Extensions
 * plugin caches the views it finds for each Activity, so reads in a tight loop cost a view-tree
 * search each time here.
 */
val Activity.et_memo: EditText get() = findViewById(R.id.et_memo)
val Activity.iv_1: ImageView get() = findViewById(R.id.iv_1)
val Activity.iv_2: ImageView get() = findViewById(R.id.iv_2)
val Activity.iv_3: ImageView get() = findViewById(R.id.iv_3)
val Activity.iv_delete1: ImageView get() = findViewById(R.id.iv_delete1)
val Activity.iv_delete2: ImageView get() = findViewById(R.id.iv_delete2)
val Activity.iv_delete3: ImageView get() = findViewById(R.id.iv_delete3)
val Activity.ll_choose_apartment: LinearLayout get() = findViewById(R.id.ll_choose_apartment)
val Activity.ll_choose_building: LinearLayout get() = findViewById(R.id.ll_choose_building)
val Activity.ll_choose_live_type: LinearLayout get() = findViewById(R.id.ll_choose_live_type)
val Activity.ll_choose_relation: LinearLayout get() = findViewById(R.id.ll_choose_relation)
val Activity.ll_choose_room: LinearLayout get() = findViewById(R.id.ll_choose_room)
val Activity.ll_choose_room_type: LinearLayout get() = findViewById(R.id.ll_choose_room_type)
val Activity.ll_container: LinearLayout get() = findViewById(R.id.ll_container)
val Activity.lock_rl_left: RelativeLayout get() = findViewById(R.id.lock_rl_left)
val Activity.lock_tv_middle: TextView get() = findViewById(R.id.lock_tv_middle)
val Activity.multi_state_view: FrameLayout get() = findViewById(R.id.multi_state_view)
val Activity.rl_1: RelativeLayout get() = findViewById(R.id.rl_1)
val Activity.rl_2: RelativeLayout get() = findViewById(R.id.rl_2)
val Activity.rl_3: RelativeLayout get() = findViewById(R.id.rl_3)
val Activity.rl_add_image: RelativeLayout get() = findViewById(R.id.rl_add_image)
val Activity.tv_apartment: TextView get() = findViewById(R.id.tv_apartment)
val Activity.tv_building: TextView get() = findViewById(R.id.tv_building)
val Activity.tv_choose_user_type: TextView get() = findViewById(R.id.tv_choose_user_type)
val Activity.tv_live_type: TextView get() = findViewById(R.id.tv_live_type)
val Activity.tv_location: TextView get() = findViewById(R.id.tv_location)
val Activity.tv_look_pic: TextView get() = findViewById(R.id.tv_look_pic)
val Activity.tv_next_step: TextView get() = findViewById(R.id.tv_next_step)
val Activity.tv_relation: TextView get() = findViewById(R.id.tv_relation)
val Activity.tv_room: TextView get() = findViewById(R.id.tv_room)
val Activity.tv_room_type: TextView get() = findViewById(R.id.tv_room_type)
val Activity.tv_type_info: TextView get() = findViewById(R.id.tv_type_info)
