package com.valriria.tring.measureJ2X;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

/**
 * Applet that builds its Swing components on demand through cached getters. It registers itself as
 * the listener type for list selection, table model, action and property change events.
 */
public class MeasureApp extends JApplet implements ListSelectionListener, TableModelListener, ActionListener, PropertyChangeListener {

	private JLabel ivjJLabelStartYr = null;
	private JLabel ivjJLabelStopBits = null;
	private JMenuItem ivjJMenuSetupConnection = null;
	private JMenuItem jMenuSetupEwLwFileExt = null;
	private JMenuItem jMenuSetupMetaDataLines = null;
	private JPanel jPanelEwLwInfo = null;
	private JMenuItem ivjJMenuSetupMeasSys = null;
	private boolean ewlw = false;
	private JPanel ivjJPanelMeasureButtons = null;
	private JScrollPane ivjJPanelMeasureTable = null;

	private JDesktopPane ivjJPanelMain = null;

	private JPanel ivjJPanelMeasure = null;

	private JMenu ivjJMenuDelete = null;
	private JMenu ivjJMenuShift = null;
	private JMenuItem ivjJMenuFileExit = null;
	private JMenuItem ivjJMenuDeleteFixFYOG = null;
	private JMenuItem ivjJMenuDeleteFixLYOG = null;
	private JMenu ivjJMenuSeries = null;
	private JMenuItem ivjJMenuSeriesEdit = null;
	private JMenuItem ivjJMenuSeriesNew = null;
	private JMenuItem ivjJMenuSeriesStats = null;
	private JMenuItem jMenuSeriesMetadataStats = null;
	private JMenuItem ivjJMenuFileClose = null;
	private JMenuItem ivjJMenuSeriesShift = null;
	private JMenuItem ivjJMenuSetupSave = null;
	private JMenuItem ivjJMenuSeriesDelete = null;
	private JMenuItem ivjJMenuFileSave = null;
	private JMenu ivjJMenuHelp = null;
	private JMenuItem ivjJMenuItemHelpAbout = null;
	private JMenuItem jMenuItemHelpUserGuide = null;

	private JLabel getJLabelStartYr() {
		if (ivjJLabelStartYr == null) {
			try {
				// Lazy getter: the component is built once and then cached. The field is assigned
				// before its setup, so if a setup step throws, handleException runs and later
				// calls return the partly set-up instance without retrying.
				ivjJLabelStartYr = new JLabel();
				ivjJLabelStartYr.setName("JLabelStartYr");
				ivjJLabelStartYr.setText("Start Year");
				ivjJLabelStartYr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable e) {
				// Catches Throwable, so Errors thrown during setup also go to handleException
				// instead of propagating.
				handleException(e);
			}
		}
		return ivjJLabelStartYr;
	}

