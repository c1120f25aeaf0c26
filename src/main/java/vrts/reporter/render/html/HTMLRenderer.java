package vrts.reporter.render.html;

import java.io.IOException;
import java.io.OutputStream;

public
interface HTMLRenderer extends vrts.reporter.render.core.ReportRenderer {
    /**
     * Returns the rendered markup as a string; the stream form writes the same content.
     */
    public String toHTML();

    public void toHTML( OutputStream out ) throws IOException;

    /**
     * Sets the URL root of the report, used when opening temporary html files
     *
     * @vrts.tag Method
     */
    public void setURLRoot(String URLRoot);


    /**
     * Gets the URL root of the report, used when opening temporary html files
     *
     * @return String URL root of temporary html files
     *
     * @vrts.tag Method
     */
    public String getURLRoot();


    /**
     * Sets the cache directory, where this will deposit temporary files, like
     * charts.
     *
     * @vrts.tag Method
     */
    public void setCacheDirectory(String cacheDir);


    /**
     * Gets the cache directory, where this will deposit temporary files, like
     * charts.
     *
     * @vrts.tag Method
     */
    public String getCacheDirectory();

    /**
     * Sets whether or not the Temp Files of this will be deleted on VM Exit
     *
     * @vrts.tag Method
     */
    public void setDeleteTempFilesOnExit(boolean deleteTempFiles);


    /**
     * Returns whether or not the Temp Files of this will be deleted on VM Exit
     *
     * @vrts.tag Method
     */
    public boolean isDeleteTempFilesOnExit();

}
