/*
 * Shows a finished image or video, lets the user share it or go back to recording, and may later
 * prompt for music or a rating. onCreate reads the extras written by start, then shows or hides
 * the YouTube and watermark buttons depending on whether path ends in .mp4. The path field is
 * mutable: the reward dialog and the purchase callback in onResume both swap it for originPath,
 * and the computed file property follows, so later shares send the new file. When a style is
 * passed, a 2-second delayed prompt bumps a stored counter and opens either the music dialog or
 * the rating dialog; onStop cancels a prompt that is still pending.
 */
package com.example.chatgpt.ui.component.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.core.content.FileProvider
import app.dialogs.MusicDialog
import app.media.AnalyticsLogger
import app.media.AppHelper
import app.media.PremiumDialogs
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.ui.binding.ActivitySharingBinding
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.video.VideoType
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.recordvideo.RecordActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.brinedor.purchase.PurchaseUtils
import com.brinedor.rate.RateUtils
import storage.ConfigStore
import java.io.File

class ShareFileActivity : BaseActivity() {

    /**
     * The file currently previewed and shared; it is replaced by originPath once the watermark is
     * removed.
     */
    private var path: String? = null
    private var originPath: String? = null
    private var fromResult: Boolean = false
    private var styleVideo: VideoType? = null
    /**
     * Rebuilt from path on every access, so it always reflects the latest swap; it is null while
     * path is null.
     */
    private val file: File? get() = path?.let { File(it) }
    private lateinit var binding: ActivitySharingBinding
    /**
     * Set only by scheduleRatingPrompt; while it stays null, the cleanup in onStop does nothing.
     */
    private var handler: Handler? = null


    /**
     * binding is lateinit, so reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViewBinding() {
        binding = ActivitySharingBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
    }

    @SuppressLint("FileEndsWithExt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadNative("ID_Native_Share", binding.frAds)
        path = intent?.getStringExtra("path")
        originPath = intent?.getStringExtra("originPath")
        fromResult = intent?.getBooleanExtra("fromResult", false) ?: false
        styleVideo = intent?.getParcelableExtra("styleVideo")
        if (fromResult) binding.llGenAgain.setVisible() else binding.llGenAgain.setGone()

        // Chỉ thông báo đánh giá khi có styleVideo
        if (styleVideo != null) {
            scheduleRatingPrompt()
        }

        // The test is true when path ends in .mp4 or path is null. For example, "a.jpg" hides both
        // buttons, while a null path shows the YouTube button.
        if (path?.endsWith(".mp4") != false) {
            binding.btShareYoutube.setVisible()
            // Watermark removal is offered only for freshly generated results, not for files
            // opened from elsewhere.
            if (fromResult) binding.btRemoveWm.setVisible() else binding.btRemoveWm.setGone()
        } else {
            binding.btShareYoutube.setGone()
            binding.btRemoveWm.setGone()
        }

        Glide.with(this).load(path).into(binding.ivMedia)

        binding.btShareInsta.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Click_Share_Instagram")
            AppHelper.shareFileWithProvider(this, file, "Found my new favorite app XmasAI #XmasAI", "com.instagram.android")
        }

        binding.btShareYoutube.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Click_Share_Youtube")
            // The authority must match a FileProvider declared for the app; otherwise
            // getUriForFile throws IllegalArgumentException.
            val contentUri = FileProvider.getUriForFile(this, "com.christmas.wishlist.ai.filter.provider", file!!)
            sendToYoutube(contentUri)
        }

        binding.btShareOther.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Click_Share_Other")
            AppHelper.shareFileWithProvider(this, file, "Found my new favorite app XmasAI #XmasAI")
        }

        binding.ivBack.setOnDebouncedClickListener { finish() }
        binding.btFinish.setOnDebouncedClickListener {
            // The broadcast is sent before any new screen starts, so receivers registered for
            // action_finish react first. RecordActivity is reopened only when this screen came
            // from a result.
            sendBroadcast(Intent("action_finish"))
            if (fromResult) RecordActivity.start(this, fromShare = true)
            finish()
        }

        binding.llGenAgain.setOnDebouncedClickListener {
            sendBroadcast(Intent("action_finish"))
            RecordActivity.start(this, fromShare = true)
            finish()
        }
        binding.btRemoveWm.setOnDebouncedClickListener {
            // Only the trailing lambda does work: it points path at originPath, reloads the
            // preview and hides the button. Later shares then send the unwatermarked file.
            PremiumDialogs.showRewardedIapDialog(this, {}) {
                path = originPath
                Glide.with(this).load(path).into(binding.ivMedia)
                binding.btRemoveWm.setGone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The callbacks are registered again on every resume. The first lambda hides the watermark
        // button and, for results, swaps only an .mp4 path to originPath before reloading the
        // preview; a non-video path is reloaded unchanged.
        PurchaseUtils.setActionPurchase({
            binding.btRemoveWm.setGone()
            if (fromResult) {
                if (path?.endsWith(".mp4") == true) path = originPath
                Glide.with(this).load(path).into(binding.ivMedia)
            }
        }, {})
    }

    /**
     * Builds a listener config and installs it in RateUtils, together with the dialog layout. It
     * must run before RateUtils.showAlways, as it does in promptRating.
     */
    fun setupRatingDialog(finishOnLater: Boolean) {
        val config = ProxRateConfig()
        with(config) {
            setListener(object : RatingDialogListener() {
                override fun onChangeStar(star: Int) {
                    // Ratings below 4 log nothing here. For example, 3 stars sends no event, while
                    // 5 stars logs "5 star".
                    if (star >= 4) {
                        FirebaseAnalytics.getInstance(this@ShareFileActivity).logEvent(
                            "prox_rating_layout", Bundle().apply {
                                putString("event_type", "rated")
                                putString("star", "$star star")
                            }
                        )
                    }
                }

                override fun onDone() {}
                override fun onLaterButtonClicked() {
                    FirebaseAnalytics.getInstance(this@ShareFileActivity).logEvent(
                        "prox_rating_layout", Bundle().apply {
                            putString("event_type", "cancel")
                        }
                    )
                    // The screen closes only if finishOnLater is set and no fragment is on the
                    // back stack. promptRating passes false, so that path never closes it.
                    if (finishOnLater && supportFragmentManager.backStackEntryCount == 0) finish()
                }

                override fun onSubmitButtonClicked(star: Int, comment: String) {
                    FirebaseAnalytics.getInstance(this@ShareFileActivity).logEvent(
                        "prox_rating_layout", Bundle().apply {
                            putString("event_type", "rated")
                            putString("comment", comment)
                            putString("star", "$star star")
                        }
                    )
                }
            })
            setCanceledOnTouchOutside(true)
        }
        RateUtils.init(R.layout.dialog_rating_new)
        RateUtils.setConfig(config)
    }

