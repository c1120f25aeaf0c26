package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.VTextField;
import vrts.ob.gui.widgets.wizard.IWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Wizard page with a header holding the title of the page,
 * a text description of what the page does and a small banner
 * image on its right side, and a UIPanel below the header
 * holding the bulk of the display components on the page.
 * Any other panel that needs this layout should implement the
 * IWizardPage interface and can extend DefaultWizardPageAdapter.
 */
public class DefaultWizardPageAdapter extends VPanel
    implements IWizardPage
{
	/**
	 * The header holds the title, the description and a banner on the right. uiPanel fills the
	 * area below.
	 */
	private static final long serialVersionUID = 1L;
	private Icon             waterMark = null;
    private String           title = null;
    private VPanel       description = null;
    private VPanel       uiPanel = null;
    private boolean          nextButtonEnabled = true;
    private boolean          previousButtonEnabled = true;
    protected String         m_nextPage = null;
    protected String         m_previousPage = null;
    protected Wizard m_parentHandle;

    GridBagLayout tempControlBarLayout;
    private VPanel           shownHeaderPanel;
    private VPanel           shownMainPanel;

    /**
     * Constructor 1
     */
    public DefaultWizardPageAdapter(Wizard newParentHandle, String previousPage, String nextPage)
    {
    	super();
        m_parentHandle = newParentHandle;
	// Null names leave the link null, so actOnNext or actOnPrevious returns null.
	if(nextPage != null)
	    m_nextPage = new String(nextPage);
	if(previousPage != null)
	    m_previousPage = new String(previousPage);
    	layoutComponents();

    }

    /**
     * Constructor 2
     */
    public DefaultWizardPageAdapter(Wizard newParentHandle, String previousPage, String nextPage,
				      Icon wMark)
    {
    	// The chained constructors each lay the page out again after setting their extra value.
    	this(newParentHandle, previousPage, nextPage);
		setWaterMark( wMark );
		layoutComponents();
    }


    /**
     * Constructor 3
     */
    public DefaultWizardPageAdapter(Wizard newParentHandle, String previousPage, String nextPage,
				      Icon wMark, String ttl)
    {
    	this(newParentHandle, previousPage, nextPage, wMark);
	setTitle(ttl);
	layoutComponents();
    }

	/**
     * Constructor 4
     */
    public DefaultWizardPageAdapter(Wizard newParentHandle, String previousPage, String nextPage,
				      Icon wMark, String ttl, String desc)
    {
    	this(newParentHandle, previousPage, nextPage, wMark, ttl);
		setDescription( desc );
		layoutComponents();
    }

	/**
     * Constructor 5
     */
    public DefaultWizardPageAdapter(Wizard newParentHandle, String previousPage, String nextPage,
					  Icon wMark, String ttl, String desc,
				      VPanel uiPanel)
    {
    	this(newParentHandle, previousPage, nextPage, wMark, ttl, desc);
		setUIPanel( uiPanel );
		layoutComponents();
    }

    /**
     * This is action method called to set the water mark icon
     */
    public void setWaterMark(Icon wMark)
    {
    	waterMark = wMark;
		layoutComponents();
    }

    /**
     * This is action method called to set the title ( on top
     * of the panel )
     */
    public void setTitle(String ttl)
    {
    	title = ttl;
		layoutComponents();
    }

    /**
     * This is action method called to set the panel holding the
     * main components ( below the header )
     */
    public void setUIPanel(VPanel uip)
    {
    	uiPanel = uip;
		layoutComponents();
    }

    /**
     * The text area is shown disabled, with the foreground color kept, so it is read-only but
     * readable. This replaces any earlier description.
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
	 * These flags are read only in showing(), so a change takes effect the next time the page is
	 * shown.
	 */
	public void setNextButtonEnabled(boolean bval)
	{
		nextButtonEnabled = bval;
	}
	public void setpreviousButtonEnabled(boolean bval)
	{
		previousButtonEnabled = bval;
	}


    /**
     * This functions paints the layout on the panel
     */
    public void layoutComponents()
    {
		VPanel mainTextPanel = new VPanel( new BorderLayout() );
		VPanel headerPanel = new VPanel( new BorderLayout() );
		VPanel temp = new VPanel( new BorderLayout() );
		this.setLayout(new BorderLayout());

    	VLabel label = new VLabel();

		// The default banner is loaded only when no watermark was set.
		if(waterMark == null )
		{
	    	label.setIcon(new ImageIcon(VxVmCommon.images.getClass().getResource("images/VRTSSmallBanner1.gif")));
		}
		else
		{
			label.setIcon(waterMark);
		}

		VTextField msg = new VTextField( "" );
		msg.setBackground(Color.white);

	if(title != null )
	{
	    msg.setText(" " + title);
	    msg.setFont(Font.decode(null).deriveFont(Font.BOLD));
	    msg.setBorder(null);
	    msg.setEnabled( false );
            msg.setDisabledTextColor( getForeground() );
	}

	// The 2000 by 2 placeholder widens the preferred width of the main panel so the content below
	// stretches across the page.
	VTextField dummyTextArea = new VTextField("");
	dummyTextArea.setPreferredSize(new Dimension(2000, 2));
        mainTextPanel.add(dummyTextArea, BorderLayout.NORTH);
	if(description != null)
	{
	    description.setBackground(Color.white);
	    temp.add(description, BorderLayout.CENTER);
	}
	if(uiPanel != null)
	{
		mainTextPanel.add(uiPanel, BorderLayout.CENTER);
	}

	temp.add(msg, BorderLayout.NORTH);
	temp.setBackground(Color.white);
	headerPanel.setBackground(Color.white);
	headerPanel.add(temp, BorderLayout.CENTER);
	headerPanel.add(label, BorderLayout.EAST);
	// The panel is rebuilt on each call and replaces the NORTH and CENTER entries.
	if(shownHeaderPanel != null)
	    DefaultWizardPageAdapter.this.remove(shownHeaderPanel);
	if(shownMainPanel != null)
	    DefaultWizardPageAdapter.this.remove(shownMainPanel);
	shownHeaderPanel = headerPanel;
	shownMainPanel = mainTextPanel;
	DefaultWizardPageAdapter.this.add(headerPanel, BorderLayout.NORTH);
	DefaultWizardPageAdapter.this.add(mainTextPanel, BorderLayout.CENTER);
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
	// On ordinary pages Finish and Skip are hidden and only Previous and Next are offered.
	m_parentHandle.getControlBar().getFinishButton().setVisible( false );
	m_parentHandle.getControlBar().getNextButton().setVisible( true );
	if(nextButtonEnabled)
		m_parentHandle.getControlBar().getNextButton().setEnabled( true );
	else
		m_parentHandle.getControlBar().getNextButton().setEnabled( false );
	m_parentHandle.getControlBar().getPreviousButton().setVisible( true );
	if(previousButtonEnabled)
		m_parentHandle.getControlBar().getPreviousButton().setEnabled( true );
	else
		m_parentHandle.getControlBar().getPreviousButton().setEnabled( false );
	return true;
    }

    /**
     * When control leaves this panel, part of cleanup is done in this
     * function.
     */
    public boolean hiding()
    {
		// Both navigation buttons are re-enabled whatever the flags were, so the next page starts
		// from a known state.
		m_parentHandle.getControlBar().setLayout(tempControlBarLayout);
		m_parentHandle.getControlBar().getSkipButton().setVisible( true );
		m_parentHandle.getControlBar().getFinishButton().setVisible( true );
		m_parentHandle.getControlBar().getPreviousButton().setEnabled( true );
		m_parentHandle.getControlBar().getNextButton().setEnabled( true );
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
	// Cancel and finish only dispose the wizard. Subclasses that must commit data override these.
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

    public void actOnCustomAction(Object o){}
}
