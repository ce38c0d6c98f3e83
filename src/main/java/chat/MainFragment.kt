/*
 * Fragment showing an empty layout through FragmentEmptyBinding, inflated with the fragment's
 * layoutInflater.
 */
package chat

import app.ui.binding.FragmentEmptyBinding
import com.example.chatgpt.ui.base.BaseFragment

class MainFragment:BaseFragment<FragmentEmptyBinding>(){

    override fun getDataBinding(): FragmentEmptyBinding =
        FragmentEmptyBinding.inflate(layoutInflater)
}
