package vrts.vxvm.ce.gui.report;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** A report data file: comment lines are skipped and a quoted field keeps its comma, without the quotes. */
public class FileTokenizerTest {

    @Test
    public void commentsAreSkippedAndQuotesHoldAField() throws Exception {
        File data = File.createTempFile("report", ".txt");
        data.deleteOnExit();
        Files.write(data.toPath(), ("# disk statistics\n"
                + "\"Reads, Writes\",Disk1\n").getBytes(StandardCharsets.UTF_8));
        Vector lines = new FileTokenizer(data.getPath()).getFileTokensByLine();
        assertEquals(Arrays.asList(Arrays.asList("Reads, Writes", "Disk1")), lines);
    }
}
