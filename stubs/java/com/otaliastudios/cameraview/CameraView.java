// Stand-in for com.otaliastudios.cameraview.CameraView (com.otaliastudios:cameraview:2.7.2).
// Robolectric has no camera, GL or MediaRecorder output, so the real view cannot open or record
// there; this view replaces the library (and its egloo dependency) rather than running beside it.
// It keeps the real API names and the members RecordActivity calls:
// - setLifecycleOwner: opens on ON_RESUME, closes on ON_PAUSE, destroys on ON_DESTROY (as the
//   library); open() reports onCameraOpened to the listeners, close() onCameraClosed.
// - takeVideo/takeVideoSnapshot(File) start a clip; stopVideo() ends it as a real mp4 of the
//   elapsed time (SystemClock, at least one frame), made by the `ffmpeg` binary from a test pattern
//   (`-f lavfi -i testsrc`), with a silent track unless audio is OFF, then onVideoTaken; if ffmpeg
//   fails, onCameraError(REASON_VIDEO_FAILED).
// - takePicture/takePictureSnapshot draw colour bars into a bitmap and hand it to onPictureTaken.
// - facing, mode, audio, audio bit rate and codec are kept. Listener calls come on the main thread.
// No permission checks and no frame processors (clearFrameProcessors has none to clear).
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout implements LifecycleEventObserver {
    private static final int[] BARS = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private Lifecycle lifecycle;
    private boolean opened;
    private Facing facing = Facing.BACK;
    private Mode mode = Mode.PICTURE;
    private Audio audio = Audio.ON;
    private AudioCodec audioCodec = AudioCodec.DEVICE_DEFAULT;
    private int audioBitRate;
    private boolean useDeviceOrientation = true;
    private File videoFile;
    private long videoStart;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null) lifecycle.removeObserver(this);
        lifecycle = owner == null ? null : owner.getLifecycle();
        if (lifecycle != null) lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) open();
        else if (event == Lifecycle.Event.ON_PAUSE) close();
        else if (event == Lifecycle.Event.ON_DESTROY) destroy();
    }

    public void open() {
        if (opened) return;
        opened = true;
        CameraOptions options = new CameraOptions();
        dispatch(listener -> listener.onCameraOpened(options));
    }

    public void close() {
        if (!opened) return;
        stopVideo();
        opened = false;
        dispatch(CameraListener::onCameraClosed);
    }

    public void destroy() {
        clearCameraListeners();
        clearFrameProcessors();
        close();
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void clearCameraListeners() {
        listeners.clear();
    }

    public void clearFrameProcessors() {
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public AudioCodec getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(AudioCodec audioCodec) {
        this.audioCodec = audioCodec;
    }

    /**
     * Only stored and never applied, while the library uses it to orient pictures and videos by
     * the device's rotation.
     */
    public void setUseDeviceOrientation(boolean useDeviceOrientation) {
        this.useDeviceOrientation = useDeviceOrientation;
    }

    public void takeVideo(@NonNull File file) {
        if (mode == Mode.PICTURE) throw new IllegalStateException("Can't record video while in PICTURE mode");
        takeVideoSnapshot(file);
    }

    public void takeVideoSnapshot(@NonNull File file) {
        if (videoFile != null) return;
        videoFile = file;
        videoStart = SystemClock.elapsedRealtime();
    }

    public void stopVideo() {
        File file = videoFile;
        if (file == null) return;
        videoFile = null;
        double seconds = Math.max(SystemClock.elapsedRealtime() - videoStart, 34) / 1000.0;
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-f");
        command.add("lavfi");
        command.add("-i");
        command.add("testsrc=size=" + evenWidth() + "x" + evenHeight() + ":rate=30");
        if (audio != Audio.OFF) {
            command.add("-f");
            command.add("lavfi");
            command.add("-i");
            // Any audio other than STEREO gives a mono track, and audioCodec is not read, so every
            // clip gets AAC, unlike the library, which maps the AudioCodec setting to its encoder.
            command.add("anullsrc=sample_rate=44100:channel_layout=" + (audio == Audio.STEREO ? "stereo" : "mono"));
            command.add("-c:a");
            command.add("aac");
            if (audioBitRate > 0) {
                command.add("-b:a");
                command.add(String.valueOf(audioBitRate));
            }
        }
        command.add("-t");
        command.add(String.format(Locale.US, "%.3f", seconds));
        command.add("-c:v");
        command.add("libx264");
        command.add("-preset");
        command.add("ultrafast");
        command.add("-pix_fmt");
        command.add("yuv420p");
        command.add(file.getAbsolutePath());
        new Thread(() -> {
            boolean made;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                made = process.waitFor() == 0 && file.length() > 0;
            } catch (Exception e) {
                Log.e("CameraView", "ffmpeg failed", e);
                made = false;
            }
            if (made) {
                VideoResult result = new VideoResult(file);
                dispatch(listener -> listener.onVideoTaken(result));
            } else {
                CameraException error = new CameraException(CameraException.REASON_VIDEO_FAILED);
                dispatch(listener -> listener.onCameraError(error));
            }
        }, "CameraView-video").start();
    }

    public void takePicture() {
        if (mode == Mode.VIDEO) throw new IllegalStateException("Can't take hq pictures while in VIDEO mode");
        takePictureSnapshot();
    }

    public void takePictureSnapshot() {
        Bitmap picture = Bitmap.createBitmap(evenWidth(), evenHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        float barWidth = picture.getWidth() / (float) BARS.length;
        for (int i = 0; i < BARS.length; i++) {
            // Front facing only reverses the bar order, as one fake source stands for both
            // cameras.
            paint.setColor(BARS[facing == Facing.FRONT ? BARS.length - 1 - i : i]);
            canvas.drawRect(i * barWidth, 0, (i + 1) * barWidth, picture.getHeight(), paint);
        }
        PictureResult result = new PictureResult(picture);
        dispatch(listener -> listener.onPictureTaken(result));
    }

    private int evenWidth() {
        // An unmeasured view (width 0 or 1) falls back to 720, otherwise the width is rounded down
        // to even, so 1081 gives 1080; the library sizes output from the camera instead.
        return getWidth() > 1 ? getWidth() / 2 * 2 : 720;
    }

    private int evenHeight() {
        return getHeight() > 1 ? getHeight() / 2 * 2 : 1280;
    }

    private void dispatch(Call call) {
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) call.on(listener);
        });
    }

    private interface Call {
        void on(CameraListener listener);
    }
}
