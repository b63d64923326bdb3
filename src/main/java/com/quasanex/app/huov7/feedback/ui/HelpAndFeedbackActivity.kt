/*
 * Shows a help screen with common-problem shortcuts, contact options and a five-tab group of
 * question lists. onCreate inflates the binding and then calls initViews, which reconnects or
 * creates the tab fragments and wires every click and tab listener. The problem shortcuts and the
 * progress entry each ask AuthLoginUtil to check login first, opening their target on success and
 * starting login otherwise. A tab change recolors the five labels and calls one of the show
 * methods. Those methods share the five fragment fields and the fragment manager so that only the
 * chosen list stays visible.
 */
package com.quasanex.app.huov7.feedback.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.databinding.ActivityHelpAndFeedbackBinding
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.StatusBarUtils

/**
 * 常见问题
 */

class HelpAndFeedbackActivity : ImmerseActivity() {
    /**
     * Set in onCreate before initViews runs. Every listener and show method reads views and the
     * container id through it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHelpAndFeedbackBinding


    /**
     * Cached tab fragments, null until their tab is first shown or until initViews finds a
     * restored instance. The show methods test these for null to choose between add and show, so
     * each tab's fragment is added once per activity instance.
     */
    private var rebateFragment: RebateProblemFragment? = null
    private var accountSafeFragment: AccountSafeProblemFragment? = null
    private var rechargeFragment: RechargeProblemFragment? = null
    private var exchangeFragment: ExchangeProblemFragment? = null
    private var otherFragment: OtherProblemFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpAndFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    /**
     * Overrides the base class hook. It makes the status bar transparent and passes true to the
     * light status bar setting.
     */
    override fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, true)
    }

    /**
     * Called once from onCreate after the binding is set. Besides preparing the fragments, it
     * registers every click and tab listener, so no view here reacts until it has run.
     */
    private fun initViews() {
        // The rebate tab's fragment is added eagerly so the container is not empty before any tab
        // is picked; the other four are added lazily by their show methods.
        // After recreation the manager restores the fragments itself, so the existing instances
        // are reused instead of adding new ones over them.
        val restored = supportFragmentManager.fragments
        // Each lookup takes the first restored fragment of that class, or null if there is none. A
        // tab that was never opened before recreation stays null and is added later by its show
        // method.
        rebateFragment = restored.filterIsInstance<RebateProblemFragment>().firstOrNull()
        accountSafeFragment = restored.filterIsInstance<AccountSafeProblemFragment>().firstOrNull()
        rechargeFragment = restored.filterIsInstance<RechargeProblemFragment>().firstOrNull()
        exchangeFragment = restored.filterIsInstance<ExchangeProblemFragment>().firstOrNull()
        otherFragment = restored.filterIsInstance<OtherProblemFragment>().firstOrNull()
        // Only the rebate fragment is added here, and there is no hide step because the container
        // holds nothing else on a fresh start. The commit is queued, so the fragment appears once
        // the manager runs its pending transactions.
        if (rebateFragment == null) {
            val ft = supportFragmentManager.beginTransaction()
            rebateFragment = RebateProblemFragment.newInstance()
            ft.add(binding.bottomContainer.flContainer.id, rebateFragment!!)
            ft.commitAllowingStateLoss()
        }

        //顶部返回
        binding.back.setOnClickListener {finish()}

        //常见问题

        binding.commonProblem.accountGame.setOnClickListener{
            // The shortcut opens its target only after checkLogin reports success. On failure the
            // message is ignored and login is started with false. The codes 1 and 2 passed to
            // start2, and 3 and 4 passed to start3 below, are only handed on; this class does not
            // interpret them.
            AuthLoginUtil.getInstance().checkLogin(mContext, object : AuthLoginUtil.OnLoginListener{
                override fun onLoginSuccess() {
                    AccountAndPlatformProblemActivity.start2(mContext, 1)
                }

                override fun onLoginFailed(message: String?) {
                    AuthLoginUtil.getInstance().login(mContext, false)
                }

            })}

        binding.commonProblem.systemDisplay.setOnClickListener{
            AuthLoginUtil.getInstance().checkLogin(mContext, object : AuthLoginUtil.OnLoginListener{
                override fun onLoginSuccess() {
                    AccountAndPlatformProblemActivity.start2(mContext, 2)
                }

                override fun onLoginFailed(message: String?) {
                    AuthLoginUtil.getInstance().login(mContext, false)
                }

            })}

        binding.commonProblem.complaintSuggestion.setOnClickListener{
            AuthLoginUtil.getInstance().checkLogin(mContext, object : AuthLoginUtil.OnLoginListener{
            override fun onLoginSuccess() {
                FeedbackProblemActivity.start3(mContext, 3)
            }

            override fun onLoginFailed(message: String?) {
                AuthLoginUtil.getInstance().login(mContext, false)
            }

        })}

        binding.commonProblem.otherProblem.setOnClickListener{
            AuthLoginUtil.getInstance().checkLogin(mContext, object : AuthLoginUtil.OnLoginListener{
                override fun onLoginSuccess() {
                    FeedbackProblemActivity.start3(mContext, 4)
                }

                override fun onLoginFailed(message: String?) {
                    AuthLoginUtil.getInstance().login(mContext, false)
                }

            })}

        //联系客服
        binding.contactService.wechat.setOnClickListener {  copyAndOpenWechat()  }
        // Uses the same login gate as the problem shortcuts, but starts the progress activity
        // without a code.
        binding.contactService.feedbackProgress.setOnClickListener{
            AuthLoginUtil.getInstance().checkLogin(mContext, object :AuthLoginUtil.OnLoginListener{
            override fun onLoginSuccess() {
                FeedbackProblemProgressActivity.start(mContext)
            }

            override fun onLoginFailed(message: String?) {
                AuthLoginUtil.getInstance().login(mContext, false)
            }

        }) }
        binding.contactService.qq.setOnClickListener {
            // The chat URL is opened with ACTION_VIEW. If no installed app handles its scheme,
            // startActivity throws ActivityNotFoundException, and the catch turns that into a
            // short toast.
            try {
                val url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789"
                mContext!!.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)))
            } catch (e: Exception) {
                //未安装手Q或安装的版本不支持

                Toast.makeText(mContext!!, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
            }
        }



        //切换常见问题
        binding.bottomContainer.rgProblem.setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == binding.bottomContainer.cbRebate.id)//返利
            {
                // Each branch colors the checked label white and the other four with the gray text
                // color, then shows its fragment. For example, checking cbSafe turns cbSafe white
                // and the rest gray, then calls showAccountSafeFragment. An id that matches none
                // of the five does nothing, and a new tab needs a line in every branch.
                binding.bottomContainer.cbRebate.setTextColor(resources.getColor(R.color.white))
                binding.bottomContainer.cbSafe.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbRecharge.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbExchange.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbOther.setTextColor(resources.getColor(R.color.text_sub_gray))

                showRebateFragment()
            }
            else if(checkedId == binding.bottomContainer.cbSafe.id)// 账号安全
            {
                binding.bottomContainer.cbRebate.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbSafe.setTextColor(resources.getColor(R.color.white))
                binding.bottomContainer.cbRecharge.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbExchange.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbOther.setTextColor(resources.getColor(R.color.text_sub_gray))

                showAccountSafeFragment()
            }
            else if(checkedId == binding.bottomContainer.cbRecharge.id)//充值
            {
                binding.bottomContainer.cbRebate.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbSafe.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbRecharge.setTextColor(resources.getColor(R.color.white))
                binding.bottomContainer.cbExchange.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbOther.setTextColor(resources.getColor(R.color.text_sub_gray))

                showRechargeFragment()
            }
            else if(checkedId == binding.bottomContainer.cbExchange.id)//兑换
            {
                binding.bottomContainer.cbRebate.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbSafe.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbRecharge.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbExchange.setTextColor(resources.getColor(R.color.white))
                binding.bottomContainer.cbOther.setTextColor(resources.getColor(R.color.text_sub_gray))

                showExchangeFragment()
            }
            else if(checkedId == binding.bottomContainer.cbOther.id)//其他
            {
                binding.bottomContainer.cbRebate.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbSafe.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbRecharge.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbExchange.setTextColor(resources.getColor(R.color.text_sub_gray))
                binding.bottomContainer.cbOther.setTextColor(resources.getColor(R.color.white))

                showOtherFragment()
            }
        }
    }

    /**
     * Builds one transaction that hides every fragment the manager holds, then adds the
     * account-safety fragment on first use or shows it otherwise. A new instance is not yet in the
     * manager's list when the loop runs, so it is never hidden. An existing one is hidden and then
     * shown in the same transaction; operations run in order, so it ends visible. For example,
     * with rebate showing, the first call hides rebate and adds this fragment, and a later call
     * hides all and shows it again.
     */
    fun showAccountSafeFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val list = supportFragmentManager.fragments
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            ft.hide(item)
        }

        if (accountSafeFragment == null) {
            accountSafeFragment = AccountSafeProblemFragment.newInstance()
            ft.add(binding.bottomContainer.flContainer.id, accountSafeFragment!!)
        } else
            ft.show(accountSafeFragment!!)

        // commitAllowingStateLoss lets the switch go through even after the state has been saved.
        // The cost is that this change may be missing from a later restore.
        ft.commitAllowingStateLoss()

    }

    /**
     * Follows the same hide-all then add-or-show steps as showAccountSafeFragment, keyed on
     * exchangeFragment.
     */
    fun showExchangeFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val list = supportFragmentManager.fragments
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            ft.hide(item)
        }

        if (exchangeFragment == null) {
            exchangeFragment = ExchangeProblemFragment.newInstance()
            ft.add(binding.bottomContainer.flContainer.id, exchangeFragment!!)
        } else
            ft.show(exchangeFragment!!)

        ft.commitAllowingStateLoss()

    }

    /**
     * Puts the fixed text on the clipboard as plain text with no label, then starts the launcher
     * activity of the app named by the component in a new task. The clipboard write comes first,
     * so the text is already copied by the time the launch is attempted.
     */
    fun copyAndOpenWechat() {
        val mClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mClipboardManager.setPrimaryClip(ClipData.newPlainText(null,"示例公众号"))

        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        startActivityForResult(intent, 0)
    }

    /**
     * Follows the same hide-all then add-or-show steps as showAccountSafeFragment, keyed on
     * otherFragment.
     */
    fun showOtherFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val list = supportFragmentManager.fragments
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            ft.hide(item)
        }

        if (otherFragment == null) {
            otherFragment = OtherProblemFragment.newInstance()
            ft.add(binding.bottomContainer.flContainer.id, otherFragment!!)
        } else
            ft.show(otherFragment!!)

        ft.commitAllowingStateLoss()

    }

    /**
     * Runs when the rebate tab is checked again. Because initViews normally sets rebateFragment,
     * the add branch here runs only if that field is still null.
     */
    fun showRebateFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val list = supportFragmentManager.fragments
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            ft.hide(item)
        }

        if (rebateFragment == null) {
            rebateFragment = RebateProblemFragment.newInstance()
            ft.add(binding.bottomContainer.flContainer.id, rebateFragment!!)
        } else
            ft.show(rebateFragment!!)

        ft.commitAllowingStateLoss()

    }


    /**
     * Follows the same hide-all then add-or-show steps as showAccountSafeFragment, keyed on
     * rechargeFragment.
     */
    fun showRechargeFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val list = supportFragmentManager.fragments
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            ft.hide(item)
        }

        if (rechargeFragment == null) {
            rechargeFragment = RechargeProblemFragment.newInstance()
            ft.add(binding.bottomContainer.flContainer.id, rechargeFragment!!)
        } else
            ft.show(rechargeFragment!!)

        ft.commitAllowingStateLoss()

    }



    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HelpAndFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

}
