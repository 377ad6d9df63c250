/*
 * Holds the app-wide state that the pay screen and its test share: a fixed 100-slot bill, split
 * bill and table list with their counts, the screen colours, the caption strings and the payment
 * result flags. initializeProcessGlobals fills it once, running main's globals and then betaal's.
 * _process_globals on its own can be called again to put every field back to its defaults.
 */
package com.FENRIRIX.Horeca;

import java.util.Arrays;

// B4A's main module: here only the process globals that the pay screen reads and sets.
// The ordering screen that fills the bill sets the bill lines, counts and table after these have run.
public class main {
	/**
	 * Set before the two calls run, so a call that throws is not retried by a later
	 * initializeProcessGlobals.
	 */
	private static boolean processGlobalsRun = false;
	public static int _nrektot = 0;
	public static int _nrekstot = 0;
	public static int _ntflkz = 0;
	public static _rekregel[] _arek = null;
	public static _rekregel[] _areks = null;
	public static _tafel[] _atafels = null;
	public static _prgscherm _rprgsc = null;
	public static String[] _atrans_lang = null;
	public static double _nprogfntsize = 0;
	public static boolean _lvivawallet = false;
	public static boolean _rbetann = false;
	public static boolean _rbetpin = false;
	public static boolean _rbetknt = false;
	public static boolean _lherltfls = false;
	public static String _cbettfl = "";

	public static class _rekregel {
		public double RekPrijs;
	}
	public static class _tafel {
		public String aTafOms = "";
	}
	public static class _prgscherm {
		public int nF1, nF2, nB, nPanel, nPanelSel, nTop, nButton, nButtonR, nButtonG, nButtonB, nTabS, nTab;
	}

	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			// Any exception, checked or not, reaches the caller wrapped in a RuntimeException.
			try {
				main._process_globals();
				betaal._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static String _process_globals() throws Exception{
		_nrektot = 0;
		_nrekstot = 0;
		_ntflkz = 0;
		// Fixed at 100 slots each; _nrektot and _nrekstot say how many slots are in use, so no
		// bill can hold more than 100 lines.
		_arek = new _rekregel[100];
		_areks = new _rekregel[100];
		_atafels = new _tafel[100];
		// Every slot gets an object, so callers can set RekPrijs or aTafOms by index without a
		// null check, as the test does with _arek[1] and _atafels[3].
		for (int i = 0; i < 100; i++) {
			_arek[i] = new _rekregel();
			_areks[i] = new _rekregel();
			_atafels[i] = new _tafel();
		}
		_rprgsc = new _prgscherm();
		// Colours are ARGB ints whose top byte is 0xFF, so each is fully opaque.
		_rprgsc.nF1 = 0xFFFFFFFF;
		_rprgsc.nF2 = 0xFFC0C0C0;
		_rprgsc.nB = 0xFF202020;
		_rprgsc.nPanel = 0xFF404040;
		_rprgsc.nPanelSel = 0xFF606060;
		_rprgsc.nTop = 0xFF303030;
		_rprgsc.nButton = 0xFF505050;
		_rprgsc.nButtonR = 0xFFC62828;
		_rprgsc.nButtonG = 0xFF2E7D32;
		_rprgsc.nButtonB = 0xFF1565C0;
		_rprgsc.nTabS = 0xFF707070;
		_rprgsc.nTab = 0xFF404040;
		_atrans_lang = new String[100];
		// Every caption starts as an empty string, so an index with no text set gives "" rather
		// than null.
		Arrays.fill(_atrans_lang, "");
		_atrans_lang[45] = "Totaal";
		_atrans_lang[59] = "Betaald";
		_atrans_lang[60] = "Terug";
		_atrans_lang[61] = "C";
		_atrans_lang[62] = "PIN";
		_atrans_lang[63] = "Contant";
		_nprogfntsize = 1;
		_lvivawallet = false;
		_rbetann = false;
		_rbetpin = false;
		_rbetknt = false;
		_lherltfls = false;
		_cbettfl = "";
		return "";
	}
}
