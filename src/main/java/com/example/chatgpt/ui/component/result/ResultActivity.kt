/*
 * Shows the outcome of a photo-and-video job and lets the user share it, save it to the gallery,
 * rate it, or pick another trending video. A pager holds four pages: the video, a before/after
 * comparison, the second image, and a merged image built from both inputs. The page index is
 * stored in shareType, which decides what the share button sends. Input paths and save progress
 * live in companion-object fields, so they persist beyond one activity instance until onDestroy
 * clears them. savedVideoPath is filled in asynchronously, either with the raw video or with a
 * watermarked copy, and the share and save coroutines poll until it is non-empty. Image saving
 * goes through an "action_get_file" broadcast and the ResultFragment.listener.onImageSaved
 * callback, and isSaveRequested decides whether that callback saves the image or opens the share
 * screen.
 */
package com.example.chatgpt.ui.component.result

import app.ui.adapter.PageFragmentAdapter
import app.ui.adapter.VideoAdapter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.data.dto.video.VideoModel
import com.example.chatgpt.data.dto.video.VideoType
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.main.MainViewModel
import com.example.chatgpt.ui.component.recordvideo.RecordActivity
import com.example.chatgpt.ui.component.result.detail.ResultDetailActivity
import com.example.chatgpt.ui.component.share.ShareFileActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ResultActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.BeforeAfterFragment
import preview.ResultFragment
import preview.ResultVideoFragment
import rate.RatingDialog
import save.SaveOptionsDialog
import app.media.AnalyticsLogger
import app.media.ImageFileUtils
import app.media.ImageSaver
import app.media.PremiumDialogs
import utils.SaveConstants
import app.media.VideoProcessor
import app.media.observeNonNull
import app.media.setGone
import app.media.setOnClickWithInterval
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import java.io.File

/**
 * With the Hilt Gradle plugin, Hilt_ResultActivity is the generated superclass, and it extends
 * BaseActivity.
 */
@AndroidEntryPoint(BaseActivity::class)
class ResultActivity : Hilt_ResultActivity() {
    private lateinit var binding: ResultActivityBinding
    private val resultViewModel: ResultViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Mirrors the selected pager page, 0 to 3, and decides which file executeShare sends.
     */
    private var shareType = 0
    /**
     * Kept only in memory, so a recreated activity lets the user rate again.
     */
    private var isRated = false
    /**
     * Set just before addMediaToGallery broadcasts "action_get_file", so the next onImageSaved
     * saves the image instead of sharing it, and then clears the flag.
     */
    private var isSaveRequested: Boolean = false
    /**
     * A randomly chosen new style from fetchStyle, handed to the share screen as styleVideo. It
     * stays null until styles load, or if none are new.
     */
    private var videoType: VideoType? = null
    private var videoList: ArrayList<VideoModel?> = ArrayList()

