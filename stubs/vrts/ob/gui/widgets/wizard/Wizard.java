// Stand-in for the host console framework: Wizard (what it does: see the class comment).
package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the host console's wizard: a dialog that shows one page at a time, named pages
 * added with addWizardPage (the first one added is shown first), and a control bar with
 * Back, Next, Skip, Finish, Cancel and Help buttons, set from the flags of the page shown. Each
 * button calls the matching hook of the page shown; Back, Next and Skip turn to the page the
 * hook names.
 */
public class Wizard extends JDialog {
    private static final long serialVersionUID = 1L;

    private final CardLayout cards = new CardLayout();
    private final JPanel pagePanel = new JPanel(cards);
    private final ControlBar controlBar = new ControlBar();
    private final Hashtable pages = new Hashtable();
    private final Vector showingListeners = new Vector();
    private IWizardPage currentPage;
    private String firstPage;
    private boolean sized;

    public Wizard(String title, boolean modal) {
        this(Environment.getParentFrame(), title, modal);
    }

    public Wizard(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(controlBar, BorderLayout.SOUTH);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (currentPage != null) {
                    currentPage.actOnCancel();
                } else {
                    dispose();
                }
            }
        });
    }

    /** Adds a page under its name; the first page added is the one shown when the wizard is. */
    public void addWizardPage(IWizardPage page, String name) {
        pages.put(name, page);
        pagePanel.add((Component) page, name);
        if (firstPage == null) {
            firstPage = name;
        }
    }

    /** Takes the page out of the wizard; the page shown is not taken out. */
    public void removeWizardPage(IWizardPage page) {
        if (page == currentPage) {
            return;
        }
        java.util.Iterator names = pages.keySet().iterator();
        while (names.hasNext()) {
            if (pages.get(names.next()) == page) {
                names.remove();
            }
        }
        pagePanel.remove((Component) page);
    }

    public IWizardPage getPage(String name) {
        return (IWizardPage) pages.get(name);
    }

    public ControlBar getControlBar() {
        return controlBar;
    }

    public IWizardPage getCurrentPage() {
        return currentPage;
    }

    public void addPageShowingListener(IPageShowing listener) {
        showingListeners.addElement(listener);
    }

    /** Called by the Finish button: the shown page's actOnFinish. */
    public void finish() throws Exception {
        if (currentPage != null) {
            currentPage.actOnFinish();
        }
    }

    /** The help context of the wizard. */
    protected String getWizardContext() {
        return "";
    }

    /**
     * Turns to the named page when the page shown lets go (hiding) and the new one accepts
     * (showing); a page that hides itself (isHiding) is passed over. An unknown name or null
     * keeps the page shown.
     */
    public void gotoPage(String name) {
        turnTo(name, true);
    }

    /** Turns to the named page, passing over the pages that hide (forward by Next, else by Back). */
    private void turnTo(String name, boolean forward) {
        IWizardPage page = name == null ? null : (IWizardPage) pages.get(name);
        Vector passed = new Vector();
        while (page instanceof DefaultWizardPage && ((DefaultWizardPage) page).isHiding() && !passed.contains(page)) {
            passed.addElement(page);
            name = forward ? page.actOnNext() : page.actOnPrevious();
            page = name == null ? null : (IWizardPage) pages.get(name);
        }
        if (page == null) {
            return;
        }
        if (currentPage != null && currentPage != page && !currentPage.hiding()) {
            return;
        }
        IWizardPage previous = currentPage;
        currentPage = page;
        if (!page.showing()) {
            currentPage = previous;
            return;
        }
        if (page instanceof DefaultWizardPage) {
            ((DefaultWizardPage) page).applyButtonFlags();
        }
        cards.show(pagePanel, name);
        page.actOnFocus();
        for (int i = 0; i < showingListeners.size(); i++) {
            ((IPageShowing) showingListeners.elementAt(i)).showingPage(name);
        }
    }

    /**
     * Shows the first page and sizes the dialog the first time, as dialogs are: the size set, grown
     * to hold the pages where they need more; setVisible(true) comes here too.
     */
    @Deprecated
    public void show() {
        if (currentPage == null) {
            gotoPage(firstPage);
        }
        if (!sized) {
            sized = true;
            int width = getWidth(), height = getHeight();
            pack();
            setSize(Math.max(width, getWidth()), Math.max(height, getHeight()));
            setLocationRelativeTo(getOwner());
        }
        super.show();
    }

    /** The buttons of the wizard; each calls the matching hook of the page shown. */
    public class ControlBar extends JPanel implements ActionListener {
        private static final long serialVersionUID = 1L;

        private final JButton previousButton = new JButton("< Back");
        private final JButton nextButton = new JButton("Next >");
        private final JButton skipButton = new JButton("Skip");
        private final JButton finishButton = new JButton("Finish");
        private final JButton cancelButton = new JButton("Cancel");
        private final JButton helpButton = new JButton("Help");

        ControlBar() {
            super(new GridBagLayout());
            setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            JButton[] buttons = { previousButton, nextButton, skipButton, finishButton, cancelButton, helpButton };
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].addActionListener(this);
                add(buttons[i]);
            }
        }

        public JButton getPreviousButton() {
            return previousButton;
        }

        public JButton getNextButton() {
            return nextButton;
        }

        public JButton getSkipButton() {
            return skipButton;
        }

        public JButton getFinishButton() {
            return finishButton;
        }

        public JButton getCancelButton() {
            return cancelButton;
        }

        public JButton getHelpButton() {
            return helpButton;
        }

        public void actionPerformed(ActionEvent e) {
            IWizardPage page = currentPage;
            if (page == null) {
                return;
            }
            Object source = e.getSource();
            if (source == nextButton) {
                gotoPage(page.actOnNext());
            } else if (source == previousButton) {
                turnTo(page.actOnPrevious(), false);
            } else if (source == skipButton) {
                gotoPage(page.actOnSkip());
            } else if (source == finishButton) {
                try {
                    finish();
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(Wizard.this, ex.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else if (source == cancelButton) {
                page.actOnCancel();
            } else if (source == helpButton) {
                page.actOnHelp();
            }
        }
    }
}
