/*
 * Runs a three-page intro in a ViewPager2 and then leaves for the main screen. Each page change
 * resets the four indicator images and the Next label, then highlights the current page's
 * indicator. Next moves forward one page until index 2, where it and Skip both call
 * finishOnboarding. That method marks the first run done, starts MainActivity and may open the
 * permission screen. The back key is ignored.
 */
package com.example.chatgpt.ui.component.onboard

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.guide.GuidePagerAdapter
import app.media.AppHelper
import app.media.AnalyticsLogger
import app.media.PermissionChecker
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.permission.Permissions
import app.ui.binding.OnboardBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.guide.Guide
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.permission.PermissionActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class OnboardActivity : BaseActivity() {

    companion object

    /**
     * Set only by initViewBinding. The code mixes safe calls with !!, so the !! lines throw if
     * inflation has not happened yet.
     */
    private var binding: OnboardBinding? = null

    /**
     * Filled in onCreate before the adapter is built, so the pager shows exactly these three
     * guides.
     */
    private val guides = mutableListOf<Guide>()

    override fun initViewBinding() {
        binding = OnboardBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {

    }

    private fun finishOnboarding() {
        AppHelper.markNotFirstTime(this)
        MainActivity.start(this)
        // The permission screen opens only when the remote flag is true and at least one
        // permission in Permissions.list() is missing. Otherwise "ACTION_FINISH" is broadcast
        // here. PermissionActivity sends the same broadcast from its onDestroy.
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("enable_ui_permission") && !PermissionChecker.hasAll(
                this, Permissions.list()
            )
        ) {
            PermissionActivity.launch(this)
        } else {
            sendBroadcast(Intent("ACTION_FINISH"))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must already be inflated here; otherwise a null root is passed and later !!
        // accesses throw.
        setContentView(binding?.root)

        guides.add(Guide(0, "intro1.webp", "X-mas concept", "Restyle yourself", 2))
        guides.add(Guide(1, "intro2.webp", "Turn into character", "Santa Claus, ELF,...", 2))
        guides.add(Guide(2, "intro3.webp", "Make-up", "With Xmas Filter", 2))

        val guidePagerAdapter = GuidePagerAdapter(supportFragmentManager, guides, lifecycle)
        binding?.viewPager?.adapter = guidePagerAdapter
        binding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Every selection starts from a clean state, so pages 0 and 1 show "next" even
                // after coming back from page 2, where the label becomes "start".
                resetIndicators()
                binding?.tvNext?.text = getString(R.string.next)
                binding!!.llNext.setVisible()
                binding!!.llStart.setGone()

                when (position) {
                    0 -> binding!!.ivIndicator1.setImageResource(R.drawable.ic_indicator_active_onboard)
                    1 -> binding!!.ivIndicator2.setImageResource(R.drawable.ic_indicator_active_onboard)
                    2 -> {
                        binding?.tvNext?.text = getString(R.string.start)
                        binding!!.ivIndicator3.setImageResource(R.drawable.ic_indicator_active_onboard)
                    }

                    else -> {
                        binding?.tvNext?.text = getString(R.string.start)
                        // Any position above 2 highlights the fourth indicator.
                        binding!!.ivIndicator4.setImageResource(R.drawable.ic_indicator_active_onboard)
                    }
                }
            }
        })

        // With three pages, a limit of 3 keeps every guide page created while swiping.
        binding?.viewPager?.offscreenPageLimit = 3

        binding?.llNext?.setOnClickListener {
            // Index 2 is the last of the three guides. From any other page Next moves one step,
            // for example from 0 to 1.
            if (binding?.viewPager?.currentItem == 2) {
                AnalyticsLogger.logEvent("Onboard_Click_Begin")
                finishOnboarding()
            } else {
                AnalyticsLogger.logEvent("Onboard_Click_Next")
                binding?.viewPager?.setCurrentItem(binding?.viewPager!!.currentItem + 1)
            }
        }

        binding?.llStart?.setOnClickListener {
            finishOnboarding()
        }

        binding?.tvSkip?.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Onboard_Click_Skip")
            finishOnboarding()
        }

    }

    /**
     * The empty body never calls super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {

    }

    private fun resetIndicators() {
        binding!!.ivIndicator1.setImageResource(R.drawable.ic_indicator_disable)
        binding!!.ivIndicator2.setImageResource(R.drawable.ic_indicator_disable)
        binding!!.ivIndicator3.setImageResource(R.drawable.ic_indicator_disable)
        binding!!.ivIndicator4.setImageResource(R.drawable.ic_indicator_disable)
    }
}
