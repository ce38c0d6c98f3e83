// Stand-in for the ffmpeg wrapper videoeditor.VideoEditor (an EpMedia `EpEditor`-shaped library that
// no registry serves, bundling ffmpeg for Android). This one runs the machine's `ffmpeg` binary
// (Debian's; `ffprobe` for the inputs' streams and lengths) with a ProcessBuilder:
// - concat: joins the clips in order, each scaled to the config's size, at its frame rate and key
//   frame interval (H.264 + AAC); audio is joined only when every clip has a track (as EpMedia).
// - mixAudio: the video's own track at videoVolume mixed with the audio file at audioVolume (or
//   the audio file alone when the video has none), video copied, as long as the video.
// - execute: a command line of ffmpeg arguments split at spaces (as EpMedia), `-y` added.
// Jobs run one at a time on a worker thread; the call returns at once and the callback is called on
// that worker thread: onProgress (ffmpeg's time= over the length), then onSuccess or onFailure.
package videoeditor;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoEditor {
    private static final String TAG = "VideoEditor";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "VideoEditor");
        thread.setDaemon(true);
        return thread;
    });

    private VideoEditor() {
    }

    /** Output settings of concat (the EpMedia `OutputOption` shape, plus the key frame interval). */
    public static class FfmpegConfig {
        final String outPath;
        public int frameRate;
        public int keyFrameInterval;
        private int width;
        private int height;

        public FfmpegConfig(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static void concat(List<MediaInput> inputs, FfmpegConfig config, FfmpegCallback callback) {
        WORKER.execute(() -> {
            List<String> args = new ArrayList<>();
            StringBuilder filter = new StringBuilder();
            StringBuilder joined = new StringBuilder();
            boolean allAudio = true;
            double seconds = 0;
            for (int i = 0; i < inputs.size(); i++) {
                Probe probe = probe(inputs.get(i).path);
                allAudio &= probe.hasAudio;
                seconds += probe.seconds;
                args.add("-i");
                args.add(inputs.get(i).path);
                filter.append('[').append(i).append(":v]")
                        .append(config.width > 0 && config.height > 0 ? "scale=" + config.width + ":" + config.height + "," : "")
                        .append("setsar=1[v").append(i).append("];");
            }
            for (int i = 0; i < inputs.size(); i++) {
                if (allAudio) {
                    filter.append('[').append(i).append(":a]aformat=sample_rates=44100:channel_layouts=stereo[a").append(i).append("];");
                }
                joined.append("[v").append(i).append(']').append(allAudio ? "[a" + i + "]" : "");
            }
            filter.append(joined).append("concat=n=").append(inputs.size()).append(":v=1:a=").append(allAudio ? 1 : 0)
                    .append("[v]").append(allAudio ? "[a]" : "");
            args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[v]"));
            if (allAudio) args.addAll(Arrays.asList("-map", "[a]", "-c:a", "aac"));
            if (config.frameRate > 0) args.addAll(Arrays.asList("-r", String.valueOf(config.frameRate)));
            if (config.keyFrameInterval > 0) args.addAll(Arrays.asList("-g", String.valueOf(config.keyFrameInterval)));
            args.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", config.outPath));
            run(args, seconds, callback);
        });
    }

    public static void mixAudio(String videoPath, String audioPath, String outPath, float videoVolume, float audioVolume,
                                FfmpegCallback callback) {
        WORKER.execute(() -> {
            Probe probe = probe(videoPath);
            String format = "aformat=sample_rates=44100:channel_layouts=stereo";
            String filter = probe.hasAudio
                    ? String.format(Locale.US, "[0:a]%s,volume=%f[a0];[1:a]%s,volume=%f[a1];[a0][a1]amix=inputs=2:duration=first[a]",
                    format, videoVolume, format, audioVolume)
                    : String.format(Locale.US, "[1:a]%s,volume=%f[a]", format, audioVolume);
            List<String> args = new ArrayList<>(Arrays.asList("-i", videoPath, "-i", audioPath, "-filter_complex", filter,
                    "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac"));
            if (!probe.hasAudio && probe.seconds > 0) args.addAll(Arrays.asList("-t", String.format(Locale.US, "%.3f", probe.seconds)));
            args.add(outPath);
            run(args, probe.seconds, callback);
        });
    }

    public static void execute(String command, long durationUs, FfmpegCallback callback) {
        WORKER.execute(() -> {
            List<String> args = new ArrayList<>(Arrays.asList(command.trim().split("\\s+")));
            if (!args.isEmpty() && args.get(0).equals("ffmpeg")) args.remove(0);
            run(args, durationUs / 1_000_000.0, callback);
        });
    }

    private static void run(List<String> args, double seconds, FfmpegCallback callback) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-hide_banner"));
        command.addAll(args);
        ArrayDeque<String> tail = new ArrayDeque<>();
        int exit;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = reader.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher time = TIME.matcher(line);
                    if (time.find() && seconds > 0) {
                        double done = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                                + Double.parseDouble(time.group(3));
                        callback.onProgress((float) Math.min(1.0, done / seconds));
                    }
                    if (line.length() > 0) tail.addLast(line.toString());
                    if (tail.size() > 20) tail.removeFirst();
                    line.setLength(0);
                }
            }
            exit = process.waitFor();
        } catch (Exception e) {
            Log.w(TAG, "ffmpeg did not run", e);
            exit = -1;
        }
        if (exit == 0) {
            callback.onSuccess();
        } else {
            Log.w(TAG, "ffmpeg " + command + " exited " + exit + ":\n" + String.join("\n", tail));
            callback.onFailure();
        }
    }

    private static Probe probe(String path) {
        Probe probe = new Probe();
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                    "-of", "default=nw=1", path).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.equals("codec_type=audio")) probe.hasAudio = true;
                    if (line.startsWith("duration=") && !line.endsWith("N/A")) probe.seconds = Double.parseDouble(line.substring(9));
                }
            }
            process.waitFor();
        } catch (Exception e) {
            Log.w(TAG, "ffprobe did not run", e);
        }
        return probe;
    }

    private static class Probe {
        boolean hasAudio;
        double seconds;
    }
}
