/*
 * Lets the user pick one photo from the device's image folders and return its path to the calling
 * activity. After every permission is granted, the view model loads the folders. observeViewModel
 * passes them to onFolderImageListResult, which fills the folder list and opens the first folder,
 * and setPhotos puts that folder's images in the photo grid. The photo adapter reports taps into
 * selectedPhoto, and the confirm control returns the first item in mediaItems flagged isSelected.
 * The frameTwo overlay holds the folder list, and each path that shows or hides it also updates
 * isFolderVisible.
 */
package com.example.chatgpt.ui.component.choose_photo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PhotoBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.ui.base.BaseVmActivity
import com.example.chatgpt.ui.component.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.gallery.AlbumAdapter
import app.gallery.PhotoAdapter
import app.media.observeNonNull
import app.media.setOnDebouncedClickListener
import gallery.FolderImage
import gallery.MediaItem
import gallery.Photo
import app.permission.Permissions
import com.permissionx.guolindev.PermissionX

@AndroidEntryPoint(BaseVmActivity::class)
class PhotoActivity : Hilt_PhotoActivity<PhotoBinding, MainViewModel>() {

    private val viewModel by viewModels<MainViewModel>()
    private lateinit var binding: PhotoBinding
    /**
     * Mirrors whether frameTwo is shown; back press and the toolbar toggle branch on it, so it
     * must change together with that view's visibility.
     */
    private var isFolderVisible = false

    private var photoAdapter: PhotoAdapter? = null
    private var folderAdapter: AlbumAdapter? = null
    private var folders: List<FolderImage> = ArrayList()
    /**
     * Items of the folder now on screen; the confirm click searches this list for a selected item,
     * so it must be the list last given to the photo adapter.
     */
    private var mediaItems: List<MediaItem> = ArrayList()
    /**
     * Last photo reported by the photo adapter; setPhotos uses it to re-mark that photo when
     * another folder is opened.
     */
    private var selectedPhoto: Photo? = null

    override fun initViewBinding() {
        // onCreate reads binding.root, so this must have run before onCreate's body.
        binding = PhotoBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        observeNonNull(viewModel.categories, ::onFolderImageListResult)
    }

    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, PhotoActivity::class.java)
            // The caller reads the outcome under request code 1111. The result is RESULT_OK with a
            // "path_image" extra when a photo is picked, otherwise RESULT_CANCELED.
            context.startActivityForResult(intent, 1111)
        }
    }

    override fun onBackPressed() {
        // With the folder overlay open, back only closes it and stays on this screen.
        if (isFolderVisible) {
            binding.frameTwo.visibility = View.GONE
            isFolderVisible = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadNative("ID_Native_Photo", binding.frameThree)
        loadBanner("ID_Banner_Photo", binding.frameOne)
        // The adapters are built before permissions are requested, so they exist when folder
        // results arrive; otherwise the ?. calls in onFolderImageListResult and setPhotos would
        // skip the update.
        setupRecyclers()
        setupClicks()
        PermissionX.init(this)
            .permissions(*Permissions.requiredPermissions())
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "Core fundamental are based on these permissions", "OK", "Cancel")
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.you_need_to_allow_necessary_permissions_in_settings_manually)
                scope.showForwardToSettingsDialog(deniedList, message, getString(R.string.ok), getString(R.string.cancel))
            }
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    // The folder list comes back through viewModel.categories, which
                    // observeViewModel routes to onFolderImageListResult.
                    viewModel.loadCategoryImage()
                } else {
                    // Without the permissions no folders load, so the empty-state footer is shown
                    // and the denied permission names appear in a toast.
                    binding.llFooter.visibility = View.VISIBLE
                    Toast.makeText(this, deniedList.toString(), Toast.LENGTH_LONG).show()
                }
            }
    }

    private fun setupClicks() {
        binding.toolbar.setOnDebouncedClickListener {
            if (isFolderVisible) {
                binding.frameTwo.visibility = View.GONE
            } else {
                binding.frameTwo.visibility = View.VISIBLE
                binding.recyclerTop.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.popup_folder)
                )
            }
            // Flipped after branching on the old value: open means hide, closed means show with
            // the popup animation on the folder list.
            isFolderVisible = !isFolderVisible
        }

        binding.frameTwo.setOnClickListener {
            binding.frameTwo.visibility = View.GONE
            isFolderVisible = false
        }

        binding.ivBack.setOnDebouncedClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.llContent.setOnDebouncedClickListener {
            // If several items are flagged, only the first is returned; if none is, the result is
            // RESULT_CANCELED.
            val itemNew = mediaItems.filter {
                it.isSelected
            }
            if (itemNew.isEmpty()) {
                setResult(RESULT_CANCELED)
                finish()
                return@setOnDebouncedClickListener
            }
            val item = itemNew[0]
            intent.putExtra("path_image", item.path)
            // The activity's own launch intent is reused as the result data carrying "path_image".
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun onFolderImageListResult(folderList: List<FolderImage>) {
        folders = folderList
        folderAdapter?.setMList(folderList)
        if (folders.isNotEmpty()) {
            // The first folder is relabelled with the localized all-images text and opened. For
            // example, with folders [A, B], A is renamed and its images fill the grid.
            folders[0].name = getString(R.string.all_images)
            selectFolder(folderList[0])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPhotos(items: List<MediaItem>) {
        mediaItems = items
        // Keep the previously chosen photo marked in the new list
        items.forEach {
            // Until a photo has been chosen, the items keep their own isSelected flags. After
            // that, only items whose path equals the chosen one are marked; for a chosen "/x.jpg",
            // that item is set true and every other item false.
            if (selectedPhoto != null) {
                it.isSelected = selectedPhoto?.path == it.path
            }
        }
        photoAdapter?.setMList(items)
        photoAdapter?.notifyDataSetChanged()
        // An empty folder shows the footer in place of the grid.
        if (items.isEmpty()) {
            binding.llFooter.visibility = View.VISIBLE
        } else {
            binding.llFooter.visibility = View.GONE
        }
    }

    private fun selectFolder(folderImage: FolderImage) {
        binding.tvAction.text = folderImage.name
        setPhotos(folderImage.images)
        // Picking a folder always closes the overlay, whether it came from a click or from the
        // first load.
        binding.frameTwo.visibility = View.GONE
        isFolderVisible = false
    }

    private fun setupRecyclers() {
        photoAdapter = PhotoAdapter(mediaItems, this).apply {
            setListener(object : PhotoAdapter.OnPhotoSelectListener {
                override fun onPhotoSelected(photo: Photo) {
                    // Only the Photo is kept here; setPhotos uses it to restore the mark after a
                    // folder switch.
                    selectedPhoto = photo
                }
            })
        }
        // Photos are laid out three per row.
        binding.recyclerBottom.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerBottom.adapter = photoAdapter

        folderAdapter = AlbumAdapter(folders, this).apply {
            setListener(object : AlbumAdapter.OnAlbumClickListener {
                override fun onAlbumClick(folderImage: FolderImage) {
                    selectFolder(folderImage)
                    binding.frameTwo.visibility = View.GONE
                    isFolderVisible = false
                }
            })
        }
        binding.recyclerTop.layoutManager = LinearLayoutManager(this)
        binding.recyclerTop.adapter = folderAdapter
    }

}
