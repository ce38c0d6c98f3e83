package app.guidepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentSlideBinding
import com.bumptech.glide.Glide
import com.brinedor.ads.AdsUtils
import com.example.chatgpt.data.dto.guide.Guide

/**
 * Makes the onboarding pages: one GuideFragment per Guide.
 */
object GuideFragmentFactory {

    fun make(guide: Guide): Fragment {
        return GuideFragment().apply {
            arguments = bundleOf(
                "id" to guide.id,
                "image" to guide.image,
                "title" to guide.title,
                "content" to guide.content
            )
        }
    }

    /**
     * One onboarding page: the picture from the app's assets, the title and the line under it,
     * and the native ad slot of this page (the onboard natives are preloaded by the language
     * screen, one per page).
     */
    class GuideFragment : Fragment() {
        private var binding: FragmentSlideBinding? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding = FragmentSlideBinding.inflate(inflater, container, false)
            return binding!!.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val args = requireArguments()
            val binding = binding ?: return
            Glide.with(this)
                .load("file:///android_asset/" + args.getString("image"))
                .into(binding.ivThumb)
            binding.tvTitle2.text = args.getString("title")
            binding.tvSub2.text = args.getString("content")
            AdsUtils.showNativeAds(requireActivity(), binding.frAd, "ID_Native_Onboard", args.getInt("id"))
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }
    }
}
