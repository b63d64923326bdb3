// Hand-written stand-in for the Kotlin Android Extensions accessors of R.layout.activity_score_mall_v2:
// each view the callers use, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_score_mall_v2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.flyco.tablayout.SlidingTabLayout
import com.liang530.views.viewpager.SViewPager
import com.quasanex.app.huov7.R

/**
 * Every access runs findViewById again and nothing is kept, so a method that uses one view many
 * times can hold it in a local. The lookup only finds the view after the activity's content view
 * holding these ids has been set.
 */
val Activity.iv_titleLeft: ImageView get() = findViewById<ImageView>(R.id.iv_titleLeft)
val Activity.tv_rule_des: TextView get() = findViewById<TextView>(R.id.tv_rule_des)
val Activity.rl_score_container: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_score_container)
val Activity.tv_my_score: TextView get() = findViewById<TextView>(R.id.tv_my_score)
val Activity.tv_my_score_count: TextView get() = findViewById<TextView>(R.id.tv_my_score_count)
val Activity.tv_dk_count: TextView get() = findViewById<TextView>(R.id.tv_dk_count)
val Activity.ll_expire_tip_container: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_expire_tip_container)
val Activity.tv_score_expire_tip: TextView get() = findViewById<TextView>(R.id.tv_score_expire_tip)
val Activity.ll_earn_score_container: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_earn_score_container)
val Activity.iv_snatch_treasure: ImageView get() = findViewById<ImageView>(R.id.iv_snatch_treasure)
val Activity.tv_tip: TextView get() = findViewById<TextView>(R.id.tv_tip)
/**
 * findViewById casts to the type asked for, so if the view inflated under tablayout is not a
 * SlidingTabLayout, reading this property throws ClassCastException.
 */
val Activity.tablayout: SlidingTabLayout get() = findViewById<SlidingTabLayout>(R.id.tablayout)
val Activity.vp_score_goods: SViewPager get() = findViewById<SViewPager>(R.id.vp_score_goods)
