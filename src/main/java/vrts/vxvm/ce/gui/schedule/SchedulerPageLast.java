/*
 * Shows the wizard's final page as four tabs (general, week, month and specific dates), each
 * editing the JPSchedule owned by the ScheduleWizard. The constructor builds the tab panels, which
 * creates the tab objects, and only then loads their data. On finish every tab saves back into
 * that shared schedule before the wizard's commit writes it to the task data, and the base finish
 * runs only when that commit succeeds.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.DMScheTask;

public class SchedulerPageLast extends VxDbWizardPage
{

    private static final long serialVersionUID = 1L;

    /**
     * Registered under this id by ScheduleWizard.addPages.
     */
    public static final String PAGE_ID = "Schedule_Task_LastStep";
    public String getPageID()
    {
        return PAGE_ID;
    }

    /**
     * Created by the get*Panel methods; they stay null until getComponentsPanel has run.
     */
    SchTabGeneral tab1;
    SchTabWeek    tab2;
    SchTabMonth   tab3;
    SchTabSpec    tab4;

    DMScheTask dm = null;

    /**
     * The tabs' loadData calls below rely on setUIPanel having built them through
     * getComponentsPanel.
     */
    public SchedulerPageLast( VxDbWizard wizard , DMScheTask dm ){
        super( wizard , dm.getIData() );

        this.dm = dm ;

        setSkipButtonFlags(1);
        setNextButtonFlags(1);

        setTitle(VxVmCommon.resource.getText("tScheTask_TITLE"));
        setDescription(VxVmCommon.resource.getText("tScheTask_DESC"));
        setUIPanel(getComponentsPanel());
        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();
    }

    public JPanel getComponentsPanel()
    {
        JPanel mainPanel = new JPanel( new BorderLayout() );

        /**
         * get four panels ... from tabpane....
        */

       JTabbedPane tabPane = new JTabbedPane();

       tabPane.addTab( VxVmCommon.resource.getText("LABEL.tScheTask_TAB_GENERAL") , getBasicPanel() );
       tabPane.addTab( VxVmCommon.resource.getText("LABEL.tScheTask_TAB_WEEK") , getWeekPanel() );
       tabPane.addTab( VxVmCommon.resource.getText("LABEL.tScheTask_TAB_MONTH") , getMonthPanel() );
       tabPane.addTab( VxVmCommon.resource.getText("LABEL.tScheTask_TAB_SPEC") , getSpecPanel() );

       mainPanel.add( tabPane , BorderLayout.CENTER );

       return mainPanel;
   }

   public void setPrePage( String id ){
        super.setPreviousPage( id );
   }

   public JPanel getBasicPanel(){

        // Each tab casts m_Wizard to ScheduleWizard, so this page only works inside that wizard
        // and after its schedule is created.
        tab1 = new SchTabGeneral( ((ScheduleWizard)m_Wizard).schedule );
        JPanel bp = new JPanel ( new GridBagLayout( ) );
        // Pins the general panel to the top-left corner at its preferred size with a 2-pixel
        // inset.
        GridBagConstraints gbc = new GridBagConstraints( 0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(2,2,2,2),0,0 );
        bp.add( tab1.getBasicPanel() , gbc );
        return bp;
   }

   public JPanel getWeekPanel(){
        tab2 = new SchTabWeek( ((ScheduleWizard)m_Wizard).schedule );
        return tab2.getWeekPanel();
   }

   public JPanel getMonthPanel(){
        tab3 = new SchTabMonth( ((ScheduleWizard)m_Wizard).schedule );
        return tab3.getMonthPanel();
   }

   public JPanel getSpecPanel(){

        tab4 = new SchTabSpec( ((ScheduleWizard)m_Wizard).schedule  );
        return tab4.getSpecPanel();

   }

         /**
          * Saves all four tabs into the shared schedule first, because commit reads its values
          * from there.
          */
         @Override
         public void actOnFinish(){

                 tab1.saveData();
                 tab2.saveData();
                 tab3.saveData();
                 tab4.saveData();

                 boolean ret = false;
                 try
                 {
                         ret = ( (ScheduleWizard)m_Wizard ).commit();
                 }catch ( Exception x )
                 {
                     // A failure inside commit is printed and counted as not committed.
                     x.printStackTrace();
                     ret = false;
                 }

                 // On failure the base finish is skipped, so the wizard stays open.
                 if( ret == true ){
                    super.actOnFinish();
                 }
    }

}
