/*
 * Serves app data from on-device sources: the image-folder loader, a private shared-preferences
 * file holding a favourites string set, a fixed demo login, and a JSON file cached on disk. Each
 * method wraps its result in Resource, and every method except doLogin returns Success. The
 * favourites methods all read or write the same "favourites" key in the "task" preferences, so
 * they share that state. Methods run synchronously and keep no fields beyond the context.
 */
package com.example.chatgpt.data.local

import android.annotation.SuppressLint
import android.content.Context
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.login.LoginRequest
import com.example.chatgpt.data.dto.login.LoginResponse
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.media.AppHelper
import gallery.FolderImage
import gallery.ImageFolderLoader

class LocalData @Inject constructor(@ApplicationContext val context: Context) {
    fun loadCategoryImage(): List<FolderImage> {
        return ImageFolderLoader.loadImageFolder(
            context,
            context.getString(R.string.all_images)
        )
    }

    fun getCachedFavourites(): Resource<Set<String>> {
        val set = context.getSharedPreferences("task", Context.MODE_PRIVATE)
            .getStringSet("favourites", emptySet<String>()) ?: emptySet<String>()
        return Resource.Success(set)
    }

    @SuppressLint("CommitPrefEdits")
    fun cacheFavourites(ids: Set<String>): Resource<Boolean> {
        val editor = context.getSharedPreferences("task", Context.MODE_PRIVATE)
            .edit()
        editor.putStringSet("favourites", ids)
        editor.apply()
        // The returned flag is the result of commit, which writes synchronously on the calling
        // thread.
        val saveTask = editor.commit()
        return Resource.Success(saveTask)
    }

    fun isFavourite(id: String): Resource<Boolean> {
        val set = context.getSharedPreferences("task", Context.MODE_PRIVATE)
            .getStringSet("favourites", emptySet<String>()) ?: emptySet<String>()
        return Resource.Success(set.contains(id))
    }

    fun doLogin(loginRequest: LoginRequest): Resource<LoginResponse> {
        // Only a request equal to this demo one succeeds; any other gives DataError with code
        // -101, which ErrorMapper maps to the invalid password message.
        if (loginRequest == LoginRequest("demo@user.example", "demo")) return Resource.Success(
            LoginResponse(
                "123",
                "Jane",
                "Doe",
                "Sample Street",
                "77",
                "12000",
                "Berlin",
                "Germany",
                "demo@user.example",
            )
        )
        else return Resource.DataError(-101)
    }

    fun removeFromFavourites(id: String): Resource<Boolean> {
        val sharedPreferences = context.getSharedPreferences("task", Context.MODE_PRIVATE)
        val set = sharedPreferences
            .getStringSet("favourites", mutableSetOf<String>())?.toMutableSet() ?: mutableSetOf()
        if (set.contains(id)) set.remove(id)
        val editor = sharedPreferences.edit()
        editor.clear().apply()
        editor.commit()
        editor.putStringSet("favourites", set)
        editor.apply()
        val saveTask = editor.commit()
        return Resource.Success(saveTask)
    }


    fun writeTemplateCache(dataFile: File, data: String?) {
        AppHelper.writeText(dataFile, data)
    }

    fun fetchVideoLocal(dataFile: File): ResponseVideo {
        return try {
            // Any exception thrown while reading or parsing falls back to a ResponseVideo built
            // from its no-argument constructor.
            Gson().fromJson(
                AppHelper.readFile(dataFile),
                object : TypeToken<ResponseVideo>() {}.rawType
            ) as ResponseVideo
        } catch (e: Exception) {
            ResponseVideo()
        }
    }
}
