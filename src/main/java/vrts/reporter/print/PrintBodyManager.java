/*
 * Builds the Swing panel that lays out one report body for printing, with the body renderer's
 * component in the center and optional sidebar components to the west and east. Each renderer is
 * created through the ReportPrinter by a type name, and the body renderer's name comes from the
 * model's display type. All building happens once, in the constructor, and the getters only return
 * what was built there.
 */
package vrts.reporter.print;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.render.swing.SwingBodyRenderer;
import vrts.reporter.render.swing.SwingSidebarRenderer;

class PrintBodyManager extends JPanel
{
    private BodyModel myModel = null;
    private SwingBodyRenderer myBodyRenderer = null;
    private SwingSidebarRenderer myLeftSidebar = null;
    private SwingSidebarRenderer myRightSidebar = null;
    private Component myBodyComp = null;
    private Component myLeftComp = null;
    private Component myRightComp = null;
    private ReportPrinter m_PrintMgr = null;

    public PrintBodyManager(BodyModel model, ReportPrinter rp)
    {
        super();

        // A null model is rejected at once; rp is not checked, but initialize calls it straight
        // away, so a null rp ends in a NullPointerException.
        if ( model == null )
            throw new IllegalArgumentException ( "Model cannot be null." );
        myModel = model;
        m_PrintMgr = rp;
        initialize();
    }

    private void initialize()
    {
        setLayout(new BorderLayout());

        BodyProperties properties = myModel.getProperties();
        String displayType = properties.getDisplayType();
        // The renderer key is "BODY." plus the display type in upper case, so a display type
        // "table" asks for "BODY.TABLE"; the result must be a SwingBodyRenderer or the cast fails.
        myBodyRenderer = (SwingBodyRenderer)m_PrintMgr.createRenderer("BODY."+
        displayType.toUpperCase());
        // Set the model.
        myBodyRenderer.setModel(myModel);

        // use the printable body component, except that tables are
        // replaced by the regular body renderer component.

        myBodyComp = myBodyRenderer.getPrintableBodyRendererComponent();
        // A JTable returned as the printable component is replaced by the renderer's regular body
        // component before it is added.
        if(myBodyComp instanceof JTable)
        {
            myBodyComp = myBodyRenderer.getBodyRendererComponent();
        }
        add(myBodyComp,BorderLayout.CENTER);

        // Sidebars are built only when their property tests true; otherwise the matching component
        // stays null, and so does its getter's result.
        if ( properties.test ( "sidebarLeft" ))
        {
            myLeftSidebar = (SwingSidebarRenderer)m_PrintMgr.createRenderer("SIDEBAR");
            myLeftSidebar.setProperties( properties.getSidebarLeftProperties());
            myLeftComp = myLeftSidebar.getPrintableSidebarRendererComponent();
            add ( myLeftComp, BorderLayout.WEST );

        }
        if ( properties.test ( "sidebarRight" ))
        {
            myRightSidebar = (SwingSidebarRenderer)m_PrintMgr.createRenderer("SIDEBAR");
            myRightSidebar.setProperties( properties.getSidebarRightProperties());
            myRightComp = myRightSidebar.getPrintableSidebarRendererComponent();
            add ( myRightComp, BorderLayout.EAST );
        }
    }

    public SwingBodyRenderer getBodyRenderer()
    {
        return myBodyRenderer;
    }

    public Component getBodyComponent()
    {
        return myBodyComp;
    }

    public Component getLeftComponent()
    {
        return myLeftComp;
    }
    public Component getRightComponent()
    {
        return myRightComp;
    }

}

//--------------------------------------------------------------------------
//  End of file:  PrintBodyManager.java
//--------------------------------------------------------------------------
