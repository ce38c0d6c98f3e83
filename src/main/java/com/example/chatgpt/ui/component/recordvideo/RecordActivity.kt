/*
 * Runs a camera screen that turns one photo into a generated image and a short video made from
 * three clips. A session starts from the record button or from a gallery pick. For non-premium
 * users it spends one use. It plays the chosen track, records a 5 s first clip under a countdown,
 * and then takes a camera snapshot or uses the picked image. That image goes to the view model for
 * generation while a second clip records. After a 5 s progress animation the track is made sure to
 * be on disk, a third clip records, and once the generated image has arrived the work passes to
 * showExportProgress and ExecuteMergeStep. Flags hold the shared state: isAudioPlaying marks a
 * live session, and the isRecording flags are cleared by the camera's video callback. A server
 * error stops the session, and confirming its dialog gives the use back.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.config.ConfigAPI
import com.example.chatgpt.data.dto.config.ConfigLimit
import com.example.chatgpt.data.dto.music.MusicModel
import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseUploadFile
import com.example.chatgpt.data.dto.reward.Reward
import com.example.chatgpt.data.dto.video.VideoType
import com.example.chatgpt.ui.component.choose_music.ChooseMusicActivity
import com.example.chatgpt.ui.component.choose_photo.PhotoActivity
import com.example.chatgpt.ui.component.choose_style.ChooseStyleActivity
import com.example.chatgpt.ui.component.result.ResultActivity
import com.example.chatgpt.ui.base.BaseActivity
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.AudioCodec
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import app.permission.permission_used
import app.ui.binding.RecordVideoBinding
import dialogs.ServerErrorDialog
import app.music.download.MusicDownloadTask
import app.music.download.MusicDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.SpinnerDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.ui.video.VideoDialogFragment
import storage.ConfigStore
import app.media.AnalyticsLogger
import app.media.AppHelper
import utils.HashHelper
import app.media.NetworkChecker
import app.media.PermissionChecker
import app.media.PremiumDialogs
import app.media.TimeFormatter
import app.media.observeNonNull
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import java.io.File

@AndroidEntryPoint(BaseActivity::class)
class RecordActivity : Hilt_RecordActivity() {

    /**
     * Set by initViewBinding; as a lateinit, any access before that call throws.
     */
    internal lateinit var binding: RecordVideoBinding
    private val viewModel: RecordViewModel by viewModels()

    /**
     * Token for a single generation request. bindTokenResponse fills it, and it is cleared when a
     * generation succeeds or fails or when the token call fails, so a later generation has to
     * fetch a new one.
     */
    private var accessToken: String? = null
    /**
     * True only while the first clip records; onVideoRecordFinished uses it to tell the first
     * clip's end from the end of the later two.
     */
    private var isRecordingVideo = false
    /**
     * Raised when a session or the progress animation starts, and lowered when a generation result
     * arrives or the screen is reset.
     */
    private var isGenerating = false
    /**
     * Path of image1.jpg, the snapshot or picked photo that is sent for generation; startResult
     * passes it on.
     */
    internal var pathImage1 = ""
    /**
     * Path of image2.jpg, the generated image; it stays empty until onGenImageSuccess writes it,
     * and executeMerge waits on that.
     */
    internal var pathImage2 = ""
    /**
     * Paths of the three clips under filesDir/cacheVideos; each is set just before its clip starts
     * recording.
     */
    internal var videoPath1: String? = null
    internal var selectedMusic: MusicModel? = null
    /**
     * Player for the selected track. playAudio replaces it, onStop and the 5 s hand-off stop it,
     * and onResume restarts it while a session runs.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Non-null when the session came from a gallery pick; on the last countdown second,
     * updateCountdown uses it to choose a preview of that image over a camera snapshot.
     */
    private var selectedImageUri: Uri? = null
    /**
     * Style id from the intent (default 1) or from the style result. It is matched against
     * ConfigAPI ids for the request code and against VideoType values for the icon.
     */
    private var styleValue = 0
    /**
     * Track id that bindMusicData tries to select first; it comes from the intent or from the rate
     * sheet.
     */
    private var defaultMusicId = ""
    private var selectedStyle: VideoType? = null
    /**
     * Use count and allowance; total minus use is the number of uses left. It is reloaded from
     * ConfigStore by updateRemainingUses and read with !!, so onResume must have run before any
     * click handler reads it.
     */
    private var rewardInfo: Reward? = null
    private var musicList: List<MusicModel>? = null
    private var isCameraOpened = false
    /**
     * Drives the width of ivBlur during generation; a new one replaces the previous one on each
     * startProgressAnimation.
     */
    private var progressAnimator: ValueAnimator? = null
    private var isPremium = false
    internal var screenHeight = 0
    internal var screenWidth = 0

    /**
     * Marks a running session, not only playback. startRecording sets it, and showServerError and
     * resetUiState clear it. The 5 s hand-off, executeMerge, onResume, onDestroy and the network
     * receiver all check it.
     */
    internal var isAudioPlaying = false
    private var isRecordingSecond: Boolean = false
    private var isRecordingThird: Boolean = false
    internal var videoPath2: String? = null
    internal var videoPath3: String? = null
    /**
     * Keeps onStop from finishing while a helper has a child screen open; set only through
     * setChildActivityOpen.
     */
    private var isChildActivityOpen: Boolean = false
    /**
     * Keeps onStop from finishing for one stop only, because onStop clears it. The choosers,
     * gallery, premium screen and in-app purchase callback set it before leaving.
     */
    private var isExternalActivityOpen: Boolean = false
    /**
     * Coroutine from executeMerge; it is cancelled when the network drops or when the activity is
     * destroyed during a session.
     */
    private var mergeJob: Job? = null
    private var spinnerDialog: SpinnerDialog? = null

    /**
     * Start times for the Result_Time_API and Result_Time_Generate events, which log the elapsed
     * milliseconds as text.
     */
    private var apiStartTime = 0L
    private var generateStartTime = 0L
    /**
     * Set on the last countdown second when no image was picked, so that the end of the first clip
     * takes a snapshot. A picked image clears it and goes straight to preview.
     */
    private var pendingCameraStart: Boolean = false
    internal var imageLoadTime = 0L

    /**
     * Once true, onResume stops re-checking permissions. It becomes true when a request is made or
     * when onResume finds the permissions already granted.
     */
    private var isPermissionRequested = false
    /**
     * Set when a generation found no token. The next token result, success or failure, then either
     * restarts requestImageGeneration or shows the server error.
     */
    private var waitingForToken: Boolean = false


    companion object {
        /**
         * Puts the three extras that onCreate reads: style, music id and hasRefer; hasRefer true
         * opens the rate sheet on arrival.
         */
        fun startRecordActivity(
            context: Context,
            style: Int = 1,
            musicID: String = "67f4072a-85a5-4bf7-b3e8-25669d04ba4e",
            needReview: Boolean = false
        ) {
            val intent = Intent(context, RecordActivity::class.java)
            intent.putExtra("style", style)
            intent.putExtra("hasRefer", needReview)
            intent.putExtra("music", musicID)
            context.startActivity(intent)
        }

        /**
         * Opens the screen with every default: style 1, the fixed default music id and no rate
         * sheet.
         */
        fun startRecordActivity(context: Context, isFromResult: Boolean) = startRecordActivity(context)

        /**
         * Only idMusic is passed on; style stays 1 and hasRefer stays false.
         */
        fun start(context: Context, fromShare: Boolean = false, idMusic: String = "67f4072a-85a5-4bf7-b3e8-25669d04ba4e") =
            startRecordActivity(context, musicID = idMusic)
    }


    /**
     * Requests the camera banner into bannerContainer and loads the camera interstitial, the same
     * id that showRateFragment later shows.
     */
    override fun initViewBinding() {
        binding = RecordVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadBanner("ID_Collap_Top_Camera", binding.bannerContainer)
        loadInter("ID_Inter_Camera_Trending")
    }

    /**
     * Each LiveData feeds one handler, and each handler reacts only to Success and DataError.
     */
    override fun observeViewModel() {
        observeNonNull(viewModel.uploadLiveData, ::handleUploadResource)
        observeNonNull(viewModel.musicLiveData, ::handleMusicResource)
        observeNonNull(viewModel.styleLiveData, ::handleStyleResource)
        observeNonNull(viewModel.tokenLiveData, ::handleTokenResource)
    }

    /**
     * Called once a second with sisa from 5 down to 1. Progress is 5 − sisa + 1, so 5 shows
     * 00:01/00:05 and 1 shows 00:05/00:05. From 3 down, the big countdown overlay shows the
     * number.
     */
    private fun updateCountdown(sisa: Int) {
        binding.progressBar.max = 5
        val totalSecond = 5 - sisa + 1
        binding.progressBar.progress = totalSecond
        binding.tvTimeCount.text = String.format(
            "00:%02d/00:05",
            totalSecond
        )
        if (sisa < 4) {
            binding.rlCountDown.setVisible()
            binding.tvCountDown.text = sisa.toString()
        }
        // The last second decides what comes next. A picked image is saved and sent for generation
        // at once, while a camera session waits for the snapshot taken when the first clip ends.
        if (sisa == 1) {
            Glide.with(this)
                .asGif()
                .load(R.drawable.cat_loading2)
                .into(binding.lottieLoading)
            if (selectedImageUri != null) {
                pendingCameraStart = false
                try {
                    loadImageForPreview(selectedImageUri!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                pendingCameraStart = true
            }
        }
    }

    private fun onRecordClick() {
        // Premium always passes; others need total − use above zero. For example, total 3 and use
        // 3 leave 0, which opens the unlock dialog instead of recording.
        val allowUse = if (isPremium) true else rewardInfo!!.total - rewardInfo!!.use > 0
        if (!allowUse) {
            showUnlockDialog()
        } else {
            // Without permissions the tap only asks for them; recording does not start by itself
            // after a grant.
            val hasPermissions = PermissionChecker.hasPermissions(this, permission_used)
            if (hasPermissions) {
                AnalyticsLogger.logEvent("Camera_Click_Video", null)
                startRecording(null)
            } else {
                AnalyticsLogger.logEvent("Request_Camera_Click_Record", null)

                requestCameraPermission()
            }
        }
    }

    /**
     * Runs once image1.jpg is on disk. It starts the generation request and begins caching the
     * track so downloadMusicAndMerge can skip the download. It also schedules the second clip one
     * second later.
     */
    private fun startGenerating() {
        binding.lottieLoading.setVisible()
        requestImageGeneration()
        // The task saves the track as "r_<id>.mp3"
        if (!File(filesDir, "r_${selectedMusic?.id}.mp3").exists()) {
            MusicDownloadTask(this, "${selectedMusic?.id}.mp3").execute(selectedMusic?.url)
        }
        prepareSecondVideoRecording()
    }

    private fun requestImageGeneration() {
        // Turns styleValue into the style code sent to the server. If several entries share the
        // id, the last one wins; with no match, the default code stays.
        val list = ConfigStore.get("LIST_STYLE", listOf<ConfigAPI>())

        var styleCode = "christmas_santa"
        for (configAPI in list) {
            if (configAPI.id == styleValue) styleCode = configAPI.value
        }

        // With a token the request goes out at once. Without one, it fetches a token, and
        // waitingForToken makes the token handlers come back here or end the session.
        accessToken?.let {
            if (styleValue == 0)
                AnalyticsLogger.logEvent("Filter_Click_1st", null)
            else if (styleValue == 1)
                AnalyticsLogger.logEvent("Filter_Click_2nd", null)
            else
                AnalyticsLogger.logEvent("Filter_Click_3rd", null)
            viewModel.cancelRequest()
            apiStartTime = System.currentTimeMillis()
            // Sends the token, a version tag, image1.jpg, the style code and the enable_turbo flag
            // read from Firebase Remote Config; the answer arrives through uploadLiveData.
            viewModel.genImage(
                it,
                "v2.0",
                File(pathImage1),
                styleCode,
                FirebaseRemoteConfig.getInstance().getBoolean("enable_turbo")
            )
        } ?: run {
            AnalyticsLogger.logEvent("Gen_Token_Again", null)
            viewModel.cancelRequest()
            waitingForToken = true
            requestAccessToken()
        }
    }

    /**
     * Builds a JSON body holding the current millisecond timestamp as content and HashHelper's
     * hash of the stored key joined to that same timestamp; the answer arrives through
     * tokenLiveData.
     */
    private fun requestAccessToken() {
        val secretKey = ConfigStore.get("SECRET_KEY", "")
        val timestamp = System.currentTimeMillis().toString()
        val hash = HashHelper.hash(secretKey + timestamp)

        val contentJson = JSONObject().apply {
            put("content", timestamp)
            put("hash", hash)
        }.toString()

        val body = contentJson.toRequestBody("application/json".toMediaTypeOrNull())

        viewModel.getToken(body)
    }

    /**
     * A Success with null data does nothing here, and any other Resource state is ignored.
     */
    private fun handleUploadResource(resource: Resource<ResponseUploadFile>?) {
        val r = resource ?: return
        when (r) {
            is Resource.Success -> {
                r.data?.let { onGenImageSuccess(it) }
            }

            is Resource.DataError -> {
                onGenImageFail()
            }

            else -> {
            }
        }
    }

    /**
     * Each failed music load asks again at once through fetchMusic, which only asks while the
     * network is connected.
     */
    private fun handleMusicResource(resource: Resource<ResponseMusic>?) {
        val r = resource ?: return
        when (r) {
            is Resource.Success -> {
                r.data?.let { bindMusicData(it) }
            }

            is Resource.DataError -> {
                fetchMusic()
            }

            else -> {
            }
        }
    }

    /**
     * Same rule as music: each style failure triggers another fetch while connected.
     */
    private fun handleStyleResource(resource: Resource<ResponseStyle>?) {
        val r = resource ?: return
        when (r) {
            is Resource.Success -> {
                r.data?.let { bindStyleData(it) }
            }

            is Resource.DataError -> {
                fetchStyles()
            }

            else -> {
            }
        }
    }

    private fun handleTokenResource(resource: Resource<TokenResponse>?) {
        val r = resource ?: return
        when (r) {
            is Resource.Success -> {
                r.data?.let { bindTokenResponse(it) }
            }

            is Resource.DataError -> {
                onTokenFail()
            }

            else -> {
            }
        }
    }

    /**
     * Reloads the allowance from ConfigStore; when none is stored, a Reward with total config.max
     * is used. Callers run it after every put so that rewardInfo and the label follow the store.
     */
    private fun updateRemainingUses() {

        val config = ConfigStore.get("config_limit", ConfigLimit())
        rewardInfo = ConfigStore.get("reward_model", Reward(total = config.max))

        // config.status hides the whole limit chip, while status_text hides only its count;
        // neither is shown again here.
        if (!config.status) {
            binding.llLimit.setGone()
        }

        if (!config.status_text) {
            binding.tvLimit.setGone()
        }
        val remaining = rewardInfo!!.total - rewardInfo!!.use
        // Leftover uses above config.max reset the stored record to use 0 and total max. For
        // example, max 3 with stored use −3 and total 3 gives remaining 6, which is shown as 3.
        // Zero or less shows a plus sign.
        if (remaining > 0) {
            val showRemain = if (remaining > config.max) {
                ConfigStore.put("reward_model", Reward(0, config.max))
                config.max
            } else {
                remaining
            }
            binding.tvLimit.text = showRemain.toString()
        } else {
            binding.tvLimit.text = "+"
        }
    }

    private fun setupClickListeners() = with(binding) {

        ivPremium.setOnDebouncedClickListener {
            openSubAllActivity()
        }
        ivChooseMusic.setOnDebouncedClickListener {
            openChooseMusic("Camera_Click_Pick_Music")
        }

        // Two-second debounce on the record button; without a connection the tap only shows a
        // toast.
        ivRecord.setOnDebouncedClickListener(2000) {
            if (NetworkChecker.isConnected(this@RecordActivity)) {
                onRecordClick()
            } else {
                Toast.makeText(
                    this@RecordActivity,
                    getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.layoutPermission.llAllowAccess.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Camera_Click_Allow_Access", null)
            AnalyticsLogger.logEvent("Request_Camera_Click_Allow", null)

            requestCameraPermission()
        }

        llLimit.setOnDebouncedClickListener(2000) {
            showUnlockDialog()
            AnalyticsLogger.logEvent("Camera_Click_Uses", null)
        }

        ivClose.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Camera_Click_Escape", null)
            onBackPressed()
        }

        // Flipping works only with permissions; the new facing's ordinal is saved through
        // AppHelper.
        ivFlip.setOnDebouncedClickListener {
            val hasPermissions = PermissionChecker.hasPermissions(this@RecordActivity, permission_used)
            if (hasPermissions) {
                AnalyticsLogger.logEvent("Camera_Click_Change", null)
                val current = camera.facing
                val next = if (current == Facing.FRONT) Facing.BACK else Facing.FRONT
                camera.facing = next
                AppHelper.saveFacing(this@RecordActivity, camera.facing.ordinal)
            }
        }

        ivGallery.setOnDebouncedClickListener {
            openGallery()
        }

        llActionMusic.setOnDebouncedClickListener {
            openChooseMusic("Camera_Click_Add_Sound")
        }

        llStyle.setOnDebouncedClickListener {
            openStyleChooser()
        }

        // Removing the track makes the next first clip record the microphone, because
        // prepareVideoRecording turns audio on only when selectedMusic is null.
        ivMinusMusic.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Camera_Click_Remove", null)
            binding.tvNameMusic.text = getString(R.string.add_audio)
            selectedMusic = null
            binding.ivMinusMusic.setGone()
        }
    }

    /**
     * Stops whichever clip is recording and ignores any camera exception; the 5 s hand-off uses
     * it.
     */
    private fun stopCameraCaptureSafely() {
        try {
            binding.camera.stopVideo()
        } catch (_: Exception) {
        }
    }

    /**
     * Gallery sessions: Glide decodes the picked URI, and the bitmap is written to image1.jpg at
     * JPEG quality 100 on the IO dispatcher. Only after that, on main, do the preview, progress
     * bar and generation start, so the request reads a finished file.
     */
    @SuppressLint("CheckResult")
    private fun loadImageForPreview(uri: Uri) {
        this@RecordActivity.imageLoadTime = System.currentTimeMillis()
        this@RecordActivity.selectedImageUri = uri
        Glide.with(this@RecordActivity).asBitmap().load(uri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val file = File(filesDir, "image1.jpg")
                        file.outputStream().use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                        pathImage1 = file.absolutePath
                        withContext(Dispatchers.Main) {
                            showCapturedImage()
                            startProgressAnimation()
                            startGenerating()
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * onLoaded receives Glide's decoded bitmap; onGenImageSuccess uses it to write image2.jpg.
     */
    private fun loadBitmapFromUrl(url: String?, onLoaded: (Bitmap) -> Unit) {
        Glide.with(this).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    onLoaded(resource)
                }

                // A generated image that cannot be fetched ends the session, as a failed generation does.
                override fun onLoadFailed(errorDrawable: Drawable?) = showServerError()

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Needs a connection, then permissions, then a use left. The photo screen is opened with
     * isExternalActivityOpen set, so the onStop that follows does not finish this one.
     */
    private fun openGallery() {
        if (!NetworkChecker.isConnected(this@RecordActivity)) {
            Toast.makeText(this@RecordActivity, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        AnalyticsLogger.logEvent("Camera_click_album", null)

        val hasPermissions = PermissionChecker.hasPermissions(this@RecordActivity, permission_used)

        if (hasPermissions) {
            val allowUse = if (isPremium) true else rewardInfo!!.total - rewardInfo!!.use > 0
            if (!allowUse) {
                showUnlockDialog()
            } else {
                AdsUtils.disableOpenAds()
                isExternalActivityOpen = true
                PhotoActivity.start(this@RecordActivity)
            }
        } else if (PermissionChecker.hasPermissions(this@RecordActivity, permission_used)) {
            hidePermissionLayout()
        } else {
            AnalyticsLogger.logEvent("Request_Camera_Click_Gallery", null)
            requestCameraPermission()
        }
    }

    /**
     * Sets isExternalActivityOpen before leaving, so this screen survives while the music chooser
     * is open.
     */
    private fun openChooseMusic(eventName: String) {
        isExternalActivityOpen = true
        AnalyticsLogger.logEvent(eventName, null)
        ChooseMusicActivity.start(this@RecordActivity, selectedMusic?.id)
    }

    /**
     * Sends the premium state and the current styleValue; the chosen style returns to
     * onActivityResult as a VideoType.
     */
    private fun openStyleChooser() {
        AnalyticsLogger.logEvent("Camera_Click_Filter", null)
        isExternalActivityOpen = true
        ChooseStyleActivity.start(this@RecordActivity, isPremium, styleValue)
    }

    private fun hidePermissionLayout() {
        binding.layoutPermission.root.setGone()
    }

    /**
     * Marks the premium screen as external so onStop keeps this activity.
     */
    private fun openSubAllActivity() {
        isExternalActivityOpen = true
        PremiumDialogs.openPremium(this@RecordActivity)
    }

    /**
     * Grows ivBlur from the dpToPx start width to its measured width over 5000 ms. Removing old
     * listeners first keeps an earlier animator from resizing the view. The post delayed by 5000
     * ms is the hand-off to the merge.
     */
    internal fun startProgressAnimation() {
        isGenerating = true
        progressAnimator?.removeAllUpdateListeners()
        val maxWidth = binding.ivBlur.width
        val startWidth = TimeFormatter().dpToPx(0f, this@RecordActivity)
        val endWidth = maxWidth.toFloat()
        progressAnimator = ValueAnimator.ofFloat(startWidth, endWidth)
        progressAnimator!!.duration = 5000L
        progressAnimator!!.addUpdateListener { anim ->
            try {
                val width = TimeFormatter().getAnimatedIntValue(progressAnimator!!)
                Log.d("TimeFormatter", "setAnimationBannerBgBlur2: $width")
                with(binding) {
                    ivBlur.layoutParams.width = width
                    ivBlur.requestLayout()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
        progressAnimator!!.start()
        Handler(Looper.getMainLooper()).postDelayed({
            // A session ended by a server error has nothing left to merge.
            if (!isAudioPlaying) return@postDelayed
            // Logs the time since startRecording set generateStartTime, stops the track, ends the
            // second clip, then makes sure the track is ready and merges.
            val bundle = Bundle().apply {
                putString("time", (System.currentTimeMillis() - generateStartTime).toString())
            }
            AnalyticsLogger.logEvent("Result_Time_Generate", bundle)
            mediaPlayer?.stop()
            stopCameraCaptureSafely()
            downloadMusicAndMerge()
        }, 5000L)
    }

    /**
     * Shows the picked URI over the camera on a solid background; the camera path uses a
     * transparent one in onImageCaptured.
     */
    private fun showCapturedImage() {
        with(binding) {
            ivResult.setImageURI(selectedImageUri)
            rlImage.setBackgroundColor(Color.parseColor("#20293c"))
            rlImage.setVisible()
        }
    }

    /**
     * Clears earlier result images and hides every control except the pause overlay for the length
     * of the session; resetUiState brings them back. Only the second, non-premium callback shows
     * the watermark.
     */
    private fun showRecordingUi() {
        with(binding) {
            llActionMusic.setGone()
            ivClose.setGone()
            ivChooseMusic.setGone()
            ivResult.setImageResource(0)
            ivBlur.setImageResource(0)
            rlImage.setGone()
            rlPause.setVisible()
            ivGallery.setGone()
            ivFlip.setGone()
            ivRecord.setGone()
            llLimit.setGone()
            llStyle.setGone()
            ivPremium.setGone()
        }
        PurchaseUtils.setActionPurchase(
            {
                binding.ivWatermark.setGone()
            },
            {
                binding.ivWatermark.setVisible()
            })
    }

    @SuppressLint("CheckResult")
    private fun preloadMusic(music: ResponseMusic) {
        // Hands the whole fetched track list to MusicDownloader.preload as soon as music loads.
        MusicDownloader.preload(this, music.data)
    }

    /**
     * Makes sure the track file exists before the merge. With no track, or with r_<id>.mp3 already
     * cached, it merges at once. Otherwise it downloads first, and a failed download drops the
     * track so the merge runs without music.
     */
    @SuppressLint("CheckResult")
    private fun downloadMusicAndMerge() {
        if (selectedMusic == null) {
            executeMerge()
            return
        }
        if (File(filesDir, "r_${selectedMusic?.id}.mp3").exists()) {
            executeMerge()
            return
        }
        val task = MusicDownloadTask(this, "${selectedMusic?.id}.mp3")
        task.setListener(object : MusicDownloadTask.Listener {
            override fun onSuccess() {
                executeMerge()
            }

            override fun error() {
                selectedMusic = null
                executeMerge()
            }

            override fun onProgress(progress: Int) {}
        })
        task.execute(selectedMusic?.url)
    }


    /**
     * Only an OK result with data starts a session. The path_image extra becomes a file URI, and
     * startRecording runs as for the record button, but with that URI.
     */
    private fun onImagePicked(data: Intent?, resultCode: Int) {
        if (resultCode == RESULT_OK && data != null) {
            val path = data.getStringExtra("path_image")
            selectedImageUri = Uri.fromFile(path?.let { File(it) })
            startRecording(selectedImageUri)
        }
    }

    /**
     * Camera sessions: the snapshot is scaled to the screen size, shown at once and written to
     * image1.jpg on IO, and then the progress bar and generation start. resumeTime, set just
     * before takePictureSnapshot, gives the logged delay.
     */
    private fun onImageCaptured(result: PictureResult) {
        Log.d("TAGSTR", "onResultImageCapture: ${System.currentTimeMillis() - resumeTime}")
        try {
            PurchaseUtils.setActionPurchase(
                {
                    binding.ivWatermark.setGone()
                },
                {
                    binding.ivWatermark.setVisible()
                })
            binding.rlImage.setBackgroundColor(Color.TRANSPARENT)
            binding.rlImage.setVisible()
            result.toBitmap(screenWidth, screenHeight) { bitmap ->
                binding.ivResult.setImageBitmap(bitmap)
                lifecycleScope.launch(Dispatchers.IO) {
                    val file = File(filesDir, "image1.jpg")
                    file.outputStream().use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    pathImage1 = file.absolutePath
                    withContext(Dispatchers.Main) {
                        startProgressAnimation()
                        startGenerating()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while handling the snapshot ends the session through the error dialog.
            showServerError()
        }
    }



    /**
     * This one callback fires for the end of all three clips. The flags tell which clip ended: the
     * first clip is handled only while `isRecordingVideo` is set. The second clip's end can arrive
     * after the third has started, so each end clears one flag, the second clip's first. Clearing
     * `isRecordingSecond` releases the wait in `onGenImageSuccess`, and clearing `isRecordingThird`
     * releases the wait in `executeMerge`.
     */
    private fun onVideoRecordFinished() {
        if (isRecordingVideo) {
            isRecordingVideo = false

            binding.rlPause.setGone()
            binding.rlCountDown.setGone()
            binding.tvCountDown.text = ""
            if (pendingCameraStart) {
                binding.camera.setUseDeviceOrientation(false)
                resumeTime = System.currentTimeMillis()
                binding.camera.takePictureSnapshot()
            }
        }

        if (isRecordingSecond) {
            isRecordingSecond = false
        } else if (isRecordingThird) {
            isRecordingThird = false
        }
    }

    /**
     * Runs on IO because prepare blocks. A cached, non-empty file plays from disk; otherwise the
     * URL streams. The track loops until it is stopped, and a failure is only logged, so the
     * session goes on without sound.
     */
    private fun playAudio() {
        selectedMusic?.let { music ->
            lifecycleScope.launch(Dispatchers.IO) {
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                val file = File(filesDir, "r_${music.id}.mp3")
                var url = music.url
                if (file.exists() && file.length() > 0) {
                    url = file.path
                } else {
                    mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                try {
                    mediaPlayer?.setDataSource(url)
                    mediaPlayer?.prepare()
                    mediaPlayer?.isLooping = true
                    mediaPlayer?.start()
                } catch (e: Exception) {
                    Log.d("TAGSTR", "takePicture: error play audio ${e.message}")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Marks that a request happened, so onResume stops re-checking. A full grant hides the
     * permission layout, while a denial or a forward to settings leaves it visible with the denied
     * list in a toast.
     */
    private fun requestCameraPermission() {
        isPermissionRequested = true
        PermissionX.init(this)
            .permissions(*permission_used)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK", "Cancel"
                )
            }.onForwardToSettings { scope, deniedList ->
                binding.layoutPermission.root.setVisible()
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.you_need_to_allow_necessary_permissions_in_settings_manually),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    AnalyticsLogger.logEvent("Request_Camera_Success", null)
                    hidePermissionLayout()
                } else {
                    AnalyticsLogger.logEvent("Request_Camera_Fail", null)
                    binding.layoutPermission.root.setVisible()
                    Toast.makeText(this, deniedList.toString(), Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Asks only while connected; the network receiver in onCreate asks again on reconnect if
     * nothing was selected.
     */
    private fun fetchMusic() {
        if (NetworkChecker.isConnected(this)) {
            viewModel.fetchMusic()
        }
    }

    /**
     * Same connection rule as fetchMusic; reconnecting refetches if no style has been chosen yet.
     */
    private fun fetchStyles() {
        if (NetworkChecker.isConnected(this)) {
            viewModel.fetchStyle()
        }
    }

    /**
     * Recording is enabled once music has loaded. The loop picks the entry whose id equals
     * defaultMusicId, and every pass before a match sets the first entry. With no match the first
     * track is chosen, and an empty list leaves the selection as it was.
     */
    private fun bindMusicData(data: ResponseMusic) {
        binding.ivRecord.isClickable = true
        binding.ivRecord.isEnabled = true
        preloadMusic(data)
        try {
            musicList = data.data
            for (music in musicList!!) {
                Log.d("TAGSTR", "bindData: ${music.id}")
                if (music.id == defaultMusicId) {
                    selectedMusic = music
                    break
                }
                selectedMusic = musicList!![0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvNameMusic.text = selectedMusic?.name ?: ""
        binding.ivMinusMusic.setVisible()
    }

    /**
     * Selects the style whose value equals styleValue and shows its icon and name; with several
     * matches the last one stays.
     */
    private fun bindStyleData(data: ResponseStyle) {
        data.data.forEach {
            if (it.value == styleValue) {
                selectedStyle = it
                Glide.with(this).load(it.url).placeholder(R.drawable.ic_logo_splash)
                    .error(R.drawable.ic_logo_splash).into(binding.ivStyle)
                binding.tvStyle.text = it.name
            }
        }
    }

    /**
     * An empty access_token counts as a failure and stores null, so a waiting generation ends in
     * the server error.
     */
    private fun bindTokenResponse(data: TokenResponse) {
        val token = if (data.access_token.isEmpty()) {
            AnalyticsLogger.logEvent("Gen_Token_Fail", null)
            null
        } else {
            AnalyticsLogger.logEvent("Gen_Token_Success", null)
            data.access_token
        }
        accessToken = token
        if (waitingForToken) {
            waitingForToken = false
            if (token == null) showServerError()
            else requestImageGeneration()
        }
    }

    /**
     * Clears the token; a generation waiting on it ends in the server error, while a prefetch
     * failure stays silent.
     */
    private fun onTokenFail() {
        accessToken = null
        AnalyticsLogger.logEvent("Gen_Token_Fail", null)
        if (waitingForToken) {
            waitingForToken = false
            showServerError()
        }
    }

    /**
     * Clears the token first, since each token serves one request. A missing body or content ends
     * the session just like a failed request.
     */
    private fun onGenImageSuccess(responseUploadFile: ResponseUploadFile?) {
        accessToken = null
        isGenerating = false
        if (responseUploadFile == null) {
            Toast.makeText(
                this@RecordActivity,
                getString(R.string.server_not_response),
                Toast.LENGTH_SHORT
            ).show()
            showServerError()
            return
        }

        val content = responseUploadFile.content
        if (content == null) {
            Toast.makeText(
                this@RecordActivity,
                getString(R.string.server_not_response),
                Toast.LENGTH_SHORT
            ).show()
            showServerError()
            return
        }

        // Waiting on isRecordingSecond keeps the generated image from being saved until the second
        // clip has ended; pathImage2 is set in the Glide callback.
        lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle().apply {
                putString("time", (System.currentTimeMillis() - apiStartTime).toString())
            }
            AnalyticsLogger.logEvent("Result_Time_API", bundle)

            // Wait until the second clip has finished recording
            while (isRecordingSecond) {
                delay(1000)
            }

            withContext(Dispatchers.Main) {
                loadBitmapFromUrl(content.url) { bitmap ->
                    val file = File(filesDir, "image2.jpg")
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    pathImage2 = file.absolutePath
                }
            }
        }
    }

    /**
     * Shows the close button again and opens the server-error dialog, which stops the session.
     */
    private fun onGenImageFail() {
        AnalyticsLogger.logEvent("Gen_Image_Fail", null)
        accessToken = null
        binding.ivClose.setVisible()
        isGenerating = false
        showServerError()
        AnalyticsLogger.logEvent("Result_Create_Fail", null)
    }

    /**
     * Shown when the intent asked for hasRefer. Picking a video shows the interstitial and then
     * refetches music, so bindMusicData selects the picked id.
     */
    private fun showRateFragment() {
        VideoDialogFragment.newInstance(object : VideoDialogFragment.Callback {
            override fun onVideoSelected(id: String) {
                showInter("ID_Inter_Camera_Trending") {
                    defaultMusicId = id
                    fetchMusic()
                }
            }
        }).show(supportFragmentManager, "BottomFragmentRateOut")
    }
    /**
     * Set just before takePictureSnapshot; onImageCaptured logs the time since then.
     */
    private var resumeTime = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsUtils.loadRewardAds(this, "ID_Rewards_Camera")
        // On reconnect it fetches music or styles if none is selected. On a drop during a session
        // it cancels the generation request and the merge job, and a toast tells the user.
        registerNetworkReceiver {
            if (NetworkChecker.isConnected(this)) {
                if (selectedMusic == null) viewModel.fetchMusic()
                if (selectedStyle == null) viewModel.fetchStyle()
            } else {
                if (isAudioPlaying) {
                    viewModel.cancelRequest()
                    mergeJob?.cancel(null)
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
        }

        intent?.let {
            styleValue = it.getIntExtra("style", 1)
            // A missing music extra gives the string "null", which matches no track, so
            // bindMusicData falls back to the first one.
            defaultMusicId = it.getStringExtra("music").toString()
        }
        if (intent?.getBooleanExtra("hasRefer", false) == true) {
            showRateFragment()
        }
        if (NetworkChecker.isConnected(this)) {
            viewModel.fetchMusic()
            viewModel.fetchStyle()
        }

        // Without permissions the request runs at once on arrival; with them, the permission
        // layout is hidden.
        val hasPermissions = PermissionChecker.hasPermissions(this@RecordActivity, permission_used)
        if (hasPermissions) {
            hidePermissionLayout()
        } else {
            AnalyticsLogger.logEvent("Request_Camera_When_Open", null)
            requestCameraPermission()
        }
        setupClickListeners()
        // The camera follows this activity's lifecycle; clearing listeners first leaves only the
        // listener added below.
        binding.camera.setLifecycleOwner(this)
        binding.camera.clearCameraListeners()
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onCameraClosed() {
                super.onCameraClosed()
                isCameraOpened = false
            }

            // Any camera error closes the screen with a toast.
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                Toast.makeText(this@RecordActivity, "System error!", Toast.LENGTH_SHORT).show()
                this@RecordActivity.finish()
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                isCameraOpened = true
            }

            override fun onPictureTaken(result: PictureResult) = onImageCaptured(result)

            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                // All three clips end here; the flags decide which clip it was.
                onVideoRecordFinished()
            }
        })
        // Screen size in pixels, the bounds used when onImageCaptured turns the snapshot into a
        // bitmap.
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 122330 carries a VideoType style, code 1111 carries an image path, and any other OK
        // result with data carries a musicID.
        if (requestCode == 122330) {
            if (resultCode == RESULT_OK) {
                val style = data?.getParcelableExtra<VideoType>("data")
                selectedStyle = style
                // A missing style falls back to value 0, which has no icon match until styles load
                // again.
                styleValue = style?.value ?: 0
                Log.d("TAGSTR", "onClickStyle: ${style?.url}")
                Glide.with(this).load(style?.url).placeholder(R.drawable.ic_logo_splash)
                    .error(R.drawable.ic_logo_splash).into(binding.ivStyle)
                binding.tvStyle.text = style?.name
            }
            return
        }
        if (requestCode == 1111) {
            onImagePicked(data, resultCode)
            return
        }
        // The id is looked up in the loaded list, and no match keeps the current track. If the
        // list has not loaded yet, the !! throws and the empty catch leaves the label untouched.
        if (data != null && resultCode == RESULT_OK) {
            try {
                val musicId = data.getStringExtra("musicID") ?: ""
                for (music in musicList!!) {
                    if (music.id == musicId) {
                        selectedMusic = music
                        break
                    }
                }
                binding.tvNameMusic.text = selectedMusic?.name
                binding.ivMinusMusic.setVisible()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Releases the player and tears down the camera in separate try blocks, so a failure in one
     * still runs the other; a live session's request and merge are cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.logEvent("Camera_On_Destroy", null)
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        mediaPlayer = null

        try {
            binding.camera.clearCameraListeners()
            binding.camera.clearFrameProcessors()
            binding.camera.close()
            binding.camera.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isAudioPlaying) {
            viewModel.cancelRequest()
            mergeJob?.cancel(null)
        }
    }

    override fun onResume() {
        super.onResume()
        AdsUtils.enableOpenAds()
        // Reloads the allowance each time the screen returns, such as after the premium screen or
        // a reward.
        updateRemainingUses()
        // The first callback is the premium branch: it sets isPremium and hides the limit chip,
        // the premium button, the banner and the watermark. The second shows the chip and button
        // again only while no session or child screen is up.
        PurchaseUtils.setActionPurchase(
            {
                isPremium = true
                binding.llLimit.setGone()
                binding.ivPremium.setGone()
                binding.bannerContainer.setGone()
                binding.ivWatermark.setGone()
            },
            {
                isPremium = false
                if (!isAudioPlaying && !isChildActivityOpen) {
                    binding.llLimit.setVisible()
                    binding.ivPremium.setVisible()
                }
            })

        // Restarts the track if a session was running when the screen went away.
        if (isAudioPlaying) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
            }
        }

        // Catches permissions granted outside this screen, such as in settings, and hides the
        // permission layout.
        if (!isPermissionRequested) {
            val hasPermission = PermissionChecker.hasPermissions(this, permission_used)
            if (hasPermission) {
                isPermissionRequested = true
                hidePermissionLayout()
            }
        }
    }


    /**
     * Leaving the screen ends it unless a child or external activity is open; the external flag
     * covers one stop only.
     */
    override fun onStop() {
        super.onStop()
        if (isChildActivityOpen) {
            return
        }
        if (isExternalActivityOpen) {
            isExternalActivityOpen = false
            return
        }
        mediaPlayer?.stop()
        finish()
    }


    /**
     * Starts the first clip into cacheVideos/video1.mp4, creating the folder and deleting an old
     * file. Audio settings are applied only when no track is selected.
     */
    private fun prepareVideoRecording() {
        val videoFile = File(filesDir, "cacheVideos/video1.mp4")
        if (videoFile.parentFile?.exists() == false) {
            videoFile.parentFile!!.mkdir()
        }
        if (videoFile.exists()) videoFile.delete()
        videoPath1 = videoFile.absolutePath

        binding.camera.setUseDeviceOrientation(false)
        binding.camera.setMode(Mode.VIDEO)
        isRecordingVideo = true
        if (selectedMusic == null) {
            binding.camera.setAudio(Audio.ON)
            binding.camera.setAudioBitRate(32000)
            binding.camera.setAudioCodec(AudioCodec.AAC)
        }
        binding.camera.takeVideo(videoFile)
    }

    /**
     * Timed from startGenerating: the second clip starts at 1 s, the progress hand-off ends it
     * near 5 s, and its own stop timer fires at 6 s.
     */
    private fun prepareSecondVideoRecording() {
        binding.camera.setMode(Mode.VIDEO)
        binding.camera.setUseDeviceOrientation(false)
        Handler().postDelayed({
            startSecondVideoRecording()
        }, 1000L)
    }

    private fun stopVideoRecording() {
        binding.camera.stopVideo()
    }

    private fun startSecondVideoRecording() {
        val videoFile2 = File(filesDir, "cacheVideos/video2.mp4")
        if (videoFile2.parentFile?.exists() == false) videoFile2.parentFile!!.mkdir()
        if (videoFile2.exists()) videoFile2.delete()
        videoPath2 = videoFile2.absolutePath

        // Raised before takeVideo, so onGenImageSuccess waits from the very start of the clip.
        isRecordingSecond = true

        binding.camera.takeVideo(videoFile2)

        // The second clip is limited to 5000 ms. The hand-off to the merge may already have ended it
        // and started the third clip, which this must not stop.
        Handler().postDelayed({
            if (!isRecordingThird) stopVideoRecording()
        }, 5000L)
    }

    /**
     * Starts a session on the main thread. Non-premium users spend one use, a token is fetched
     * ahead of generation, the track plays and the first clip records. The loop calls
     * updateCountdown with 5 to 1, one second apart, so the clip stops after about 5 s.
     */
    private fun startRecording(uri: Uri?): Job = lifecycleScope.launch(Dispatchers.Main) {
        selectedImageUri = uri
        generateStartTime = System.currentTimeMillis()
        isGenerating = true
        isAudioPlaying = true
        if (!isPremium) {
            // Use grows by one; for example, use 1 of 3 becomes 2 of 3. OK in showServerError's
            // dialog takes it back.
            ConfigStore.put("reward_model", Reward(rewardInfo!!.use + 1, rewardInfo!!.total))
            updateRemainingUses()
        }
        requestAccessToken()
        playAudio()
        showRecordingUi()
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                prepareVideoRecording()
            }
            for (second in 5 downTo 1) {
                withContext(Dispatchers.Main) {
                    updateCountdown(second)
                }
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                stopVideoRecording()
            }
        }
    }

    private fun showServerError() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
        }
        // The session ends here: the 5 s hand-off finds nothing to merge
        isAudioPlaying = false
        try {
            // The dialog ignores back and outside taps. OK gives the use back with use − 1 and
            // resets the controls, and Cancel closes the screen.
            val dialog = ServerErrorDialog(this, object : ServerErrorDialog.Listener {
                override fun onOk() {
                    AnalyticsLogger.logEvent("Camera_Server_Error_OK", null)
                    ConfigStore.put("reward_model", Reward(rewardInfo!!.use - 1, rewardInfo!!.total))
                    updateRemainingUses()
                    resetUiState()
                }

                override fun onCancel() {
                    AnalyticsLogger.logEvent("Camera_Server_Cancel", null)
                    finish()
                }
            })
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Records the third clip for 5000 ms. It then polls until `onVideoRecordFinished` clears
     * `isRecordingThird`, and until a slower generation has delivered `pathImage2`, and only then
     * opens the result with `videoPath3`. A server error in the meantime ends the session instead.
     */
    private fun executeMerge() {
        mergeJob = lifecycleScope.launch(Dispatchers.IO) {
            // The third clip records on the main thread for 5000 ms before the waits begin.
            withContext(Dispatchers.Main) {
                prepareMergeRecording()
                delay(5000L)
                stopVideoRecording()
            }

            while (isRecordingThird) delay(1000)
            // A dropped network has cancelled the generation, so it is not waited for
            while (pathImage2.isEmpty() && isAudioPlaying && NetworkChecker.isConnected(this@RecordActivity)) delay(1000)
            if (!isAudioPlaying) return@launch

            withContext(Dispatchers.Main) {
                // showExportProgress and ExecuteMergeStep continue on the main thread with this
                // activity as their host.
                showExportProgress()
                ExecuteMergeStep(this@RecordActivity).run()
            }
        }
    }


    /**
     * Dismisses any spinner a helper stored, passes both image paths and the video path to
     * ResultActivity and finishes, so back does not return here.
     */
    private fun startResult(videoPath: String?) {
        try {
            spinnerDialog?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("TAGSTRING", "startResult: $videoPath")
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("PATH_IMAGE1", pathImage1)
        intent.putExtra("PATH_IMAGE2", pathImage2)
        intent.putExtra("PATH_VIDEO", videoPath)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back never leaves directly: delete in the confirm dialog finishes the activity, while
        // cancel keeps everything running.
        val dialog = ConfirmDeleteDialog(this, object : ConfirmDeleteDialog.Listener {
            override fun onDelete() {
                AnalyticsLogger.logEvent("Discard_Yes", null)
                finish()
            }

            override fun onCancel() {
                AnalyticsLogger.logEvent("Discard_No", null)
            }
        })
        dialog.setOnDismissListener { }
        dialog.show()
    }

    /**
     * A reward lowers use by 3, floored at −config.max: with max 5, use 4 becomes 1 and use −4
     * becomes −5. updateRemainingUses caps what is shown at max. The in-app purchase path marks an
     * external activity.
     */
    private fun showUnlockDialog() {
        PremiumDialogs.showPopupByUsage(
            this,
            showIAP = {
                isExternalActivityOpen = true
            },
            onRewarded = {
                val configLimit = ConfigStore.get("config_limit", ConfigLimit())
                var newUse = rewardInfo!!.use - 3
                if (newUse < (-configLimit.max)) newUse = -configLimit.max
                ConfigStore.put("reward_model", Reward(newUse, rewardInfo!!.total))
                updateRemainingUses()
            },
        )
    }

    /**
     * Brings back the controls that showRecordingUi hid and clears the session flags, making a new
     * record tap possible. The limit chip and premium button return only in the non-premium
     * branch.
     */
    private fun resetUiState() {
        with(binding) {
            llActionMusic.setVisible()
            ivClose.setVisible()
            ivChooseMusic.setVisible()
            rlPause.setGone()
            ivGallery.setVisible()
            ivFlip.setVisible()
            ivRecord.setVisible()
        }
        PurchaseUtils.setActionPurchase(
            {
                binding.llLimit.setGone()
                binding.ivPremium.setGone()
            },
            {
                binding.llLimit.setVisible()
                binding.ivPremium.setVisible()
            })
        with(binding) {
            llStyle.setVisible()
            ivWatermark.setGone()
            rlCountDown.setGone()
            rlImage.setGone()
            lottieLoading.setGone()
        }
        isAudioPlaying = false
        isChildActivityOpen = false
        isGenerating = false
    }

    private fun prepareMergeRecording() {
        // The folder already exists from the first clip, which every session records before this
        // one.
        val videoFile3 = File(filesDir, "cacheVideos/video3.mp4")
        if (videoFile3.exists()) videoFile3.delete()
        videoPath3 = videoFile3.absolutePath

        // Also tells the second clip's stop timer to leave the camera alone.
        isRecordingThird = true
        binding.camera.takeVideo(videoFile3)
    }

    // Members the helper pieces of this screen (merge, export, image and countdown steps) call.
    fun setChildActivityOpen(open: Boolean) { isChildActivityOpen = open }
    /**
     * Each pass-through calls the private member of the same meaning with its arguments unchanged.
     */
    fun callOpenResultScreen(videoPath: String) = startResult(videoPath)
    fun callShowServerError() = showServerError()
    fun viewModelOf() = viewModel
    fun setPathImage1(path: String) { pathImage1 = path }
    /**
     * True from prepareVideoRecording until the first clip's end is handled.
     */
    fun isRecordingVideo() = isRecordingVideo
    fun callPrepareMergeRecording() = prepareMergeRecording()
    fun callLoadBitmap(url: String?, onLoaded: (Bitmap) -> Unit) = loadBitmapFromUrl(url, onLoaded)
    fun callDownloadSelectedMusic() = downloadMusicAndMerge()
    fun callPrepareVideoRecording() = prepareVideoRecording()
    fun getSelectedImageUri() = selectedImageUri
    fun callShowCapturedImage() = showCapturedImage()
    fun callUpdateCountdown(second: Int) = updateCountdown(second)
    fun callReleaseCameraCapture() = stopVideoRecording()
    /**
     * Follows the camera listener: true after onCameraOpened and false after onCameraClosed.
     */
    fun getCameraOpened() = isCameraOpened
    fun getSpinnerDialog() = spinnerDialog
    /**
     * startResult dismisses whichever spinner was stored here.
     */
    fun setSpinnerDialog(dialog: SpinnerDialog?) { spinnerDialog = dialog }
}
