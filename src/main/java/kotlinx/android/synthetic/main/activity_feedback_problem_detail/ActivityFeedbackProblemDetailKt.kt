// Hand-written stand-in for the Kotlin Android Extensions accessors of R.layout.activity_feedback_problem_detail:
// each view the callers use, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_feedback_problem_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quasanex.app.huov7.R

val Activity.iv_titleLeft: ImageView get() = findViewById<ImageView>(R.id.iv_titleLeft)
val Activity.swrefresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swrefresh)
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
val Activity.ll_problem_is_complete: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_problem_is_complete)
val Activity.tv_problem_complete: TextView get() = findViewById<TextView>(R.id.tv_problem_complete)
val Activity.ll_reply_container: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_reply_container)
val Activity.tv_send: TextView get() = findViewById<TextView>(R.id.tv_send)
