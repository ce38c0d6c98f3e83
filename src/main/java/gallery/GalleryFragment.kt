/*
 * Shows the app's saved pictures and MP4 videos in a grid, opens a tapped item in a detail screen,
 * and lets the user select and delete items. loadFiles runs queryMediaFiles on the IO dispatcher
 * and drops rows whose file is gone. It then switches to the main thread, hands the list to the
 * adapter, and shows either the grid with a bottom banner or the empty state with banners hidden.
 * The adapter's item list is the shared state that selection, deletion, getFiles and getFileCount
 * read or rewrite, so initView must create the adapter before any of them run. A broadcast
 * receiver registered in initView and removed in onDestroy reruns loadFiles on request.
 */
package gallery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.gallery.detail.DetailGalleryFragment
import app.gallery2.MediaGridAdapter
import app.media.AnalyticsLogger
import app.media.ImageSaver
import app.media.deleteFileR
import app.media.replaceChildFragment
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.ui.binding.GalleryBinding
import ui.dialog.DeleteConfirmDialog
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.file.MyFile
import com.example.chatgpt.ui.component.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mediainfo.DurationProbe
import com.example.chatgpt.ui.base.BaseFragment

class GalleryFragment : BaseFragment<GalleryBinding>() {
    
    /**
     * Kept so onDestroy can cancel a load still in flight; each loadFiles call overwrites it with
     * the newest job.
     */
    private var loadJob: Job? = null
    /**
     * Read by newInstance; it belongs to the fragment object newInstance is called on, so repeated
     * calls on that same object return the same fragment.
     */
    private var instance: GalleryFragment? = null
    private var adapter: MediaGridAdapter? = null
    /**
     * Called when the interstitial opened from the empty-state button closes; may be null, in
     * which case nothing happens.
     */
    var listener: InterstitialListener? = null

