package app.media

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import com.christmas.wishlist.ai.filter.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeFormatter {

    // --- Các hàm tiện ích chung ---

    /**
     * Định dạng một mốc thời gian (timestamp) thành chuỗi ngày tháng chi tiết.
     * @param timeInMillis Thời gian (Long) bạn muốn định dạng.
     * @return Chuỗi ngày tháng có định dạng "dd_MMM_yyyy_HH_mm_ss".
     */
    fun formatDateTime(timeInMillis: Long): String {
        val date = Date(timeInMillis)
        // Locale.US keeps month abbreviations in English whatever the device language. The pattern
        // contains no spaces or colons.
        return SimpleDateFormat("dd_MMM_yyyy_HH_mm_ss", Locale.US).format(date)
    }

    /**
     * Định dạng một mốc thời gian thành chuỗi ngày và tháng ngắn gọn.
     * @param timeInMillis Thời gian (Long).
     * @return Chuỗi dạng "dd MMM", ví dụ: "25 Dec".
     */
    fun formatDayMonth(timeInMillis: Long): String {
        val date = Date(timeInMillis)
        return SimpleDateFormat("dd MMM", Locale.US).format(date)
    }

    /**
     * Chuyển đổi từ đơn vị DP (Density-independent Pixels) sang PX (Pixels).
     * @param dp Kích thước theo đơn vị dp.
     * @param context Context hiện tại (Activity, Fragment...).
     * @return Kích thước theo đơn vị Pixel (float).
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    // --- Các hàm định dạng thời lượng (duration) ---

    /**
     * Định dạng một thời lượng (duration) từ mili giây sang chuỗi "mm:ss" hoặc "hh:mm:ss".
     * @param durationInMillis Thời lượng tính bằng mili giây.
     * @return Chuỗi thời lượng đã định dạng.
     */
    fun formatDuration(durationInMillis: Long): String {
        // Hours are not wrapped at 24, so 90,061,000 ms gives "25:01:01". When the hour count is
        // zero the field is dropped, so 65,000 ms gives "01:05".
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(durationInMillis) % 60).toInt()
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(durationInMillis) % 60).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis).toInt()

        return if (hours == 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Định dạng thời lượng một cách linh hoạt dựa trên tài nguyên chuỗi (string resources).
     * Hiển thị "XX giây", "Y phút Z giây", hoặc "H giờ M phút S giây" tùy theo độ dài.
     * @param durationInMillis Thời lượng tính bằng mili giây.
     * @param context Context để lấy tài nguyên chuỗi.
     * @return Chuỗi thời lượng đã được bản địa hóa.
     */
    fun formatLocalizedDuration(durationInMillis: Long, context: Context): String {
        // Minutes and seconds are reduced modulo 60 and hours modulo 24. For example, 3,725,000 ms
        // gives 1 hour, 2 minutes and 5 seconds.
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) % 60

        return when {
            // Used when hours and minutes are both zero, for example 42,000 ms shows 42 seconds.
            hours == 0L && minutes == 0L -> { // Dưới 1 phút
                String.format(context.resources.getString(R.string.time_seconds_formatter), seconds)
            }

            // For example, 125,000 ms gives 2 minutes and 5 seconds.
            hours == 0L && minutes > 0L -> { // Từ 1 phút đến dưới 1 giờ
                String.format(
                    context.resources.getString(R.string.time_minutes_seconds_formatter),
                    minutes,
                    seconds
                )
            }

            else -> { // Từ 1 giờ trở lên
                // This branch passes the values as getString format arguments, which formats the
                // same way as the String.format calls above.
                context.resources.getString(
                    R.string.time_hours_minutes_seconds_formatter,
                    hours,
                    minutes,
                    seconds
                )
            }
        }
    }

    // --- Các hàm cho Animation ---

    /**
     * Lấy giá trị Int từ một ValueAnimator đang chạy với giá trị là Float.
     * @param valueAnimator Đối tượng animator.
     * @return Giá trị hiện tại của animation dưới dạng Int.
     */
    fun getAnimatedIntValue(valueAnimator: ValueAnimator) = (valueAnimator.animatedValue as Float).toInt()


}
