package vrts.onegui.vm.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VWidgetsTest {

    @Test
    public void sizeFieldBuiltFromTextReadsWithItsBlockSize() {
	assertEquals(2048, new VSizeTextField("1m", 10, 512).valueOf());
	assertEquals(1, new VSizeTextField("1k", 1024).valueOf());
    }
}