    /**
     * Any intent matching the action registered in initView triggers a full reload; extras are
     * ignored.
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadFiles()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enterSelectMode() {
        adapter?.selectionMode = true
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeSelected() {
        // An emptied list switches to the empty state. The adapter is notified on both branches.
        adapter?.items?.removeIf { it.selected }
        // The comparison with true is false when the adapter or its list is null, so a missing
        // adapter falls to the else branch.
        if (adapter?.items?.isEmpty() == true) {
            adapter?.notifyDataSetChanged()
            binding.llCreateYours.setVisible()
            binding.llEmpty.setVisible()
            hideBanners()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A failing query is caught and yields an empty list, which shows the empty state rather than
     * an error. Example: three MediaStore rows, one of whose files was removed from disk, give a
     * two-item grid.
     */
    fun loadFiles() {
        binding.rlLoading.setVisible()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val list = try {
                queryMediaFiles(ImageSaver(requireContext()).getPicturesPath(), listOf("png", "jpg", "jpeg", "mp4"))
            } catch (e: Exception) {
                ArrayList()
            }
            val result = ArrayList<MyFile>()
            for (item in list) {
                val data = item.data
                // MediaStore can keep rows for files that no longer exist; File.exists filters
                // them out.
                if (data != null && File(data).exists()) {
                    result.add(item)
                }
            }
            // The adapter and views are only touched on the main thread.
            withContext(Dispatchers.Main) {
                // The non-null assertion relies on initView having created the adapter before
                // calling loadFiles.
                adapter!!.replaceItems(result)
                if (result.isEmpty()) {
                    AnalyticsLogger.logEvent("Gallery_no_file")
                    binding.llCreateYours.setVisible()
                    binding.llEmpty.setVisible()
                    hideBanners()
                } else {
                    binding.llCreateYours.setGone()
                    binding.llEmpty.setGone()
                    loadBanner("ID_Collap_Bottom_Bar", binding.bannerContainer)
                }
                binding.rlLoading.setGone()
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun initView() {
        super.initView()
        loadInter("ID_Interstitial_Empty")
        adapter = MediaGridAdapter(requireContext())
        binding.rcvTrending.setAdapter(adapter)
        // Both branches open the same detail screen at the tapped item's position and differ only
        // in the logged event. indexOf returns -1 for a missing item, so the fallback 0 applies
        // only when the adapter or its list is null.
        adapter!!.setItemClickListener { _, file ->
            AnalyticsLogger.logEvent("Gallery_Click_Select_Detail")
            if (file.mimeType == "video/mp4") {
                AnalyticsLogger.logEvent("Gallery_Click_Video")
                replaceChildFragment(
                    requireActivity(),
                    R.id.frameLayout,
                    DetailGalleryFragment().newInstance(adapter?.items, adapter?.items?.indexOf(file) ?: 0),
                    true, true
                )
                (activity as MainActivity).hideBottomBar()
            } else {
                AnalyticsLogger.logEvent("Gallery_Click_Photo")
                replaceChildFragment(
                    requireActivity(),
                    R.id.frameLayout,
                    DetailGalleryFragment().newInstance(adapter?.items, adapter?.items?.indexOf(file) ?: 0),
                    true, true
                )
                (activity as MainActivity).hideBottomBar()
            }
        }

        // With no item animator, full-list refreshes redraw without change animations.
        binding.rcvTrending.itemAnimator = null
        binding.llCreateYours.setOnDebouncedClickListener(3000) {
            AnalyticsLogger.logEvent("Empty_Click_Createyours")
            // Shows the interstitial loaded under the same key at the start of initView; the
            // closing callback is forwarded to listener.
            this@GalleryFragment.showInter("ID_Interstitial_Empty") {
                listener?.onAdClosed()
            }
        }
        loadFiles()
        // Registered without export flags, hence the lint suppression; onDestroy unregisters it.
        context?.registerReceiver(reloadReceiver, IntentFilter("action_reload_data"))
    }

    override fun getDataBinding(): GalleryBinding {
        return GalleryBinding.inflate(layoutInflater)
    }

    /**
     * Returns rows newest first by DATE_ADDED, or an empty list when the fragment has no context
     * or the query returns null. Example: folder /p with extensions png and jpg gives the
     * selection DATA LIKE '/p/%.png' OR DATA LIKE '/p/%.jpg'.
     */
    fun queryMediaFiles(
        folder: String,
        extensions: List<String>
    ): List<MyFile> {
        val list = ArrayList<MyFile>()
        // The Files collection on the external volume returns images and videos from a single
        // query.
        val collection = MediaStore.Files.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATA,
        )

        // One LIKE clause per extension inside the folder, joined with OR
        val selection = extensions.joinToString(" OR ") { extension ->
            "${MediaStore.Files.FileColumns.DATA} LIKE '${folder}/%.${extension}'"
        }

        // No bound arguments are used; folder and extensions are inlined into the selection
        // string.
        val selectionArgs: Array<String>? = null
        val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"

        context?.contentResolver?.query(collection, projection, selection, selectionArgs, sortOrder)
            ?.use { cursor ->
                val idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val titleColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)
                val displayColumn =
                    cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val mimeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val dateAddedColumn =
                    cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                val dateModifiedColumn =
                    cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)

                while (cursor.moveToNext()) {
                    // MediaStore dates are in seconds
                    val file = MyFile(
                        id = cursor.getLong(idColumn),
                        title = cursor.getString(titleColumn),
                        displayName = cursor.getString(displayColumn),
                        mimeType = cursor.getString(mimeColumn),
                        size = cursor.getLong(sizeColumn),
                        dateAdded = cursor.getLong(dateAddedColumn) * 1000,
                        dateModified = cursor.getLong(dateModifiedColumn) * 1000,
                        data = cursor.getString(dataColumn)
                    )
                    // Only MP4 rows get a duration, probed from the file on disk and divided by
                    // 1000; other rows keep MyFile's default.
                    if (file.mimeType == "video/mp4") {
                        file.duration = DurationProbe.getDuration(file.data) / 1000L
                    }
                    list.add(file)
                }
                cursor.close()
            }
        return list
    }

    /**
     * unregisterReceiver throws if the receiver was never registered, for example when initView
     * did not run; that exception is swallowed. Cancelling the job keeps a running load from
     * posting its result.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            context?.unregisterReceiver(reloadReceiver)
        } catch (e: Exception) {
        }
        loadJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        binding.tvContentEmpty.text = getString(R.string.msg_empty_gallery)
        // The remote value is parsed as an integer: 1 picks the create_yours label and any other
        // number picks try_now. A non-numeric value makes toInt throw.
        val number =
            FirebaseRemoteConfig.getInstance().getString("config_text_create").toInt()
        if (number == 1) {
            binding.tvCreateYour.text = getString(R.string.create_yours)
        } else {
            binding.tvCreateYour.text = getString(R.string.try_now)
        }
    }

    /**
     * Implemented by the host to react after the empty-state interstitial closes.
     */
    interface InterstitialListener {
        fun onAdClosed()
    }

    fun getFiles(): List<MyFile> {
        // Returns an empty list before initView has created the adapter.
        return adapter?.items ?: ArrayList()
    }

    fun getFileCount(): Int {
        return adapter?.items?.size ?: 0
    }

    /**
     * Clears and hides both banner slots; called whenever the gallery becomes empty.
     */
    fun hideBanners() {
        binding.bannerContainer.removeAllViews()
        binding.bannerContainer.setGone()
        binding.bannerContainerTop.removeAllViews()
        binding.bannerContainerTop.setGone()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        adapter?.items?.forEach { it.selected = false }
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetAdapter() {
        adapter?.clearSelection()
        adapter?.selectionMode = false
        adapter?.notifyDataSetChanged()
    }

    /**
     * Skips the dialog when nothing is selected. onDelete reads the selection again when the user
     * confirms.
     */
    fun confirmDeleteSelected() {
        val selectedItems: List<MyFile> = adapter?.getSelectedItems() ?: ArrayList()

        if (selectedItems.isEmpty()) return

        val deleteDialog = DeleteConfirmDialog(
            requireContext(),
            object : DeleteConfirmDialog.OnDeleteListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onDelete() {
                    val selectedItems = adapter?.getSelectedItems() ?: arrayListOf()
                    if (selectedItems.isEmpty()) return
                    // On Android 11 and above, deletion is handed to deleteFileR with
                    // MainActivity.deleteRequestCode and the list is not changed here. On older
                    // versions the files are deleted directly and the list is rebuilt from what
                    // still exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deleteFileR(activity as AppCompatActivity?, selectedItems, MainActivity.deleteRequestCode)
                    } else {
                        try {
                            val fileList: List<File> = selectedItems.map { file ->
                                File(file.data!!)
                            }
                            fileList.forEach { it.delete() }
                            // Keep only the files that still exist on disk
                            val listFiles = adapter?.items?.filter { file ->
                                val data = file.data
                                data != null && File(data).exists()
                            }
                            val list = listFiles as MutableList<MyFile>
                            hideBanners()
                            adapter?.replaceItems(list)
                            if (list.isEmpty()) {
                                binding.llEmpty.setVisible()
                                binding.llCreateYours.setVisible()
                                // This action differs from the one the reload receiver listens
                                // for, so this fragment does not reload itself.
                                context?.sendBroadcast(Intent("ACTION_DELETE_ALL"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onCancel() {
                }
            })
        deleteDialog.setOnDismissListener { di ->
        }
        deleteDialog.show()
    }

    /**
     * Marks every item selected only after the user confirms, then deletes through the same
     * version split as confirmDeleteSelected. On older versions the list is emptied outright
     * rather than rebuilt from disk.
     */
    fun confirmDeleteAll() {
        val deleteDialog = DeleteConfirmDialog(
            requireContext(),
            object : DeleteConfirmDialog.OnDeleteListener {
                override fun onDelete() {
                    adapter?.items?.forEach { file -> file.selected = true }
                    val selectedItems = adapter?.getSelectedItems() ?: arrayListOf()
                    if (selectedItems.isEmpty()) return
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deleteFileR(activity as AppCompatActivity?, selectedItems, MainActivity.deleteRequestCode)
                    } else {
                        try {
                            val fileList: List<File> = selectedItems.map { file ->
                                File(file.data!!)
                            }
                            fileList.forEach { it.delete() }
                            adapter?.replaceItems(arrayListOf())
                            binding.llEmpty.setVisible()
                            binding.llCreateYours.setVisible()
                            context?.sendBroadcast(Intent("ACTION_DELETE_ALL"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onCancel() {
                }
            })
        deleteDialog.setOnDismissListener { di ->
        }
        deleteDialog.show()
    }

    /**
     * Creates a fragment only on the first call made on this object, and sets listener on the
     * returned fragment every time.
     */
    fun newInstance(listener: InterstitialListener): GalleryFragment {
        if (instance == null) {
            instance = GalleryFragment()
        }
        return instance!!.apply {
            this.listener = listener
        }
    }

    companion object
}
