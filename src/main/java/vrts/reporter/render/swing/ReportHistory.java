package vrts.reporter.render.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.reporter.recorder.ComboRecorder;

/**
 * The report history of a report toolbar: a combo box of the reports shown so far, newest
 * first, with a previous and a next button that step through them. The buttons are enabled
 * only while there is a report to step to.
 */
public class ReportHistory extends JComboBox {

  protected ComboRecorder recorder;
  protected JButton previousButton;
  protected JButton nextButton;

  public ReportHistory() {
    this(new ComboRecorder());
  }

  public ReportHistory(ComboRecorder recorder) {
    // The recorder is the combo box's model, so picking an item in the box and stepping with the
    // buttons act on the same list.
    super(recorder);
    this.recorder = recorder;
    previousButton = new JButton("<");
    previousButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReportHistory.this.recorder.selectPreviousItem();
      }
    });
    nextButton = new JButton(">");
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReportHistory.this.recorder.selectNextItem();
      }
    });
    // Every change of the recorder, a button step included, refreshes the buttons and redraws the
    // box.
    recorder.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        updateButtons();
        repaint();
      }
    });
    // Sets the buttons for the recorder's initial state, before any change event arrives.
    updateButtons();
  }

  /** Records a report (or any item shown) as the newest entry of the history. */
  public void record(Object item) {
    recorder.record(item);
    // Also refreshed here, so the buttons are right straight after a record.
    updateButtons();
  }

  public JButton getPreviousButton() {
    return previousButton;
  }

  public JButton getNextButton() {
    return nextButton;
  }

  /**
   * Both buttons are made in the constructor before the first call, so they are never null here.
   */
  protected void updateButtons() {
    previousButton.setEnabled(recorder.hasPrevious());
    nextButton.setEnabled(recorder.hasNext());
  }
}
