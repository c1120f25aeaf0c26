/*
 * Opens a 600 by 600 window that charts statistics through the reporter library. The constructor
 * puts a combo box of graph titles at the top and a Swing display manager from Reporter in the
 * centre, then shows the frame. Picking an entry calls actionPerformed. Only for "Read Times/Sec"
 * does it ask setReportFactory_to_display to build and load a plot chart report backed by
 * StatReport, and it hands that report to the display manager. The display manager and report
 * properties are static, so each new page replaces those of the previous page.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.reporter.Report;
import vrts.reporter.ReportFactory;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.body.BodyModel;
import vrts.reporter.render.swing.SwingDisplayManager;
import vrts.util.Bug;

public class StatDisplayPage extends JFrame implements ActionListener,MouseListener {
	
	private static final long serialVersionUID = 1L;
	public JTextArea output_display; 
	public JScrollPane scroll_pane;
    public JComboBox combo_box;   
    /**
     * Static and reassigned by every constructor call, so actionPerformed on any page uses the
     * manager of whichever page was built last.
     */
    public static SwingDisplayManager display_manager;
    public static ReportProperties rp;
    public static BodyModel bodymodel;   
    public static ReportFactory rf;
    
    /**
     * Index 0 is a prompt, not a graph; the combo box starts on it, and selecting it only logs.
     */
    private String graph_title[] = 
        {
			"Please select a Graph",
            "Read Times/Sec",
            "Write Times/Sec",
            "Read Blocks/Sec",
            "Write Blocks/Sec",
            "Read_Ops/Sec",
            "Write_Ops/Sec",
            "Queue_Depth"
        };

    /**
     * Holds the last report created and is kept when a later creation fails, so a failed attempt
     * can return an older report.
     */
    public Report newReport;
    
    public StatDisplayPage()
    {
        super();
        
        Bug.log("StatDisplayPage", "Entering StatDisplayPage");
        new StatReport();
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e)
            {
                // Closing the window releases this frame through dispose.
                dispose();
            }

    	});
        
        combo_box = new JComboBox(graph_title);
        combo_box.addActionListener(this);
        
        Container container = getContentPane();
        output_display = new JTextArea(125, 125);
        output_display.setEditable(false);
        output_display.setBackground(Color.black);
        scroll_pane = new JScrollPane(output_display);
        
  
        container.add(combo_box, BorderLayout.NORTH);
        display_manager = createDisplayManager();
        
        Bug.test("Report Initialize is Calling here");
        Reporter.initialize();
        Bug.log("StatDisplayPage", "Reporter.Initialize() called");
 
        container.add(display_manager, BorderLayout.CENTER);
        Bug.test("Before Display");
        
    	setSize(600, 600);
        setVisible(true);
        
    }
    public void actionPerformed(ActionEvent actionevent)
    {
    	Object obj = null;
        // The match is on the exact title text, so changing that entry in graph_title turns its
        // graph off; every other entry, including the prompt, only logs.
        if (((combo_box.getSelectedItem().toString()).equals("Read Times/Sec")))
        {
            Bug.test("Graph for Read Time is selected");
        	obj = (Object) setReportFactory_to_display();
        	// If report creation failed, obj is null or an earlier report, and that is what the
        	// display manager receives.
        	display_manager.setReport((Report) obj);
        	Bug.test("Grpah is Displayed");
        }
        else {
        	Bug.test("No Match Found");
        }
     }
    
    protected SwingDisplayManager createDisplayManager()
    {
		return Reporter.createDisplayManager();
    }
    
    
    public Report setReportFactory_to_display()
    {
    	// A fresh properties object is built on every call and is also stored in the static field
    	// rp.
    	rp = new ReportProperties();
    	
    	try
    	{
    		// classname points the report at StatReport, and the two body settings ask for a chart
    		// of plot type.
    		rp.setProperty("classname", "vrts.vxvm.ce.gui.views.StatReport");
            rp.setProperty("body.displayType", "chart");
    		rp.setProperty("body.chart.dataview.chartType", "plot");
    		
    		Bug.test("Before Creating a record:");
    		
    		if(rp == null)
    			Bug.test("Property is null");
    		else
    		{
    			Bug.test("Not null");
    			Bug.test(rp.getProperty("classname"));
    		}

            newReport = Reporter.createReport(rp);
    		// Worked case: if createReport succeeds but loadData throws, newReport is already the
    		// new, unloaded report and is returned; if createReport throws on the first call, null
    		// is returned.
    		newReport.loadData();
    	}
        catch(Exception exception)
        {
        	// Failures are logged with their stack trace rather than thrown, so callers get a null
        	// or stale report instead of an exception.
        	Bug.warn((new StringBuilder()).append("Exception in creating record:").append(exception).toString());
    		Bug.stackTrace(exception);
        }
        return newReport;
    }
    
    /**
     * All five mouse callbacks are empty no-ops.
     */
    public void mouseClicked(MouseEvent mouse_event) { }

    public void mouseEntered(MouseEvent mouse_event) { }

    public void mouseExited(MouseEvent mouse_event) { }

    public void mousePressed(MouseEvent mouse_event) { }

    public void mouseReleased(MouseEvent mouse_event) {}    
}
