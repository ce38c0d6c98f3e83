/*
 * Shows a subscription screen with weekly, monthly and yearly plans and buys the chosen one
 * through PurchaseUtils. start passes two flags as extras, and onCreate reads them back; they
 * decide whether leaving goes through an ad and whether MainActivity is opened afterwards.
 * onCreate wires the plan buttons and preselects yearly. onResume calls updatePrices, which fills
 * the price texts and may swap the weekly and yearly product IDs to other products, so Continue
 * buys whichever IDs are current. The chosen plan is kept in each button's isSelected state and
 * shown by making that button taller.
 */
package com.example.chatgpt.ui.component.sub

import math.DimensionUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.media.AppHelper
import app.media.setGone
import app.media.setInvisible
import app.media.setOnDebouncedClickListener
import app.ui.binding.ActivitySubAllBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.purchase.PurchaseUpdateListener
import com.google.ads.pro.purchase.model.Purchase
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import java.text.NumberFormat
import java.util.Currency

class SubAllActivity : BaseActivity() {
    /**
     * Read from the "showInter" extra in onCreate; when true, onBackPressed shows an ad before
     * moving on to MainActivity.
     */
    private var showInterstitial = false
    /**
     * Read from the "fromSplash" extra; when true, leaving by back or after a successful purchase
     * starts MainActivity before finishing.
     */
    private var fromSplash = false
    private lateinit var binding: ActivitySubAllBinding
    /**
     * Product bought for the yearly plan; updatePrices replaces it with "premium-yearly" on a
     * prior purchase or an empty sale price, and btContinue reads it at click time.
     */
    private var yearlyProductId = "premium-yearly-sale-off"
    /**
     * Product bought for the weekly plan; updatePrices replaces it with "premium-weekly" when the
     * trial product's price is an empty string.
     */
    private var weeklyProductId = "week-free-trial"
    companion object {
        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun start(context: Context, showInterstitial: Boolean, fromSplash: Boolean) {
            val intent = Intent(context, SubAllActivity::class.java)
            intent.putExtra("showInter", showInterstitial)
            intent.putExtra("fromSplash", fromSplash)
            context.startActivity(intent)
        }
    }

