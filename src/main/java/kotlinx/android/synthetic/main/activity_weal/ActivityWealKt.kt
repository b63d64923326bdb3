// Hand-written stand-in for the Kotlin Android Extensions accessors of R.layout.activity_weal:
// each view the callers use, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_weal

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.view.MainVideoView

val Activity.nvp_zyx_introduce: MainVideoView get() = findViewById<MainVideoView>(R.id.nvp_zyx_introduce)
val Activity.tv_get_weal: TextView get() = findViewById<TextView>(R.id.tv_get_weal)
val Activity.iv_clost_weal: ImageView get() = findViewById<ImageView>(R.id.iv_clost_weal)
