/*
 * Edits the days of the month on which a schedule runs, using 31 numbered checkboxes and a
 * separate last day box. The constructor only allocates the array; getMonthPanel fills it, so it
 * must be called before loadData, saveData, isRunDaySelected or the select buttons are used. The
 * checkbox labeled d is stored at buttons[d-1] and maps to day index d-1 in the schedule, while
 * index 31 stands for the last day. Select All and Deselect All both cover the last day box.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.vxvm.ce.VxVmCommon;

public class SchTabMonth implements ActionListener {
    private JPSchedule schedule;
    private JCheckBox[] buttons;
    private JCheckBox lastBox;
    private JButton selectButton;
    private JButton deselectButton;

    public SchTabMonth(JPSchedule schedule){
        this.schedule = schedule;
        // Filled in createDaysOfTheMonthMatrix; the entries stay null until then.
        this.buttons = new JCheckBox[31];
        this.lastBox = new JCheckBox();
        this.selectButton = new JButton();
        this.deselectButton = new JButton();
    }

    public final JPanel getMonthPanel(){
        JPanel monthPanel = new JPanel(new BorderLayout());
        Box box = new Box(BoxLayout.Y_AXIS);
        monthPanel.setBorder(BorderFactory.createEmptyBorder(30,10,0,10));
        box.add(createDaysOfTheMonthMatrix());
        box.add(Box.createRigidArea(new Dimension(0,15)));
        box.add(createButtonBox());
        monthPanel.add(box, BorderLayout.NORTH);
        return monthPanel;
    }

    private JPanel createDaysOfTheMonthMatrix(){
        // The 4 by 8 grid has 32 cells, so the 31 day boxes leave the last cell empty.
        JPanel buttonPanel = new JPanel(new GridLayout(4,8,0,0));
        for(int i = 1; i < 32; i++){
            Integer in = new Integer(i);
            JCheckBox b = new JCheckBox(in.toString());
            b.setMargin(new Insets(0, 0, 0, 0));
            buttonPanel.add(b);
            b.setFont(JSchedUISettings.FONT);
            
            buttons[i-1] = b;
        }
        return buttonPanel;
    }

    private Box createButtonBox(){
        Box buttonBox = new Box(BoxLayout.X_AXIS);
        selectButton.setActionCommand("Select All");
        selectButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_SELECTALL"));
        selectButton.setMnemonic(VxVmCommon.resource.getMnemonic("LABEL.ScheTask_SELECTALL"));
        selectButton.addActionListener(this);
        buttonBox.add(selectButton);
        buttonBox.add(Box.createRigidArea(new Dimension(10,0)));
        deselectButton.setActionCommand("Deselect All");
        deselectButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_DESELECTALL"));
        deselectButton.setMnemonic(VxVmCommon.resource.getMnemonic("LABEL.ScheTask_DESELECTALL"));
        deselectButton.addActionListener(this);
        buttonBox.add(deselectButton);
        buttonBox.add(Box.createRigidArea(new Dimension(1,0)));
        lastBox.setText(VxVmCommon.resource.getText("LABEL.ScheTask_MONTHDAYLAST"));
        lastBox.setActionCommand("Last Day");
        buttonBox.add(lastBox);

        return buttonBox;
    }

    /**
     * Starts from a cleared state so that days missing from the schedule come out unchecked. Each
     * loop of the form i-- > 0 visits i from 30 down to 0.
     */
    public final void loadData(){
        clearSelection();
        if(schedule.getDateOfMonth((short)31)){
            lastBox.setSelected(true);
        }

        for(int i = 31; i-- > 0;)
            if(schedule.getDateOfMonth((short)i))
                buttons[i].setSelected(true);
    }

    /**
     * Rebuilds the schedule's day list from scratch, so days unchecked since loading are removed.
     */
    public final void saveData(){
        schedule.clearDateOfMonthList();
        if(lastBox.isSelected()) schedule.addDateOfMonth((short)31);
        for(int i = 31; i-- > 0; )
            if(buttons[i].isSelected())
                schedule.addDateOfMonth((short)i);
    }

    private void clearSelection(){
        for(int i = 31; i-- > 0; )
            buttons[i].setSelected(false);
        lastBox.setSelected(false);
    }
    
    public void validatePgSettings(){
    }
    
    /**
     * True when at least one day or the last day box is checked.
     */
    public final boolean isRunDaySelected(){
        for(int i = 31; i-- > 0; )
            if (buttons[i].isSelected()) return true;
        return lastBox.isSelected();
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        Object o = e.getSource();
        if(o == selectButton){
            for(int i = 31; i-- > 0;){
                buttons[i].setSelected(true);
            }
            lastBox.setSelected(true);
        }else if (o == deselectButton){
            clearSelection();
        }
    }
}
