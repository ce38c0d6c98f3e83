// Stand-in for the ffmpeg wrapper's input clip (videoeditor.MediaInput, the EpMedia `EpVideo` shape):
// a path that VideoEditor.concat joins.
package videoeditor;

public class MediaInput {
    final String path;

    public MediaInput(String path) {
        this.path = path;
    }
}
