package chat

import app.ui.binding.FragmentEmptyBinding
import com.example.chatgpt.ui.base.BaseFragment

class MainFragment:BaseFragment<FragmentEmptyBinding>(){

    /**
     * Each read inflates a new binding instance.
     */
    override val dataBinding: FragmentEmptyBinding
        get() = FragmentEmptyBinding.inflate(layoutInflater)
}
