/*
 * Tests VxHelpSet, which reads a .vxh file pointing at a map, a contents file, an index file and
 * an optional Lucene search folder. writeHelpSet builds such a set in a temporary folder, with
 * writeIndex and addTopic filling the search index under Lucene 3.6. Search data stays null until
 * loadSearchData. searchWord returns a Vector of KeyWordHit, best first, or null when nothing
 * matches, and getTerms exposes the terms of the last query. One test runs the help sets shipped
 * with the build, and another merges index words across sets with IndexView.mergeIndexItems.
 */
package vrts.help.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.actionagent.help.VxAAHelpEntryPoint;
import vrts.vxvm.VxVmHelpEntryPoint;

public class VxHelpSetSearchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Job: a help set read from its files, and a topic found by its full text search. */
    @Test
    public void loadsHelpSetAndFindsTopicsByText() throws Exception {
        // writeHelpSet returns the .vxh file; the set resolves its other files from that path.
        VxHelpSet helpSet = new VxHelpSet(writeHelpSet("vm", "Volume Manager", true).getPath());

        assertEquals("Volume Manager", helpSet.getTitle());
        assertTrue(helpSet.isContentDataAvailable());
        assertTrue(helpSet.isIndexDataAvailable());
        assertTrue(helpSet.isSearchDataAvailable());
        // The contents root is the branch that writeHelpSet names after the title.
        assertEquals("Volume Manager", helpSet.getContentData().getRootNode().toString());
        // The map line vm_create=vm_create.htm resolves to a URL ending in that page name; an id
        // missing from the map gives null.
        assertTrue(helpSet.getURL("vm_create").toString().endsWith("/vm_create.htm"));
        assertNull(helpSet.getURL("no_such_id"));

        // Search data is opened only on demand, so it is null until loadSearchData runs.
        assertNull("search data opens on demand", helpSet.getSearchData());
        helpSet.loadSearchData();
        Vector hits = helpSet.getSearchData().searchWord("volume", false);

        // The analyzer lowercases, so the contents of vm_create hold "volume" three times (volume,
        // volume, Volume) and vm_mirror once, while vm_disks has none: two hits, counts 3 and 1.
        // Titles are not indexed, so "Creating a volume" adds nothing.
        assertEquals(2, hits.size());
        KeyWordHit best = (KeyWordHit) hits.elementAt(0);
        assertEquals("vm_create", best.getId());
        assertEquals("Creating a volume", best.getTitle());
        // The hit carries the title of the help set it came from.
        assertEquals("Volume Manager", best.getHelpSetName());
        assertEquals(3, best.getCount());
        assertEquals(1, ((KeyWordHit) hits.elementAt(1)).getCount());
    }

    /** Job: the shipped help sets are searched through the index the build makes from their pages. */
    @Test
    public void shippedHelpSetsFindTheirPages() throws Exception {
        // Uses the help set and search index the build ships, not the one written here.
        VxHelpSet vm = new VxHelpSet(new VxVmHelpEntryPoint().HELP_URL.toString());
        vm.loadSearchData();
        Vector hits = vm.getSearchData().searchWord("volume", false);
        assertTrue(hits.size() > 10);
        KeyWordHit best = (KeyWordHit) hits.elementAt(0);
        assertTrue(best.getCount() > 1);
        assertTrue(vm.getURL(best.getId()).getPath().endsWith(".htm"));

        VxHelpSet rules = new VxHelpSet(new VxAAHelpEntryPoint().getHelpSetURL().toString());
        rules.loadSearchData();
        // The quotes make a phrase query, which only one page of the rules help matches.
        hits = rules.getSearchData().searchWord("\"mail server\"", false);
        assertEquals(1, hits.size());
        KeyWordHit hit = (KeyWordHit) hits.elementAt(0);
        assertEquals("E-mail Settings", hit.getTitle());
        assertTrue(rules.getURL(hit.getId()).getPath().endsWith("/aahlp50_email.htm"));
    }

    @Test
    public void searchCollectsWordsAndPhrasesButNotExcludedWords() throws Exception {
        VxHelpSet helpSet = new VxHelpSet(writeHelpSet("vm", "Volume Manager", true).getPath());
        helpSet.loadSearchData();
        SearchData search = helpSet.getSearchData();

        // "-mirror" drops vm_mirror, which has both words, and vm_disks has no "volume", which
        // leaves only vm_create.
        Vector hits = search.searchWord("volume -mirror", false);
        assertEquals(1, hits.size());
        assertEquals("vm_create", ((KeyWordHit) hits.elementAt(0)).getId());
        // Only the positive term is kept; the excluded word is not listed among the terms.
        assertEquals("[volume]", search.getTerms()[0].toString());

        // "mirror volume" as adjacent words occurs only in vm_mirror, which also holds "disks",
        // hence one hit.
        hits = search.searchWord("\"mirror volume\" AND disks", false);
        assertEquals(1, hits.size());
        // The terms come back in the reverse of their query order: the phrase at index 1 and disks
        // at index 0.
        assertEquals("[mirror volume]", search.getTerms()[1].toString());
        assertEquals("[disks]", search.getTerms()[0].toString());

        // No match gives null, not an empty Vector.
        assertNull(search.searchWord("snapshot", false));
        try {
            // The unclosed parenthesis makes the query parser throw ParseException, which
            // searchWord lets through.
            search.searchWord("volume AND (", false);
            fail("an unbalanced query is refused");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void helpSetWithoutSearchOrMapData() throws Exception {
        // With no search element the set reports no search data, and loadSearchData leaves
        // getSearchData null.
        VxHelpSet helpSet = new VxHelpSet(writeHelpSet("fs", "File Systems", false).getPath());
        assertFalse(helpSet.isSearchDataAvailable());
        helpSet.loadSearchData();
        assertNull(helpSet.getSearchData());

        File noMap = tmp.newFile("nomap.vxh");
        // A .vxh with a title but no map element makes the constructor throw IOException.
        write(noMap, "<?xml version=\"1.0\"?>\n<vxhelp type=\"helpset\">\n<title>None</title>\n</vxhelp>\n");
        try {
            new VxHelpSet(noMap.getPath());
            fail("a help set needs its map");
        } catch (IOException expected) {
        }
    }

    /** A keyword with a topic in two help sets becomes one entry listing both. */
    @Test
    public void indexEntriesSharedByHelpSetsAreMerged() throws Exception {
        Vector helpSets = new Vector();
        helpSets.add(new VxHelpSet(writeHelpSet("vm", "Volume Manager", false).getPath()));
        helpSets.add(new VxHelpSet(writeHelpSet("fs", "File Systems", false).getPath()));

        // The "Creating a volume" links of both sets merge into one DupIndexItem at index 1,
        // listing the products in the Vector's order (vm first). The two "volumes" word entries
        // stay apart, at 0 and 2, with no id.
        Vector items = IndexView.mergeIndexItems(helpSets);

        // each help set has the word "volumes" (no topic) and its link "Creating a volume"
        assertEquals(3, items.size());
        assertEquals("volumes", items.elementAt(0).toString());
        assertNull(((IndexItem) items.elementAt(0)).getId());
        DupIndexItem shared = (DupIndexItem) items.elementAt(1);
        assertEquals(2, shared.size());
        assertEquals("Volume Manager", shared.getProductAt(0));
        assertEquals("File Systems", shared.getProductAt(1));
        assertEquals("fs_create", shared.getIndexItemAt(1).getId());
        assertEquals("volumes", items.elementAt(2).toString());
    }

    /**
     * Every file and topic id is prefixed with name, so two sets can share one temporary root; the
     * .vxh names its files by relative location within dir.
     */
    private File writeHelpSet(String name, String title, boolean withSearch) throws IOException {
        File dir = tmp.newFolder(name);
        write(new File(dir, name + ".map"),
              name + "_create=" + name + "_create.htm\n" + name + "_mirror=" + name + "_mirror.htm\n");
        write(new File(dir, name + "_toc.xml"),
              "<?xml version=\"1.0\"?>\n<vxhelp type=\"contents\">\n"
              + "<branch id=\"" + name + "_create\" name=\"" + title + "\">\n"
              + "<leaf id=\"" + name + "_mirror\" name=\"Mirroring\">\n"
              + "</branch>\n</vxhelp>\n");
        write(new File(dir, name + "_idx.xml"),
              "<?xml version=\"1.0\"?>\n<vxhelp type=\"index\">\n"
              + "<word name=\"volumes\">\n"
              + "<link target=\"" + name + "_create\" name=\"Creating a volume\">\n"
              + "</word>\n</vxhelp>\n");
        // Stays empty without search, so the .vxh then has no search element.
        String search = "";
        if (withSearch) {
            writeIndex(new File(dir, name + "_search"));
            search = "<search location=\"" + name + "_search\"/>\n";
        }
        File helpSet = new File(dir, name + ".vxh");
        write(helpSet, "<?xml version=\"1.0\"?>\n<vxhelp type=\"helpset\">\n<title>" + title + "</title>\n"
              + "<map location=\"" + name + ".map\"/>\n"
              + "<contents location=\"" + name + "_toc.xml\"/>\n"
              + "<index location=\"" + name + "_idx.xml\"/>\n" + search + "</vxhelp>\n");
        return helpSet;
    }

    /**
     * StandardAnalyzer lowercases and drops punctuation, which is why "Volume." at a sentence end
     * counts as "volume".
     */
    private static void writeIndex(File dir) throws IOException {
        IndexWriter writer = new IndexWriter(FSDirectory.open(dir),
            new IndexWriterConfig(Version.LUCENE_36, new StandardAnalyzer(Version.LUCENE_36)));
        addTopic(writer, "vm_create", "Creating a volume",
                 "A volume is made of disks. Create the volume, then format the Volume.");
        addTopic(writer, "vm_mirror", "Mirroring", "To mirror volume data you need two disks.");
        addTopic(writer, "vm_disks", "Disks", "Disks hold the data.");
        writer.close();
    }

    private static void addTopic(IndexWriter writer, String id, String title, String text) throws IOException {
        Document doc = new Document();
        // The id is stored and not analyzed so a hit returns it exactly, the title is stored but
        // not searchable, and the contents are searchable but not stored.
        doc.add(new Field("id", id, Field.Store.YES, Field.Index.NOT_ANALYZED));
        doc.add(new Field("title", title, Field.Store.YES, Field.Index.NO));
        doc.add(new Field("contents", text, Field.Store.NO, Field.Index.ANALYZED));
        writer.addDocument(doc);
    }

    /**
     * Writes UTF-8 text and closes the writer even when write throws.
     */
    private static void write(File file, String text) throws IOException {
        Writer w = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
        try {
            w.write(text);
        } finally {
            w.close();
        }
    }
}
