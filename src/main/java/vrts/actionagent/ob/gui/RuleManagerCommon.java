package vrts.actionagent.ob.gui;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;

/**
 * Supplies the icon, name and tooltip for configlet nodes in the tree; other node types get null
 * so other handlers decide.
 */
public class RuleManagerCommon implements ICommon {

	/**
	 * Returns the icon to be used for the given data object. The data object is
	 * expected to be of type VRTS_Configlet. Returns null for any other data
	 * object type.
	 * @param obj
	 *            The data object for which the icon handler is fetched.
	 * @return IIcon object corresponding to the given data object, null for any
	 *         other corresponding data type
	 */
	public IIcon getIconHandler(IData obj) {

		if (obj.isA("VRTS_Configlet")) {

			// Every call returns a fresh handler, and each icon request loads the image from disk
			// again.
			return new IIcon() {

				/*
				 * (non-Javadoc)
				 * 
				 * @see vrts.ob.gui.extension.IIcon#isOverrideable()
				 */
				public boolean isOverrideable() {
					return true;
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see vrts.ob.gui.extension.IIcon#getOverlay()
				 */
				public int getOverlay() {
					return 0;
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see vrts.ob.gui.extension.IIcon#getIcon(int)
				 */
                public ImageIcon getIcon(int iconSize) {
					// The 32-pixel icon is returned whatever size is requested.
					return ImageInitializer.getInstance().loadImage(ImageInitializer.RULEMGR_ICON_32);
				}

				public ImageIcon getIcon() {
					return ImageInitializer.getInstance().loadImage(ImageInitializer.RULEMGR_ICON_32);
				}
				
			};

		} else {

			return null;

		}

	}

	/**
	 * Returns the name to be used for the given data object. The data object is
	 * expected to be of type VRTS_Configlet. Returns null for any other data
	 * object type.
	 * @param obj
	 *            The data object for which the name is fetched.
	 * @return String corresponding to the given data object, null for any other
	 *         corresponding data type
	 */
	public String getName(IData obj) {

		if (obj.isA("VRTS_Configlet")) {

			return L10NUtility.getLocalString("LABEL.RULEMANAGER");

		} else {

			return null;

		}

	}

	/**
	 * Returns the tool tip to be used for the given data object. The data
	 * object is expected to be of type VRTS_Configlet. Returns null for any
	 * other data object type.
	 * @param obj
	 *            The data object for which the tool tip is fetched.
	 * @return String corresponding to the given data object, null for any other
	 *         corresponding data type
	 */
	public String getToolTip(IData obj) {

		if (obj.isA("VRTS_Configlet")) {

			return L10NUtility.getLocalString("TOOLTIP.RULEMANAGER");

		} else {

			return null;

		}

	}

	/**
	 * Returns the description to be used for the given data object. Always
	 * returns an empty string.
	 * @param obj
	 *            The data object for which the description is fetched.
	 * @return an empty string
	 */
	public String getDescription(IData obj) {

		return "";

	}

}
