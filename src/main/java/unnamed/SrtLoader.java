/*
 * Splits the file text into blocks separated by blank lines. From each block it takes the first
 * line holding a timing and uses the rest of the block as the cue text; cues get consecutive keys
 * in file order.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an SRT subtitle file into its cues, keyed by their order (0, 1, ...).
 */
public class SrtLoader {
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    /** The cues of the file, or null when it cannot be read. cacheMode is the loader's cache setting. */
    public static Map<Integer, SubtitleCue> load(File file, int cacheMode) {
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
        // Without this, a leading byte order mark would stay attached to the first line.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        Map<Integer, SubtitleCue> cues = new LinkedHashMap<>();
        // Carriage returns are removed first so Windows line ends still split; a separating line
        // may contain only spaces.
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher m = TIME.matcher(lines[i]);
                // Lines before the timing, such as the cue number, are skipped, and a block
                // without a timing adds no cue.
                if (m.find()) {
                    StringBuilder body = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        body.append(j > i + 1 ? "\n" : "").append(lines[j]);
                    }
                    // Keying by the current size gives 0, 1, 2 with no gaps, even when blocks are
                    // skipped.
                    cues.put(cues.size(), new SubtitleCue(ms(m, 1), ms(m, 5), body.toString()));
                    break;
                }
            }
        }
        return cues;
    }

    private static long ms(Matcher m, int g) {
        // For "00:01:02,500" this gives ((0*60+1)*60+2)*1000+500 = 62500 ms.
        return ((Long.parseLong(m.group(g)) * 60 + Long.parseLong(m.group(g + 1))) * 60
                + Long.parseLong(m.group(g + 2))) * 1000 + Long.parseLong(m.group(g + 3));
    }
}
