package vrts.reporter.render.html;

import java.io.File;
import java.io.IOException;

import vrts.reporter.ReporterURL;

/**
 * 
 * 
 * Parameter class for webbased rendering. Specifies the cache directory, the
 * root for generated URL's and a prefix and extension for temporary files if
 * the default values ("tmp" and ".html") are not appropriate.
 */
public class WebInfo implements Cloneable {
    /**
     * Directory used to write cache files.
     */
    public java.io.File cacheDir = new java.io.File(".");

    /**
     * The base for the <i>relative</i> URL's in generated HyperText. The
     * default is null, meaning no base url (i.e. relative to the file system).
     */
    public ReporterURL URLbase = null;

    private static final String DEFAULT_TMP_PREFIX = "tmp";

    private static final String DEFAULT_TMP_EXTENSION = ".html";

    private boolean deleteOnExit = false;

    /**
     * No args constructor. Sets the cacheDir to the current directory (i.e.
     * ".")
     */
    public WebInfo() {
    }

    /**
     * Constructor Calls super() and then set the properties cacheDir and
     * URLbase via the respective set methods.
     * 
     * @param cacheDirectory
     *            the file path to the directory used for writing cache files.
     * @param base
     *            the root for all URL's in the HyperText.
     * @see #setCacheDirectory
     * @see #setURLRoot
     */
    public WebInfo(String cacheDirectory, String base) {
	setCacheDirectory(cacheDirectory);
	setURLRoot(base);
    }

    /**
     * Sets the cache directory to the given path. If this directory does not
     * exist, it will be created.
     * 
     * @param dir
     *            the path to the directory where cache files will be written.
     * @see #getCacheDirectory
     */
    public void setCacheDirectory(String dir) {
	if (dir != null) {

	    cacheDir = new java.io.File(dir);

	    // Attempt to create this, any errors will be caught
	    // on file creation anyway.
	    cacheDir.mkdirs();
	}
    }

    /**
     * Returns the path to the file used for caching data.
     * 
     * @return the cache directory as a string.
     * @see #setCacheDirectory
     */
    public String getCacheDirectory() {
	return cacheDir.getPath();
    }

    /**
     * Sets the root for URL's. This must be a valid URL basis.
     * 
     * @param urlBase
     *            the string to use for the root URL.
     */
    public void setURLRoot(String urlBase) {
	URLbase = new ReporterURL(urlBase);
    }

    /**
     * Returns the root for URL's.
     * 
     * @return the string to use for the URL root.
     */
    public String getURLRoot() {
	String urlBase = null;
	if (URLbase != null)
	    urlBase = URLbase.toString();
	return urlBase;
    }

    /**
     * Sets the flag to delete temporary files when the virtual machine
     * exits.
     * 
     * @param delete value of <code>true</code> to delete cached temporary
     * files upon exit, <code>false</code> (the default) to leave temporary files
     * on disk.
     * @see #isDeleteTempFilesOnExit
     */
    public void setDeleteTempFilesOnExit(boolean delete) {
        deleteOnExit = delete;
    }

    /**
     * Checks the flag indicating whether temporary files are to be deleted when
     * the virtual machine exits.
     * 
     * @return flag <code>true</code> if temporary files are to be deleted upon
     * exit, <code>false</code> if not.
     * @see #setDeleteTempFilesOnExit
     */
    public boolean isDeleteTempFilesOnExit() {
        return deleteOnExit;
    }

    /**
     * Creates a temporary file using this WebInfo's settings for the file's
     * directory and prefix/suffix.
     * 
     * @return the File object specifying the new temporary file.
     * @exception IOException
     */
    public File createTempFile() throws IOException {
        return createTempFile(DEFAULT_TMP_EXTENSION);
    }

    /**
     * Creates a temporary file using this WebInfo's settings for the file's
     * directory and prefix with the supplied file suffix.
     * 
     * @param fileSuffix the suffix to apply to the generated
     * file.
     * @return the File object specifying the new temporary file.
     * @exception IOException
     */
    public File createTempFile(String fileSuffix) throws IOException {
        return createTempFile(DEFAULT_TMP_PREFIX, fileSuffix);
    }

    /**
     * Creates a temporary file using this WebInfo's directory and prefix with
     * the supplied file suffix and prefix.
     * 
     * @param filePrefix the prefix to apply to the
     * generated file.
     * @param fileSuffix the suffix to apply to the generated
     * file.
     * @return the File object specifying the new temporary file.
     * @exception IOException
     */
    public File createTempFile(String filePrefix, String fileSuffix) throws IOException {
        File tmpFile = File.createTempFile(filePrefix, fileSuffix, cacheDir);
        // if we are set up to delete the temp files on exit, let's set
        // up the bit on the temp file
        if (isDeleteTempFilesOnExit()) {
            tmpFile.deleteOnExit();
        }
        return tmpFile;
    }
}
