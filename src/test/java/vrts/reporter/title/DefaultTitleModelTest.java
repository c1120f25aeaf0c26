/*
 * Checks that new properties with fewer rows shrink the title model: a two-row model set to one
 * row reports one row, holding the new text.
 */
package vrts.reporter.title;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultTitleModelTest {

    private static TitleProperties rows(String[] text) {
	TitleProperties p = new TitleProperties();
	// Row 0 takes the key text and later rows take text1, text2 and so on.
	for (int i = 0; i < text.length; i++) p.setProperty(i == 0 ? "text" : "text" + i, text[i]);
	return p;
    }

    @Test
    public void newPropertiesWithFewerRowsDropTheOldRows() {
	TitleProperties two = rows(new String[] { "Disk usage", "(disks.txt)" });
	DefaultTitleModel model = new DefaultTitleModel(two, two);
	model.setProperties(rows(new String[] { "Volume usage" }));

	assertEquals(1, model.getRowCount());
	assertEquals("Volume usage", model.getText(0).toString());
    }
}
