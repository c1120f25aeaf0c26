package vrts.help.viewer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Maps help target IDs to page locations read from one or more map files; call a load method
 * before any lookup, since the table starts null.
 */
public class MapInfo {

	/**
	 * Creates the map info for the given map file URLs
	 */
	public MapInfo(Vector mapFiles) {
		m_mapFiles = mapFiles;
	}

	/**
	 * Retrieve Target for Map ID
	 */
	public String get(String target) {
		return (String) m_map.get(target);
	}

	/**
	 * Retrieve the Target IDs
	 * 
	 * @param url
	 *            url to search for
	 * @param fragment
	 *            ignore fragment
	 * @return vector of IDs
	 */
	public Vector getId(String url, boolean fragment) {
		// get the enumeration
		Vector ret = new Vector(2);
		// Values and keys are walked in step; a Hashtable enumerates both in the same order when
		// it is not changed in between.
		Enumeration enList = m_map.elements();
		Enumeration enListKeys = m_map.keys();
		String url1 = null;
		String key1 = null;
		while (enList.hasMoreElements()) {
			url1 = (String) enList.nextElement();
			key1 = (String) enListKeys.nextElement();

			if (fragment == true) {
				// With fragment set, text from the last '#' onward is cut from both sides, so
				// "a.htm#x" matches "a.htm#y"; a '#' at index 0 is kept.
				int index = url.lastIndexOf('#');
				if (index > 0)
					url = url.substring(0, index);
				index = url1.lastIndexOf('#');
				if (index > 0)
					url1 = url1.substring(0, index);

				if (url1.compareTo(url) == 0)
					ret.add(key1);
			} else {
				if (url1.compareTo(url) == 0)
					ret.add(key1);
			}
		}
		return ret;
	}

	/**
	 * Retrieve the matched Target ID
	 * 
	 * @param stringID
	 *            ID String to search for
	 * @return ID found
	 */
	public String getMatchingId(String stringID) {
		// get the enumeration
		Enumeration enListKeys = m_map.keys();
		String key1 = null;
		while (enListKeys.hasMoreElements()) {
			key1 = (String) enListKeys.nextElement();
			// Returns the first key that ends with the given text; the Hashtable order decides
			// which one wins when several match.
			if (key1.endsWith(stringID))
				return key1;
		}
		return null;
	}

	public String getMainId() {
		return m_mainId;
	}

	/**
	 * Parses and Loads the Map file Data
	 */
	public boolean loadMapData() {
		// create a new hash table
		m_map = new Hashtable();
		boolean bLoaded = false;
		BufferedReader brMapData = null;
		try {

			// open the map data file
			for (int h = 0; h < m_mapFiles.size(); h++) {
				URL fileUrl = (URL) m_mapFiles.elementAt(h);
				VxTrace.debug("loadMapData(" + fileUrl + ")");
				InputStreamReader isrMapData = new InputStreamReader(
						fileUrl.openStream(), "utf-8");
				brMapData = new BufferedReader(isrMapData);
				// loop: read through the target map data input file
				String target = null;
				String mapLocation = null;
				String tempString;
				boolean fMainFileId = true;

				tempString = brMapData.readLine();
				while (tempString != null) {
					// Leading and trailing blanks are removed from the line.
					tempString = tempString.trim();
					if (tempString.length() == 0) {
						tempString = brMapData.readLine();
						continue;
					}
					// A line shorter than three characters, which cannot hold a target and a
					// location, or with '/' as its second or third character is skipped.
					if (tempString.length() < 3 || tempString.charAt(1) == '/'
							|| tempString.charAt(2) == '/') {
						tempString = brMapData.readLine();
						continue;
					}
					// add the target and location
					StringTokenizer mapLineToks = new StringTokenizer(
							tempString, " =/");
					target = mapLineToks.nextToken();
					mapLocation = mapLineToks.nextToken();

					// The first entry of each file becomes the main ID, so after several files the
					// main ID comes from the last file.
					if (fMainFileId == true) {
						fMainFileId = false;
						m_mainId = target;
					}
					// A duplicate target replaces the earlier location, including one from an
					// earlier file.
					m_map.put(target, mapLocation);

					tempString = brMapData.readLine();
				}

				brMapData.close();
			}
			bLoaded = true;
		} catch (Exception e) {
			bLoaded = false;
		}

		return bLoaded;
	}

	/**
	 * Parses and Loads the Map file Data
	 */
	public boolean loadJavaMapData() {
		// create a new hash table
		m_map = new Hashtable();
		boolean bLoaded = false;

		VxFileParser vxfp;
		try {
			// open the map data file

			for (int h = 0; h < m_mapFiles.size(); h++) {
				URL fileUrl = (URL) m_mapFiles.elementAt(h);
				VxTrace.debug("loadMapData(" + fileUrl + ")");
				vxfp = new VxFileParser(fileUrl);

				// A parser that is not ready ends the load at once, leaving the entries read from
				// earlier files in the table.
				if (!vxfp.ready()) {
					return false;
				}

				String token = null;
				String target = null;
				String mapLocation = null;

				boolean fMainFileId = true;
				// The first line, such as an XML declaration, is read and discarded.
				String line = vxfp.readLine(); // skip the first line

				do {
					line = vxfp.readLine();
					line = line.trim();

					// skip a DOCTYPE declaration, which may span several lines
					if (line.startsWith("<!DOCTYPE")) {
						while (!line.endsWith(">")) {
							line = vxfp.readLine();
						}
						line = vxfp.readLine();
					}

					// encountered <map>
					StringTokenizer mapLineToks = new StringTokenizer(line,
							" <>");
					token = mapLineToks.nextToken();
					
					// The first element after an optional DOCTYPE must be "map"; anything else
					// aborts the load.
					if (token.compareTo("map") == 0) {
						break;
					} else {
						throw new Exception();
					}
				} while (line != null);

				do {
					line = vxfp.readLine();
					StringTokenizer mapLineToks = new StringTokenizer(line,
							"<> ");
					token = mapLineToks.nextToken();

					if (token.compareTo("/map") == 0) {
						// end of map info reached
						break;
					}

					// A mapID line is split on quotes, so each attribute value is the token after
					// the token naming it; for target="a" url="b.htm" this gives "a" and "b.htm".
					if (token.compareTo("mapID") == 0) {
						// found map information
						target = null;
						mapLocation = null;
						StringTokenizer mapLineToksPrime = new StringTokenizer(
								line, "\"");
						String tempString = null;

						while (mapLineToksPrime.hasMoreTokens()) {
							tempString = mapLineToksPrime.nextToken();

							if (tempString.indexOf("target") != -1) {
								// tempString is a target
								target = mapLineToksPrime.nextToken();
							} else if (tempString.indexOf("url") != -1) {
								// tempString is a URL
								mapLocation = mapLineToksPrime.nextToken();
							}
						}

						if (fMainFileId) {
							// the first target found in the file becomes the
							// main id
							fMainFileId = false;
							m_mainId = target;
						}

						// put location data into hash map
						m_map.put(target, mapLocation);
					}
				} while (line != null);
				vxfp.close();
			}

			// If there was no problem reading the file, we were successful.
			bLoaded = true;
		} catch (Exception ioe) {
			// Something happened while reading
			bLoaded = false;
		}
		return bLoaded;
	}

	protected void finalize() {
		m_map = null;
		m_mapFiles = null;
		m_mainId = null;
	}

	// variable members
	Hashtable m_map = null;
	Vector m_mapFiles = null;
	String m_mainId = null;

} // end of MapInfo class
