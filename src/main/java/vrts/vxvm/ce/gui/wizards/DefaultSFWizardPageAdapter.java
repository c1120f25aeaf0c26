package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.VTextField;
import vrts.ob.gui.widgets.wizard.IWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmImages;

/**
 * Wizard page used as a start or finish page.
 * The users wishing to add their own pages can extend this
 * panel.
 */
public class DefaultSFWizardPageAdapter extends VPanel
    implements IWizardPage
{
	/**
	 * STARTPAGE and FINISHPAGE choose both the control bar setup and which link nextPage fills.
	 */
	private static final long serialVersionUID = 1L;
	private Icon             waterMark = null;
    private String           welcomeMsg = null;
    private VPanel       description = null;
    protected String         m_nextPage = null;
    protected String         m_previousPage = null;
    protected Wizard m_parentHandle;
    static public final int  STARTPAGE = 1;
    static public final int  FINISHPAGE = 2;

    private boolean startPage;

    GridBagLayout tempControlBarLayout;

    /**
     * Constructor 1
     */
    public DefaultSFWizardPageAdapter(Wizard newParentHandle, String nextPage, int pageNum)
    {
    	super();
        m_parentHandle = newParentHandle;
	setPage( pageNum );
	if(nextPage != null)
	    {
		if(pageNum == STARTPAGE)
		    m_nextPage = new String(nextPage);
		else if(pageNum == FINISHPAGE)
		    m_previousPage      = new String(nextPage);
	    }
	layoutComponents();

    }

    /**
     * Constructor 2
     */
    public DefaultSFWizardPageAdapter(Wizard newParentHandle, String nextPage,
				      int pageNum, Icon wMark)
    {
    	// Each chained constructor and setter calls layoutComponents() again, so the panel
    	// reflects the latest value set.
    	this(newParentHandle, nextPage, pageNum);
	setWaterMark( wMark );
	layoutComponents();
    }


    /**
     * Constructor 3
     */
    public DefaultSFWizardPageAdapter(Wizard newParentHandle, String nextPage,
				      int pageNum, Icon wMark, String welMsg)
    {
    	this(newParentHandle, nextPage, pageNum, wMark);
	setWelcomeMsg(welMsg);
	layoutComponents();
    }

	/**
     * Constructor 4
     */
    public DefaultSFWizardPageAdapter(Wizard newParentHandle, String nextPage,
				      int pageNum, Icon wMark, String welMsg, VPanel desc)
    {
    	this(newParentHandle, nextPage, pageNum, wMark, welMsg);
	setDescription( desc );
	layoutComponents();
    }

    /**
     * This is action method called to set the water mark icon ( Left
     * side of the panel )
     */
    public void setWaterMark(Icon wMark)
    {
    	waterMark = wMark;
	layoutComponents();
    }

    /**
     * This is action method called to set the Welcome message ( on top
     * of the panel )
     */
    public void setWelcomeMsg(String welMsg)
    {
    	welcomeMsg = welMsg;
	layoutComponents();
    }

    /**
     * This is action method called to set the description (in the middle
     * of the panel )
     */
    public void setDescription(VPanel desc)
    {
	description = desc;
	layoutComponents();
    }

    /**
     * This replaces any description panel set earlier with a single wrapped text area.
     */
    public void setDescription(String desc)
    {
        description = new VPanel( new GridBagLayout() );
	VTextArea textArea = new VTextArea();
        textArea.setBackground(Color.white);

	// We want to display the set but not edit it
        textArea.setEnabled( false );
        textArea.setDisabledTextColor( getForeground() );
        textArea.setLineWrap( true );
        textArea.setWrapStyleWord( true );
        textArea.setText( desc );

        description.add( textArea,
                 	 new GridBagConstraints( 1, 1, 0, GridBagConstraints.RELATIVE, 2.0, 2.0,
					         GridBagConstraints.WEST,
					         GridBagConstraints.BOTH,
					         new Insets( 5, 10, 10, 5 ),
					         0, 0 ) );
	layoutComponents();
    }


    /**
     * This a setup function that sets a flag to indicate if start page or
     * a finish page, then lays out the panel again
     */
    public void setPage(int pageNum)
    {
	// A value other than the two constants leaves startPage unchanged. It is false by default,
	// which means finish-page behaviour.
	switch(pageNum)
	    {
		case STARTPAGE:
		    startPage = true;
		    break;
		case FINISHPAGE:
		    startPage = false;
		    break;
		default:
		    break;
	    }

	layoutComponents();
    }

    /**
     * This functions paints the layout on the panel
     */
    public void layoutComponents()
    {
	VPanel temp = new VPanel( new BorderLayout() );
    	VLabel label = new VLabel();
        label.setBackground(Color.white);
	// Without a supplied icon the shared default watermark is used. A missing image is reported,
	// not thrown.
	if(waterMark == null )
	{
	    label.setIcon( VxVmImages.WATERMARK );
	    if(label.getIcon() == null)
		Bug.test("Picture not found");
	}
	else
	    label.setIcon( waterMark );

	VTextField msg = new VTextField( "" );
	msg.setBackground(Color.white);

	// Without a welcome message the north field stays an empty white strip.
	if(welcomeMsg != null )
	{
	    msg.setText(" " + welcomeMsg);
	    msg.setFont(Font.decode(null).deriveFont(Font.BOLD));
	    msg.setBorder(null);
	    msg.setEnabled( false );
            msg.setDisabledTextColor( getForeground() );
	}

	temp.add(msg, BorderLayout.NORTH);
	temp.setBackground(Color.white);
    setBackground(Color.white);
	if(description != null)
	{
	    description.setBackground(Color.white);
	    temp.add(description, BorderLayout.CENTER);
	}

	// The earlier label and content are removed and a fresh BorderLayout is set on every call, so
	// the new ones take the WEST and CENTER entries.
	removeAll();
	setLayout(new BorderLayout());

	add(label, BorderLayout.WEST);
	add(temp, BorderLayout.CENTER);
    }

    /**
     * When the panel gets changed, this functions gets called. This
     * is where the panel is populated with new data before returning
     * true. And if we return false, the panel is not changed.
     */
    public boolean showing()
    {
	// modify the control panel
	tempControlBarLayout = (GridBagLayout)m_parentHandle.getControlBar().getLayout();
	m_parentHandle.getControlBar().setLayout( new FlowLayout( FlowLayout.TRAILING ) );
	m_parentHandle.getControlBar().getSkipButton().setVisible( false );
	// A start page offers only Next. A finish page offers Previous and Finish.
	if(startPage)
	    {
		m_parentHandle.getControlBar().getFinishButton().setVisible( false );
		m_parentHandle.getControlBar().getPreviousButton().setEnabled( false );
		m_parentHandle.getControlBar().getPreviousButton().setText("< Previous");
		m_parentHandle.getControlBar().getNextButton().setText("Next >");
	    }
	else
	    {
		m_parentHandle.getControlBar().getNextButton().setVisible( false );
		m_parentHandle.getControlBar().getFinishButton().setVisible( true );
		m_parentHandle.getControlBar().getFinishButton().setEnabled( true );
		m_parentHandle.getControlBar().getPreviousButton().setVisible( true );
		m_parentHandle.getControlBar().getPreviousButton().setEnabled( true );
	    }
	return true;
    }

    /**
     * When control leaves this panel, part of cleanup is done in this
     * function.
     */
    public boolean hiding()
    {
	// set the control panel back to the way it was
	m_parentHandle.getControlBar().setLayout(tempControlBarLayout);
	m_parentHandle.getControlBar().getSkipButton().setVisible( true );
	// Only the buttons this page type hid are made visible again.
	if(startPage)
	    {
		m_parentHandle.getControlBar().getFinishButton().setVisible( true );
		m_parentHandle.getControlBar().getPreviousButton().setVisible( true );
	    }
	else
	    {
		m_parentHandle.getControlBar().getNextButton().setVisible( true );
	    }
	return true;
    }

    /**
     * If a control has to be transferred to another panel, this is the
     * callback externally defined by the user. This is where we specify
     * where we want to take control on hitting the next button.
     */
    public String actOnNext()
    {
	if(m_nextPage != null)
	    return m_nextPage;

	return null;
    }

    /**
     * If a control has to be transferred to another panel, this is the
     * callback externally defined by the user. This is where we specify
     * where we want to take control on hitting the previous button.
     */
    public String actOnPrevious()
    {
	if(m_previousPage			 != null)
	    return m_previousPage;

	return null;
    }

    /**
     * This is the callback for the skip button.
     */
    public String actOnSkip()
    {
	return null;
    }

    /**
     * This is the callback for the cancel button.
     */
    public void actOnCancel()
    {
	// Cancel and finish both just dispose the whole wizard. Subclasses override these to do real
	// work.
	m_parentHandle.dispose();
    }

    /**
     * This is the callback for the finish button.
     */
    public void actOnFinish()
    {
	m_parentHandle.dispose();
    }

    /**
     * This is the callback for the help button.
     */
    public void actOnHelp()
    {
    }

    /**
     * This function is used to setup the data fields to be displayed
     * when this panel is going to show up.
     */
    public void actOnFocus() {}

    public void actOnCustomAction(Object o){
    }
}
