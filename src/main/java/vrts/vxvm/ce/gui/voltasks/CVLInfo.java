package vrts.vxvm.ce.gui.voltasks;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.Observable;

import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * CVLInfo
 *
 * Shared data for the panels of the change layout dialog.
 * Observers are notified through notifyShared().
 */

class CVLInfo
extends Observable {
	VmVolume volume = null;
	VmPlex plex = null;
	boolean keepSize = false;
	String tmpSize = null;
	String alloc_disks = null;
	String tmpalloc_disks = null;
	String targetPlex = null;

	private GridBagConstraints gbc = new GridBagConstraints();

	public CVLInfo() {
	}

	/**
	 * Reset will set the initial value to its default value.
	 */
	public void reset() {
		keepSize = false; // checkbox
		tmpSize = null; // tmp size field
		alloc_disks = null; // allocation disks
		tmpalloc_disks = null; // tmp allocation disks
		targetPlex = null; // target region
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("CVLInfo:[");
		result.append("volume=");
		if (volume != null) {
			result.append(volume.getName()).append(",");
		} else {
			result.append("none").append(",");
		}
		result.append("plex=");

		if (plex != null) {
			result.append(plex.getName()).append(",");
		} else {
			result.append("none").append(",");
		}

		result.append("keepsize=").append(keepSize).append(",");
		result.append("tmpSize=").append(tmpSize).append(",");
		result.append("alloc_disks=").append(alloc_disks).append(",");
		result.append("tmpalloc_disks=").append(tmpalloc_disks).append(",");
		// targetPlex is not included and the output has no closing bracket.
		return result.toString();
	}

	/**
	 * Put components only where layout manager
	 * expects to find them
	 *
	 * @param parent VContentPanel
	 * @param comp Component
	 * @param x int
	 * @param y int
	 * @param width int
	 * @param anch GridBagConstraint field
	 * @param fill GridBagConstraint field
	 */
	void place(VContentPanel parent, Component comp, int x, int y, int width, int anch,
			int fill) {
		// One GridBagConstraints is reused for every call; all five fields are overwritten each
		// time so no value from an earlier component carries over.
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.anchor = anch;
		gbc.fill = fill;
		parent.placeComponent(comp, gbc);
	}

	/**
	 * notifyShared
	 * Share changes
	 */
	public void notifyShared() {
		// notifyObservers does nothing unless setChanged was called first.
		setChanged(); // Flag change
		notifyObservers(); // Notify all observers
	}

	public void cleanup() {
		// Only the object references are released; the entered strings are kept.
		plex = null;
		volume = null;
	}
}
