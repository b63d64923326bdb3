// Hand-written stand-in for the Kotlin Android Extensions accessors of R.layout.activity_score_detail:
// each view the callers use, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_score_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import com.flyco.tablayout.SlidingTabLayout
import com.liang530.views.viewpager.SViewPager
import com.quasanex.app.huov7.R

val Activity.iv_titleLeft: ImageView get() = findViewById<ImageView>(R.id.iv_titleLeft)
val Activity.iv_close_tip: ImageView get() = findViewById<ImageView>(R.id.iv_close_tip)
val Activity.rl_tip_container: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_tip_container)
val Activity.tablayout: SlidingTabLayout get() = findViewById<SlidingTabLayout>(R.id.tablayout)
val Activity.viewpager: SViewPager get() = findViewById<SViewPager>(R.id.viewpager)
