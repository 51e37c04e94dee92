package com.valriria.tring.measureJ2X;

import javax.swing.table.DefaultTableModel;

/**
 * XEditDefaultTableModel     The table model of the plain series views (the measuring table and
 * the Series Edit table). These views change only through measuring, Delete and Shift, so no cell
 * is edited in place.
 */
public class XEditDefaultTableModel extends DefaultTableModel {

	public XEditDefaultTableModel(int rows, int cols) {
		super(rows, cols);
	}

	public XEditDefaultTableModel(Object[] columnNames, int rows) {
		super(columnNames, rows);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
