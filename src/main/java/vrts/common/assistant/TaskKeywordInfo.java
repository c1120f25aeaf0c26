/*
 * Holds what VTaskKeywordSupplier parses: the task list, the keyword list, and a map from task ID
 * to executor class name that VTaskAssistantManager uses to create executors.
 */
package vrts.common.assistant;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import vrts.ob.common.assistant.AssistantTask;
import vrts.ob.common.assistant.Keyword;

/**
 * Bilgi saklamak amaçlı kullanılan bir veri yapısıdır.
 * Keywordleri, taskleri ve task executor sınıf adlarını taskID leri ile
 * beraber içerir
 */


public class TaskKeywordInfo {

	private List m_tasks;
	private List m_keywords;
	private HashMap m_taskExecutorHMap;



	public TaskKeywordInfo() {
		m_tasks = new Vector();
		m_keywords = new Vector();
		m_taskExecutorHMap = new HashMap();
	}

	/**
	 * Appends all given tasks to the list made in the constructor, so repeated calls add up and
	 * duplicates are kept.
	 */
	public void setTasks(List tasks) {
		if(null == m_tasks) {
			m_tasks = tasks;
		}
    	else {
	    	m_tasks.addAll(tasks);
		}
	}

	public void addTask(AssistantTask assistantTask) {
				if(null != m_tasks) {
					m_tasks.add(assistantTask);
				}
	}

	public List getTasks() {
		return m_tasks;
	}

	/**
	 * Like setTasks, this appends to the existing list instead of replacing it.
	 */
	public void setKeywords(List keywords) {
		if(null == m_keywords) {
			m_keywords = keywords;
		}
        else {
	        m_keywords.addAll(keywords);
		}
	}

	/**
	 * Despite its name, this overload adds a keyword. Java picks it by the argument type.
	 */
	public void addTask(Keyword keyword) {
				if(null != m_keywords) {
					m_keywords.add(keyword);
				}
	}

	public List getKeywords() {
		return m_keywords;
	}

	/**
	 * A later call with the same task ID overwrites the earlier class name. getTaskExecutor
	 * returns null for an ID that was never set.
	 */
	public void setTaskExecutor(String taskID, String executorClassName)
	{
		m_taskExecutorHMap.put(taskID, executorClassName);
	}

	public String getTaskExecutor(String taskID)
	{
		return (String)m_taskExecutorHMap.get(taskID);
	}
}