    /**
     * Any broadcast with the "action_finish" action closes this screen. onDestroy unregisters the
     * receiver.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(finishReceiver, IntentFilter("action_finish"))
        loadInter("ID_Interstitial_Preview")
        loadInter("ID_Inter_Results_Save_Standard")
        // binding is lateinit and is read right after super.onCreate, so initViewBinding must have
        // run by this point.
        loadBanner("ID_Collap_Top_Result", binding.bannerTop)


        // A missing extra becomes the text "null" because toString is called on a nullable value,
        // not an empty string.
        image1Path = intent.getStringExtra("PATH_IMAGE1").toString()
        image2Path = intent.getStringExtra("PATH_IMAGE2").toString()
        videoPath = intent.getStringExtra("PATH_VIDEO").toString()
        // Starts producing savedVideoPath, which the polling loops in executeShare and
        // addMediaToGallery wait for.
        setupPurchase(videoPath)

        // Decodes both input images, merges them into one bitmap, and writes it to a file. That
        // file's path becomes page 3 and the third item saved to the gallery.
        val mergedBitmap =
            ImageFileUtils().combine(BitmapFactory.decodeFile(image1Path), BitmapFactory.decodeFile(image2Path))
        combinedImagePath = ImageFileUtils.bitmapToFile(this, mergedBitmap, 5000, false).path
        setupViewPager()

        resultViewModel.fetchStyle()

        binding.premiumImage.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Detail_Click_Premium")
            PremiumDialogs.showPremium(this)
        }

        binding.homeImage.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Click_Backtohome")
            showInter("ID_Interstitial_Preview") { MainActivity.start(this); finish() }
        }

        setupButtons()

        binding.backImage.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Click_Back")
            onBackPressed()
        }

        binding.likeImage.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Result_Output_Like")
            // Once a like or a submitted dislike is recorded, further taps on either button do
            // nothing.
            if (isRated) return@setOnDebouncedClickListener
            binding.dislikeImage.isSelected = false
            binding.likeImage.isSelected = true
            isRated = true
            resultViewModel.submit(true, "none")
            Toast.makeText(this, getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show()
        }

        binding.dislikeImage.setOnClickWithInterval(2000L) {
            if (isRated) return@setOnClickWithInterval
            // isRated is set only when the dialog is submitted, so dismissing the dialog leaves
            // rating open.
            showRatingDialog(false)
        }

        resultViewModel.submitted.observe(this) { }

        // Filling the trending list depends on this observer being registered before loadVideo
        // triggers the request.
        observeNonNull(mainViewModel.videoLiveData) { resource -> bindDataVideo(resource) }
        mainViewModel.loadVideo(true)
    }

    private fun setupViewPager() {
        try {
            val pages = arrayListOf<Fragment>()
            // The listener is a shared static field, not tied to one fragment. onDestroy sets it
            // back to null.
            ResultFragment.listener = object : ResultFragment.ResultListener {
                override fun onImageSaved(path: String) {
                    if (isSaveRequested) {
                        isSaveRequested = false
                        lifecycleScope.launch(Dispatchers.IO) {
                            saveBitmap(path) { }
                        }
                        return
                    }
                    ShareFileActivity.start(this@ResultActivity, path)
                }

                override fun onRootTapped() {
                    AnalyticsLogger.logEvent("Result_Click_Data")
                    // Only pages 2 and 3 open a detail view on a root tap. The indices must match
                    // the order in which pages are added below.
                    when (binding.trendingPager.currentItem) {
                        2 -> ResultDetailActivity.startImage(
                            this@ResultActivity,
                            null,
                            image2Path
                        )

                        3 -> ResultDetailActivity.startImage(
                            this@ResultActivity,
                            combinedImagePath,
                            null
                        )
                    }
                }

                override fun onCompareTapped() {
                    AnalyticsLogger.logEvent("Result_Click_Data")
                    ResultDetailActivity.startBeforeAfter(this@ResultActivity, image1Path, image2Path)
                }

                override fun onVideoTapped() {
                    AnalyticsLogger.logEvent("Result_Click_Data")
                    ResultDetailActivity.startVideo(this@ResultActivity, videoPath)
                }
            }

            // Page order fixes the indices 0 to 3 used by shareType, onRootTapped and the
            // indicator images. Reordering these lines breaks all three.
            pages.add(ResultVideoFragment.newInstance(videoPath))
            pages.add(BeforeAfterFragment.newInstance(image2Path, image1Path))
            pages.add(ResultFragment.newInstance(image2Path, null))
            pages.add(ResultFragment.newInstance(null, combinedImagePath))

            val adapter = PageFragmentAdapter(supportFragmentManager, lifecycle)
            binding.trendingPager.apply {
                this.adapter = adapter
                clipChildren = false
                clipToPadding = false
                setPadding(60, 0, 60, 0)
                // Shrink side pages, pivoting on the edge nearest to the current page
                setPageTransformer { page, position ->
                    val scale = if (position < 0) {
                        1 + (0.19999999f * position)
                    } else {
                        1 - (0.19999999f * position)
                    }
                    if (position < 0) {
                        page.pivotX = page.width.toFloat()
                        page.pivotY = (page.height / 2).toFloat()
                    } else {
                        page.pivotX = 0f
                        page.pivotY = (page.height / 2).toFloat()
                    }
                    page.scaleX = scale
                    page.scaleY = scale
                }
            }
            binding.trendingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    resetIndicators()
                    val activeIndicator = R.drawable.ic_indicator_active
                    // The else branch covers index 3 and any higher index, so shareType never
                    // leaves the range 0 to 3.
                    shareType = when (position) {
                        0 -> {
                            binding.indicator1Image.setImageResource(activeIndicator)
                            0
                        }

                        1 -> {
                            binding.indicator2Image.setImageResource(activeIndicator)
                            1
                        }

                        2 -> {
                            binding.indicator3Image.setImageResource(activeIndicator)
                            2
                        }

                        else -> {
                            binding.indicator4Image.setImageResource(activeIndicator)
                            3
                        }
                    }
                }
            })
            // Fragments are supplied after the callback is registered, so the first onPageSelected
            // already updates the indicator and shareType.
            adapter.updateFragments(pages)
        } catch (e: Exception) {
        }
    }

    private fun setupButtons() {
        binding.shareLayout.setOnClickWithInterval(2000L) { executeShare() }
        binding.addToGalleryLayout.setOnClickWithInterval(3000L) {
            // When the remote flag is off, saving skips the options dialog and goes straight to
            // the gallery.
            if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_popup_save")) {
                addMediaToGallery()
                return@setOnClickWithInterval
            }
            SaveOptionsDialog.setListener(object : SaveOptionsDialog.Listener {
                override fun onSaveHd() {
                    AnalyticsLogger.logEvent("Result_Save_HD")
                    // The first lambda saves and the second shows the premium dialog. In onResume
                    // the first lambda is the one that hides the premium button. Best saves
                    // through the same check, while normal saves always go ahead.
                    PurchaseUtils.setActionPurchase({
                        addMediaToGallery()
                    }, {
                        PremiumDialogs.showPremium(this@ResultActivity)
                    })
                }

                override fun onSaveNormal() {
                    AnalyticsLogger.logEvent("Result_Save_Normal")
                    addMediaToGallery()
                }

                override fun onSaveBest() {
                    AnalyticsLogger.logEvent("Result_Save_Best")
                    PurchaseUtils.setActionPurchase({
                        addMediaToGallery()
                    }, {
                        PremiumDialogs.showPremium(this@ResultActivity)
                    })
                }
            })
            SaveOptionsDialog().show(supportFragmentManager, null)
        }

        binding.loadingLayout.setOnDebouncedClickListener { }
    }

    private fun resetIndicators() {
        binding.indicator1Image.setImageResource(R.drawable.ic_indicator_disable)
        binding.indicator2Image.setImageResource(R.drawable.ic_indicator_disable)
        binding.indicator3Image.setImageResource(R.drawable.ic_indicator_disable)
        binding.indicator4Image.setImageResource(R.drawable.ic_indicator_disable)
    }

    /**
     * Only the dislike button calls this, with isLike false. Submitting marks the dislike button
     * as selected.
     */
    private fun showRatingDialog(isLike: Boolean) {
        RatingDialog(object : RatingDialog.Listener {
            override fun onSubmit(feedback: String) {
                isRated = true
                resultViewModel.submit(isLike, feedback)
                Toast.makeText(
                    this@ResultActivity,
                    getString(R.string.thanks_for_rating),
                    Toast.LENGTH_SHORT
                ).show()
                binding.likeImage.isSelected = false
                binding.dislikeImage.isSelected = true
            }
        }).show(supportFragmentManager, "BottomFragmentRateOut")
    }

