/*
 * Holds one primary component, the dependants it may control and the per-value settings for them.
 * Settings are grouped by primary value: addDependantInfo creates a PrimarySecondaryDataMap the
 * first time a value is seen and appends to it after that. contains guards additions, and getName
 * returns an empty string when no ComponentInfo was given.
 */
package vrts.web.javascript.browsercache;

import java.util.HashMap;
import java.util.List;

public class PrimaryComponent {
	private ComponentInfo m_compInfo;
	private List          m_dependantCompInfoList;
	
	// primary and dependants mapping
	private HashMap    m_primarySecondaryMap = new HashMap();
	
	PrimaryComponent(ComponentInfo compInfo, List dependantInfo){
		m_compInfo =   compInfo;
		m_dependantCompInfoList = dependantInfo;		
	}
	
	String getName() {
		if (m_compInfo != null)
			return m_compInfo.getName();
		return "";	
	}
	
	List getDependantCompList() {
		return m_dependantCompInfoList;
	}
		
	void addDependantInfo(String primComponent, DependantData compData) {
		PrimarySecondaryDataMap dataMap = (PrimarySecondaryDataMap)m_primarySecondaryMap.get(primComponent);
		
		if (dataMap == null) {
			dataMap = new PrimarySecondaryDataMap(primComponent);
			m_primarySecondaryMap.put(primComponent, dataMap);
		}
		
		dataMap.addDependantData(compData);
	}
	
	HashMap getPrimarySecondaryDataMap() {
		return m_primarySecondaryMap;	
	}
	
	boolean contains(ComponentInfo compInfo){
		return m_dependantCompInfoList.contains(compInfo);	
	}
}
