/*
 * Static helpers show error, warning, information, confirmation, question, input and message
 * dialogs by building a VOptionPane and wrapping it in a JDialog. Most paths end in
 * showOptionDialog, which registers the pane as the action listener of any custom JButton options,
 * so a click stores the button's action command as the pane's value. The property listener added
 * in createDialog then hides and disposes the dialog, and showOptionDialog maps the stored value
 * back to a button index by comparing button texts. The confirmation and question helpers turn
 * that index into the YES, YESTOALL, NO or CANCEL answer constants, or -1 when nothing was chosen.
 */
package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

public class VOptionPane
  extends JOptionPane
  implements ActionListener
{
  private static final long serialVersionUID = 1L;
  /**
   * Shared localized resource for default titles and for button labels and mnemonics;
   * showQuestionDialog looks up the same keys again when mapping results back.
   */
  private static VLocalizedResource resource = VoConstants.guiLocalizedResource;
  
  /**
   * Answer codes returned by the confirmation and question helpers. They lie outside the 0-based
   * button indices and the -1 that showOptionDialog returns.
   */
  public static final int YES_ANSWER = 30000;
  public static final int YESTOALL_ANSWER = 30001;
  public static final int NO_ANSWER = 30002;
  public static final int CANCEL_ANSWER = 30003;

  /**
   * Without a parent, a new VBaseFrame is made to own the dialog.
   */
  public static void showErrorDialog(String message)
  {
    showErrorDialog(new VBaseFrame(), message);
  }
  
  public static void showErrorDialog(Component parentComponent, String message)
  {
    showMessageDialog(parentComponent, message, resource.getText(
      "ERROR"), ERROR_MESSAGE, true);
  }
  
  public static void showErrorDialog(String title, String message)
  {
    showErrorDialog(new VBaseFrame(), title, message);
  }
  
  public static void showErrorDialog(Component parentComponent, String title, String message)
  {
    showMessageDialog(parentComponent, message, title, ERROR_MESSAGE, true);
  }
  
  public static void showErrorDialog(Component parentComponent, String message, boolean isModal)
  {
    showMessageDialog(parentComponent, message, resource.getText(
      "ERROR"), ERROR_MESSAGE, isModal);
  }
  
  public static void showErrorDialog(Component parentComponent, String title, String message, boolean isModal)
  {
    showMessageDialog(parentComponent, message, title, ERROR_MESSAGE, isModal);
  }
  
  public static void showErrorDialog(Exception e)
  {
    showErrorDialog(new VBaseFrame(), e);
  }
  
  public static void showErrorDialog(Component parentComponent, Exception e)
  {
    showErrorDialog(parentComponent, resource.getText("ERROR"), e, true);
  }
  
  public static void showErrorDialog(String title, Exception e, boolean isModal)
  {
    showErrorDialog(new VBaseFrame(), title, e, isModal);
  }
  
  /**
   * The dialog text is the exception's message, which is null for exceptions created without one.
   */
  public static void showErrorDialog(Component parentComponent, String title, Exception e)
  {
    showMessageDialog(parentComponent, e.getMessage(), title, ERROR_MESSAGE, true);
  }
  
  public static void showErrorDialog(Component parentComponent, String title, Exception e, boolean isModal)
  {
    showMessageDialog(parentComponent, e.getMessage(), title, ERROR_MESSAGE, isModal);
  }
  
  public static void showWarningDialog(String message)
  {
    VoBug.fail("showWarningDialog(message):: NOT DEFINED");
  }
  
  public static void showWarningDialog(Component parentComponent, String message)
  {
    VoBug.fail("showWarningDialog(frame,message):: NOT DEFINED");
  }
  
  public static void showWarningDialog(Component parentComponent, String title, String message)
  {
    showMessageDialog(parentComponent, message, title, WARNING_MESSAGE, true);
  }
  
  public static void showWarningDialog(Component parentComponent, String title, String message, boolean isModal)
  {
    showMessageDialog(parentComponent, message, title, WARNING_MESSAGE, isModal);
  }
  
  public static void showWarningDialog(Exception e)
  {
    VoBug.fail("showWarningDialog(e):: NOT DEFINED");
  }
  
  public static void showWarningDialog(Component parentComponent, Exception e)
  {
    VoBug.fail("showWarningDialog(frame,e):: NOT DEFINED");
  }
  
  public static void showInfoDialog(Component parentComponent, String title, String message)
  {
    showInfoDialog(parentComponent, title, message, true);
  }
  
  public static void showInfoDialog(Component parentComponent, String message)
  {
    showInfoDialog(parentComponent, resource.getText("INFORMATION"), message, true);
  }
  
  public static void showInfoDialog(Component parentComponent, String title, String message, boolean isModal)
  {
    showMessageDialog(parentComponent, message, title, INFORMATION_MESSAGE, isModal);
  }
  
  public static int showConfirmationDialog(Component parentComponent, String title, String message)
  {
    return showConfirmationDialog(parentComponent, title, message, true, false);
  }
  
  public static int showConfirmationDialog(Component parentComponent, String title, String message, boolean useYESTOALL)
  {
    return showConfirmationDialog(parentComponent, title, message, true, useYESTOALL);
  }
  
  public static int showConfirmationDialog(Component parentComponent, String title, String message, boolean useCANCEL, boolean useYESTOALL)
  {
    return showConfirmationDialog(parentComponent, title, message, useCANCEL, useYESTOALL, true);
  }
  
  /**
   * Returns 0 without showing anything when the showConfirmationDialogs preference is false; that
   * preference is cast straight to Boolean. Otherwise the buttons are ordered Yes, then Yes to all
   * if useYESTOALL, then No, then Cancel if useCANCEL, so there are 2 to 4 of them.
   */
  public static int showConfirmationDialog(Component parentComponent, String title, String message, boolean useCANCEL, boolean useYESTOALL, boolean isModal)
  {
    if (!((Boolean)VGuiGlobals.vup.get("showConfirmationDialogs")).booleanValue()) {
      return 0;
    }
    int DIALOG_BUTTONSCOUNT = 2;
    
    if (useCANCEL) {
      DIALOG_BUTTONSCOUNT++;
    }
    if (useYESTOALL) {
      DIALOG_BUTTONSCOUNT++;
    }
    Object[] buttons = new Object[DIALOG_BUTTONSCOUNT];
    
    int DIALOG_BUTTONSINDEX = 0;
    buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("YES_BUTTON"));
    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
    DIALOG_BUTTONSINDEX = 1;
    if (!useYESTOALL)
    {
      buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("NO_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      if (useCANCEL)
      {
        DIALOG_BUTTONSINDEX = 2;
        buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("CANCEL_BUTTON"));
        MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      }
    }
    else
    {
      buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("YESTOALL_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      
      DIALOG_BUTTONSINDEX = 2;
      buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("NO_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      if (useCANCEL)
      {
        DIALOG_BUTTONSINDEX = 3;
        buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("CANCEL_BUTTON"));
        MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      }
    }
    // The custom buttons replace the built-in ones and Yes is the initial value.
    int res = showOptionDialog(parentComponent, message, title, DEFAULT_OPTION, QUESTION_MESSAGE, null, buttons, buttons[0], isModal);
    





    // The returned index depends on which buttons exist. Example: with useCANCEL true and
    // useYESTOALL false the buttons are Yes, No, Cancel, so index 2 maps to CANCEL_ANSWER. With
    // both flags true, index 2 is No and index 3 is Cancel. A closed dialog gives -1, which stays
    // -1.
    int ret = -1;
    if (res == 0) {
      ret = YES_ANSWER;
    }
    if (useYESTOALL) {
      if (res == 1) {
        ret = YESTOALL_ANSWER;
      }
      if (res == 2) {
        ret = NO_ANSWER;
      }
      if ((res == 3) && (useCANCEL))
        ret = CANCEL_ANSWER;
    }
    else {
      if (res == 1) {
        ret = NO_ANSWER;
      }
      if ((res == 2) && (useCANCEL)) {
        ret = CANCEL_ANSWER;
      }
    }
    return ret;
  }
  
  /**
   * Builds the same button row as showConfirmationDialog but passes the No button as the initial
   * value instead of Yes; the result mapping is identical.
   */
  public static int showDefaultNoConfirmationDialog(Component parentComponent, String title, String message, boolean useCANCEL, boolean useYESTOALL, boolean isModal)
  {
    if (!((Boolean)VGuiGlobals.vup.get("showConfirmationDialogs")).booleanValue()) {
      return 0;
    }
    int DIALOG_BUTTONSCOUNT = 2;
    
    if (useCANCEL) {
      DIALOG_BUTTONSCOUNT++;
    }
    if (useYESTOALL) {
      DIALOG_BUTTONSCOUNT++;
    }
    Object[] buttons = new Object[DIALOG_BUTTONSCOUNT];
    
    int DIALOG_BUTTONSINDEX = 0;
    // index of the NO button, which is the default choice
    int defaultIndex;
    
    buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("YES_BUTTON"));
    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
    DIALOG_BUTTONSINDEX = 1;
    
    if (!useYESTOALL)
    {
      DIALOG_BUTTONSINDEX = 1;
      buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("NO_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      defaultIndex = DIALOG_BUTTONSINDEX;
      
      if (useCANCEL)
      {
        DIALOG_BUTTONSINDEX = 2;
        buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("CANCEL_BUTTON"));
        MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      }
      
    }
    else
    {
      buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("YESTOALL_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      
      DIALOG_BUTTONSINDEX = 2;
      buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("NO_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      defaultIndex = DIALOG_BUTTONSINDEX;
      if (useCANCEL)
      {
        DIALOG_BUTTONSINDEX = 3;
        buttons[DIALOG_BUTTONSINDEX] = new JButton(resource.getText("CANCEL_BUTTON"));
        MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)buttons[DIALOG_BUTTONSINDEX]);
      }
    }
    int res = showOptionDialog(parentComponent, message, title, DEFAULT_OPTION, QUESTION_MESSAGE, null, buttons, buttons[defaultIndex], isModal);
    






    // The mapping matches showConfirmationDialog because the button order is the same.
    int ret = -1;
    if (res == 0) {
      ret = YES_ANSWER;
    }
    if (useYESTOALL) {
      if (res == 1) {
        ret = YESTOALL_ANSWER;
      }
      if (res == 2) {
        ret = NO_ANSWER;
      }
      if ((res == 3) && (useCANCEL))
        ret = CANCEL_ANSWER;
    }
    else {
      if (res == 1) {
        ret = NO_ANSWER;
      }
      if ((res == 2) && (useCANCEL))
        ret = CANCEL_ANSWER;
    }
    return ret;
  }
  
  /**
   * Uses the pane's standard Yes and No buttons, so the result is JOptionPane's YES_OPTION or
   * NO_OPTION index, or -1 when the window is closed, rather than one of this class's answer
   * constants.
   */
  public static int showQuestionDialog(Component parentComponent, String title, String message)
  {
    return showOptionDialog(parentComponent, message, title, 
      YES_NO_OPTION, 
      QUESTION_MESSAGE, null, null, null, true);
  }
  

  public static int showQuestionDialog(Component parentComponent, String title, String message, boolean isModal)
  {
    return showOptionDialog(parentComponent, message, title, 
      YES_NO_OPTION, 
      QUESTION_MESSAGE, null, null, null, isModal);
  }
  
  /**
   * Adds only the buttons whose flags are set, in the order Yes, Yes to all, No, Cancel. At least
   * one flag must be true, because dialog_buttons[0] is read as the initial value.
   */
  public static int showQuestionDialog(Component parentComponent, String title, String message, boolean useYES, boolean useYESTOALL, boolean useNO, boolean useCANCEL)
  {
    int int_buttoncount = 0;
    if (useYES)
      int_buttoncount++;
    if (useYESTOALL)
      int_buttoncount++;
    if (useNO)
      int_buttoncount++;
    if (useCANCEL) {
      int_buttoncount++;
    }
    Object[] dialog_buttons = new Object[int_buttoncount];
    int int_buttonindex = 0;
    
    if (useYES)
    {

      dialog_buttons[int_buttonindex] = new JButton(resource.getText("YES_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"), (Component)dialog_buttons[int_buttonindex]);
      int_buttonindex++;
    }
    if (useYESTOALL)
    {
      dialog_buttons[int_buttonindex] = new JButton(resource.getText("YESTOALL_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)dialog_buttons[int_buttonindex]);
      int_buttonindex++;
    }
    if (useNO)
    {
      dialog_buttons[int_buttonindex] = new JButton(resource.getText("NO_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)dialog_buttons[int_buttonindex]);
      int_buttonindex++;
    }
    if (useCANCEL)
    {
      dialog_buttons[int_buttonindex] = new JButton(resource.getText("CANCEL_BUTTON"));
      MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)dialog_buttons[int_buttonindex]);
      int_buttonindex++;
    }
    
    int res = showOptionDialog(parentComponent, message, title, DEFAULT_OPTION, QUESTION_MESSAGE, null, dialog_buttons, dialog_buttons[0], true);
    








    int ret = -1;
    // dialog closed without choosing a button
    if (res < 0) {
      return ret;
    }
    // Each button's index shifts with the flags, so the chosen button is identified by matching
    // its text against the localized labels. If two labels had the same text, the first test in
    // this chain would win.
    if (resource.getText("YES_BUTTON").equals(((JButton)dialog_buttons[res]).getText())) {
      ret = YES_ANSWER;
    }
    else if (resource.getText("YESTOALL_BUTTON").equals(((JButton)dialog_buttons[res]).getText())) {
      ret = YESTOALL_ANSWER;
    }
    else if (resource.getText("NO_BUTTON").equals(((JButton)dialog_buttons[res]).getText())) {
      ret = NO_ANSWER;
    }
    else if (resource.getText("CANCEL_BUTTON").equals(((JButton)dialog_buttons[res]).getText())) {
      ret = CANCEL_ANSWER;
    }
    return ret;
  }
  
  public static String showInputDialog(Object message, boolean isModal)
  {
    return showInputDialog(null, message, isModal);
  }
  
  public static String showInputDialog(Component parentComponent, Object message, boolean isModal)
  {
    return showInputDialog(parentComponent, message, "Input", 
      QUESTION_MESSAGE, isModal);
  }
  
  /**
   * The cast holds because, with no selection values, the pane asks for text input, whose value is
   * a String, and null comes back when there is no input.
   */
  public static String showInputDialog(Component parentComponent, Object message, String title, int messageType, boolean isModal)
  {
    return (String)showInputDialog(parentComponent, message, title, 
      messageType, null, null, null, isModal);
  }
  
  /**
   * Uses the pane's built-in OK and Cancel buttons, so no action listener is registered. The input
   * value starts as UNINITIALIZED_VALUE and changes only when the user commits input, so that
   * marker is turned into null. With isModal false, setVisible returns at once and null is
   * returned straight away.
   */
  public static Object showInputDialog(Component parentComponent, Object message, String title, int messageType, Icon icon, Object[] selectionValues, Object initialSelectionValue, boolean isModal)
  {
    VOptionPane pane = new VOptionPane(message, messageType, OK_CANCEL_OPTION, icon, 
      null, null);
    
    pane.adjustPreferredSize();
    pane.setWantsInput(true);
    pane.setSelectionValues(selectionValues);
    pane.setInitialSelectionValue(initialSelectionValue);
    JDialog dialog = pane.createDialog(parentComponent, title, isModal);
    pane.selectInitialValue();
    dialog.setVisible(true);
    Object result = pane.getInputValue();
    if (result == UNINITIALIZED_VALUE) {
      return null;
    }
    return result;
  }
  

  public static void showMessageDialog(Component parentComponent, Object message, boolean modal)
  {
    showMessageDialog(parentComponent, message, "Message", 
      INFORMATION_MESSAGE, modal);
  }
  
  public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType, boolean isModal)
  {
    showMessageDialog(parentComponent, message, title, messageType, null, isModal);
  }
  
  public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType, Icon icon, boolean isModal)
  {
    showOptionDialog(parentComponent, message, title, DEFAULT_OPTION, messageType, icon, 
      null, null, isModal);
  }
  
  /**
   * Drives every dialog in this class. Custom options must be JButtons, since each is cast and
   * given this pane as its action listener; a click then stores the button's action command as the
   * value.
   */
  public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue, boolean isModal)
  {
    VOptionPane pane = new VOptionPane(message, messageType, optionType, icon, 
      options, initialValue);
    int j;
    if (options != null) {
      for (j = 0; j < options.length; j++) {
        ((JButton)options[j]).addActionListener(pane);
      }
    }
    // Enlarges the pane before createDialog packs it, so the dialog is sized from the adjusted
    // preferred size.
    pane.adjustPreferredSize();
    
    pane.setInitialValue(initialValue);
    JDialog dialog = pane.createDialog(parentComponent, title, isModal);
    pane.selectInitialValue();
    // For a modal dialog this call blocks until the property listener hides it. For a non-modal
    // one it returns at once, the value is still the pane's initial one, and the result is -1.
    dialog.setVisible(true);
    Object selectedValue = pane.getValue();
    
    // A null value means the window was closed, since windowClosing sets it to null.
    if (selectedValue == null) {
      return -1;
    }
    // With the built-in buttons the pane stores an Integer option, which is returned as is. With
    // custom buttons the value is the action command, which for a JButton defaults to its text, so
    // the index is found by matching texts. Example: clicking No among Yes, No, Cancel stores the
    // No label and returns 1.
    if (options == null) {
      if ((selectedValue instanceof Integer)) {
        return ((Integer)selectedValue).intValue();
      }
      return -1;
    }
    
    int counter = 0;
    for (int maxCounter = options.length; counter < maxCounter; counter++) {
      if (((JButton)options[counter]).getText().equals(selectedValue)) {
        return counter;
      }
    }
    return -1;
  }
  
  /**
   * Builds the JDialog around this pane: the pane fills the content pane, the dialog is packed and
   * centred on the parent, and two listeners manage focus and closing. getFrameForComponent
   * supplies the owner frame and falls back to JOptionPane's shared root frame for a null parent.
   */
  public final JDialog createDialog(Component parentComponent, String title, boolean modal)
  {
    Frame frame = getFrameForComponent(parentComponent);
    final String os = System.getProperty("os.name");
    final boolean solarisWorkaround = os != null ? 
      os.indexOf("Solaris") != -1 : 
      false;
    final JDialog dialog;
    if (solarisWorkaround) {
      dialog = new JDialog(frame, title, modal);
    } else {
      dialog = new JDialog(frame, title, modal);
    }
    Container contentPane = dialog.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(this, "Center");
    dialog.pack();
    dialog.setLocationRelativeTo(parentComponent);
    dialog.addWindowListener(new WindowAdapter() {
      // Gives the initial value focus on the first activation only, so later reactivations leave
      // the user's focus where it was.
      private boolean gotFocus = false;
      
      public void windowClosing(WindowEvent we)
      {
        // Null marks a close through the window frame; showOptionDialog turns it into -1.
        setValue(null);
      }
      
      public void windowActivated(WindowEvent we)
      {
        if (!gotFocus)
        {
          selectInitialValue();
          gotFocus = true;
        } 
      }
    });
    addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent event) {
        // Any change of value or inputValue while the dialog is showing hides and disposes it,
        // which is what ends a modal setVisible call.
        if ((dialog.isVisible()) && (
          (event.getSource() == VOptionPane.this) && (
          (event.getPropertyName().equals("value")) || 
          (event.getPropertyName().equals("inputValue"))))) {
          dialog.setVisible(false);
          if ((!solarisWorkaround) || (!dialog.isModal())) {
            dialog.dispose();
          } else {
            dialog.dispose();
          }
        }
      }
    });
    return dialog;
  }
    
  public VOptionPane() {
    super();
  }
  
  public VOptionPane(Object message) {
    super(message);
  }
  
  public VOptionPane(Object message, int messageType) {
    super(message, messageType);
  }
  
  public VOptionPane(Object message, int messageType, int optionType) {
    super(message, messageType, optionType);
  }
  
  public VOptionPane(Object message, int messageType, int optionType, Icon icon)
  {
    super(message, messageType, optionType, icon);
  }
  
  public VOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options)
  {
    super(message, messageType, optionType, icon, options);
  }
  
  public VOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue)
  {
    super(message, messageType, optionType, icon, options, initialValue);
  }
  
  /**
   * Example: a preferred size of 300 by 100 becomes 330 by 102.
   */
  private void adjustPreferredSize()
  {
    Dimension d = getPreferredSize();
    int width = d.width;
    int height = d.height;
    width += 30;
    height += 2;
    d.width = width;
    d.height = height;
    setPreferredSize(d);
  }
  
  /**
   * Caps message lines at 60 characters; the look and feel uses this count to wrap long string
   * messages.
   */
  public final int getMaxCharactersPerLineCount()
  {
    return 60;
  }
  
  /**
   * Storing the action command as the value fires the value property change, and the listener from
   * createDialog then closes the dialog.
   */
  public final void actionPerformed(ActionEvent actionEvent)
  {
    setValue(actionEvent.getActionCommand());
  }
}