    private fun addMediaToGallery() {
        AnalyticsLogger.logEvent("Result_Click_Add_Gallery")

        // The three companion flags survive across instances until onDestroy. After one full save,
        // a later tap only opens the share screen.
        if (isVideoSaved && isImageSaved && isCombinedSaved) {
            Toast.makeText(this, getString(R.string.save_all_file), Toast.LENGTH_SHORT).show()
            showInter("ID_Inter_Results_Save_Standard") {
                ShareFileActivity.start(
                    this,
                    savedVideoPath,
                    videoPath,
                    fromResult = true,
                    styleVideo = videoType
                )
            }
        } else {
            isSaveRequested = true
            // Asks the shown ResultFragment for its image. Because isSaveRequested is true, the
            // onImageSaved reply saves a gallery copy instead of sharing.
            sendBroadcast(Intent("action_get_file"))

            binding.loadingLayout.setVisible()
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500)
                // Wait until the result video path is ready
                while (savedVideoPath.isEmpty()) {
                    delay(10)
                }
                if (!isVideoSaved)
                    copyFile(
                        this@ResultActivity,
                        File(savedVideoPath),
                        File(
                            ImageSaver(this@ResultActivity).getPicturesPath() + "/XMAS_APP_" + System.currentTimeMillis() + ".mp4"
                        )
                    ) {
                        // From here on, savedVideoPath points to the gallery copy, so the share
                        // screen receives that copy.
                        savedVideoPath = it.absolutePath
                        isVideoSaved = true
                    }

                // Each item is saved only if it was not saved before, so repeated taps copy only
                // what is still missing.
                if (!isImageSaved)
                    saveBitmap(image2Path) {
                        isImageSaved = true
                    }
                if (!isCombinedSaved)
                    saveBitmap(combinedImagePath) {
                        isCombinedSaved = true
                    }

                withContext(Dispatchers.Main) {
                    binding.loadingLayout.setGone()
                    Toast.makeText(
                        this@ResultActivity,
                        getString(R.string.save_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (isVideoSaved && isImageSaved && isCombinedSaved) {
                        Toast.makeText(
                            this@ResultActivity,
                            getString(R.string.save_all_file),
                            Toast.LENGTH_SHORT
                        ).show()
                        // "action_reload_data" is sent only once all three flags are true.
                        sendBroadcast(Intent("action_reload_data"))
                    }
                    // The share screen opens after every save attempt, even when only some flags
                    // were set.
                    showInter("ID_Inter_Results_Save_Standard") {
                        ShareFileActivity.start(
                            this@ResultActivity,
                            savedVideoPath,
                            videoPath,
                            fromResult = true,
                            styleVideo = videoType
                        )
                    }
                }
            }
        }
    }

