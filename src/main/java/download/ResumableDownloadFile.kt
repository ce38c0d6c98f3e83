package download

import cf.TaskInfo
import df.RangeHeaders
import hc.Buffer
import hc.BufferedSink
import hc.BufferedSource
import hc.ByteString.Companion.encodeUtf8
import hc.buffer
import hc.sink
import hc.source
import retrofit2.Response
import java.io.File

/**
 * Persists download progress in tmpFile as a header (totalSize, totalSegments) followed by one
 * fixed-size record per segment.
 */
class ResumableDownloadFile(val tmpFile: File) {

    val header: Header = Header()
    val segments: SegmentList = SegmentList()

    /**
     * Pair of (bytes downloaded, total size); downloaded is the sum of current - offset over the
     * loaded segments.
     */
    fun getProgress(): Pair<Long, Long> = segments.getDownloadedBytes() to header.totalSize

    /**
     * Reloads state from tmpFile, then reports whether it agrees with the size and segment count
     * this response implies. On false the loaded state is stale. Throws RuntimeException when the
     * marker check fails.
     */
    fun loadIfMatches(response: Response<*>, taskInfo: TaskInfo): Boolean {
        val totalSize = RangeHeaders.getTotalSize(response)
        val totalSegments = RangeHeaders.getSegmentSize(response, taskInfo.size)
        tmpFile.source().buffer().use {
            header.readFrom(it)
            segments.readSegments(it, header.totalSegments)
        }
        return header.matches(totalSize, totalSegments)
    }

    fun getUnfinishedSegments(): List<Segment> = segments.getSegments().filterNot(Segment::isComplete)

    /**
     * Overwrites tmpFile with a fresh header and every segment at its start. taskInfo.size is
     * passed as the per-segment size.
     */
    fun createFile(response: Response<*>, taskInfo: TaskInfo) {
        val totalSize = RangeHeaders.getTotalSize(response)
        val totalSegments = RangeHeaders.getSegmentSize(response, taskInfo.size)
        tmpFile.sink().buffer().use {
            header.writeTo(it, totalSize, totalSegments)
            segments.writeSegments(it, totalSize, totalSegments, taskInfo.size)
        }
    }

    class Header(var totalSize: Long = 0, var totalSegments: Long = 0) {

        fun matches(totalSize: Long, totalSegments: Long): Boolean =
            (this.totalSize == totalSize) and (this.totalSegments == totalSegments)

        fun readFrom(source: BufferedSource) {
            val header = source.readByteString(6).utf8()
            if (header != "a1b2c3d4e5f6") {
                throw RuntimeException("not a tmp file")
            }
            this.totalSize = source.readLong()
            this.totalSegments = source.readLong()
        }

        fun writeTo(sink: BufferedSink, totalSize: Long, totalSegments: Long) {
            this.totalSize = totalSize
            this.totalSegments = totalSegments
            sink.write("a1b2c3d4e5f6".encodeUtf8())
            sink.writeLong(totalSize)
            sink.writeLong(totalSegments)
        }
    }

    class SegmentList {

        private val segments: ArrayList<Segment> = ArrayList()

        fun getSegments(): List<Segment> = segments

        fun getDownloadedBytes(): Long = segments.sumOf { it.getDownloaded() }

        fun readSegments(source: BufferedSource, numSegments: Long) {
            segments.clear()
            for (i in 0 until numSegments) {
                segments.add(Segment().readFrom(source))
            }
        }

        /**
         * Splits [0, totalSize) into inclusive ranges of segmentSize bytes, and the last range
         * takes the remainder. Example: totalSize 10, segmentSize 4, 3 segments gives 0..3, 4..7,
         * 8..9. Zero segments adds nothing.
         */
        fun createSegments(totalSize: Long, totalSegments: Long, segmentSize: Long) {
            var currentStart = 0L
            for (i in 0 until totalSegments) {
                val currentEnd =
                    if (i == totalSegments - 1) totalSize - 1 else currentStart + segmentSize - 1
                segments.add(
                    Segment(
                        index = i,
                        offset = currentStart,
                        current = currentStart,
                        end = currentEnd
                    )
                )
                currentStart += segmentSize
            }
        }

        fun writeSegments(
            sink: BufferedSink,
            totalSize: Long,
            totalSegments: Long,
            segmentSize: Long
        ) {
            // Clearing first stops records from an earlier read being written out again.
            segments.clear()
            createSegments(totalSize, totalSegments, segmentSize)
            for (segment in segments) {
                segment.writeTo(sink)
            }
        }
    }

    /**
     * Covers bytes offset..end inclusive, and current is the next byte to fetch. A record is four
     * longs, so LENGTH is 32 bytes.
     */
    class Segment(
        var index: Long = 0,
        var offset: Long = 0,
        var current: Long = 0,
        var end: Long = 0
    ) {
        companion object {
            const val LENGTH = 32L
        }

        fun getDownloaded(): Long = current - offset

        /**
         * Complete once current has moved one past end.
         */
        fun isComplete(): Boolean = current - end == 1L

        /**
         * Bytes still to fetch, counting end. Example: current 4, end 7 gives 4.
         */
        fun getLength(): Long = end - current + 1

        fun getHeaderOffset(): Long = (index * LENGTH) + 22

        fun readFrom(source: BufferedSource): Segment {
            val buffer = Buffer()
            source.read(buffer, LENGTH)

            index = buffer.readLong()
            offset = buffer.readLong()
            current = buffer.readLong()
            end = buffer.readLong()

            return this
        }

        fun writeTo(sink: BufferedSink): Segment {
            sink.writeLong(index)
            sink.writeLong(offset)
            sink.writeLong(current)
            sink.writeLong(end)

            return this
        }
    }
}
