/*
 * Shows a weekly subscription screen whose price texts switch between a free-trial plan and a
 * plain weekly plan. The switch calls setFreeTrialUi, which stores the choice in freeTrialEnabled,
 * and the continue button reads that flag to choose the product id passed to PurchaseUtils.buy.
 * onCreate creates a handler and posts a TimeoutRunnable on it after one second, and onDestroy
 * clears every pending message on that handler.
 */
package com.example.chatgpt.ui.component.sub

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.example.chatgpt.ui.base.BaseActivity
import com.brinedor.purchase.PurchaseUtils
import app.ui.binding.WeeklySubscriptionBinding
import app.media.AppHelper
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible

class SubWeekActivity : BaseActivity() {

    /**
     * Must have run before onCreate reaches setContentView, because binding is lateinit and
     * reading it unset throws.
     */
    override fun initViewBinding() {
        binding = WeeklySubscriptionBinding.inflate(layoutInflater)
    }
    override fun observeViewModel() = Unit

    /**
     * Internal so RepostTimeoutAction can post on it; it stays null until onCreate, so every use
     * goes through a safe call.
     */
    internal var handler: Handler? = null
    private lateinit var binding: WeeklySubscriptionBinding
    /**
     * Mirrors the switch state and picks the product the continue button buys.
     */
    private var freeTrialEnabled: Boolean = false

    @SuppressLint("SetTextI18n")
    fun setFreeTrialUi(enabled: Boolean) {
        freeTrialEnabled = enabled
        // Each branch shows the price of the same product id that the continue button buys in that
        // state, so the shown price and the purchase match.
        if (enabled) {
            binding.tvEnableTrial.text = "Free trial enabled"
            binding.tvContentPrice.text = "3-day free trial then"
            binding.tvContentPrice2.setVisible()
            binding.tvContentPrice2.text = PurchaseUtils.getPrice("week-free-trial") + "/Week"
            binding.tvPrice.text = "Free"
        } else {
            binding.tvEnableTrial.text = "Not sure yet? Enable free trial"
            binding.tvContentPrice.text = "Cancel anytime"
            binding.tvContentPrice2.setGone()
            binding.tvPrice.text = PurchaseUtils.getPrice("premium-weekly")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        handler = Handler()
        handler?.postDelayed(TimeoutRunnable(this), 1000)

        binding.btRestore.setOnDebouncedClickListener {
        }

        binding.btTerm.setOnDebouncedClickListener {
            AppHelper.openPrivacyPolicy(
                this,
                "https://policy.example/Privacy/Privacy.html"
            )
        }

        val content = SpannableString("Term and Conditions")
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.btTerm.text = content

        binding.swEnable.setOnCheckedChangeListener { _, isChecked ->
            setFreeTrialUi(isChecked)
        }

        binding.btClose.setOnDebouncedClickListener { finish() }
        // Starts the screen in its non-trial state, matching the default false of
        // freeTrialEnabled.
        setFreeTrialUi(false)
        binding.btContinue.setOnDebouncedClickListener {
            PurchaseUtils.buy(
                this,
                if (freeTrialEnabled) "week-free-trial" else "premium-weekly"
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes all pending callbacks and messages, so a queued timeout cannot run
        // after the activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    companion object
}
