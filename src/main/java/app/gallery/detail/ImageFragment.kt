/*
 * Shows one image file as a pager page, loading its path with Glide and using the same drawable
 * while it loads and if loading fails. withFile, called on an existing instance, creates one other
 * ImageFragment the first time and reuses it after that, storing the file both in a field and as
 * the "path" argument.
 */
package app.gallery.detail

import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.file.MyFile
import com.example.chatgpt.ui.base.BaseFragment
import app.ui.binding.FragmentImageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImageFragment : BaseFragment<FragmentImageBinding>() {

    private var file: MyFile? = null

    override fun getDataBinding(): FragmentImageBinding {
        return FragmentImageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // A page the pager restores after recreation has only its arguments.
        file = file ?: MyFile(data = arguments?.getString("path"))
        // The view is inflated with requireContext, so the fragment must be attached when this
        // runs.
        Glide.with(
            requireContext()
        ).load(file?.data).placeholder(R.drawable.bg_item_trending).error(R.drawable.bg_item_trending)
            .into(binding.ivImage)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private var imageFragment : ImageFragment? = null
    fun withFile(file: MyFile) : ImageFragment{
        if(imageFragment == null){
            imageFragment = ImageFragment()
        }
        imageFragment!!.setFile(file)
        return imageFragment!!
    }

    private fun setFile(file: MyFile?) {
        this.file = file
        arguments = bundleOf("path" to file?.data)
    }

}
