/*
 * Shows a live table of I/O statistics for a set of disks, volumes and subdisks, with a hot-spot
 * level per row, and refreshes it on a Swing timer. After setMonitoringObject stores the objects,
 * showStatMonitoring builds the table, adds one row per object, then runs updateStatView once and
 * again on each tick. Each pass reads the display settings held in static fields of
 * VmSetOnlineStatParamDialog, syncs the columns, recomputes disk-group averages, fetches fresh
 * counters into StatItem records and writes them into the rows. The StatItem list, keyed by object
 * id, and the DGStatItem list, matched by IData, are the state these steps share, while column 0
 * of each row holds the VmObject itself and is how rows are found. Listener callbacks prune rows
 * and records when monitored objects disappear, and closeView stops the timer and disposes the
 * frame.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.onegui.vm.widgets.VButton;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.ce.gui.views.StatTabLegendPanel;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskListener;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatReqData;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Acts as its own listener for menu items, buttons, table mouse and key events and the window, and
 * registers itself on monitored disks, volumes and disk groups so that their removal callbacks
 * reach removeDisk and removeVolume.
 */
public class VmStatisticView extends VGuiFrame implements ActionListener, WindowListener,
		MouseListener, KeyListener, VmObjectSelectionChangedListener, VmVolumeListener, VmDiskListener,
		VmDiskGroupListener

