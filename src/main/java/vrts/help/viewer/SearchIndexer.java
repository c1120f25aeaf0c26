package vrts.help.viewer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * Makes the search data of help sets (see SearchData); the build runs it on the help set files
 * (the viewer's own form) it names. Each page of the help set's map becomes one document: "id" the
 * first help id mapped to the page, "title" the page's title, "contents" the text of its body.
 * The index is written, anew, into the folder that the help set's &lt;search location=.../&gt; names.
 */
public class SearchIndexer
{
    public static void main(String[] args) throws IOException
    {
	for (int i = 0; i < args.length; i++)
	    index(new File(args[i]));
    }

    private static void index(File helpSet) throws IOException
    {
	String text = new String(Files.readAllBytes(helpSet.toPath()), StandardCharsets.UTF_8);
	File dir = helpSet.getParentFile();
	IndexWriterConfig config = new IndexWriterConfig(Version.LUCENE_36, new StandardAnalyzer(Version.LUCENE_36));
	// CREATE replaces any index already in the folder instead of adding to it.
	config.setOpenMode(IndexWriterConfig.OpenMode.CREATE);
	IndexWriter writer = new IndexWriter(FSDirectory.open(new File(dir, location(text, "search"))), config);
	try {
	    Set pages = new HashSet();
	    // Each map line reads id=page, and the page may carry a #anchor.
	    Iterator map = Files.readAllLines(new File(dir, location(text, "map")).toPath(), StandardCharsets.UTF_8).iterator();
	    while (map.hasNext()) {
		String line = (String)map.next();
		int eq = line.indexOf('=');
		// The anchor is cut off, so "a.html#x" and "a.html" count as the same page.
		String page = line.substring(eq + 1).trim().replaceFirst("#.*$", "");
		// Lines without '=' are skipped. A page mapped by several ids is indexed once, under the
		// first id.
		if (eq == -1 || !pages.add(page))
		    continue;
		String[] titleAndBody = readPage(new File(dir, page));
		Document doc = new Document();
		// The id is stored unanalyzed so it comes back exactly. The title is only stored for
		// display; the contents are only indexed.
		doc.add(new Field(SearchData.FIELD_ID, line.substring(0, eq).trim(), Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field(SearchData.FIELD_TITLE, titleAndBody[0], Field.Store.YES, Field.Index.NO));
		doc.add(new Field(SearchData.FIELD_CONTENTS, titleAndBody[1], Field.Store.NO, Field.Index.ANALYZED));
		writer.addDocument(doc);
	    }
	} finally {
	    writer.close();
	}
    }

    /** The title (index 0) and the body text (index 1) of a page, as the HTML parser reads them. */
    private static String[] readPage(File page) throws IOException
    {
	final StringBuffer title = new StringBuffer();
	final StringBuffer body = new StringBuffer();
	// Pages are read as UTF-8. The true flag makes the parser ignore any charset the page
	// declares.
	Reader in = new InputStreamReader(new FileInputStream(page), "utf-8");
	try {
	    new ParserDelegator().parse(in, new HTMLEditorKit.ParserCallback() {
		boolean inTitle = false;

		public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos)
		{
		    // Text between <title> and </title> is the title; all other text goes to the body.
		    inTitle |= tag == HTML.Tag.TITLE;
		}

		public void handleEndTag(HTML.Tag tag, int pos)
		{
		    inTitle &= tag != HTML.Tag.TITLE;
		}

		public void handleText(char[] data, int pos)
		{
		    (inTitle ? title : body).append(data).append(' ');
		}
	    }, true);
	} finally {
	    in.close();
	}
	return new String[] { title.toString().trim(), body.toString() };
    }

    private static String location(String helpSet, String element) throws IOException
    {
	// The first element with a double-quoted location wins. A missing location stops the indexing
	// of this help set with an IOException.
	Matcher m = Pattern.compile("<" + element + "\\b[^>]*\\blocation\\s*=\\s*\"([^\"]*)\"").matcher(helpSet);
	if (!m.find())
	    throw new IOException("No " + element + " location in help set");
	return m.group(1);
    }
}