    /**
     * Clears all three plans through resetPlanSelection, then marks this button selected and
     * raises its height from _45sdp to _60sdp; the view argument is not used.
     */
    private fun onMonthSelected(view: View) {
        resetPlanSelection()
        binding.btMonth.isSelected = true
        // The cast must match the button's parent: month and week use LinearLayoutCompat params,
        // year uses RelativeLayout params, and a mismatch throws ClassCastException.
        binding.btMonth.layoutParams =
            (binding.btMonth.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._60sdp))
            }
    }

    private fun onWeekSelected(view: View) {
        resetPlanSelection()
        binding.btWeek.isSelected = true
        binding.btWeek.layoutParams =
            (binding.btWeek.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._60sdp))
            }
    }

    private fun onYearSelected(view: View) {
        resetPlanSelection()
        binding.btYear.isSelected = true
        binding.btYear.layoutParams =
            (binding.btYear.layoutParams as RelativeLayout.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._60sdp))
            }
    }

    override fun initViewBinding() {
        // onCreate passes binding.root to setContentView, so binding must be set by this method
        // before then.
        binding = ActivitySubAllBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
    }

    // Price of the product divided into the given number of periods, without fraction digits
    private fun formatPrice(productId: String, weekCount : Int): String {
        // Uses a currency formatter for the default locale, switched to the product's currency.
        // Example: a price of 27 over 7 periods gives 3.857…, truncated to 3 and shown as 3 in
        // that currency. If the currency lookup throws, the locale's own currency and fraction
        // digits are kept.
        val priceFormat: NumberFormat
        priceFormat = NumberFormat.getCurrencyInstance()
        try {
            priceFormat.currency =
                Currency.getInstance(PurchaseUtils.getCurrency(productId))
            priceFormat.maximumFractionDigits = 0
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return priceFormat.format((PurchaseUtils.getPriceWithoutCurrency(productId) / weekCount).toInt())
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // With the ad flag set, MainActivity starts after the ad closes or fails to show, whatever
        // fromSplash holds; without it, MainActivity opens only when coming from the splash.
        if (showInterstitial) {
            AdsUtils.showSplashAds(this, object : ShowAdsCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    MainActivity.start(this@SubAllActivity)
                    finish()
                }

                override fun onShowFailed(message: String?) {
                    super.onShowFailed(message)
                    MainActivity.start(this@SubAllActivity)
                    finish()

                }
            })
        } else {
            if (fromSplash) {
                MainActivity.start(this)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showInterstitial = intent.getBooleanExtra("showInter", false)
        fromSplash = intent.getBooleanExtra("fromSplash", false)
        // On a successful purchase the screen closes, starting MainActivity first when opened from
        // the splash; the other callbacks do nothing.
        PurchaseUtils.addPurchaseUpdateListener(object : PurchaseUpdateListener {
            override fun onPurchaseSuccess(purchase: Purchase) {
                if (fromSplash) {
                    MainActivity.start(this@SubAllActivity)
                }
                finish()
            }

            override fun onOwnedProduct(productId: String) {
            }

            override fun onPurchaseFailure(errorCode: Int, msg: String?) {
            }

            override fun onUserCancelBilling() {
            }
        })
        val aminAnimationUp = AnimationUtils.loadAnimation(this, R.anim.amin_left_to_right)
        binding.animationRewardsDialog.startAnimation(aminAnimationUp)
        binding.btRestore.setOnDebouncedClickListener {
        }
        binding.btTerm.setOnDebouncedClickListener {
            AppHelper.openPrivacyPolicy(this, "https://apps.example/Privacy/Privacy.html")
        }
        val raw = "Term and Conditions"
        val s = SpannableString(raw)
        // The underline spans the whole label, from 0 to its length.
        s.setSpan(UnderlineSpan(), 0, s.length, 0)
        binding.btTerm.text = s

        binding.btContinue.setOnDebouncedClickListener {
            // Checks month, then year, then week, and buys the first selected plan's product; with
            // none selected nothing is bought.
            if (binding.btMonth.isSelected) {
                PurchaseUtils.buy(this@SubAllActivity, "premium-monthly")
            } else if (binding.btYear.isSelected) {
                PurchaseUtils.buy(this@SubAllActivity, yearlyProductId)
            } else if (binding.btWeek.isSelected) {
                PurchaseUtils.buy(this@SubAllActivity, weeklyProductId)
            }
        }

        binding.btMonth.setOnClickListener(::onMonthSelected)
        binding.btWeek.setOnClickListener(::onWeekSelected)
        binding.btYear.setOnClickListener(::onYearSelected)


        // Yearly is the preselected plan, drawn at _60sdp while the other buttons keep their
        // layout height until a reset.
        binding.btYear.isSelected = true

        binding.btYear.layoutParams =
            (binding.btYear.layoutParams as RelativeLayout.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._60sdp))
            }

        binding.btClose.setOnDebouncedClickListener {
            // Close takes the same path as the back button, ad included.
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Prices are refreshed on each resume, so any product swap in updatePrices happens before
        // the user sees the screen and presses Continue.
        updatePrices()
    }



    /**
     * Puts all three buttons back to unselected and _45sdp height; each caller then enlarges one.
     */
    private fun resetPlanSelection() {
        binding.btWeek.isSelected = false
        binding.btYear.isSelected = false
        binding.btMonth.isSelected = false

        binding.btWeek.layoutParams =
            (binding.btWeek.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._45sdp))
            }
        binding.btYear.layoutParams =
            (binding.btYear.layoutParams as RelativeLayout.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._45sdp))
            }
        binding.btMonth.layoutParams =
            (binding.btMonth.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                height = DimensionUtils.roundToInt(resources.getDimension(R.dimen._45sdp))
            }
    }
    private fun updatePrices() {
        // Monthly is divided by 4 and yearly by 48 for a per-week figure, weekly by 7 for a
        // per-day figure; a yearly price of 96 shows 2 per Week.
        binding.tvPriceMonth.text = PurchaseUtils.getPrice("premium-monthly")
        binding.tvCountMonth.text =
            String.format(getString(R.string.s_s), formatPrice("premium-monthly", 4), "Week")
        // An empty price string for the trial product switches weekly to "premium-weekly", hides
        // the free-trial badge and loads another content image.
        if (PurchaseUtils.getPrice("week-free-trial") == "") {
            weeklyProductId = "premium-weekly"
            binding.ivFreeTrial.setInvisible()
            Glide.with(this)
                .load(R.drawable.bg_content2)
                .into(binding.contentIcon)

        }
        // These checks run before the weekly and yearly texts are set, so those texts use the
        // swapped IDs; once swapped, an ID is never swapped back on later resumes.
        if (AppHelper.isPurchased(this) || PurchaseUtils.getPrice("premium-yearly-sale-off") == ""){
            yearlyProductId = "premium-yearly"
            binding.ivSaleOff.setGone()
        }
        binding.tvPriceWeek.text = PurchaseUtils.getPrice(weeklyProductId)
        binding.tvCountWeek.text =
            String.format(getString(R.string.s_s), formatPrice(weeklyProductId, 7), "Day")
        binding.tvPriceYear.text = PurchaseUtils.getPrice(yearlyProductId)
        binding.tvCountYear.text =
            String.format(getString(R.string.s_s), formatPrice(yearlyProductId, 48), "Week")
    }
}