    private fun executeShare() {
        AnalyticsLogger.logEvent("Result_Click_Share")
        // Page 0 shares the video once savedVideoPath is ready, waiting in the background first.
        // Page 1 shares through the broadcast and the onImageSaved reply. Pages 2 and 3 share
        // their image paths directly.
        if (shareType == 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Wait until the result video path is ready
                while (savedVideoPath.isEmpty()) {
                    delay(10)
                }
                withContext(Dispatchers.Main) {
                    ShareFileActivity.start(
                        this@ResultActivity, savedVideoPath, videoPath, fromResult = true,
                    )
                }
            }
            return
        }
        if (shareType == 1) {
            sendBroadcast(Intent("action_get_file"))
        }
        if (shareType == 2) {
            ShareFileActivity.start(
                this,
                image2Path,
                fromResult = true,
            )
        }
        if (shareType == 3) {
            ShareFileActivity.start(
                this,
                combinedImagePath,
                fromResult = true,
            )
        }
    }

    private fun setupVideoList(data: ResponseVideo) {
        binding.loadingLayout.setGone()
        // The list is cleared first, so a repeated Success replaces the entries instead of
        // appending to them.
        videoList.clear()
        videoList.addAll(data.data)
        val adapter = VideoAdapter(this, videoList)
        adapter.setOnItemClickListener { _, video ->
            MainActivity.start(this, video.id)
            finish()
        }
        binding.trendingList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.trendingList.adapter = adapter
    }

    private fun setupPurchase(resultPath: String) {
        // The first branch shares the unmodified result. The second writes a watermarked copy to a
        // fixed file under filesDir and publishes its path only when addWatermark calls back.
        PurchaseUtils.setActionPurchase({
            savedVideoPath = resultPath
        }, {
            val outputFile = File(filesDir, "cacheVideos/videoWatermark.mp4")
            VideoProcessor.addWatermark(resultPath, outputFile.absolutePath) {
                savedVideoPath = outputFile.absolutePath
            }
        })
    }

    override fun observeViewModel() {
        observeNonNull(resultViewModel.styleResult) { resource -> bindDataStyle(resource) }
    }

    override fun initViewBinding() {
        binding = ResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun bindDataVideo(videoState: Resource<ResponseVideo>?) {
        videoState ?: return
        when (videoState) {
            is Resource.Loading -> {
                binding.loadingLayout.setVisible()
            }

            is Resource.DataError -> {
                binding.loadingLayout.setGone()
            }

            is Resource.Success -> {
                videoState.data?.let {
                    setupVideoList(it)
                }
            }
        }
    }

    private fun bindDataStyle(data: Resource<ResponseStyle>?) {
        data ?: return
        when (data) {
            is Resource.Loading -> {
            }

            is Resource.DataError -> {
            }

            is Resource.Success -> {
                data.data?.let {
                    // Loading and error states are ignored, so videoType stays null unless styles
                    // load.
                    chooseRandomVideoType(it)
                }
            }
        }
    }

    private fun copyFile(
        context: Context,
        source: File,
        target: File,
        overwrite: Boolean = false,
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
        onCompleted: (File) -> Unit,

        ): Boolean {
        // A directory target receives a file with the source's name, while a file target is used
        // as given. addMediaToGallery passes a full .mp4 path.
        val targetPath = if (target.isDirectory) target.path + "/" + source.name else target.path

        try {
            // With overwrite false, Kotlin's copyTo throws if the target exists. Any failure
            // returns false and never calls onCompleted.
            source.copyTo(File(targetPath), overwrite, bufferSize)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // Let the system know :) The copy is complete already, so the caller learns of it now,
        // not when the scans answer.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(source.path, targetPath),
            null,
            null
        )
        onCompleted(File(targetPath))

        return true
    }

    private fun chooseRandomVideoType(data: ResponseStyle) {
        // If filtering throws, the list is empty, and randomOrNull then yields null.
        val dataFilter = try {
            data.data.filter {
                it.isNew
            }
        } catch (e: Exception) {
            emptyList()
        }
        videoType = dataFilter.randomOrNull()
    }

    override fun onBackPressed() {
        // The base back behaviour is not called. Leaving always goes through the interstitial and
        // then to the record screen.
        showInter("ID_Interstitial_Preview") {
            RecordActivity.startRecordActivity(this, isFromResult = true)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. In the first branch it replaces savedVideoPath with the raw video,
        // overriding any watermarked path set by setupPurchase.
        PurchaseUtils.setActionPurchase({
            binding.premiumImage.setGone()
            savedVideoPath = videoPath
        }, {
            binding.premiumImage.setVisible()
        })
    }

    private fun saveBitmap(path: String?, onSaved: (String) -> Unit) {
        // A null path returns early, without calling onSaved, so the caller's flag stays false.
        if (path == null) return
        val bitmap = BitmapFactory.decodeFile(path)
        // The name carries a millisecond timestamp, so separate saves normally get distinct names.
        // The file is written as JPEG with the first entry of SaveConstants.extensions.
        val displayName = "XMAS_APP_" + System.currentTimeMillis()
        val extension = ".${SaveConstants.extensions[0]}"
        val mimeType = "image/jpeg"
        val folderDestination = SaveConstants.FOLDER_SAVE_PHOTO
        ImageSaver(this).saveBitmap(bitmap, displayName, extension, mimeType, folderName = folderDestination) { savedPath ->
            onSaved.invoke(savedPath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
        }
        // The companion fields outlive this instance, so they are reset here. A new result screen
        // then starts with empty paths and no saved flags.
        videoPath = ""
        image1Path = ""
        combinedImagePath = ""
        image2Path = ""
        savedVideoPath = ""
        isVideoSaved = false
        isImageSaved = false
        isCombinedSaved = false
        // Clearing the static listener stops fragments from calling back into a destroyed
        // activity.
        ResultFragment.listener = null
    }

    companion object {
        /**
         * These flags are written from IO coroutines and callbacks and read on the main thread,
         * and are shared by every instance.
         */
        var isVideoSaved = false
        var isImageSaved = false
        var isCombinedSaved = false
        /**
         * An empty value means "not ready yet". The polling loops in executeShare and
         * addMediaToGallery depend on this.
         */
        var savedVideoPath = ""
        /**
         * Only this class can set these two paths. The others are publicly writable.
         */
        var videoPath = ""
            private set
        var image1Path = ""
            private set
        var image2Path = ""
        var combinedImagePath = ""
    }
}
