// Stand-in for the ffmpeg wrapper's argument list (videoeditor.CommandBuilder, the EpMedia `CmdList`
// shape): parts joined by spaces, for VideoEditor.execute.
package videoeditor;

public class CommandBuilder {
    private final StringBuilder command = new StringBuilder();

    public CommandBuilder add(String part) {
        command.append(' ').append(part);
        return this;
    }

    @Override
    public String toString() {
        return command.toString();
    }
}
