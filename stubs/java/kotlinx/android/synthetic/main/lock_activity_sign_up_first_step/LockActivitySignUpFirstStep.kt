// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which a Maven
// build lacks: the views of layout lock_activity_sign_up_first_step as properties of the Activity that shows it.
package kotlinx.android.synthetic.main.lock_activity_sign_up_first_step

import android.app.Activity
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldatia.locklibrary.R

/**
 * Every read calls findViewById again, where the plugin caches each view.
 */
val Activity.et_code: EditText get() = findViewById(R.id.et_code)
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)
val Activity.et_pwd: EditText get() = findViewById(R.id.et_pwd)
val Activity.lock_rl_left: RelativeLayout get() = findViewById(R.id.lock_rl_left)
val Activity.lock_tv_middle: TextView get() = findViewById(R.id.lock_tv_middle)
val Activity.tv_next_step: TextView get() = findViewById(R.id.tv_next_step)
val Activity.tv_send_code: TextView get() = findViewById(R.id.tv_send_code)
