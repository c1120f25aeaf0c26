package vrts.help.viewer;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * The full text search of one help set: a Lucene index, in a folder beside the help set file,
 * holding one document per topic with the fields "id" (the help id), "title" and "contents".
 * The index is built with the standard analyzer, so words are matched whatever their case; the
 * case flag only decides how the words found are highlighted in the page.
 */
public class SearchData
{
    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_CONTENTS = "contents";

    private URL m_indexLocation;
    private String m_helpSetName;
    private IndexReader m_reader = null;
    private IndexSearcher m_searcher = null;
    /**
     * These hold the words and phrases of the last search. searchWord replaces them even when it
     * finds nothing.
     */
    private Vector m_terms = new Vector();
    private Vector m_phrases = new Vector();

    public SearchData(URL indexLocation, String helpSetName)
    {
	m_indexLocation = indexLocation;
	m_helpSetName = helpSetName;
    }

    /**
     * The index can only be opened from a folder on disk (a file: URL).
     */
    public boolean isAvailable()
    {
	File dir = getIndexDirectory();
	return dir != null && dir.isDirectory();
    }

    /**
     * Opens the index; true when it can be searched.
     */
    public boolean load()
    {
	// The index is opened once. Later calls reuse the reader and searcher until close.
	if (m_searcher != null)
	    return true;
	try {
	    File dir = getIndexDirectory();
	    if (dir == null)
		return false;
	    // The reader is kept beside the searcher so that countOccurrences can read term
	    // frequencies from it.
	    m_reader = IndexReader.open(FSDirectory.open(dir));
	    m_searcher = new IndexSearcher(m_reader);
	    return true;
	} catch (IOException e) {
	    VxTrace.debug("SearchData::load failed: " + e);
	    return false;
	}
    }

    /**
     * Searches the index for the query typed by the user (words, "phrases", AND/OR/NOT...).
     *
     * @return the topics found, each with the number of times the searched words occur in it,
     *         or null when none is found
     */
    public Vector searchWord(String keyWord, boolean matchCase) throws ParseException, IOException
    {
	// Reset before parsing, so getTerms never returns words of an earlier query, even when this
	// one fails or finds nothing.
	m_terms = new Vector();
	m_phrases = new Vector();
	if (!load())
	    return null;

	// The query uses the same analyzer and version as SearchIndexer, so its words are reduced the
	// way the indexed words were. Words with no field search the contents.
	QueryParser parser = new QueryParser(Version.LUCENE_36, FIELD_CONTENTS,
					     new StandardAnalyzer(Version.LUCENE_36));
	Query query = parser.parse(keyWord);
	collectTerms(query);

	Set terms = new HashSet();
	// extractTerms expects a rewritten query, so the terms are taken from the rewritten form.
	m_searcher.rewrite(query).extractTerms(terms);

	// Asks for as many hits as there are documents, so none is cut off. The minimum of 1 covers an
	// empty index, where maxDoc is 0.
	TopDocs top = m_searcher.search(query, Math.max(1, m_reader.maxDoc()));
	if (top.scoreDocs.length == 0)
	    return null;

	Vector hits = new Vector();
	for (int i = 0; i < top.scoreDocs.length; i++) {
	    ScoreDoc sd = top.scoreDocs[i];
	    // Hits come in score order, so the returned vector is ranked.
	    Document doc = m_searcher.doc(sd.doc);
	    hits.add(new KeyWordHit(doc.get(FIELD_ID), doc.get(FIELD_TITLE), m_helpSetName,
				    countOccurrences(terms, sd.doc)));
	}
	return hits;
    }

    /**
     * The single words (index 0) and the phrases (index 1) of the last search, for highlighting.
     */
    public Vector[] getTerms()
    {
	return new Vector[] { m_terms, m_phrases };
    }

    /** Closes the index. */
    public void close()
    {
	// The searcher is closed before its reader. Both fields are cleared even when closing fails,
	// so the next load opens the index anew.
	try {
	    if (m_searcher != null)
		m_searcher.close();
	    if (m_reader != null)
		m_reader.close();
	} catch (IOException e) {
	    VxTrace.debug("SearchData::close failed: " + e);
	}
	m_searcher = null;
	m_reader = null;
    }

    private int countOccurrences(Set terms, int docId) throws IOException
    {
	int count = 0;
	for (Iterator it = terms.iterator(); it.hasNext();) {
	    Term term = (Term)it.next();
	    // Only the contents field is indexed word by word, so terms that a query aims at other
	    // fields are not counted.
	    if (!FIELD_CONTENTS.equals(term.field()))
		continue;
	    TermDocs td = m_reader.termDocs(term);
	    try {
		// skipTo moves to the first document at or after docId. The doc() test keeps a later
		// document's frequency out of the count.
		if (td.skipTo(docId) && td.doc() == docId)
		    count += td.freq();
	    } finally {
		td.close();
	    }
	}
	return count;
    }

    /**
     * Walks the parsed query: a term is one word to highlight, a phrase query one phrase.
     * Words of excluded (NOT) clauses are not highlighted.
     */
    private void collectTerms(Query query)
    {
	if (query instanceof TermQuery) {
	    m_terms.add(((TermQuery)query).getTerm().text());
	} else if (query instanceof PhraseQuery) {
	    Term[] words = ((PhraseQuery)query).getTerms();
	    StringBuffer phrase = new StringBuffer();
	    for (int i = 0; i < words.length; i++) {
		if (i > 0)
		    phrase.append(' ');
		phrase.append(words[i].text());
	    }
	    m_phrases.add(phrase.toString());
	} else if (query instanceof BooleanQuery) {
	    BooleanClause[] clauses = ((BooleanQuery)query).getClauses();
	    for (int i = 0; i < clauses.length; i++) {
		if (!clauses[i].isProhibited())
		    collectTerms(clauses[i].getQuery());
	    }
	}
    }

    private File getIndexDirectory()
    {
	// Only a file: URL names a folder. Any other protocol gives null, which makes isAvailable and
	// load false.
	if (m_indexLocation == null || !"file".equals(m_indexLocation.getProtocol()))
	    return null;
	try {
	    // toURI decodes escapes such as %20. getPath is the fallback for URLs that are not valid
	    // URIs.
	    return new File(m_indexLocation.toURI());
	} catch (Exception e) {
	    return new File(m_indexLocation.getPath());
	}
    }
}
