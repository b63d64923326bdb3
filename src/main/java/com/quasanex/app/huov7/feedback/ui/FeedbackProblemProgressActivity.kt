/*
 * Shows feedback progress as two swipeable list pages under a sliding tab strip. Each page is a
 * FeedbackProblemListFragment created with a different numeric argument. Tab taps and page swipes
 * both go to selectTab, which restyles every tab title so that only the current one looks
 * selected. onCreate must set up the binding before initView, because initView reads views through
 * it.
 */
package com.quasanex.app.huov7.feedback.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.VpAdapter
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.databinding.ActivityFeedbackProblemProgressBinding
import com.quasanex.app.huov7.util.StatusBarUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 问题反馈--反馈进度
 */
class FeedbackProblemProgressActivity : ImmerseActivity() {


    private lateinit var binding: ActivityFeedbackProblemProgressBinding
    /**
     * Fragment order must match titles order, because the adapter pairs them by index.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles = arrayOf("处理中", "已处理")
    private lateinit var adapter: VpAdapter


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FeedbackProblemProgressActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackProblemProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }


    private fun initView() {
        // Clearing first keeps the list at exactly two pages even if initView runs again.
        fragments.clear()
        // The first tab's fragment gets argument 3 and the second gets 1, matching titles order.
        fragments.add(
            FeedbackProblemListFragment.newInstance(
                3
            )
        )
        fragments.add(
            FeedbackProblemListFragment.newInstance(
                1
            )
        )

        adapter = VpAdapter(supportFragmentManager, fragments, titles)
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.setCanScroll(true)
        binding.tablayout.setViewPager( findViewById(R.id.viewpager) );
        // Applies the selected style to the first tab at startup, because no listener has fired
        // yet.
        selectTab(0)

        binding.ivTitleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        binding.tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectTab(position)
            }

            // Reselecting a tab needs no restyle, since its style already marks it as selected.
            override fun onTabReselect(position: Int) {
            }

        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Styling depends only on position, so running selectTab from both a tab tap and this
            // page change is harmless.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

        })
    }

    /**
     * Loops over titles, so the tab count must equal titles.size. For position 1, tab 0 becomes
     * 14dip in color_444444 and tab 1 becomes 16dip in color_1c1c1c.
     */
    fun selectTab(position: Int) {
        for (i in titles.indices) {
            updateTabStyle(i, position)
        }
    }

    private fun updateTabStyle(index: Int, position: Int) {
        // getTitleView only has views once the tab layout is bound to the pager, so this must run
        // after setViewPager.
        val tv = (findViewById<View>(R.id.tablayout) as SlidingTabLayout).getTitleView(index)
        if (position == index) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tv.setTextColor(mContext.resources.getColor(R.color.color_1c1c1c))
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tv.setTextColor(mContext.resources.getColor(R.color.color_444444))
        }

    }
}