	private JLabel getJLabelStopBits() {
		if (ivjJLabelStopBits == null) {
			try {
				ivjJLabelStopBits = new JLabel();
				ivjJLabelStopBits.setName("JLabelStopBits");
				ivjJLabelStopBits.setText("Stop Bits");
				ivjJLabelStopBits.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabelStopBits;
	}

	private JMenu getJMenuDelete() {
		if (ivjJMenuDelete == null) {
			try {
				ivjJMenuDelete = new JMenu();
				ivjJMenuDelete.setName("JMenuDelete");
				ivjJMenuDelete.setText("Delete");
				// The Delete menu starts disabled, and nothing in these getters enables it. Its
				// items become reachable only once the menu is enabled from elsewhere.
				ivjJMenuDelete.setEnabled(false);
				ivjJMenuDelete.setActionCommand("Delete");
				ivjJMenuDelete.add(getJMenuDeleteFixFYOG());
				ivjJMenuDelete.add(getJMenuDeleteFixLYOG());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuDelete;
	}

	private JMenuItem getJMenuDeleteFixFYOG() {
		if (ivjJMenuDeleteFixFYOG == null) {
			try {
				ivjJMenuDeleteFixFYOG = new JMenuItem();
				ivjJMenuDeleteFixFYOG.setName("JMenuDeleteFixFYOG");
				ivjJMenuDeleteFixFYOG.setMnemonic('F');
				ivjJMenuDeleteFixFYOG.setText("Fix First Yr of Growth");
				ivjJMenuDeleteFixFYOG.setActionCommand("DeleteFixFYOG");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuDeleteFixFYOG;
	}

	private JMenuItem getJMenuDeleteFixLYOG() {
		if (ivjJMenuDeleteFixLYOG == null) {
			try {
				ivjJMenuDeleteFixLYOG = new JMenuItem();
				ivjJMenuDeleteFixLYOG.setName("JMenuDeleteFixLYOG");
				ivjJMenuDeleteFixLYOG.setMnemonic('L');
				ivjJMenuDeleteFixLYOG.setText("Fix Last Yr of Growth");
				ivjJMenuDeleteFixLYOG.setActionCommand("DeleteFixLYOG");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuDeleteFixLYOG;
	}

	private JMenuItem getJMenuFileClose() {
		if (ivjJMenuFileClose == null) {
			try {
				ivjJMenuFileClose = new JMenuItem();
				ivjJMenuFileClose.setName("JMenuFileClose");
				ivjJMenuFileClose.setMnemonic('C');
				// Without setActionCommand this item reports its text, "Close", as its command.
				ivjJMenuFileClose.setText("Close");
				ivjJMenuFileClose.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuFileClose;
	}

	private JMenuItem getJMenuFileExit() {
		if (ivjJMenuFileExit == null) {
			try {
				ivjJMenuFileExit = new JMenuItem();
				ivjJMenuFileExit.setName("JMenuFileExit");
				ivjJMenuFileExit.setMnemonic('X');
				ivjJMenuFileExit.setText("Exit");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuFileExit;
	}

	private JMenuItem getJMenuFileSave() {
		if (ivjJMenuFileSave == null) {
			try {
				ivjJMenuFileSave = new JMenuItem();
				ivjJMenuFileSave.setName("JMenuFileSave");
				ivjJMenuFileSave.setMnemonic('S');
				ivjJMenuFileSave.setText("Save (As)");
				// Starts disabled, like Close. Enabling has to happen outside this getter.
				ivjJMenuFileSave.setEnabled(false);
				ivjJMenuFileSave.setActionCommand("FileSave");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuFileSave;
	}

	private JMenu getJMenuHelp() {
		if (ivjJMenuHelp == null) {
			try {
				ivjJMenuHelp = new JMenu();
				ivjJMenuHelp.setName("JMenuHelp");
				ivjJMenuHelp.setText("Help");
				ivjJMenuHelp.setActionCommand("Help");
				ivjJMenuHelp.add(getJMenuItemHelpAbout());
				ivjJMenuHelp.add(getJMenuItemHelpUserGuide());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuHelp;
	}

	private JMenuItem getJMenuItemHelpAbout() {
		if (ivjJMenuItemHelpAbout == null) {
			try {
				ivjJMenuItemHelpAbout = new JMenuItem();
				ivjJMenuItemHelpAbout.setName("JMenuItemHelpAbout");
				ivjJMenuItemHelpAbout.setText("About MeasureJ2X");
				ivjJMenuItemHelpAbout.setActionCommand("About");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuItemHelpAbout;
	}

	private JMenuItem getJMenuItemHelpUserGuide() {
		if (jMenuItemHelpUserGuide == null) {
			try {
				jMenuItemHelpUserGuide = new JMenuItem();
				jMenuItemHelpUserGuide.setName("JMenuItemHelpUserGuide");
				jMenuItemHelpUserGuide.setText("User Guide");
				jMenuItemHelpUserGuide.setActionCommand("UserGuide");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuItemHelpUserGuide;
	}

	private JMenu getJMenuSeries() {
		if (ivjJMenuSeries == null) {
			try {
				ivjJMenuSeries = new JMenu();
				ivjJMenuSeries.setName("JMenuSeries");
				ivjJMenuSeries.setText("Series");
				ivjJMenuSeries.add(getJMenuSeriesNew());
				ivjJMenuSeries.add(getJMenuSeriesEdit());
				ivjJMenuSeries.add(getJMenuSeriesDelete());
				ivjJMenuSeries.add(getJMenuSeriesStats());
				// The menu order follows the order of these add calls.
				ivjJMenuSeries.add(getJMenuSeriesMetaDataStats());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeries;
	}

	private JMenuItem getJMenuSeriesDelete() {
		if (ivjJMenuSeriesDelete == null) {
			try {
				ivjJMenuSeriesDelete = new JMenuItem();
				ivjJMenuSeriesDelete.setName("JMenuSeriesDelete");
				ivjJMenuSeriesDelete.setMnemonic('D');
				// With no explicit action command, a menu item reports its text. This item reports
				// "Delete", the same string set on the Delete menu.
				ivjJMenuSeriesDelete.setText("Delete");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesDelete;
	}

	private JMenuItem getJMenuSeriesEdit() {
		if (ivjJMenuSeriesEdit == null) {
			try {
				ivjJMenuSeriesEdit = new JMenuItem();
				ivjJMenuSeriesEdit.setName("JMenuSeriesEdit");
				ivjJMenuSeriesEdit.setMnemonic('E');
				ivjJMenuSeriesEdit.setText("Edit");
				// Edit starts disabled, while New, Delete and the statistics items start enabled.
				ivjJMenuSeriesEdit.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesEdit;
	}

	private JMenuItem getJMenuSeriesNew() {
		if (ivjJMenuSeriesNew == null) {
			try {
				ivjJMenuSeriesNew = new JMenuItem();
				ivjJMenuSeriesNew.setName("JMenuSeriesNew");
				ivjJMenuSeriesNew.setMnemonic('N');
				ivjJMenuSeriesNew.setText("New");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesNew;
	}

	private JMenuItem getJMenuSeriesShift() {
		if (ivjJMenuSeriesShift == null) {
			try {
				ivjJMenuSeriesShift = new JMenuItem();
				ivjJMenuSeriesShift.setName("JMenuSeriesShift");
				ivjJMenuSeriesShift.setText("Series");
				// This item is still reachable only while the Shift menu is enabled, and that menu
				// starts disabled. Its "Shift" command matches the one set on the Shift menu.
				ivjJMenuSeriesShift.setEnabled(true);
				ivjJMenuSeriesShift.setActionCommand("Shift");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesShift;
	}

	private JMenuItem getJMenuSeriesStats() {
		if (ivjJMenuSeriesStats == null) {
			try {
				ivjJMenuSeriesStats = new JMenuItem();
				ivjJMenuSeriesStats.setName("JMenuSeriesStats");
				ivjJMenuSeriesStats.setMnemonic('S');
				ivjJMenuSeriesStats.setText("Statistics");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesStats;
	}

	private JMenuItem getJMenuSeriesMetaDataStats() {
		if (jMenuSeriesMetadataStats == null) {
			try {
				jMenuSeriesMetadataStats = new JMenuItem();
				jMenuSeriesMetadataStats.setName("JMenuSeriesMetadataStats");
				jMenuSeriesMetadataStats.setMnemonic('M');
				jMenuSeriesMetadataStats.setText("Metadata");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuSeriesMetadataStats;
	}

	private JMenuItem getJMenuSetupConnection() {
		if (ivjJMenuSetupConnection == null) {
			try {
				ivjJMenuSetupConnection = new JMenuItem();
				ivjJMenuSetupConnection.setName("JMenuSetupConnection");
				ivjJMenuSetupConnection.setMnemonic('C');
				ivjJMenuSetupConnection.setText("Connection");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSetupConnection;
	}

	private JMenuItem getJMenuSetupEwLwFileExt() {
		if (jMenuSetupEwLwFileExt == null) {
			try {
				jMenuSetupEwLwFileExt = new JMenuItem();
				jMenuSetupEwLwFileExt.setName("JMenuSetupEwLwFileExt");
				jMenuSetupEwLwFileExt.setMnemonic('E');
				jMenuSetupEwLwFileExt.setText("Ew/Lw File Extensions");
				//Are we in ewlw mode?
				if (!ewlw)
					jMenuSetupEwLwFileExt.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuSetupEwLwFileExt;
	}

	private JMenuItem getJMenuSetupMetaDataLines() {
		if (jMenuSetupMetaDataLines == null) {
			try {
				jMenuSetupMetaDataLines = new JMenuItem();
				jMenuSetupMetaDataLines.setName("JMenuSetupMetaDataLines");
				jMenuSetupMetaDataLines.setMnemonic('M');
				jMenuSetupMetaDataLines.setText("Metadata lines");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuSetupMetaDataLines;
	}

	private JMenuItem getJMenuSetupMeasSys() {
		if (ivjJMenuSetupMeasSys == null) {
			try {
				ivjJMenuSetupMeasSys = new JMenuItem();
				ivjJMenuSetupMeasSys.setName("JMenuSetupMeasSys");
				ivjJMenuSetupMeasSys.setMnemonic('M');
				ivjJMenuSetupMeasSys.setText("Measuring System");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSetupMeasSys;
	}

	private JMenuItem getJMenuSetupSave() {
		if (ivjJMenuSetupSave == null) {
			try {
				ivjJMenuSetupSave = new JMenuItem();
				ivjJMenuSetupSave.setName("JMenuSetupSave");
				ivjJMenuSetupSave.setMnemonic('S');
				ivjJMenuSetupSave.setText("Save Settings");
				ivjJMenuSetupSave.setActionCommand("SetupSave");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSetupSave;
	}

	private JMenu getJMenuShift() {
		if (ivjJMenuShift == null) {
			try {
				ivjJMenuShift = new JMenu();
				ivjJMenuShift.setName("JMenuShift");
				ivjJMenuShift.setText("Shift");
				// Starts disabled, so the Series shift item beneath it cannot be chosen until the
				// menu is enabled.
				ivjJMenuShift.setEnabled(false);
				ivjJMenuShift.setActionCommand("Shift");
				ivjJMenuShift.add(getJMenuSeriesShift());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuShift;
	}

	private JDesktopPane getJPanelMain() {
		if (ivjJPanelMain == null) {
			try {
				ivjJPanelMain = new JDesktopPane();
				ivjJPanelMain.setName("JPanelMain");
				ivjJPanelMain.setAutoscrolls(false);
				ivjJPanelMain.setOpaque(true);
				ivjJPanelMain.setDoubleBuffered(true);
				ivjJPanelMain.setBackground(new Color(204, 204, 204));
				// A JDesktopPane does not size itself from its internal frames, so these explicit
				// sizes are what a parent layout sees.
				ivjJPanelMain.setPreferredSize(new Dimension(2, 3));
				ivjJPanelMain.setMinimumSize(new Dimension(2, 3));
				// The field is assigned before this call, so getJPanelMain() returns the instance
				// under construction instead of recursing. Moving the assignment below this line
				// would recurse without end.
				getJPanelMain().add(getJInternalFrame(), getJInternalFrame().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMain;
	}

	private JPanel getJPanelMeasure() {
		if (ivjJPanelMeasure == null) {
			try {
				ivjJPanelMeasure = new JPanel();
				ivjJPanelMeasure.setName("JPanelMeasure");
				ivjJPanelMeasure.setAutoscrolls(true);
				ivjJPanelMeasure.setOpaque(true);
				ivjJPanelMeasure.setLayout(getJPanelMeasureBorderLayout());
				ivjJPanelMeasure.setDoubleBuffered(true);
				// As in getJPanelMain, these self-calls depend on the field already holding the
				// new panel.
				getJPanelMeasure().add(getJToolBarMeasure(), BorderLayout.SOUTH);
				getJPanelMeasure().add(getJPanelMeasureTable(), BorderLayout.CENTER);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMeasure;
	}

	/**
	 * This is not cached. Each call returns a new layout with a 10 pixel horizontal gap between
	 * regions and no vertical gap.
	 */
	private BorderLayout getJPanelMeasureBorderLayout() {
		BorderLayout borderLayout = null;
		try {
			borderLayout = new BorderLayout();
			borderLayout.setVgap(0);
			borderLayout.setHgap(10);
		} catch (Throwable e) {
			handleException(e);
		}
		return borderLayout;
	}

	private JPanel getJPanelMeasureButtons() {
		if (ivjJPanelMeasureButtons == null) {
			try {
				ivjJPanelMeasureButtons = new JPanel();
				ivjJPanelMeasureButtons.setName("JPanelMeasureButtons");
				ivjJPanelMeasureButtons.setPreferredSize(new Dimension(90, 100));
				// With no layout manager the panel cannot compute its own preferred size, so the
				// fixed 90 x 100 set above is what the parent layout uses.
				ivjJPanelMeasureButtons.setLayout(null);
				// The null layout ignores the name passed as constraint. Each child is placed only
				// by its own bounds, so a child without bounds set elsewhere is not visible.
				getJPanelMeasureButtons().add(getJButtonStartMeasure(), getJButtonStartMeasure().getName());
				getJPanelMeasureButtons().add(getJButtonDoneMeasure(), getJButtonDoneMeasure().getName());
				getJPanelMeasureButtons().add(getJLabelMeasureMode(), getJLabelMeasureMode().getName());
				getJPanelMeasureButtons().add(getJComboBoxMeasureMode(), getJComboBoxMeasureMode().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMeasureButtons;
	}

	/**
	 * Builds the file extension info panel from the measure data.
	 */
	private JPanel getJPanelEwLwInfo() {
		if (jPanelEwLwInfo == null) {
			try {
				// A measure data object that is not an IFileExt fails this cast. The Throwable
				// handler catches it, the field stays null, this method returns null, and the next
				// call tries again.
				jPanelEwLwInfo = new JPanelFileExtInfo((IFileExt) getMeasureData());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jPanelEwLwInfo;
	}

	private JScrollPane getJPanelMeasureTable() {
		if (ivjJPanelMeasureTable == null) {
			try {
				ivjJPanelMeasureTable = new JScrollPane();
				ivjJPanelMeasureTable.setName("JPanelMeasureTable");
				ivjJPanelMeasureTable.setAutoscrolls(false);
				ivjJPanelMeasureTable.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJPanelMeasureTable.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJPanelMeasureTable.setAlignmentY(0.0F);
				ivjJPanelMeasureTable.setDoubleBuffered(true);
				ivjJPanelMeasureTable.setMaximumSize(new Dimension(0, 0));
				ivjJPanelMeasureTable.setVisible(true);
				// In the CENTER region the scroll pane gets whatever space remains, so 400 x 250
				// only counts toward the panel's preferred size.
				ivjJPanelMeasureTable.setPreferredSize(new Dimension(400, 250));
				ivjJPanelMeasureTable.setAlignmentX(0.0F);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMeasureTable;
	}

}
