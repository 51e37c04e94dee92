/*
 * A Swing file-chooser filter that accepts directories and files whose lowercased names end with
 * any given extension; without a description it uses the first extension plus " files".
 */
package com.valriria.tring.measureJ2X;

import java.io.File;

import javax.swing.filechooser.FileFilter;

	// For file selection by extension; directories are always accepted
	class MyFileFilter extends FileFilter {
		String[] exts;
		String descrip;
		boolean allFiles;

		public MyFileFilter (String[] pExts, String pDescrip) {
			exts = new String[pExts.length];
			for (int i = 0; i < pExts.length; i++)exts[i] = pExts[i].toLowerCase();
			descrip = (pDescrip == null ) ? exts[0]+" files" : pDescrip;
		}
		public boolean accept (File f) {
			if (f.isDirectory())return true;
			String fName = f.getName().toLowerCase();
			for (int i = 0; i < exts.length; i++)if (fName.endsWith (exts[i]))return true;
			return false;
		}
		public String getDescription () {return descrip;}
	}