    /**
     * The intent targets the YouTube package directly. If no activity handles it, startActivity
     * throws ActivityNotFoundException, and the catch retries through shareFileWithProvider with
     * the same package.
     */
    fun sendToYoutube(videoUri: Uri) {
        try {
            Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, videoUri)
                putExtra(Intent.EXTRA_SUBJECT, "Found my new favorite app XmasAI #XmasAI")
                `package` = "com.google.android.youtube"
            }.also { startActivity(it) }
        } catch (e: Exception) {
            AppHelper.shareFileWithProvider(this, file, "Found my new favorite app XmasAI #XmasAI", "com.google.android.youtube")
        }
    }

    /**
     * Any exception raised while building or showing the dialog is swallowed. Picking a track
     * closes this screen and opens RecordActivity with that music id.
     */
    fun showMusicDialog(select: VideoType) {
        try {
            MusicDialog(this, select, object : MusicDialog.MusicDialogListener {
                override fun onMusicSelected(idMusic: String) {
                    sendBroadcast(Intent("action_finish"))
                    RecordActivity.start(this@ShareFileActivity, idMusic = idMusic)
                    finish()
                }
            }).show()
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // This stops a pending prompt from firing after the screen is hidden. Because scheduling
        // happens only in onCreate, a stop within the first 2 seconds means no prompt for this
        // screen.
        handler?.removeCallbacksAndMessages(null)
    }

    fun scheduleRatingPrompt() {
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // when called from onCreate.
        handler = Handler()
        handler?.postDelayed({
            promptRating()
        }, 2000)
    }

    private fun promptRating() {
        // The counter is persisted, so it grows across launches each time a prompt fires. For
        // example, a stored 2 becomes 3 and opens the music dialog, while a stored 3 becomes 4 and
        // opens the rating dialog unless the user has already rated.
        val count = ConfigStore.getInt("SAVE_RESULT", 0) + 1
        ConfigStore.setInt("SAVE_RESULT", count)
        // Với mỗi 3 lần lưu, hiển thị dialog chọn nhạc
        if (count > 0 && count % 3 == 0) {
            styleVideo?.let { showMusicDialog(it) }
        } else if (!RateUtils.isRated(this)) {
            try {
                // false keeps this screen open when the user presses Later.
                setupRatingDialog(false)
                RateUtils.showAlways(supportFragmentManager)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in onCreate. styleVideo is sent as a Parcelable
         * extra and read back with getParcelableExtra.
         */
        fun start(
            context: Context,
            path: String,
            originPath: String = "",
            fromResult: Boolean = false,
            styleVideo: VideoType? = null
        ) {
            context.startActivity(
                Intent(context, ShareFileActivity::class.java)
                    .putExtra("originPath", originPath)
                    .putExtra("path", path)
                    .putExtra("fromResult", fromResult)
                    .putExtra("styleVideo", styleVideo)
            )
        }
    }

}
