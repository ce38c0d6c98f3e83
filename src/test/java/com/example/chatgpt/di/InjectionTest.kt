/*
 * Pairs each screen with the view model type it uses and launches it through AppTestRule. The
 * model is then read from that screen's own ViewModelProvider. Reflection checks the model's
 * declared fields for a non-null DataRepositorySource. The choose-music and photo pickers are
 * paired with the record and main view models.
 */
package com.example.chatgpt.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.example.chatgpt.data.DataRepositorySource
import com.example.chatgpt.ui.base.BaseViewModel
import com.example.chatgpt.ui.component.choose_music.ChooseMusicActivity
import com.example.chatgpt.ui.component.choose_photo.PhotoActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.main.MainViewModel
import com.example.chatgpt.ui.component.recordvideo.RecordActivity
import com.example.chatgpt.ui.component.recordvideo.RecordViewModel
import com.example.chatgpt.ui.component.result.ResultActivity
import com.example.chatgpt.ui.component.result.ResultViewModel
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestRule

/** Hilt builds each screen's view model with its repository and error manager injected. */
@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    /**
     * Starts AppTestRule's shared server once for the whole class.
     */
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }

    @get:Rule val app = AppTestRule()

    @Test fun eachScreenGetsItsViewModelWithItsRepository() {
        for ((screen, type) in listOf(MainActivity::class.java to MainViewModel::class.java, RecordActivity::class.java to RecordViewModel::class.java,
            ResultActivity::class.java to ResultViewModel::class.java, ChooseMusicActivity::class.java to RecordViewModel::class.java,
            PhotoActivity::class.java to MainViewModel::class.java)) {
            // Every screen gets the same extras: a music id and empty image and video paths.
            val model: BaseViewModel = ViewModelProvider(app.launch(screen) { putExtra("music", "1"); listOf("PATH_IMAGE1", "PATH_IMAGE2", "PATH_VIDEO").forEach { k -> putExtra(k, "") } } as ComponentActivity)[type]
            assertTrue(screen.simpleName, model.errorManager != null && type.declaredFields.any {
                // declaredFields only sees fields declared on the view model class itself, not
                // inherited ones; setting isAccessible allows private fields to be read.
                it.type == DataRepositorySource::class.java && it.apply { isAccessible = true }.get(model) != null })
        }
    }
}
