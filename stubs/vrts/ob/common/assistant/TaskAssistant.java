/*
 * Stand-in for the host console's Task Assistant: one window that lists the titles of the tasks
 * the plug-ins supply (ITaskSupplier), all of them or those under one of their keywords, and runs
 * the chosen one, on double click or Run, through the plug-in that supplied it
 * (ITaskHandler.doAssistantTask) on the objects of the container.
 */
package vrts.ob.common.assistant;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.gui.core.Environment;

public class TaskAssistant extends JDialog
{
    private static final long serialVersionUID = 1L;

    /** Each task and the plug-in that supplied it. */
    private final Map tasks = new LinkedHashMap();

    private final List keywords = new ArrayList();

    private final List shown = new ArrayList();

    private final JComboBox filter = new JComboBox();

    private final JList list = new JList();

    private final IContainer container;

    /** The tasks of those of the plug-ins that supply some. */
    public TaskAssistant(Frame owner, List extensions, IContainer container)
    {
        super(owner, "Task Assistant", false);
        this.container = container;
        for (int i = 0; i < extensions.size(); i++) {
            if (extensions.get(i) instanceof ITaskSupplier) {
                ITaskSupplier supplier = (ITaskSupplier) extensions.get(i);
                List supplied = new ArrayList();
                supplier.updateTasks(supplied, Environment.getCurrentLocale());
                supplier.updateKeywords(keywords, Environment.getCurrentLocale());
                for (int j = 0; j < supplied.size(); j++) {
                    tasks.put(supplied.get(j), supplier);
                }
            }
        }
        filter.addItem("All tasks");
        for (int i = 0; i < keywords.size(); i++) {
            filter.addItem(((Keyword) keywords.get(i)).getDisplayString());
        }
        filter.addActionListener(e -> listTasks());
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2) {
                    runTask();
                }
            }
        });
        JButton run = new JButton("Run");
        run.addActionListener(e -> runTask());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(run);
        buttons.add(close);
        getContentPane().add(filter, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        listTasks();
        setSize(360, 440);
        setLocationRelativeTo(owner);
    }

    /** Lists the tasks found under the chosen keyword, or all. */
    private void listTasks()
    {
        int chosen = filter.getSelectedIndex();
        String keyword = chosen > 0 ? ((Keyword) keywords.get(chosen - 1)).getID() : null;
        Vector titles = new Vector();
        shown.clear();
        for (Iterator i = tasks.keySet().iterator(); i.hasNext();) {
            AssistantTask task = (AssistantTask) i.next();
            if (keyword == null || task.getKeywords().contains(keyword)) {
                shown.add(task);
                titles.add(task.getTitle());
            }
        }
        list.setListData(titles);
    }

    private void runTask()
    {
        int chosen = list.getSelectedIndex();
        if (chosen < 0) {
            return;
        }
        AssistantTask task = (AssistantTask) shown.get(chosen);
        Object handler = tasks.get(task);
        if (handler instanceof ITaskHandler) {
            ((ITaskHandler) handler).doAssistantTask(task.getTaskID(), container, this);
        }
    }
}
