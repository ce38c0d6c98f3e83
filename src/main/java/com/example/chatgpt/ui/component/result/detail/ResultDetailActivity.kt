/*
 * Hosts a single detail fragment chosen from the launching intent. The companion starters write a
 * type code and paths into the extras, and onCreate reads them back to place one of three
 * fragments into R.id.frameLayout without adding a back stack entry. The binding is inflated
 * through initViewBinding, and no ViewModel is observed.
 */
package com.example.chatgpt.ui.component.result.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityResultDetailBinding
import app.media.replaceFragment
import app.ui.resultdetail.BeforeAfterDetailFragment
import app.ui.resultdetail.ImageDetailFragment
import app.ui.resultdetail.ResultDetailFragment

@AndroidEntryPoint(BaseActivity::class)
class ResultDetailActivity : Hilt_ResultDetailActivity() {

    /**
     * Null until initViewBinding assigns it.
     */
    private var binding: ActivityResultDetailBinding? = null

    override fun initViewBinding() {
        binding = ActivityResultDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getIntExtra returns 0 when the extra is absent, so an intent without a type takes the
        // startImage branch; ?. makes type null only when intent itself is null, and null matches
        // no branch.
        val type = intent?.getIntExtra("type", 0)

        // Type values match the companion starters: 0 from startImage, 1 from startVideo,
        // 2 from startBeforeAfter. Any other value adds no fragment.
        if (type == 0) {

            val path1 = intent?.getStringExtra("path1")
            val path2 = intent?.getStringExtra("path2")

            // Either path may be null, because the starters accept nullable paths and
            // getStringExtra returns null for a missing key.
            replaceFragment(
                R.id.frameLayout, ImageDetailFragment().configure(
                    path1, path2
                ), addToBackStack = false
            )
        } else if (type == 1) {
            // This branch reads no extras; it takes sharedInstance from a newly built
            // ResultDetailFragment.
            replaceFragment(
                R.id.frameLayout, ResultDetailFragment(
                ).sharedInstance, addToBackStack = false
            )
        } else if (type == 2) {

            val path1 = intent?.getStringExtra("path1")
            val path2 = intent?.getStringExtra("path2")

            // Same path handling as type 0, but with the before/after fragment.
            replaceFragment(
                R.id.frameLayout, BeforeAfterDetailFragment().configure(
                    path1, path2
                ), addToBackStack = false
            )
        }
    }

    /**
     * Left empty because this screen observes no ViewModel.
     */
    override fun observeViewModel() {}
    companion object {

        /**
         * Writes type 2. The type codes and extra key names written by these starters must stay in
         * step with the branches in onCreate.
         */
        fun startBeforeAfter(
            context: Context, path1: String?, path2: String?
        ) {
            Intent(context, ResultDetailActivity::class.java).apply {
                putExtra("type", 2)
                putExtra("path1", path1)
                putExtra("path2", path2)
            }.also { context.startActivity(it) }
        }

        fun startImage(
            context: Context, path1: String?, path2: String?
        ) {
            Intent(context, ResultDetailActivity::class.java).apply {
                putExtra("type", 0)
                putExtra("path1", path1)
                putExtra("path2", path2)
            }.also { context.startActivity(it) }
        }

        /**
         * Writes type 1 and stores the path under the "video" key rather than under "path1".
         */
        fun startVideo(
            context: Context, videoPath: String
        ) {
            Intent(context, ResultDetailActivity::class.java).apply {
                putExtra("type", 1)
                putExtra("video", videoPath)
            }.also { context.startActivity(it) }
        }
    }
}
