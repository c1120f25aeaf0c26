/*
 * Groups the dependant settings for one value of a primary component, in the order they were
 * added, duplicates included. The value also names the generated array.
 */
package vrts.web.javascript.browsercache;

import java.util.ArrayList;
import java.util.List;

public class PrimarySecondaryDataMap {
	private String     m_primaryValue;
	private ArrayList  m_dependantDataList = new ArrayList();
	
	PrimarySecondaryDataMap(String primValue) {
		m_primaryValue = primValue;
	}
	
	void addDependantData(DependantData depData){
		m_dependantDataList.add(depData);
	}
	
	String getPrimaryValue() {
		return m_primaryValue;	
	}
	
	List getDependantDataList() {
		return m_dependantDataList;
	}
}
