// Hand-written stand-in for the Kotlin Android Extensions accessors of R.layout.activity_get_sccore_rule:
// each view the callers use, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_get_sccore_rule

import android.app.Activity
import android.widget.ImageView
import com.quasanex.app.huov7.R

val Activity.iv_titleLeft: ImageView get() = findViewById<ImageView>(R.id.iv_titleLeft)
