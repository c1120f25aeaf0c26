package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * First page of the login wizard. It only shows the welcome text and always moves to the page ID
 * given to its constructor.
 */
@SuppressWarnings("serial")
public class LoginToTargetPage1
    extends DefaultSFWizardPage

{
    private static final long serialVersionUID = 1;
    public final static String  PAGE_ID = "LoginToTargetPage1";

    private LoginToTargetWizard
                                m_parentHandle;

    /**
     * Constructor.
     * 
     * @param wizard
     *            the parent.
     * @param nextPageID
     *            the ID of the next page.
     */
    public LoginToTargetPage1( LoginToTargetWizard wizard, String nextPageID )
    {
        super( wizard, nextPageID, 1);

        m_parentHandle = wizard;

        setDescription( VxVmCommon.resource.getText( "LoginToTargetWizard_MESSAGE" ) );

        setWelcomeMsg( VxVmCommon.resource
                .getText( "LoginToTargetWizard_WELCOME" ) );

        setWaterMark( VxVmImages.ADD_DISK_WATERMARK );

        setWatermarkOverlayImage ( VxVmImages.ADD_DISK_WATERMARK_OVERLAY );
        // Skip, Finish and Previous use flag value 1 on this page. Page 2 sets the same value for
        // Skip and Finish.
        setSkipButtonFlags( 1 ); 
        setFinishButtonFlags( 1 );
        setPreviousButtonFlags( 1 );


    } // end Constructor

    /**
     * Action to be taken for performing specific operations on pressing next.
     * 
     * @return the next page.
     */
    public final String actOnNext()
    {
      

        return m_nextPage;
    }

    /**
     * Action to be performed for displaying help doc on pressing 'Help'.
     */
    public void actOnHelp()
    {
        VxVmCommon.showDocument( "LoginToTargetWizard", m_parentHandle );

    }

} // end class
