package com.example.chatgpt.data.dto.video

import android.os.Parcel
import android.os.Parcelable
import com.example.chatgpt.data.dto.music.MusicModel
import com.google.gson.Gson

/**
 * A trending template: its clip (url), style and music. An empty id marks an ad slot.
 * Parcelled as its JSON text.
 */
data class VideoModel(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val thumb: String? = null,
    val like: Long? = null,
    val url: String = "",
    val videoType: VideoType = VideoType(),
    val music: MusicModel = MusicModel(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoModel> {
            override fun createFromParcel(source: Parcel): VideoModel =
                Gson().fromJson(source.readString(), VideoModel::class.java)

            override fun newArray(size: Int) = arrayOfNulls<VideoModel>(size)
        }
    }
}
