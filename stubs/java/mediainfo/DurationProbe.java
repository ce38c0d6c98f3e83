// Stand-in for the ffmpeg wrapper's duration helper (the EpMedia `VideoUitls.getDuration` shape, which
// reads MediaExtractor's KEY_DURATION; Robolectric's MediaExtractor reads no files): asks the
// machine's `ffprobe` for the file's length. Answers microseconds, 0 when the length is unknown.
package mediainfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class DurationProbe {
    private DurationProbe() {
    }

    public static long getDuration(String path) {
        if (path == null) return 0;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", path).redirectErrorStream(true).start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
            }
            return process.waitFor() == 0 && line != null ? (long) (Double.parseDouble(line.trim()) * 1_000_000) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
