/*
 * Shows a swipeable pager of media files that opens at a chosen position, keeps track of which
 * file is on screen so share and delete act on it, and keeps the list in step with files that
 * disappear from disk. The list and start index arrive through newInstance or, after recreation,
 * from the saved bundle read in onCreate; initView then builds the adapter and registers the
 * update receiver, which onDestroy unregisters. currentFile is the shared state: the page
 * callback, the delete callback and the receiver each reassign it, and onSaveInstanceState turns
 * it back into an index. On Android 11 and later deletion is handed to a system request; on older
 * versions the file is deleted directly and dropped from the list here.
 */
package app.gallery.detail

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.gallery2.MediaPagerAdapter
import app.media.AnalyticsLogger
import app.media.ImageFileUtils
import app.media.setOnDebouncedClickListener
import app.ui.binding.FragmentDetailGalleryBinding
import com.example.chatgpt.data.dto.file.MyFile
import com.example.chatgpt.ui.base.BaseFragment
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.share.ShareFileActivity
import app.share.ShareHelper
import com.google.gson.Gson
import java.io.File
import ui.dialog.DeleteConfirmDialog

class DetailGalleryFragment : BaseFragment<FragmentDetailGalleryBinding>() {
    companion object

    private var pagerAdapter: MediaPagerAdapter? = null
    /**
     * The list the pager shows. Deletions and the receiver remove entries from it and then notify
     * the adapter.
     */
    private var files: MutableList<MyFile>? = ArrayList()
    private var startIndex = 0
    /**
     * The file now on screen. It stays null until initView reads the start position.
     */
    private var currentFile: MyFile? = null

    override fun getDataBinding(): FragmentDetailGalleryBinding {
        return FragmentDetailGalleryBinding.inflate(layoutInflater)
    }


    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun initView() {
        super.initView()
        // The receiver is registered before the index check below, so it is registered even when
        // initView returns early. onDestroy unregisters it in either case.
        context?.registerReceiver(fileReceiver, IntentFilter("action_update_file"))
        // If files is null, currentFile just becomes null and setup goes on. If startIndex is out
        // of range, for example 3 in a list of 3 or any index in an empty list, get throws and the
        // pager is never set up.
        try {
            currentFile = files?.get(startIndex)
        } catch (e: Exception) {
            return
        }
        pagerAdapter = MediaPagerAdapter(childFragmentManager, lifecycle, files)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    // A position beyond the list throws here and is ignored, so the previous file
                    // stays current.
                    currentFile = files?.get(position)
                } catch (e: Exception) {

                }
            }
        })
        // The pager jumps straight to the start page with no scroll animation.
        binding.viewPager.setCurrentItem(startIndex, false)
    }

    override fun addEvent() {
        super.addEvent()
        binding.ivBack.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        binding.llShare.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Gallery_Click_Share")
            context?.let {
                // With no current file an empty path is passed.
                ShareFileActivity.start(it, currentFile?.data ?: "")
            }
        }

        // Delete uses a longer 2000 ms debounce window than the other buttons.
        binding.ivDelete.setOnDebouncedClickListener(debounceTimeMs = 2000) {
            AnalyticsLogger.logEvent("Gallery_Click_Escape")

            val dialog = DeleteConfirmDialog(
                requireContext(), DeleteDialogListener()
            )
            dialog.setOnDismissListener {

            }
            dialog.show()
        }
    }

    inner class DeleteDialogListener : DeleteConfirmDialog.OnDeleteListener {
        override fun onDelete() {
            // On Android 11+ deletion goes through the system's confirmation request
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Swiping is turned off while the system request is up, so the current page cannot
                // change under it, and a handler turns it back on after 1000 ms. This branch
                // leaves files and the adapter untouched. The receiver prunes them when an update
                // broadcast arrives.
                binding.viewPager.isUserInputEnabled = false
                ImageFileUtils.deleteWithIntentSender(
                    activity as AppCompatActivity?, arrayListOf(currentFile),
                    MainActivity.deleteLauncher()
                )
                Handler().postDelayed(Runnable {
                    binding.viewPager.isUserInputEnabled = true
                }, 1000)
                return
            }

            try {
                activity?.let {
                    // If currentFile or its data is null, the !! throws here and the catch below
                    // only prints it.
                    ShareHelper.deleteFiles(it,
                        listOf(File(currentFile?.data!!))
                    ) {
                        files?.removeAt(files!!.indexOf(currentFile!!))
                        pagerAdapter?.notifyDataSetChanged()
                        // The same pager index now holds the next file; on the last page it is
                        // out of range until the pager moves back and onPageSelected sets it.
                        currentFile = files?.getOrNull(binding.viewPager.currentItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onCancel() {
        }
    }


    /**
     * Drops every file whose path no longer exists on disk. It leaves the screen when the list
     * becomes empty or when any step throws, for example a file with null data, or a current page
     * that still points past the shortened list, such as page 2 of a list cut from 3 entries to 2.
     */
    inner class FileUpdateReceiver : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                files?.removeIf { file: MyFile -> !File(file.data!!).exists() }
                if (files!!.isEmpty()) {
                    activity?.onBackPressed()
                    return
                }
                pagerAdapter?.notifyDataSetChanged()
                currentFile = files?.get(binding.viewPager.currentItem)
            } catch (e: Exception) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Created with the fragment, so the same object is registered in initView and unregistered in
     * onDestroy.
     */
    private val fileReceiver = FileUpdateReceiver()

    /**
     * The cast assumes the host is MainActivity. Unregistering a receiver that was never
     * registered throws, for example when context was null in initView, so that call is wrapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity).showBottomBar()
        try {
            context?.unregisterReceiver(fileReceiver)
        } catch (e: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment gets back the list and the page it showed, saved below.
        savedInstanceState?.getString("files")?.let {
            // Gson reads an array and copies it into a mutable list. If the JSON decodes to null,
            // files becomes null.
            files = Gson().fromJson(it, Array<MyFile>::class.java)?.toMutableList()
            startIndex = savedInstanceState.getInt("index")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("files", Gson().toJson(files))
        // If currentFile is not in the list, indexOf gives -1, which is coerced to 0. A null list
        // also saves 0.
        outState.putInt("index", files?.indexOf(currentFile)?.coerceAtLeast(0) ?: 0)
    }

    /**
     * Each fragment holds its own cache. newInstance called on it creates one other fragment the
     * first time and then returns that same object, overwriting its list and index on every call.
     */
    private var cachedInstance: DetailGalleryFragment? = null

    fun newInstance(list: MutableList<MyFile>?, index: Int): DetailGalleryFragment {
        if (cachedInstance == null) {
            cachedInstance = DetailGalleryFragment()
        }

        cachedInstance?.setFilesAndIndex(list, index)
        return cachedInstance!!
    }

    /**
     * These are plain fields with no arguments bundle, so after recreation they come back only
     * through onSaveInstanceState.
     */
    private fun setFilesAndIndex(list: MutableList<MyFile>?, index: Int) {
        files = list
        startIndex = index
    }
}
