// Stand-in for the host console framework: DefaultSFWizardPage (what it does: see the class comment).
package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Stand-in for the host console's start and finish wizard page: a large watermark image on the
 * left (with its overlay image drawn over it), a welcome message and a description, and the
 * page's own panel. A start page (type 1) names the page Next turns to and hides Back; a finish
 * page (type 2) names the page Back turns to and hides Next.
 */
public class DefaultSFWizardPage extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    public static final int FINISH_PAGE = 2;

    private final JLabel welcomeLabel = new JLabel();
    private final JTextArea descriptionArea = new JTextArea();
    private final JLabel waterMarkLabel = new JLabel();
    private final JPanel body = new JPanel(new BorderLayout());
    private final JPanel text = new JPanel(new BorderLayout());
    private ImageIcon waterMark;
    private ImageIcon overlay;

    public DefaultSFWizardPage(Wizard parent, String page, int type) {
        super(parent, type == FINISH_PAGE ? page : null, type == FINISH_PAGE ? null : page);
        if (type == FINISH_PAGE) {
            setNextButtonFlags(1);
        } else {
            setPreviousButtonFlags(1);
        }
        welcomeLabel.setFont(welcomeLabel.getFont().deriveFont(Font.BOLD, 14f));
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setOpaque(false);
        text.setOpaque(false);
        text.add(welcomeLabel, BorderLayout.NORTH);
        text.add(descriptionArea, BorderLayout.CENTER);
        body.setOpaque(false);
        body.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setBackground(Color.white);
        arrange();
    }

    public void setWelcomeMsg(String message) {
        welcomeLabel.setText(message);
    }

    public void setDescription(String description) {
        descriptionArea.setText(description);
    }

    public void setTitle(String title) {
        setWelcomeMsg(title);
    }

    public void setWaterMark(Icon icon) {
        waterMark = icon instanceof ImageIcon ? (ImageIcon) icon : null;
        waterMarkLabel.setIcon(icon);
        showWaterMark();
    }

    public void setWatermarkOverlayImage(ImageIcon icon) {
        overlay = icon;
        showWaterMark();
    }

    private void showWaterMark() {
        if (waterMark != null && overlay != null && waterMark.getIconWidth() > 0 && waterMark.getIconHeight() > 0) {
            BufferedImage image = new BufferedImage(waterMark.getIconWidth(), waterMark.getIconHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.drawImage(waterMark.getImage(), 0, 0, null);
            g.drawImage(overlay.getImage(), 0, 0, null);
            g.dispose();
            waterMarkLabel.setIcon(new ImageIcon(image));
        }
    }

    /** Lays the page out: the watermark on the left, the message and the page's own panel. */
    public void layoutComponents() {
        arrange();
    }

    private void arrange() {
        removeAll();
        body.removeAll();
        body.add(text, BorderLayout.NORTH);
        if (getUIPanel() != null) {
            body.add(getUIPanel(), BorderLayout.CENTER);
        }
        add(waterMarkLabel, BorderLayout.WEST);
        add(body, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
