// Stand-in for the host console framework: DefaultWizardPage (what it does: see the class comment).
package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Stand-in for the host console's wizard page: a header with the page's title, its description
 * and a small watermark image, the page's own panel below it, and the state of the wizard's
 * buttons while the page is shown. A button flag is 0 for shown, 1 for hidden and 2 for shown
 * but disabled. Next and Back turn to the pages named at construction; Cancel and Finish close
 * the wizard.
 */
public class DefaultWizardPage extends JPanel implements IWizardPage {
    private static final long serialVersionUID = 1L;

    protected Wizard m_parentHandle;
    protected String m_nextPage;
    protected String m_previousPage;

    private final JLabel titleLabel = new JLabel();
    private final JTextArea descriptionArea = new JTextArea();
    private final JLabel waterMarkLabel = new JLabel();
    private final JPanel header = new JPanel(new BorderLayout());
    private Component uiPanel;

    private int nextFlags;
    private int previousFlags;
    private int finishFlags;
    private int skipFlags;
    private int cancelFlags;

    public DefaultWizardPage(Wizard parent) {
        this(parent, null, null);
    }

    /** The flag is taken as the callers give it (always true); it changes nothing here. */
    public DefaultWizardPage(Wizard parent, String previousPage, String nextPage, boolean flag) {
        this(parent, previousPage, nextPage);
    }

    public DefaultWizardPage(Wizard parent, String previousPage, String nextPage) {
        super(new BorderLayout());
        m_parentHandle = parent;
        m_previousPage = previousPage;
        m_nextPage = nextPage;
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setOpaque(false);
        JPanel text = new JPanel(new BorderLayout());
        text.setOpaque(false);
        text.add(titleLabel, BorderLayout.NORTH);
        text.add(descriptionArea, BorderLayout.CENTER);
        header.setBackground(Color.white);
        header.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 5));
        header.add(text, BorderLayout.CENTER);
        header.add(waterMarkLabel, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setDescription(String description) {
        descriptionArea.setText(description);
    }

    public void setWaterMark(Icon waterMark) {
        waterMarkLabel.setIcon(waterMark);
    }

    /** Sets the page's own panel, in place of the one set before, and lays the page out. */
    public void setUIPanel(Component panel) {
        uiPanel = panel;
        layoutComponents();
    }

    public Component getUIPanel() {
        return uiPanel;
    }

    /** Lays the page out: the header on top, the page's own panel below it. */
    public void layoutComponents() {
        removeAll();
        add(header, BorderLayout.NORTH);
        if (uiPanel != null) {
            add(uiPanel, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /** True when the wizard is to pass over this page. */
    public boolean isHiding() {
        return false;
    }

    public void setNextPage(String page) {
        m_nextPage = page;
    }

    public void setPreviousPage(String page) {
        m_previousPage = page;
    }

    public void setNextButtonFlags(int flags) {
        nextFlags = flags;
        applyButtonFlags();
    }

    public void setNextButtonEnabled(boolean enabled) {
        setNextButtonFlags(enabled ? 0 : 2);
    }

    public void setPreviousButtonFlags(int flags) {
        previousFlags = flags;
        applyButtonFlags();
    }

    public void setFinishButtonFlags(int flags) {
        finishFlags = flags;
        applyButtonFlags();
    }

    public void setSkipButtonFlags(int flags) {
        skipFlags = flags;
        applyButtonFlags();
    }

    /** Sets the wizard's buttons from this page's flags, when this page is the one shown. */
    void applyButtonFlags() {
        if (m_parentHandle == null || m_parentHandle.getCurrentPage() != this) {
            return;
        }
        Wizard.ControlBar bar = m_parentHandle.getControlBar();
        apply(bar.getNextButton(), nextFlags);
        apply(bar.getPreviousButton(), previousFlags);
        apply(bar.getFinishButton(), finishFlags);
        apply(bar.getSkipButton(), skipFlags);
        apply(bar.getCancelButton(), cancelFlags);
    }

    private static void apply(JButton button, int flags) {
        button.setVisible(flags != 1);
        button.setEnabled(flags == 0);
    }

    public boolean showing() {
        return true;
    }

    public boolean hiding() {
        return true;
    }

    public String actOnNext() {
        return m_nextPage;
    }

    public String actOnPrevious() {
        return m_previousPage;
    }

    public String actOnSkip() {
        return null;
    }

    public void actOnCancel() {
        m_parentHandle.dispose();
    }

    public void actOnFinish() {
        m_parentHandle.dispose();
    }

    public void actOnHelp() {
    }

    public void actOnFocus() {
    }

    public void actOnCustomAction(Object o) {
    }
}
