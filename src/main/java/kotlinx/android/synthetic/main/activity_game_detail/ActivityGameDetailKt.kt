// Hand-written stand-in for the Kotlin Android Extensions accessors of R.layout.activity_game_detail:
// each view the callers use, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_game_detail

import android.app.Activity
import com.flyco.tablayout.SlidingTabLayout
import com.liang530.views.viewpager.SViewPager
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.view.LoadStatusView

val Activity.viewpager: SViewPager get() = findViewById<SViewPager>(R.id.viewpager)
val Activity.loadview: LoadStatusView get() = findViewById<LoadStatusView>(R.id.loadview)
val Activity.tablayout: SlidingTabLayout get() = findViewById<SlidingTabLayout>(R.id.tablayout)
