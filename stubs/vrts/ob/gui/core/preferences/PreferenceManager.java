// Stand-in for the host console framework: PreferenceManager (what it does: see the class comment).
package vrts.ob.gui.core.preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import vrts.ob.common.preferences.ApplicationPreference;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.SystemProperties;

/**
 * Stand-in for the host console's preferences: the fonts and colors of the console (those of
 * the look and feel), the console's own preference values, the preference pages the plug-ins add, and the preferences dialog that
 * shows them. OK tells each page and then the listeners; Reset and Help go to the page shown.
 */
public class PreferenceManager {
    private static final PreferenceManager instance = new PreferenceManager();

    private final ApplicationPreference appPreferences = new ApplicationPreference();
    private final Vector pages = new Vector();
    private final Vector listeners = new Vector();
    private JDialog dialog;
    private JTabbedPane tabs;

    public static PreferenceManager getPreferenceManager() {
        return instance;
    }

    /** The console's own preferences, kept for the run. */
    public ApplicationPreference getAppPreferences() {
        return appPreferences;
    }

    public Font getSystemFont() {
        return UIManager.getFont("Label.font");
    }

    public Font getViewFont() {
        return UIManager.getFont("Table.font");
    }

    public Color getViewColor() {
        return UIManager.getColor("Table.background");
    }

    public Color getViewTextColor() {
        return UIManager.getColor("Table.foreground");
    }

    public Color getBackgroundColor() {
        return UIManager.getColor("Panel.background");
    }

    public Color getForegroundColor() {
        return UIManager.getColor("Label.foreground");
    }

    public Color getMenuBackground() {
        return UIManager.getColor("Menu.background");
    }

    public SystemProperties getSystemProperties() {
        return new SystemProperties();
    }

    public void addPreferencesListener(PreferencesEventListener listener) {
        listeners.addElement(listener);
    }

    public void addPreferencePage(DefaultPreferencePage page) {
        pages.addElement(page);
        if (tabs != null) {
            tabs.addTab(page.getTitle(), page.getIcon(), page.getComponent(), page.getTooltip());
        }
    }

    public void removePreferencePage(DefaultPreferencePage page) {
        pages.removeElement(page);
        if (tabs != null) {
            tabs.remove(page.getComponent());
        }
    }

    /** The preferences dialog, with a tab for each page. */
    public synchronized JDialog getPreferenceDialog() {
        if (dialog == null) {
            dialog = new JDialog(Environment.getParentFrame(), "Preferences", true);
            tabs = new JTabbedPane();
            for (int i = 0; i < pages.size(); i++) {
                DefaultPreferencePage page = (DefaultPreferencePage) pages.elementAt(i);
                tabs.addTab(page.getTitle(), page.getIcon(), page.getComponent(), page.getTooltip());
            }
            JButton ok = new JButton(I18NUtility.getOKString());
            JButton reset = new JButton("Reset");
            JButton cancel = new JButton(I18NUtility.getCancelString());
            JButton help = new JButton(I18NUtility.getLocalString("BTN.HELP"));
            ok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    for (int i = 0; i < pages.size(); i++) {
                        ((DefaultPreferencePage) pages.elementAt(i)).onOk();
                    }
                    for (int i = 0; i < listeners.size(); i++) {
                        ((PreferencesEventListener) listeners.elementAt(i)).preferencesChanged();
                    }
                    dialog.setVisible(false);
                }
            });
            reset.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (tabs.getSelectedIndex() >= 0) {
                        ((DefaultPreferencePage) pages.elementAt(tabs.getSelectedIndex())).onReset();
                    }
                }
            });
            help.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (tabs.getSelectedIndex() >= 0) {
                        ((DefaultPreferencePage) pages.elementAt(tabs.getSelectedIndex())).onHelp();
                    }
                }
            });
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dialog.setVisible(false);
                }
            });
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(ok);
            buttons.add(reset);
            buttons.add(cancel);
            buttons.add(help);
            dialog.getContentPane().add(tabs, BorderLayout.CENTER);
            dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
            dialog.pack();
            dialog.setLocationRelativeTo(dialog.getOwner());
        }
        return dialog;
    }
}
