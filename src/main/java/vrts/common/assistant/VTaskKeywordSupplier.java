/*
 * Parses a task and keyword XML document with DTD validation and builds a TaskKeywordInfo. Keyword
 * elements become Keyword objects; Task elements become AssistantTask entries and a mapping from
 * task ID to executor class name. The parsed document is kept in a static field that addKeywords
 * and addTasks read, so they work only after parsing inside getTasksKeywords, and concurrent calls
 * would share it. Any exception is printed and the method returns null.
 */
package vrts.common.assistant;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import vrts.ob.common.assistant.AssistantTask;
import vrts.ob.common.assistant.Keyword;
import vrts.util.resource.VLocalizedResource;

/**
 * Verilen URL deki XML dosyasını okuyup task ve keyword
 * bilgilerini içeren bir TaskKeywordInfo oluşturur
 */


public final class VTaskKeywordSupplier {

	/**
	 * The same class path location that TaskKeywordEntityResolver loads.
	 */
	protected static final String TASKKEYWORD_DTD =
					"vrts/vxfs/util/assistant/TaskKeyword.dtd";
	private static Document document = null;



	private VTaskKeywordSupplier() {

	}

	public static TaskKeywordInfo getTasksKeywords(URL url, VLocalizedResource localRes) {

		Document doc = null;
		try {
			InputSource inputSource = new InputSource(url.openStream());
			URL urlTaskKeyword = null;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

				// Validation makes the parser fetch the DTD, which the entity resolver set below
				// provides from the class path.
				factory.setValidating(true);

			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver(new TaskKeywordEntityResolver());

				doc = builder.parse(inputSource);
			// Stored before fillTaskKeywordInfo, which reads it through addKeywords and addTasks.
			document = doc;

			TaskKeywordInfo info = new TaskKeywordInfo();
			fillTaskKeywordInfo(info, localRes);
			return info;
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		catch (SAXException sae) {
			sae.printStackTrace();
			StackTraceElement []desc = sae.getStackTrace();
			String traces ="";
			for(int i=0; i<desc.length; i++)
				traces += desc[i].toString() + "\n";
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers must handle a null result.
		return null;
	}

	private static void fillTaskKeywordInfo(TaskKeywordInfo info, VLocalizedResource localRes) {
		// Keywords are added before tasks. Neither step checks task keyword tokens against the
		// keyword list.
		addKeywords(info, localRes);
		addTasks(info, localRes);
	}

	private static void addKeywords(TaskKeywordInfo info, VLocalizedResource localRes) {
		Vector vKeywords = new Vector();
		NodeList keywords = document.getElementsByTagName("Keyword");
		for (int i = 0; i < keywords.getLength(); i++) {
			Node keywordsElement = keywords.item(i);
			// Each attribute is cast to Attr and read directly. A missing attribute makes
			// getNamedItem return null, and the chain throws NullPointerException, which
			// getTasksKeywords catches and turns into a null result.
			String keywordID = (((Attr) keywordsElement.getAttributes().
							getNamedItem("keywordID")).getValue());
			String keywordTitle = (((Attr) keywordsElement.getAttributes().
							getNamedItem("keywordTitle")).getValue());
			String keywordType = (((Attr) keywordsElement.getAttributes().
							getNamedItem("keywordType")).getValue());
			// The literal values Keyword.OBJECT_TYPE and Keyword.ACTIVITY_TYPE, in any case,
			// become objectType and activityType. Any other value passes through unchanged.
			if (keywordType.equalsIgnoreCase("Keyword.OBJECT_TYPE")) {
				keywordType = "objectType";
			}
			else if (keywordType.equalsIgnoreCase("Keyword.ACTIVITY_TYPE")) {
				keywordType = "activityType";
			}

			Keyword keyword = new Keyword(keywordID, keywordTitle, keywordType);
			vKeywords.add(keyword);
		}
		info.setKeywords(vKeywords);
	}

	private static void addTasks(TaskKeywordInfo info, VLocalizedResource localRes) {
		NodeList tasks = document.getElementsByTagName("Task");

		for (int i = 0; i < tasks.getLength(); i++) {
			Node tasksElement = tasks.item(i);
			String taskID = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskID")).getValue());
			String taskTitle1 = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskTitle")).getValue());
			String taskTitle = taskTitle1;
			String taskDesc = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskDesc")).getValue());
			String taskSmallIcon = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskSmallIcon")).getValue());
			// NONE in any case means the task has no small icon.
			if (taskSmallIcon.equalsIgnoreCase("NONE"))
				taskSmallIcon = null;
			String taskLargeIcon = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskLargeIcon")).getValue());
			Image image;
			if(taskLargeIcon.equalsIgnoreCase("NONE"))
				image = null;
			String taskKeywords = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskKeywords")).getValue());
			// Splits on commas only. For example, "a, b" gives two tokens, "a" and " b", keeping
			// the space, and an empty string gives none.
			StringTokenizer stringTokenizer = new StringTokenizer(taskKeywords, ",");
			String[] keywordTokens = new String[stringTokenizer.countTokens()];
			for (int j = 0; j < keywordTokens.length; j++) {
				keywordTokens[j] = stringTokenizer.nextToken();
			}
			String taskHandler = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskHandler")).getValue());
			String taskEnabler = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskEnabler")).getValue());
			// NONE in any case means no enabler, so addEnabler is skipped.
			if (taskEnabler.equalsIgnoreCase("NONE"))
				taskEnabler = null;
			String taskExecutor = (((Attr) tasksElement.getAttributes().
							getNamedItem("taskExecutor")).getValue());

			ImageIcon iconSmall = null;
			if (null != taskSmallIcon) {
				// The icon path is resolved against the class path of this class's loader.
				iconSmall = new ImageIcon(VTaskKeywordSupplier.class.getClassLoader().getResource(taskSmallIcon));
			}

			// The small icon is passed for both icon arguments.
			AssistantTask task = new AssistantTask(taskID, taskTitle, taskDesc, iconSmall, iconSmall);
			task.addKeywords(keywordTokens);
			task.setTaskHandler(taskHandler);
			if (null != taskEnabler) {
				task.addEnabler(taskEnabler);
			}

			// Adds the task, then maps its ID to the executor class that VTaskAssistantManager
			// creates later. If an ID repeats, the last executor wins.
			info.addTask(task);
			info.setTaskExecutor(task.getTaskID(), taskExecutor);
		}
	}
}
