/*
 * Keeps one SimpleCache under cacheDir, capped at 200 MiB with least-recently-used eviction,
 * behind a CacheDataSource factory shared by playback and prefetch, so prefetched bytes serve the
 * player later. cache and preload run CacheWriter jobs keyed by clip URL on a small pool, and
 * cancelCaching stops one. getInstance needs a Context on its first call.
 */
package com.example.chatgpt.data.cache

import android.annotation.SuppressLint
import android.content.Context
import com.example.chatgpt.data.dto.video.VideoModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The trending clips' disk cache: players read through it, and the first seconds of upcoming
 * clips are fetched into it ahead of time.
 */
class ExoDataSourceManager private constructor(context: Context) {

    private val cache = SimpleCache(
        File(context.cacheDir, "exo_video_cache"),
        LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
        StandaloneDatabaseProvider(context)
    )
    private val cacheDataSourceFactory = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory()))
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    /**
     * Jobs in flight, keyed by URL; an entry blocks a second job for the same URL.
     */
    private val writers = ConcurrentHashMap<String, CacheWriter>()
    /**
     * At most two clips download at once; the others queue.
     */
    private val executor = Executors.newFixedThreadPool(2)

    fun toMediaSource(model: VideoModel): MediaSource =
        ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(model.url))

    /**
     * Fetches about the first seconds of the clip into the cache in the background.
     */
    fun cache(model: VideoModel, seconds: Int) {
        if (model.url.isEmpty() || writers.containsKey(model.url)) return
        // The length is an estimate in bytes: 5 seconds at 256 KiB per second is 1,310,720 bytes.
        val dataSpec = DataSpec.Builder()
            .setUri(model.url)
            .setLength(seconds * BYTES_PER_SECOND)
            .build()
        val writer = CacheWriter(cacheDataSourceFactory.createDataSource(), dataSpec, null, null)
        // Registered before the job is submitted, so a repeated call or cancelCaching sees it at
        // once.
        writers[model.url] = writer
        executor.execute {
            // Any failure, cancellation included, just ends the job, and finally frees the URL for
            // a later attempt.
            try {
                writer.cache()
            } catch (_: Exception) {
            } finally {
                writers.remove(model.url)
            }
        }
    }

    fun preload(list: List<VideoModel>) {
        // Entries with an empty id are skipped.
        list.filter { it.id.isNotEmpty() }.forEach { cache(it, PRELOAD_SECONDS) }
    }

    fun cancelCaching(model: VideoModel) {
        writers.remove(model.url)?.cancel()
    }

    companion object {
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024
        private const val BYTES_PER_SECOND = 256L * 1024
        private const val PRELOAD_SECONDS = 5

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ExoDataSourceManager? = null

        /**
         * The first call must pass a Context (the App does); later calls may omit it.
         */
        fun getInstance(context: Context? = null): ExoDataSourceManager =
            instance ?: synchronized(this) {
                // The check is repeated under the lock, with a @Volatile field, so two threads
                // cannot both construct the instance; a first call without a Context throws at
                // context!!.
                instance ?: ExoDataSourceManager(context!!.applicationContext).also { instance = it }
            }
    }
}