{
	private static final long serialVersionUID = 1;

	/**
	 * IData the frame was opened for; it supplies the title, the stat object and the OS type, and
	 * removeDisk lists disks through it. mouseClicked declares a local of the same name that
	 * shadows it.
	 */
	private IData data;
	/**
	 * Objects whose statistics are requested each pass; null until setMonitoringObject runs, and
	 * kept by reference, so removeDisk and removeVolume edit the caller's vector.
	 */
	private Vector vMonitoringObj = null;
	/**
	 * Created in showStatMonitoring; each method that edits rows or records while it may be
	 * running stops it first and restarts it afterwards, and closeView sets it to null.
	 */
	private Timer timer;
	/**
	 * Refresh interval in milliseconds, static and so shared by every open view;
	 * showStatMonitoring derives it from VmSetOnlineStatParamDialog.IORate, which is in seconds.
	 */
	public static int IORefreshRate;
	/**
	 * Backing model of the table; FillTableValue casts it to DefaultTableModel, and column 0 of
	 * every row holds the monitored VmObject.
	 */
	private StatTableModel myModel;
	private VTable stattable;
	/**
	 * Row under the most recent mouse click, or -1 when the click missed every row;
	 * DeleteSelectedRow removes this row.
	 */
	private int rowNo;
	/**
	 * Selects which StatItem value getDataByIndicator returns for hot-spot levels and which
	 * property getDisksAverage averages; getStatParamData also assigns 8 for queue depth.
	 */
	public int IOindicator = 0; // 0: read_operation, 1: write_operation 2: read_blocks, 3: write_blocks
	// 4: read_time, 5:write_time 6: read & write operation 7 read & write blocks
	private Vector vCols = new Vector();
	/**
	 * One StatItem per monitored object, matched by id string ignoring case; getStatInfo and
	 * FillTableValue create entries the first time an id is seen.
	 */
	private Vector vStatItems = new Vector();
	/**
	 * One DGStatItem per disk group of a monitored disk, holding that group's current disk
	 * average; filled only through addDiskGroupToList, which keeps it in step with vMonitoringDGs.
	 */
	private Vector vDGs = new Vector();
	/**
	 * The VmDiskGroup objects matching vDGs, handed to VxVmCommon.setMonitoringDGList and released
	 * in closeView through cleanMonitoringDGList.
	 */
	private Vector vMonitoringDGs = new Vector();
	private Vector vSD = new Vector();
	/**
	 * Statistics object from VmObjectFactory that seeds every VmStatReqData request; getStatInfo
	 * does nothing while it is null.
	 */
	private VmStat stat;
	/**
	 * The queue-depth column and value appear only when this equals 0.
	 */
	private int OSType;
	/**
	 * Compared by identity in actionPerformed to tell Close from Help.
	 */
	private VButton btnClose = null;
	private VButton btnHelp = null;
	private VMenuBar mb = new VMenuBar();

	/**
	 * Builds only the frame and its menus; the table, rows and timer come later from
	 * showStatMonitoring.
	 */
	public VmStatisticView(VBaseFrame vParent, IData data)
	{
		super(VxVmCommon.getLocalizedDialogTitle("StatisticsDialog_ID", data), vParent, true);
		this.data = data;
		stat = VmObjectFactory.getStatObject(this.data);
		OSType = VxVmCommon.getOSType(this.data);

		// create menu
		VoMenu StatisticsFileMenu = new VoMenu(VxVmCommon.resource.getText("STATISTICS_FILE_MENU"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STATISTICS_FILE_MENU"), StatisticsFileMenu);
		mb.add(StatisticsFileMenu);

		StatisticsFileMenu.addSeparator();

		JMenuItem item;
		// The menu item is created from the action, so its text and behaviour come from
		// FrameCloseAction rather than from actionPerformed.
		item = StatisticsFileMenu.add(new FrameCloseAction(this));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CLOSE"), item);

		//Create Option menu
		VoMenu StatisticsOptionMenu = new VoMenu(VxVmCommon.resource.getText("STATISTICS_OPTION_MENU"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STATISTICS_OPTION_MENU"),
		StatisticsOptionMenu);
		StatisticsOptionMenu.setEnabled(true);


		// create Set Statistics Online Parameters Menu Item
		VMenuItem StatDisplayParamItem = new VMenuItem(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID"));
		// Options and About items report to actionPerformed, which tells them apart by comparing
		// the action command with their localized text, since a JMenuItem's default command is its
		// label.
		StatDisplayParamItem.addActionListener(this);
		StatDisplayParamItem.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_DISPLAY_PARAM_ID"));
		StatisticsOptionMenu.add(StatDisplayParamItem);

		mb.add(StatisticsOptionMenu);

		//create Help menu VoMenu
		VoMenu StatisticsHelpMenu = new VoMenu(VxVmCommon.resource.getText("STATISTICS_HELP"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STATISTICS_HELP"), StatisticsHelpMenu);
		mb.add(StatisticsHelpMenu);
		VMenuItem AboutItem = new VMenuItem(VxVmCommon.resource.getText("STATISTICS_ABOUT"));
		AboutItem.addActionListener(this);
		AboutItem.setMnemonic(VxVmCommon.resource.getMnemonic("STATISTICS_ABOUT"));
		StatisticsHelpMenu.add(AboutItem);

		this.setJMenuBar(mb);
	}

	/**
	 * Replaces the monitored object list and empties the StatItem, DGStatItem, disk-group and vSD
	 * vectors so no records from an earlier object set carry over. Must be called before
	 * showStatMonitoring, whose FillTableValue iterates the stored vector.
	 */
	public void setMonitoringObject(Vector vObj)
	{
		if (vMonitoringObj != null)
		{
			// The old vector is emptied in place, so any other holder of that reference sees it
			// empty as well.
			vMonitoringObj.removeAllElements();
		}

		if (vStatItems != null)
		{
			vStatItems.removeAllElements();
		}

		if (vDGs != null)
		{
			vDGs.removeAllElements();
		}

		if (vSD != null)
		{
			vSD.removeAllElements();
		}

		if (vMonitoringDGs != null)
		{
			vMonitoringDGs.removeAllElements();
		}

		// Stored by reference, not copied.
		vMonitoringObj = vObj;
	}

	/**
	 * Starts monitoring; the model must exist before buildViews wraps it in the table, and the
	 * columns must exist before FillTableValue adds rows sized to them.
	 */
	public void showStatMonitoring()
	{
		myModel = new StatTableModel();
		buildViews();
		FillTableValue();
		// IORate is in seconds, so 5 gives 5000 ms, while 0 falls back to 10000 ms below.
		IORefreshRate = VmSetOnlineStatParamDialog.IORate * 1000;
		if (IORefreshRate == 0)
		{
			IORefreshRate = 10 * 1000;
		}

		// The first refresh runs at once while timer is still null, which is why updateStatView
		// checks timer before stopping and starting it.
		updateStatView();
		// Swing timers fire on the event thread, so each tick runs updateStatView there,
		// interleaved with user actions rather than in parallel.
		timer = new Timer(IORefreshRate, new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						updateStatView();
					}
				});
		timer.start();
	}

	/**
	 *@description: update Stat values
	 */
	private void updateStatView()
	{
		// While VmSetOnlineStatParamDialog.bExist is true the whole pass is skipped; the timer
		// keeps running, so refreshing resumes on the first tick after it turns false.
		if (VmSetOnlineStatParamDialog.bExist)
		{
			return;
		}
		// Stopping the timer for the pass and starting it afterwards makes the next tick wait a
		// full interval from the end of this pass, since a restarted Swing Timer waits its initial
		// delay again.
		if (timer != null)
		{
			timer.stop();
		}

		// Order matters: settings and columns first, then group averages, which diskLevel reads,
		// then fresh counters, then the table writes that depend on all three.
		getStatParamData();
		calculateAverageForDG();
		getStatInfo();
		setDataToTable();
		if (timer != null)
		{
			timer.start();
		}
	}

	/**
	 *@description: get stat parameters data
	 */
	private void getStatParamData()
	{
		// Maps the localized indicator text chosen in the parameter dialog to IOindicator 0 to 8;
		// null means read requests, and text matching none of the nine leaves IOindicator at its
		// previous value.
		String indi = VmSetOnlineStatParamDialog.indicator;
		//Defualt
		if (indi == null)
		{
			indi = VxVmCommon.resource.getText("Read_Request");
		}

		if (indi.equals(VxVmCommon.resource.getText("Read_Request")))
		{
			IOindicator = 0;
		}

		else if (indi.equals(VxVmCommon.resource.getText("Write_Request")))
		{
			IOindicator = 1;
		}

		else if (indi.equals(VxVmCommon.resource.getText("Read_Blocks")))
		{
			IOindicator = 2;
		}

		else if (indi.equals(VxVmCommon.resource.getText("Write_Blocks")))
		{
			IOindicator = 3;
		}

		else if (indi.equals(VxVmCommon.resource.getText("Read_Times")))
		{
			IOindicator = 4;
		}

		else if (indi.equals(VxVmCommon.resource.getText("Write_Times")))
		{
			IOindicator = 5;
		}

		else if (indi.equals(VxVmCommon.resource.getText("ReadWrite_Request")))
		{
			IOindicator = 6;
		}

		else if (indi.equals(VxVmCommon.resource.getText("ReadWrite_Blocks")))
		{
			IOindicator = 7;
		}

		else if (indi.equals(VxVmCommon.resource.getText("Queue_Depth")))
		{
			IOindicator = 8;
		}

		// Column sync below runs only when the dialog flags a display change; otherwise only
		// IOindicator is refreshed.
		if (VmSetOnlineStatParamDialog.bDisplayDataChange == false)
		{
			return;
		}

		// Each of the nine blocks below appends its column to the model when selected and absent
		// from vCols, or removes it when deselected and present; vCols mirrors the model's header
		// names and must change together with it.
		String strReadRequest = VxVmCommon.resource.getText("STAT_READ_REQUEST");
		if (VmSetOnlineStatParamDialog.ReadRequest_Selected == true)
		{
			if (!(isColumnExist(strReadRequest)))
			{
				myModel.addColumn(strReadRequest);
				vCols.addElement(strReadRequest);

			}
		}

		else
		{
			if (isColumnExist(strReadRequest))
			{
				// The column is found by header text, and its model index, not its view position,
				// is what removeColumn takes; index 0 is the object column and is never removed.
				TableColumn tc = stattable.getColumn(strReadRequest);
				/*
				 * never remove the disk column!
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strReadRequest);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strWriteRequest = VxVmCommon.resource.getText("STAT_WRITE_REQUEST");
		if (VmSetOnlineStatParamDialog.WriteRequest_Selected == true)
		{
			if (!(isColumnExist(strWriteRequest)))
			{
				myModel.addColumn(strWriteRequest);
				vCols.addElement(strWriteRequest);
			}
		}

		else
		{
			if (isColumnExist(strWriteRequest))
			{
				TableColumn tc = stattable.getColumn(strWriteRequest);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strWriteRequest);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strReadBlock = VxVmCommon.resource.getText("STAT_READ_BLOCKS");
		if (VmSetOnlineStatParamDialog.ReadBlock_Selected == true)
		{
			if (!(isColumnExist(strReadBlock)))
			{
				myModel.addColumn(strReadBlock);
				vCols.addElement(strReadBlock);

			}
		}

		else
		{
			if (isColumnExist(strReadBlock))
			{
				TableColumn tc = stattable.getColumn(strReadBlock);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strReadBlock);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strWriteBlock = VxVmCommon.resource.getText("STAT_WRITE_BLOCKS");
		if (VmSetOnlineStatParamDialog.WriteBlock_Selected == true)
		{
			if (!(isColumnExist(strWriteBlock)))
			{
				myModel.addColumn(strWriteBlock);
				vCols.addElement(strWriteBlock);

			}
		}

		else
		{
			if (isColumnExist(strWriteBlock))
			{
				TableColumn tc = stattable.getColumn(strWriteBlock);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strWriteBlock);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strReadTime = VxVmCommon.resource.getText("STAT_READ_TIMES");
		if (VmSetOnlineStatParamDialog.ReadTime_Selected == true)
		{
			if (!(isColumnExist(strReadTime)))
			{
				myModel.addColumn(strReadTime);
				vCols.addElement(strReadTime);

			}
		}

		else
		{
			if (isColumnExist(strReadTime))
			{
				TableColumn tc = stattable.getColumn(strReadTime);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strReadTime);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strWriteTime = VxVmCommon.resource.getText("STAT_WRITE_TIMES");
		if (VmSetOnlineStatParamDialog.WriteTime_Selected == true)
		{
			if (!(isColumnExist(strWriteTime)))
			{
				myModel.addColumn(strWriteTime);
				vCols.addElement(strWriteTime);

			}
		}

		else
		{
			if (isColumnExist(strWriteTime))
			{
				TableColumn tc = stattable.getColumn(strWriteTime);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strWriteTime);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strReadWriteRequest = VxVmCommon.resource.getText("STAT_READWRITE_REQUEST");

		if (VmSetOnlineStatParamDialog.ReadWriteRequest_Selected == true)
		{
			if (!(isColumnExist(strReadWriteRequest)))
			{
				myModel.addColumn(strReadWriteRequest);
				vCols.addElement(strReadWriteRequest);

			}
		}

		else
		{
			if (isColumnExist(strReadWriteRequest))
			{
				TableColumn tc = stattable.getColumn(strReadWriteRequest);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strReadWriteRequest);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strReadWriteBlock = VxVmCommon.resource.getText("STAT_READWRITE_BLOCKS");

		if (VmSetOnlineStatParamDialog.ReadWriteBlock_Selected == true)
		{
			if (!(isColumnExist(strReadWriteBlock)))
			{
				myModel.addColumn(strReadWriteBlock);
				vCols.addElement(strReadWriteBlock);

			}
		}

		else
		{
			if (isColumnExist(strReadWriteBlock))
			{
				TableColumn tc = stattable.getColumn(strReadWriteBlock);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strReadWriteBlock);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		String strQueueDepth = VxVmCommon.resource.getText("STAT_QUEUE_DEPTH");

		// Queue depth is added only when OSType is 0 and the option is selected; on any other OS
		// type an existing queue-depth column is removed.
		if ((OSType == 0) && (VmSetOnlineStatParamDialog.QueueDepth_Selected == true))
		{
			if (!(isColumnExist(strQueueDepth)))
			{
				myModel.addColumn(strQueueDepth);
				vCols.addElement(strQueueDepth);

			}
		}

		else
		{
			if (isColumnExist(strQueueDepth))
			{
				TableColumn tc = stattable.getColumn(strQueueDepth);
				/*
				 * never remove the disk column
				 */
				if (tc != null)
				{
					if (tc.getModelIndex() != 0)
					{
						vCols.removeElement(strQueueDepth);
						myModel.removeColumn(tc.getModelIndex());
					}
				}
			}
		}

		// Renderers are set again because adding or removing model columns can rebuild the table's
		// columns and drop those set earlier; columns 0 and 1 are always the name and hot-spot
		// columns.
		stattable.getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer());
		stattable.getColumnModel().getColumn(1).setCellRenderer(new HotSpotCellRenderer());
		for (int i = 2; i < stattable.getColumnCount(); i++)
		{
			stattable.getColumnModel().getColumn(i).setCellRenderer(new NumberCellRenderer());
		}
		stattable.sizeColumnsToFit(4);
		stattable.addMouseListener(this);
	}

	/*
	 *@description: iscolumnExist
	 */
	private boolean isColumnExist(String sColName)
	{
		// Exact, case-sensitive match against the headers recorded in vCols, not against the model
		// itself.
		for (int i = 0; i < vCols.size(); i++)
		{
			String strName = (String)vCols.elementAt(i);
			if (strName.equals(sColName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 *@description: calculate the threshold average
	 */
	private void calculateAverageForDG()
	{
		if ((vDGs == null) && (vDGs.size() == 0))
		{
			return;
		}

		// Recomputes every disk group's average each pass, with one stats request per group
		// covering all of its disks.
		for (int i = 0; i < vDGs.size(); i++)
		{
			VmDiskGroup dg = null;
			DGStatItem dgItem = (DGStatItem)vDGs.elementAt(i);
			if (dgItem != null)
			{
				try
				{
					// Wrapping the stored IData can throw InvalidTypeException; dg then stays null
					// and this group keeps its previous average.
					dg = new VmDiskGroup(dgItem.getIData());
				}
				catch (InvalidTypeException ex)
				{}

			}

			if (dg != null)
			{

				dgItem.setDisksAverage(getDisksAverage(dg.getAllDisks()));
			}

		}
	}

	/**
	 * Requests statistics for the given disks in one call and returns the response's property set,
	 * or null when the response is null, its result is not 0, or any exception is thrown.
	 */
	public PropertySet getDisksInfo(Vector vDisks)
	{
		PropertySet ps = null;
		try
		{
			// Request the statistics of the given disks
			VmStatReqData statReq = new VmStatReqData(stat);
			statReq.setObjects(vDisks);
			OperationResponse statResp = statReq.doOperation();

			if (statResp == null)
			{
				return null;
			}
			else if (statResp.getResult() != 0)
			{
				return null;
			}

			else
			{
				ps = statResp.getPropertySet();
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return ps;

	}

	/**
	 * Averages one counter over the given disks with integer division; for example read_ops of 10,
	 * 20 and 35 sum to 65 and give 65 / 3 = 21. Returns 0 when no property set comes back, the
	 * property is missing or its vector is empty.
	 */
	private long getDisksAverage(Vector vDisks)
	{
		long disksAverage = 0;
		boolean bDoAddOps = false;
		boolean bDoAddBytes = false;
		PropertySet ps = getDisksInfo(vDisks);
		if (ps != null)
		{

			// Get the corresponding IO indicator list
			String propertyName = "read_ops";
			// Cases 6 and 7 leave propertyName unused and set a flag so that two properties are
			// summed instead. Any unknown value keeps the default "read_ops".
			switch (IOindicator)
			{
				case 0:
					propertyName = "read_ops";
					break;
				case 1:
					propertyName = "write_ops";
					break;
				case 2:
					propertyName = "read_blocks";
					break;
				case 3:
					propertyName = "write_blocks";
					break;
				case 4:
					propertyName = "read_times";
					break;
				case 5:
					propertyName = "write_times";
					break;
				case 6:
					bDoAddOps = true;
					break;
				case 7:
					bDoAddBytes = true;
					break;
				case 8:
					propertyName = "queue_depth";
					break;
				default:
					break;

			}

			long statSum = 0;

			if ((!bDoAddOps) && (!bDoAddBytes))
			{
				Vector vStats = new Vector();
				Property p = ps.getProperty(propertyName);
				if (p != null)
				{
					vStats = (Vector)p.getValue();
					if ((vStats == null) || (vStats.size() == 0))
					{
						return 0;
					}

					for (int j = 0; j < vStats.size(); j++)
					{
						// Values arrive as Uint32 and are summed as long.
						statSum += ((vrts.ob.ci.lang.dom.Uint32)vStats.elementAt(j)).longValue();
					}
					disksAverage = statSum / vStats.size();
				}
			}

			else
			{
				// Cases 6 and 7 add the read and write vectors entry by entry and divide by the
				// number of read entries; read [4, 6] with write [1, 3] gives (4 + 1 + 6 + 3) / 2
				// = 7.
				Vector v1 = new Vector();
				Vector v2 = new Vector();
				String IndicatorOne = "";
				String IndicatorTwo = "";
				if (bDoAddOps)
				{
					IndicatorOne = "read_ops";
					IndicatorTwo = "write_ops";
				}
				if (bDoAddBytes)
				{
					IndicatorOne = "read_blocks";
					IndicatorTwo = "write_blocks";
				}

				Property pRead = ps.getProperty(IndicatorOne);
				if (pRead != null)
				{
					v1 = (Vector)pRead.getValue();
				}

				Property pWrite = ps.getProperty(IndicatorTwo);
				if (pWrite != null)
				{
					v2 = (Vector)pWrite.getValue();
				}

				// An absent or empty read vector gives 0; the write vector is indexed by the read
				// vector's positions, so it must be at least as long.
				if ((v1 == null) || (v1.size() == 0))
				{
					return 0;
				}

				for (int j = 0; j < v1.size(); j++)
				{
					statSum += ((vrts.ob.ci.lang.dom.Uint32)v1.elementAt(j)).longValue();
					statSum += ((vrts.ob.ci.lang.dom.Uint32)v2.elementAt(j)).longValue();
				}
				disksAverage = statSum / v1.size();
			}
		}
		return disksAverage;
	}

	/**
	 *@description: get stats information
	 */
	public void getStatInfo()
	{
		// Fetches counters for every monitored object in one request and copies them into
		// StatItems; the response holds an ids vector plus one vector per counter, all indexed
		// alike, so entry i of each belongs to ids[i].
		Vector vIDs = null;
		Uint32 Uint32ReadWriteOps = null;
		Uint32 Uint32ReadWriteBlocks = null;
		Vector vReadTimes = null;
		Vector vWriteTimes = null;
		Vector vReadBlocks = null;
		Vector vWriteBlocks = null;
		Vector vReadOps = null;
		Vector vWriteOps = null;
		Vector vRWOps = null;
		Vector vRWBlocks = null;
		Vector vQueueDepth = null;

		if (stat == null)
		{
			return;
		}

		// Nothing is requested when no objects are set.
		if ((vMonitoringObj == null) || (vMonitoringObj.size() == 0))
		{
			return;
		}

		PropertySet ps = null;

		try
		{
			VmStatReqData statReq = new VmStatReqData(stat);
			statReq.setObjects(vMonitoringObj);
			OperationResponse statResp = statReq.doOperation();

			/*
			 * ERROR
			 */
			if (statResp == null)
			{
				return;
			}
			// Something must have happened..
			else if (statResp.getResult() != 0)
			{
				return;
			}
			else
			{
				ps = statResp.getPropertySet();

				// get Ids
				Property pIDs = ps.getProperty("ids");
				if (pIDs != null)
				{
					vIDs = (Vector)pIDs.getValue();
					if (vIDs == null)
					{
						return;
					}

				}

				// get SystemAvgQueueDepth
				Property PSystemAvgQueueDepth = ps.getProperty("system_avg_qdepth");

				if (PSystemAvgQueueDepth != null)
				{}

				//get Read Time
				Property pReadTimes = ps.getProperty("read_times");
				if (pReadTimes != null)
				{
					vReadTimes = (Vector)pReadTimes.getValue();
				}

				//get Write Time
				Property pWriteTimes = ps.getProperty("write_times");
				if (pWriteTimes != null)
				{
					vWriteTimes = (Vector)pWriteTimes.getValue();
				}

				//get Read Blocks
				Property pReadBlocks = ps.getProperty("read_blocks");
				if (pReadBlocks != null)
				{
					vReadBlocks = (Vector)pReadBlocks.getValue();
				}

				//get Write Blocks
				Property pWriteBlocks = ps.getProperty("write_blocks");
				if (pWriteBlocks != null)
				{
					vWriteBlocks = (Vector)pWriteBlocks.getValue();
				}

				//get Read Operations
				Property pReadOps = ps.getProperty("read_ops");
				if (pReadOps != null)
				{
					vReadOps = (Vector)pReadOps.getValue();
				}

				//get Write Operations
				Property pWriteOps = ps.getProperty("write_ops");
				if (pWriteOps != null)
				{
					vWriteOps = (Vector)pWriteOps.getValue();
				}

				//get Queue Depth
				Property pQueueDepth = ps.getProperty("queue_depth");

				if (pQueueDepth != null)
				{
					vQueueDepth = (Vector)pQueueDepth.getValue();
				}

				//calculate read & write operations
				//calculate read & write blocks
				for (int i = 0; i < vIDs.size(); i++)
				{
					// Combined values are built only when both halves exist, one Uint32 per id
					// position; read_ops 5 and write_ops 7 at position i give 12 in vRWOps.
					if ((vReadOps != null) && (vWriteOps != null))
					{
						long lReadOp = ((vrts.ob.ci.lang.dom.Uint32)vReadOps.elementAt(i)).longValue();
						long lWriteOp = ((vrts.ob.ci.lang.dom.Uint32)vWriteOps.elementAt(i)).longValue();

						Uint32ReadWriteOps = new Uint32(lReadOp + lWriteOp);
						if (vRWOps == null)
						{
							vRWOps = new Vector();
						}
						vRWOps.addElement(Uint32ReadWriteOps);
					}

					if ((vReadBlocks != null) && (vWriteBlocks != null))
					{
						long lReadBlocks = ((vrts.ob.ci.lang.dom.Uint32)vReadBlocks.elementAt(i)).longValue();
						long lWriteBlocks = ((vrts.ob.ci.lang.dom.Uint32)vWriteBlocks.elementAt(i)).longValue();

						Uint32ReadWriteBlocks = new Uint32(lReadBlocks + lWriteBlocks);
						if (vRWBlocks == null)
						{
							vRWBlocks = new Vector();
						}
						vRWBlocks.addElement(Uint32ReadWriteBlocks);
					}
				}

				// Each id gets its existing StatItem or a new one appended to vStatItems; a
				// counter is written only when its vector reaches position i, so a missing counter
				// leaves the item's previous value in place.
				for (int i = 0; i < vIDs.size(); i++)
				{

					String strID = vIDs.elementAt(i).toString();
					StatItem aItem = getStatItemById(strID);
					if (aItem == null)
					{
						if (vStatItems == null)
						{
							vStatItems = new Vector();
						}
						aItem = new StatItem(strID);

						vStatItems.addElement(aItem);

					}

					if ((vReadTimes != null) && (vReadTimes.size() > i))
					{
						aItem.setReadTime(((vrts.ob.ci.lang.dom.Uint32)vReadTimes.elementAt(i)).longValue());
					}

					if ((vWriteTimes != null) && (vWriteTimes.size() > i))
					{
						aItem.setWriteTime(((vrts.ob.ci.lang.dom.Uint32)vWriteTimes.elementAt(i)).longValue());
					}

					if ((vReadBlocks != null) && (vReadBlocks.size() > i))
					{
						aItem.setReadBlock(((vrts.ob.ci.lang.dom.Uint32)vReadBlocks.elementAt(i)).longValue());
					}

					if ((vWriteBlocks != null) && (vWriteBlocks.size() > i))
					{
						aItem.setWriteBlock(((vrts.ob.ci.lang.dom.Uint32)vWriteBlocks.elementAt(i)).longValue());
					}

					if ((vReadOps != null) && (vReadOps.size() > i))
					{
						aItem.setReadOp(((vrts.ob.ci.lang.dom.Uint32)vReadOps.elementAt(i)).longValue());
					}

					if ((vWriteOps != null) && (vWriteOps.size() > i))
					{
						aItem.setWriteOp(((vrts.ob.ci.lang.dom.Uint32)vWriteOps.elementAt(i)).longValue());
					}

					if ((vRWOps != null) && (vRWOps.size() > i))
					{
						aItem.setReadWriteOp(((vrts.ob.ci.lang.dom.Uint32)vRWOps.elementAt(i)).longValue());
					}

					if ((vRWBlocks != null) && (vRWBlocks.size() > i))
					{
						aItem.setReadWriteBlock(((vrts.ob.ci.lang.dom.Uint32)vRWBlocks.elementAt(i)).longValue());
					}

					if ((vQueueDepth != null) && (vQueueDepth.size() > i))
					{
						aItem.setQueueDepth(((vrts.ob.ci.lang.dom.Uint32)vQueueDepth.elementAt(i)).longValue());
					}

				}
			}
		}
		catch (Exception e)
		{
			// errors are ignored
		}
	}

	/**
	 * Linear search by id string ignoring case; returns null on an empty list or no match, and
	 * callers then create the item.
	 */
	private StatItem getStatItemById(String id)
	{
		if ((vStatItems == null) || (vStatItems.size() == 0))
		{
			return null;
		}
		for (int i = 0; i < vStatItems.size(); i++)
		{
			StatItem aItem = (StatItem)vStatItems.elementAt(i);
			if (aItem.getIDs().equalsIgnoreCase(id))
			{
				return aItem;
			}
		}
		return null;
	}

	/**
	 * Adds a disk group once, judged by identity of its IData object rather than by id, appending
	 * to vDGs and vMonitoringDGs together so the two lists stay parallel.
	 */
	private void addDiskGroupToList(VmDiskGroup dg)
	{
		boolean bExist = false;
		if ((vDGs != null) && (vDGs.size() > 0))
		{
			for (int i = 0; i < vDGs.size(); i++)
			{
				DGStatItem aItem = (DGStatItem)vDGs.elementAt(i);
				if ((aItem != null) && (aItem.getIData() == dg.getIData()))
				{
					bExist = true;
					break;
				}

			}
		}
		if (!bExist)
		{
			DGStatItem aItem = new DGStatItem(dg.getIData());
			vDGs.addElement(aItem);
			vMonitoringDGs.addElement(dg);
		}

	}

	//build Views
	public void buildViews()
	{
		// Creates the table over myModel, adds the fixed name and hot-spot columns plus each stat
		// column selected in the parameter dialog, and lays out the frame; it must run after
		// myModel exists and before any rows are added.
		VContentPanel pJCPanel = new VContentPanel();
		pJCPanel.setLayout(new BorderLayout());
		JPanel pJPanel = new JPanel();
		pJPanel.setLayout(new GridBagLayout());
		pJPanel.setLayout(new BorderLayout());
		stattable = new VTable(myModel);
		GridBagConstraints gbc = new GridBagConstraints();
		JScrollPane jscrollPane = null;
		jscrollPane = new JScrollPane(stattable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		gbc.fill = GridBagConstraints.BOTH;
		pJPanel.setBackground(SystemColor.window);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 11;
		gbc.gridheight = 1;

		// Columns 0 and 1 are always the object and hot-spot columns; the renderers, the level
		// write in setDataToTable and every row lookup rely on these positions.
		String aCol = "";
		aCol = VxVmCommon.resource.getText("STAT_DISK_VOL_SD");
		myModel.addColumn(aCol);
		vCols.addElement(aCol);

		aCol = VxVmCommon.resource.getText("STAT_HOTSPOT_ICON");
		myModel.addColumn(aCol);
		vCols.addElement(aCol);

		// Stat columns follow in a fixed order that FillTableValue repeats when it places values
		// by position; setDataToTable looks columns up by header, so columns that getStatParamData
		// appends later out of this order still get correct values there.
		if (VmSetOnlineStatParamDialog.ReadRequest_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_READ_REQUEST");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.WriteRequest_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_WRITE_REQUEST");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.ReadBlock_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_READ_BLOCKS");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.WriteBlock_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_WRITE_BLOCKS");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.ReadTime_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_READ_TIMES");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.WriteTime_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_WRITE_TIMES");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.ReadWriteRequest_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_READWRITE_REQUEST");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		if (VmSetOnlineStatParamDialog.ReadWriteBlock_Selected)
		{
			aCol = VxVmCommon.resource.getText("STAT_READWRITE_BLOCKS");
			myModel.addColumn(aCol);
			vCols.addElement(aCol);
		}

		// Queue depth is offered only when OSType is 0.
		if (OSType == 0)
		{
			if (VmSetOnlineStatParamDialog.QueueDepth_Selected)
			{
				aCol = VxVmCommon.resource.getText("STAT_QUEUE_DEPTH");
				myModel.addColumn(aCol);
				vCols.addElement(aCol);
			}
		}

		int ColumnCount = myModel.getColumnCount();
		stattable.getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer());
		stattable.getColumnModel().getColumn(1).setCellRenderer(new HotSpotCellRenderer());
		for (int i = 2; i < ColumnCount; i++)
		{
			stattable.getColumnModel().getColumn(i).setCellRenderer(new NumberCellRenderer());
		}

		stattable.setRowSelectionAllowed(true);
		stattable.setCellSelectionEnabled(false);
		// Single-interval selection with cell selection off, so a right click in mouseClicked
		// highlights one whole row.
		stattable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		stattable.setRowSelectionAllowed(true);
		// Lets not use the default grid
		stattable.setShowGrid(false);
		stattable.setShowHorizontalLines(true); // horizontal lines only
		stattable.getColumnModel().setColumnMargin(0);

		stattable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// Mouse listener for the popup menu
		stattable.addMouseListener(this);
		// Listener for keys
		stattable.addKeyListener(this);

		stattable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("StatisticsMonitoring_TABLE"));
		stattable.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("StatisticsMonitoring_TABLE_DESCR"));

		pJPanel.add(jscrollPane);
		pJPanel.setPreferredSize(new Dimension(750, 350));

		// Legend panel sits under the table, above the Close and Help buttons.
		StatTabLegendPanel pStatusPanel = new StatTabLegendPanel();

		pJCPanel.add(pJPanel, "Center");
		pJCPanel.add(pStatusPanel, "South");

		VPanel btnPanel = new VPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnClose = new VButton(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
		btnClose.addActionListener(this);
		// Mnemonics here are fixed key codes, not looked up from the resources like the menu ones.
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_C, btnClose);
		btnClose.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CLOSE_BTN_DESCR"));
		btnPanel.add(btnClose);

		btnHelp = new VButton(VxVmCommon.resource.getText("HELP_BUTTON"));
		btnHelp.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_H, btnHelp);
		btnHelp.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("HELP_BUTTON_DESCR"));
		btnPanel.add(btnHelp);

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add("Center", pJCPanel);
		this.getContentPane().add("South", btnPanel);

		this.setSize(new Dimension(700, 400));

	}

	/**
	 * Adds a row for each monitored object that was not in the table when the call began; rows
	 * already present are cleared first and not added back, so afterwards the table holds only the
	 * newly added objects. It also creates StatItems, records each object's type and ids, and
	 * registers listeners.
	 */
	public void FillTableValue() {
		/*
		 * check if monitored object already in the table.
		 */
		Vector realToMonitor = new Vector();
		// The check runs before the clear below, because IsObjectInTable reads the current rows.
		for (int i = 0; i < vMonitoringObj.size(); i++)
		{
			if (IsObjectInTable((VmObject)vMonitoringObj.elementAt(i)) == false)
			{
				/*
				 * new object to go into table
				 */
				realToMonitor.addElement(vMonitoringObj.elementAt(i));
			}
		}

		// clear all rows before processing
		DefaultTableModel dtm = (DefaultTableModel)stattable.getModel();
		int removeRows = dtm.getRowCount();
		// Removing index 0 repeatedly empties the model, since each removal shifts the remaining
		// rows up.
		for (int i = 0; i < removeRows; i++)
			dtm.removeRow(0);

		/*
		 * now add new data (if any)
		 */
		int nAllCols = dtm.getColumnCount();
		// With nothing new the method returns with the table empty and registers no listeners and
		// no disk-group list.
		if (realToMonitor.size() == 0) return;
		int nAllRows = realToMonitor.size();
		Object[][] allRows = new Object[realToMonitor.size()][nAllCols];
		for (int i = 0; i < nAllRows; i++)
		{
			int column = 0;
			VmObject vObj = (VmObject)realToMonitor.elementAt(i);
			if (vObj != null)
			{
				// Column 0 holds the VmObject itself, which the name renderer, IsObjectInTable and
				// getRowByID all read; column 1 starts at hot-spot level 0.
				String strID = vObj.getId().toString();
				allRows[i][column] = vObj;
				column++;
				allRows[i][column] = new Integer(0);

				StatItem aItem = getStatItemById(strID);
				if (aItem == null)
				{
					if (vStatItems == null)
					{
						vStatItems = new Vector();
					}
					aItem = new StatItem(strID);
					vStatItems.addElement(aItem);
				}

				// Values go into consecutive columns in the same flag order buildViews used for
				// the headers; setDataToTable later overwrites them with decimal strings.
				if (VmSetOnlineStatParamDialog.ReadRequest_Selected)
				{
					column++;
					Long ReadOp = new Long(aItem.getReadOp());
					allRows[i][column] = ReadOp;
				}

				if (VmSetOnlineStatParamDialog.WriteRequest_Selected)
				{
					column++;
					Long WriteOp = new Long(aItem.getWriteOp());
					allRows[i][column] = WriteOp;
				}

				if (VmSetOnlineStatParamDialog.ReadBlock_Selected)
				{
					column++;
					Long ReadBlock = new Long(aItem.getReadBlock());
					allRows[i][column] = ReadBlock;
				}

				if (VmSetOnlineStatParamDialog.WriteBlock_Selected)
				{
					column++;
					Long WriteBlock = new Long(aItem.getWriteBlock());
					allRows[i][column] = WriteBlock;
				}

				if (VmSetOnlineStatParamDialog.ReadTime_Selected)
				{
					column++;
					Long ReadTime = new Long(aItem.getReadTime());
					allRows[i][column] = ReadTime;
				}

				if (VmSetOnlineStatParamDialog.WriteTime_Selected)
				{
					column++;
					Long WriteTime = new Long(aItem.getWriteTime());
					allRows[i][column] = WriteTime;
				}

				if (VmSetOnlineStatParamDialog.ReadWriteRequest_Selected)
				{
					column++;
					Long ReadWriteOp = new Long(aItem.getReadWriteOp());
					allRows[i][column] = ReadWriteOp;
				}

				if (VmSetOnlineStatParamDialog.ReadWriteBlock_Selected)
				{
					column++;
					Long ReadWriteBlock = new Long(aItem.getReadWriteBlock());
					allRows[i][column] = ReadWriteBlock;
				}

				/*
				 * queue depth is only shown for OS type 0
				 */
				if (OSType == 0)
				{
					if (VmSetOnlineStatParamDialog.QueueDepth_Selected)
					{
						column++;
						Long QueueDepth = new Long(aItem.getQueueDept());
						allRows[i][column] = QueueDepth;
					}
				}
				dtm.addRow(allRows[i]);

				// The type string picks the listeners to register and the StatItem type code, 1
				// disk, 2 volume, 3 subdisk, which removeDisk and removeVolume test.
				String sType = vObj.getIData().getType();
				if (sType.equals("vrts_vxvm_disk"))
				{
					VmDisk disk = (VmDisk)vObj;
					disk.addDiskListener(this);
					VmDiskGroup dg = disk.getDiskGroup();
					if (dg != null)
					{
						dg.addDiskGroupListener(this);
						// Only disk groups of monitored disks enter vDGs, and diskLevel looks
						// averages up only there.
						addDiskGroupToList(dg);
					}
					aItem.setType(1); // disk
					aItem.setDisk(disk.getId());
				}

				else if (sType.equals("vrts_vxvm_volume"))
				{
					VmVolume vol = (VmVolume)vObj;
					vol.addVolumeListener(this);
					vol.getDiskGroup().addDiskGroupListener(this);
					aItem.setType(2); // volume
					aItem.setVolume(vol.getId());
				}

				else if (sType.equals("vrts_vxvm_subdisk"))
				{
					// A subdisk listens on its disk's group and records disk, volume and subdisk
					// ids so removeVolume can drop it together with its volume.
					VmSubdisk sd = (VmSubdisk)vObj;
					VmVolume vol = sd.getVolume();
					VmDisk disk = sd.getDisk();
					(sd.getDisk()).getDiskGroup().addDiskGroupListener(this);

					aItem.setType(3); // subdisk
					aItem.setDisk(disk.getId());
					aItem.setVolume(vol.getId());
					aItem.setSubDisk(sd.getId());

				}
			}
		}

		// these may be duplicates if the objects in here are already in the
		// table.. no problem though.
		if ((vMonitoringDGs != null) && (vMonitoringDGs.size() > 0))
		{
			VxVmCommon.setMonitoringDGList(vMonitoringDGs);
		}
	}

	/**
	 * Writes each StatItem into its row: the hot-spot level into column 1 and every selected
	 * counter into the column found by its header's model index. Items without a row, such as
	 * objects whose row was removed from the popup menu, are skipped.
	 */
	public void setDataToTable()
	{
		// With no items yet, one fetch runs first so the loop has data.
		if ((vStatItems == null) || (vStatItems.size() == 0))
		{
			getStatInfo();
		}

		for (int i = 0; i < vStatItems.size(); i++)
		{
			StatItem aItem = (StatItem)vStatItems.elementAt(i);

			int iRow = getRowByID(aItem.getIDs());
			if (iRow != -1)
			{
				// The level depends on the row's object type and the current IOindicator.
				int iLevel = getLevelforObject(iRow, aItem);
				int nCol = 0;
				nCol++;
				if (iRow > myModel.getRowCount())
				{
					return;
				}
				myModel.setValueAt(new Integer(iLevel), iRow, nCol);
				if (VmSetOnlineStatParamDialog.ReadRequest_Selected)
				{
					// Looking the column up by header text keeps writes right after
					// getStatParamData appended or removed columns; JTable.getColumn throws
					// IllegalArgumentException for an absent header, so each selected flag needs a
					// matching column.
					String sColName = VxVmCommon.resource.getText("STAT_READ_REQUEST");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getReadOp()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.WriteRequest_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_WRITE_REQUEST");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getWriteOp()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.ReadBlock_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_READ_BLOCKS");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getReadBlock()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.WriteBlock_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_WRITE_BLOCKS");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getWriteBlock()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.ReadTime_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_READ_TIMES");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getReadTime()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.WriteTime_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_WRITE_TIMES");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getWriteTime()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.ReadWriteRequest_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_READWRITE_REQUEST");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getReadWriteOp()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);
				}

				if (VmSetOnlineStatParamDialog.ReadWriteBlock_Selected)
				{
					String sColName = VxVmCommon.resource.getText("STAT_READWRITE_BLOCKS");
					TableColumn tc = stattable.getColumn(sColName);
					int iIndex = tc.getModelIndex();
					String sValue = new Long(aItem.getReadWriteBlock()).toString();
					myModel.setValueAt(sValue, iRow, iIndex);

				}

				/*
				 * queue depth is only shown for OS type 0
				 */

				if (OSType == 0)
				{
					if (VmSetOnlineStatParamDialog.QueueDepth_Selected)
					{
						String sColName = VxVmCommon.resource.getText("STAT_QUEUE_DEPTH");
						TableColumn tc = stattable.getColumn(sColName);
						int iIndex = tc.getModelIndex();
						String sValue = new Long(aItem.getQueueDept()).toString();
						myModel.setValueAt(sValue, iRow, iIndex);

					}
				}

			}

		}

	}

	/**
	 * Gathers the objects from column 0 and compares ids with equals, returning true on the first
	 * match.
	 */
	public boolean IsObjectInTable(VmObject vObj)
	{
		Vector vTableObj = new Vector();
		VmObject objInTable = null;
		int AllRows = stattable.getRowCount();
		for (int i = 0; i < AllRows; i++)
		{
			vTableObj.addElement(myModel.getValueAt(i, 0)); // column 0 contains the objects...
		}

		for (int i = 0; i < vTableObj.size(); i++)
		{
			objInTable = (VmObject)vTableObj.elementAt(i);
			if (objInTable.getId().equals(vObj.getId()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the model row whose column 0 object has this id as a string, compared exactly, or -1
	 * when none does; used to map StatItems and removed objects to rows.
	 */
	public int getRowByID(String sID)
	{
		Vector vTableObj = new Vector();
		VmObject objInTable = null;
		int AllRows = stattable.getRowCount();
		for (int i = 0; i < AllRows; i++)
		{
			vTableObj.addElement(myModel.getValueAt(i, 0)); // column 0 contains the objects...
		}

		for (int i = 0; i < vTableObj.size(); i++)
		{

			objInTable = (VmObject)vTableObj.elementAt(i);
			if (objInTable.getId().toString().equals(sID))
			{
				return i;
			}

		}

		return -1;
	}

	// get level for object
	public int getLevelforObject(int i, StatItem item)
	{
		// A row index out of range or an unknown object type gives level 0, meaning no highlight.
		if (i < myModel.getRowCount())
		{
			VmObject vObj = (VmObject)myModel.getValueAt(i, 0);
			String sType = vObj.getIData().getType();

			if (sType.equals("vrts_vxvm_disk"))
			{
				return diskLevel(vObj, item);
			}

			else if (sType.equals("vrts_vxvm_volume"))
			{
				return volumeLevel(vObj, item);
			}

			else if (sType.equals("vrts_vxvm_subdisk"))
			{
				return subdiskLevel(vObj, item);
			}

		}
		else
		{
			return 0;
		}

		return 0;

	}

	/**
	 * Rates a disk against its group's average from vDGs: 0 at zero, below
	 * VmSetOnlineStatParamDialog.thresholdValue or at most 70% of the average; 1 up to 130%, 2 up
	 * to 150%, 3 above. With an average of 100, values 50, 120, 140 and 160 give 0, 1, 2 and 3.
	 */
	public int diskLevel(VmObject vObj, StatItem item)
	{

		VmDiskGroup dg = ((VmDisk)vObj).getDiskGroup();
		if (vDGs != null)
		{
			for (int i = 0; i < vDGs.size(); i++)
			{
				DGStatItem dgItem = (DGStatItem)vDGs.elementAt(i);

				if ((dgItem != null) && (dg != null))
				{
					// Groups are matched by IData identity, as in addDiskGroupToList; a disk whose
					// group is not in vDGs gets 0.
					if (dgItem.getIData() == dg.getIData())
					{
						long lDiskAverage = dgItem.getDisksAverage();
						long lStatValue = item.getDataByIndicator(IOindicator);
						double lLow = lDiskAverage - lDiskAverage * 0.3;
						double lHigh = lDiskAverage + lDiskAverage * 0.3;
						double lDanger = lDiskAverage + lDiskAverage * 0.5;

						if (lStatValue == 0)
						{
							return 0;
						}

						if (lStatValue < VmSetOnlineStatParamDialog.thresholdValue)
						{
							return 0;
						}

						if ((lStatValue > lLow) && (lStatValue <= lHigh))
						{
							return 1;
						}
						else if ((lStatValue > lHigh) && (lStatValue <= lDanger))
						{
							return 2;
						}
						else if (lStatValue > lDanger)
						{
							return 3;
						}
						else
						{
							return 0;
						}

					}
				}
			}
		}

		return 0;
	}

	/**
	 * Rates a volume against an average fetched now over its disks, one stats request per call,
	 * with bands at 80% and 90% of it. With an average of 100, 80 gives 1, 85 gives 2 and 95 gives
	 * 3, while exactly 90 matches no band and falls through to 0.
	 */
	public int volumeLevel(VmObject vObj, StatItem item)
	{
		Vector vDisks = ((VmVolume)vObj).getDisksForVolume();
		long lDiskAverage = getDisksAverage(vDisks);
		long lStatValue = item.getDataByIndicator(IOindicator);
		double lLow = lDiskAverage * 0.8;
		double lHigh = lDiskAverage * 0.9;

		if (lStatValue == 0)
		{
			return 0;
		}

		if (lStatValue < VmSetOnlineStatParamDialog.thresholdValue)
		{
			return 0;
		}

		if (lStatValue <= lLow)
		{
			return 1;
		}
		else if ((lStatValue > lLow) && (lStatValue < lHigh))
		{
			return 2;
		}
		else if (lStatValue > lHigh)
		{
			return 3;
		}

		else
		{
			return 0;
		}

	}

	/**
	 * Uses the same bands as volumeLevel, but the average comes from the single disk holding the
	 * subdisk; with an average of 50, a value of 40 gives 1 and 46 gives 3.
	 */
	public int subdiskLevel(VmObject vObj, StatItem item)
	{
		VmDisk disk = ((VmSubdisk)vObj).getDisk();
		Vector vDisks = new Vector();
		vDisks.addElement(disk);
		long lDiskAverage = getDisksAverage(vDisks);
		long lStatValue = item.getDataByIndicator(IOindicator);
		double lLow = lDiskAverage * 0.8;
		double lHigh = lDiskAverage * 0.9;

		if (lStatValue == 0)
		{
			return 0;
		}

		if (lStatValue < VmSetOnlineStatParamDialog.thresholdValue)
		{
			return 0;
		}

		if (lStatValue <= lLow)
		{
			return 1;
		}
		else if ((lStatValue > lLow) && (lStatValue < lHigh))
		{
			return 2;
		}
		else if (lStatValue > lHigh)
		{
			return 3;
		}

		else
		{
			return 0;
		}

	}

	// delete all rows
	public void DeleteAllRows()
	{
		// Removes every row from last to first, so each removal leaves the remaining lower indexes
		// valid; StatItems and monitored objects are kept.
		if (timer != null)
		{
			timer.stop();
		}
		int iLastRow = stattable.getRowCount() - 1;
		if (iLastRow >= 0)
		{
			for (int i = iLastRow; i >= 0; i--)
			{
				myModel.removeRow(i);
			}

		}

		if (timer != null)
		{
			timer.start();
		}
	}

	// delete a row
	private void DeleteSelectedRow()
	{
		// Removes only the row from the last mouse click; the object stays in vMonitoringObj and
		// vStatItems, so it is still fetched each pass but skipped by setDataToTable. A stale or
		// negative rowNo throws, and the exception is logged.
		try
		{
			myModel.removeRow(rowNo);
		}
		catch (Exception e)
		{
			Bug.log(e);

		}

	}

	// delete object
	private void deleteObject(VxObjID Id)
	{
		// Removes the row whose object has this id, if there is one; records and the monitored
		// list are left to the caller.
		int iRow = getRowByID(Id.toString());
		if (iRow != -1)
		{
			myModel.removeRow(iRow);
		}

	}

	public Object getTableValue(int row, int col)
	{
		return myModel.getValueAt(row, col);
	}

	public int getAllRows()
	{
		return myModel.getRowCount();
	}

	public int getAllColumns()
	{
		return myModel.getColumnCount();
	}

	//implements VmDiskListener methods
	public void removeRegion(VmDisk parentDisk, VxObjID oID)
	{}

	public void addRegion(VmDisk parentDisk, VmRegion region)
	{}

	//implements VmVolumeListener methods
	public void addPlex(VmVolume vol, VmPlex plex)
	{}

	public void removePlex(VmVolume vol, VxObjID oID)
	{	}

	//implement VmVObjectListener methods
	public void change(VISISObject vObj)
	{}

	/**
	 * Routes removal of a disk or volume to the matching handler; other object types are ignored.
	 */
	public void remove(VISISObject vObj)
	{
		if (vObj.getIData().isA("vrts_vxvm_disk"))
		{
			removeDisk(vObj.getId());
		}

		else if (vObj.getIData().isA("vrts_vxvm_volume"))
		{
			removeVolume(vObj.getId());
		}

	}

	public void addTask(VmObject vObj, VmProgress progress)
	{}

	public void removeTask(VmObject vObj, VxObjID oID)
	{}

	//implements VmPlexListener methods
	public void dissociatePlex(VmPlex plex)
	{}

	//implements VmDiskGroupListener methods
	public void addDisk(VmDiskGroup dg, VmDisk disk)
	{}

	/**
	 * Disk-group callback, handled exactly like a direct disk removal.
	 */
	public void removeDisk(VmDiskGroup dg, VxObjID oID)
	{
		removeDisk(oID);
	}

	/**
	 * Drops a removed disk: its type-1 StatItems, its entry in vMonitoringObj and its row, with
	 * the timer paused so no refresh runs between these edits.
	 */
	public void removeDisk(VxObjID oID)
	{
		if (timer != null)
		{
			timer.stop();
		}
		// subdisks of the removed disk are left in the table
		Vector vAllDisks = VxVmCommon.getObjects(data, "vrts_vxvm_disk");
		if (vAllDisks != null)
		{
			for (int i = 0; i < vAllDisks.size(); i++)
			{
				try
				{
					VmDisk aDisk = new VmDisk((IData)vAllDisks.elementAt(i));
					if (aDisk.getId().equals(oID))
					{}
				}
				catch (InvalidTypeException ex)
				{}
			}
		}

		if (vStatItems != null)
		{
			for (int i = 0; i < vStatItems.size(); i++)
			{
				StatItem aItem = (StatItem)vStatItems.elementAt(i);
				if ((aItem != null) && (aItem.getType() == 1)) // note must be watching disks
				{
					VxObjID DaID = aItem.getDisk();
					if (DaID != null)
					{
						if (DaID.equals(oID))
						{
							vStatItems.remove(aItem);
						}
					}

				}
			}
		}

		if (vMonitoringObj != null)
		{
			for (int i = 0; i < vMonitoringObj.size(); i++)
			{
				VmObject vObj = (VmObject)vMonitoringObj.elementAt(i);
				if (vObj != null)
				{

					if (vObj.getId().equals(oID))
					{
						vMonitoringObj.remove(i);
					}
				}
			}
		}

		deleteObject(oID);
		if (timer != null)
		{
			timer.start();
		}

	}

	//implements VmDiskGroupListener methods
	public void addVolume(VmDiskGroup dg, VmVolume vol)
	{}

	public void removeVolume(VmDiskGroup dg, VxObjID oID)
	{
		removeVolume(oID);
	}

	/**
	 * Drops a removed volume, its row, its StatItem and every subdisk on it, both rows and
	 * records, with the timer paused.
	 */
	public void removeVolume(VxObjID oId)
	{
		if (timer != null)
		{
			timer.stop();
		}

		deleteObject(oId);

		if (vStatItems != null)
		{
			for (int i = 0; i < vStatItems.size(); i++)
			{
				StatItem aItem = (StatItem)vStatItems.elementAt(i);
				if ((aItem != null) && (aItem.getType() == 3) && (aItem.getVolume().equals(oId))) // subdisk on the volume
				{

					deleteObject(aItem.getSubDisk());
					vStatItems.remove(aItem);
					// The index steps back after each removal because later elements shift down
					// one place; without it the next element would be skipped.
					i--;

				}

				// remove volume
				if ((aItem != null) && (aItem.getType() == 2) && (aItem.getVolume().equals(oId)))
				{
					vStatItems.remove(aItem);
					i--;
				}
			}

		}

		if (vMonitoringObj != null)
		{
			for (int i = 0; i < vMonitoringObj.size(); i++)
			{
				VmObject vObj = (VmObject)vMonitoringObj.elementAt(i);

				if (vObj != null)
				{
					// Subdisks are matched through their volume's id and volumes by their own id;
					// monitored disks stay.
					if (vObj.getIData().isA("vrts_vxvm_subdisk"))
					{
						VmSubdisk sd = (VmSubdisk)vMonitoringObj.elementAt(i);

						if (sd != null)
						{
							VmVolume volume = sd.getVolume();
							if (volume.getId().equals(oId))
							{
								vMonitoringObj.remove(i);
								i--;
							}
						}
					}
					else if (vObj.getIData().isA("vrts_vxvm_volume"))
					{
						if (vObj.getId().equals(oId))
						{
							vMonitoringObj.remove(i);
							i--;
						}
					}
				}
			}
		}

		if (timer != null)
		{
			timer.start();
		}

	}

	public void selectionChanged(VmObjectSelectionChangedEvent e)
	{}

	/**
	 * Implementation of KeyListener interface
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_DELETE)
		{}

	}

	public void keyTyped(KeyEvent e)
	{}

	public void keyReleased(KeyEvent e)
	{}

	/**
	 * Records the clicked row for DeleteSelectedRow on any click, but only a right click selects
	 * that row and opens the popup built for the row's object.
	 */
	public void mouseClicked(MouseEvent e)
	{
		//get which row is right clicked
		rowNo = stattable.rowAtPoint(e.getPoint());

		// rowAtPoint returns -1 for a point below the last row.
		if (rowNo < 0)
		{
			return;

		}

		VmObject vObj = (VmObject)myModel.getValueAt(rowNo, 0);
		IData data = vObj.getIData();
		if (SwingUtilities.isRightMouseButton(e))
		{
			stattable.changeSelection(rowNo, 0, false, false);
			JPopupMenu popupmenu = getCustomizedPopupMenu(data);
			popupmenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public void mousePressed(MouseEvent e)
	{}

	public void mouseReleased(MouseEvent e)
	{}

	public void mouseEntered(MouseEvent e)
	{}

	public void mouseExited(MouseEvent e)
	{}

	/**
	 * Construct a popup menu customized for the selected table
	 */
	protected JPopupMenu getCustomizedPopupMenu(IData data)
	{
		// Lets the client extension registered for the object's IData fill the popup, then appends
		// the remove item; an extension failure is logged and the menu still gets the remove item.
		Integrator integrator = Integrator.getInstance();

		JPopupMenu aPopupMenu = new JPopupMenu();

		try
		{
			IClientExtension extension = integrator.getClientExtension(data);
			if (extension != null)
			{
				IMenuCustomizer mc = extension.getMenuHandler(data);
				if (mc != null)
				{
					mc.updatePopupMenu(data, aPopupMenu);
				}
			}
		}
		catch (Exception ex)
		{
			Bug.log(ex);
		}

		// With more than one extension item a separator goes here, and another always follows
		// before the remove item.
		if (aPopupMenu.getComponentCount() > 1)
		{
			aPopupMenu.addSeparator();
		}

		// Delete Object
		// The menu item
		aPopupMenu.addSeparator();

		JMenuItem DeleteObjectItem = new JMenuItem(VxVmCommon.resource.getText("STAT_REMOVE_OBJECTS"));
		// Its action command defaults to its text, which actionPerformed matches to call
		// DeleteSelectedRow.
		DeleteObjectItem.addActionListener(this);
		aPopupMenu.add(DeleteObjectItem);

		return aPopupMenu;

	}

	/**
	 * implementation of the PopupMenuListener interface
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{}

	public void popupMenuCanceled(PopupMenuEvent e)
	{}

	/*
	 * close the view
	 */
	public void closeView()
	{
		// Clears rows, stops and drops the timer and releases the shared disk-group list before
		// disposing; without stopping it, ticks would keep calling updateStatView on a disposed
		// frame.
		for (int i = getAllRows() - 1; i >= 0; i--)
			myModel.removeRow(i);

		if (timer != null)
		{
			timer.stop();
		}
		timer = null;

		stattable.removeMouseListener(this);

		VxVmCommon.cleanMonitoringDGList();

		super.dispose();
	}

	/**
	 * implementation of the ActionLister interface
	 */
	public void actionPerformed(ActionEvent ev)
	{
		// Buttons are told apart by source identity and menu items by action command text; both
		// checks run for every event.
		String strCommand = ev.getActionCommand();
		if (ev.getSource() instanceof VButton)
		{
			Object source = ev.getSource();
			if (source == btnClose)
			{
				closeView();
			}

			else if (source == btnHelp)
			{
				// Help and About open the same help document.
				VxVmCommon.showDocument("OnlineMonitoringDialog");
			}
		}

		if (strCommand.equals(VxVmCommon.resource.getText("STAT_REMOVE_OBJECTS")))
		{
			DeleteSelectedRow();
		}

		else if (strCommand.equals(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID")))
		{
		}

		else if (strCommand.equals(VxVmCommon.resource.getText("STATISTICS_ABOUT")))
		{
			VxVmCommon.showDocument("OnlineMonitoringDialog");
		}

	}

	/**
	 * Hides the frame first, then runs the same cleanup as the Close button.
	 */
	public void windowClosing(WindowEvent event)
	{
		// dispose of this frame
		setVisible(false);
		closeView();
	}

}
