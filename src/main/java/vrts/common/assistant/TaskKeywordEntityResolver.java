/*
 * Resolves every external entity to the TaskKeyword.dtd on the class path, whatever publicId and
 * systemId are given. Validating parsing therefore does not depend on where the document says its
 * DTD is.
 */
package vrts.common.assistant;

import java.io.IOException;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * İstenilen paket klasöründen TaskKeyword.dtd dosyasını sağlar
 */

class TaskKeywordEntityResolver implements EntityResolver {

	public InputSource resolveEntity(String publicId, String systemId)
					throws SAXException, IOException {

		URL url = this.getClass().getClassLoader()
						.getResource("vrts/vxfs/util/assistant/TaskKeyword.dtd"); 

		// Returning null makes the parser fall back to its default resolution of the systemId.
		if (url == null)
			return null;

		return new InputSource(url.openStream());
	}
}
