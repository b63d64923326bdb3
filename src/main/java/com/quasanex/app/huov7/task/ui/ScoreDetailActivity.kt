/*
 * Shows a points-detail screen with three swipeable record lists under a tab strip and a
 * dismissible tip banner. onCreate inflates the layout, then setupViewPager builds the pages and
 * wires the adapter, tabs, buttons and listeners. Tab taps and page swipes both go to
 * updateTipVisibility, which shows the banner only on the first page and only while showTip is
 * still true.
 */
package com.quasanex.app.huov7.task.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.VpAdapter
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.task.ui.fragment.ScoreRecordListFragment
import com.quasanex.app.huov7.util.StatusBarUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_score_detail.*

class ScoreDetailActivity : ImmerseActivity() {

    private val fragments = ArrayList<Fragment>()
    // Order must match the order fragments are added in setupViewPager, since the adapter pairs
    // titles and pages by index.
    private val titles = arrayOf("获取记录", "消费记录", "过期记录")
    private lateinit var adapter: VpAdapter
    // Starts true, and only the close button sets it false. Nothing here sets it back, so the
    // banner stays hidden on page 0 for the rest of this activity's life.
    private var showTip = true
    private var earnedFragment: ScoreRecordListFragment? = null
    private var spentFragment: ScoreRecordListFragment? = null
    private var expiredFragment: ScoreRecordListFragment? = null

    companion object {
        /**
         * 打开积分明细
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ScoreDetailActivity::class.java))
        }
    }

    /**
     * 设置是否显示提示
     */
    fun setShowTip(show: Boolean) {
        this.showTip = show
    }

    /**
     * 设置ViewPager
     */
    fun setupViewPager() {
        // Clearing first means a repeated call replaces the pages instead of appending a second
        // set of three.
        fragments.clear()
        // 创建三个独立的 Fragment 实例
        earnedFragment = ScoreRecordListFragment.newInstance(1)
        spentFragment = ScoreRecordListFragment.newInstance(2)
        expiredFragment = ScoreRecordListFragment.newInstance(3)
        
        fragments.add(earnedFragment as ScoreRecordListFragment)
        fragments.add(spentFragment as ScoreRecordListFragment)
        fragments.add(expiredFragment as ScoreRecordListFragment)
        adapter = VpAdapter(supportFragmentManager, fragments, titles)
        // With only three pages, a limit of 3 keeps every page alive after it is created, so
        // switching tabs does not rebuild the lists.
        viewpager.setOffscreenPageLimit(3)
        viewpager.setCanScroll(true)
        viewpager.setAdapter(adapter)
        tablayout.setViewPager(viewpager)
        tablayout.setIndicatorWidth(30f)
        // 设置返回按钮点击事件
        iv_titleLeft.setOnClickListener {
            finish()
        }

        iv_close_tip.setOnClickListener {
            rl_tip_container.visibility = View.GONE
            setShowTip(false)
        }

        // A tab tap can also trigger onPageSelected. Running updateTipVisibility twice is harmless
        // because it only sets visibility.
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                updateTipVisibility(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTipVisibility(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_detail)
        // This must follow setContentView, because setupViewPager reaches the views of that
        // layout.
        setupViewPager()
    }


    override fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, false)
    }

    // For example, with showTip false, position 0 gives GONE. Positions 1 and 2 always give GONE,
    // and any other position leaves the banner unchanged.
    fun updateTipVisibility(position: Int) {
        when (position) {
            0 -> {
                if (!showTip) { //提示已被关闭
                    rl_tip_container.visibility = View.GONE
                } else {
                    rl_tip_container.visibility = View.VISIBLE
                }
            }

            1 -> {
                rl_tip_container.visibility = View.GONE
            }

            2 -> {
                rl_tip_container.visibility = View.GONE
            }
        }
    }
    
}
