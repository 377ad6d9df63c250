/*
 * Runs a full-screen checkout screen: it adds up the prices of the current order lines, lets the
 * user type the amount received on an on-screen keypad, and shows total, amount received and
 * change. The Android lifecycle methods hand control to the BA event runtime, which calls the
 * static underscore subs such as _activity_create, _activity_resume and the click handlers. Those
 * subs share state through static fields and through mostCurrent, the live instance whose views
 * they change. Cash or card confirmation writes result flags into main and closes the screen. When
 * main._lvivawallet is set, card payment instead opens an external app by URI, and the result is
 * read from the callback intent on the next resume.
 */
package com.FENRIRIX.Horeca;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that bridges Android callbacks to the event runtime; one instance is current at a time,
 * and a new onCreate finishes the one kept in previousOne.
 */
@SuppressWarnings("deprecation")
public class betaal extends Activity implements B4AActivity{
	/**
	 * onCreate reads this and includeTitle to set FLAG_FULLSCREEN and request FEATURE_NO_TITLE
	 * before any content view exists.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so a later onCreate in the same process
     * can finish that older instance if it still exists.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Instance whose views and BA every static sub here uses; onPause sets it to null on a real
     * pause, and the subs read it without a null check.
     */
    public static betaal mostCurrent;
	/**
	 * Order total, summed from main's line prices in _activity_create and never changed by keypad
	 * input.
	 */
	public static double _dtot = 0;
	/**
	 * Amount received; it equals _dtot until _ftrgber parses typed input, and _payviva reads it
	 * back through the lblbet text.
	 */
	public static double _dbet = 0;
	/**
	 * Cleared in _process_globals; no method in this class reads it.
	 */
	public static String _callbackviva = "";
	/**
	 * Set just before the external payment app is opened; _activity_resume clears it on the next
	 * resume so the callback data is parsed only once.
	 */
	public static boolean _paypin = false;
	/**
	 * Keypad input as typed, digits plus at most one '.'; an empty string means the amount
	 * received equals the total.
	 */
	public static String _cbetstr = "";
	/**
	 * Change to return, always _dbet minus _dtot; a negative value is shown as "-.--".
	 */
	public static double _dtrg = 0;
    /**
     * Process-wide BA, created on the first onCreate and kept for later instances; it runs hooks,
     * looks up subs and raises events.
     */
    public static BA processBA;
    BALayout layout;
	/**
	 * Per-instance BA tied to layout, created only once the first layout pass is done; null before
	 * that, which onResume relies on.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled through addMenuItem and turned into real menu entries in onCreateOptionsMenu; null
	 * when no item was added.
	 */
	ArrayList<B4AMenuItem> menuItems;

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * The view wrappers below are created empty in _globals and then bound to views by the "bet"
	 * layout that _activity_create loads.
	 */
	public anywheresoftware.b4a.objects.ButtonWrapper _btnc = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnknt = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnpin = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button0 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button8 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button9 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnpnt = null;
	public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblbet = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltot = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltrg = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlbut = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
	public b4a.example.dateutils _dateutils = null;
	/**
	 * main is the only module read in this class; it holds the order lines, colour scheme, texts
	 * and the result flags this screen sets.
	 */
	public main _main = null;
	public bestel _bestel = null;
	public inlog _inlog = null;
	public inst _inst = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The subExists lookup runs once per instance and is cached in the Boolean; null means not
		// looked up yet.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is always consumed here and handled on a later handler
			// pass rather than inside the key callback.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();//HandleKeyDelayed is a custom class. See below
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Every other key, and back on older APIs, is handled at once; false passes it to
				// the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Lazily filled caches of whether the keypress and keyup subs exist.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means the first activity of this process: the BA is created, its subs
		// loaded and the device density set once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENRIRIX.Horeca", "com.FENRIRIX.Horeca.betaal");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (betaal).");
				p.finish();
			}
		}
        // Held paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, which comes further down, or Android
		// throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
       }
        // Drops the stale activity BA reference until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout poll is posted here only when the starter helper returns true.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout once
	 * for mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// afterFirstLayout is static and reset in onCreate, so a poll left over from an
			// earlier instance stops here.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later layout changes keep these
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA and wrapper, runs globals, raises activity_create and then
	 * activity_resume; does nothing for a stale instance.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENRIRIX.Horeca", "com.FENRIRIX.Horeca.betaal");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when the runtime reports shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENRIRIX.Horeca.betaal", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-activity globals, so _globals can reset views and
        // amounts before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (betaal) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Only the first creation in a process passes true to activity_create.
		isFirst = false;
		// mostCurrent can change while activity_create runs, as onPause clears it and a new
		// onCreate replaces it; resume is raised only for the instance still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (betaal) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is rebuilt after create
        // without a compile-time dependency on it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
	        if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means no menu is shown when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // setShowAsAction is called through reflection; reflection errors are only
                    // printed so the item stays as a normal entry.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" in lower case, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Only the home button is turned into an event; all other items use the default handling.
		if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
	}
    @Override
	 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // Always returns true, so the menu is shown whatever the hook does.
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
	 }
	@Override
	 protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
	}
	@Override
	 protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Routes a menu click to the item's event through raiseEventFromUI and always reports it
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Returns this class for runtime code that needs it by reference.
	 */
	public static Class<?> getObject() {
		return betaal.class;
	}

	/**
	 * Raises activity_keypress for a stored key code, either posted to the handler for back or
	 * called directly.
	 */
	private class HandleKeyDelayed implements Runnable{
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		
		/**
		 * true and null results consume the key; a false result for back finishes the activity, so
		 * here a back press sets main._rbetann and then closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
	@Override 
	public void onPause() {
		super.onPause();
		// A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
		if (_activity == null) 
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (betaal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (betaal) Pause event (activity is not paused). **");
        }
        // activity_pause gets isFinishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; after that any static sub run before the next
        // resume finds no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when not finishing, so a new onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Clears previousOne so no finished instance is kept for onCreate.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next handler pass, only if the activity it was made for is
     * still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			betaal current = mostCurrent;
			// Drops the message when the activity it was made for is no longer current or has been
			// collected.
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (betaal) Resume **");
		    // Checked again before raising the event.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and recreates empty view wrappers and resets
	 * the amounts.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	/**
	 * Set once the first layout pass is handled; static, so onCreate clears it for each new
	 * instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout in the process completes.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	
	/**
	 * Runs main's process globals through reflection; any failure is rethrown as RuntimeException.
	 */
	public static void initializeProcessGlobals() {
    	
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

/**
 * Loads the "bet" layout, sums the order into _dtot and starts with received equal to total and
 * change zero.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
		
		mostCurrent._activity.LoadLayout("bet",mostCurrent.activityBA);
		_dtot = 0;
		// With _nrekstot above zero the first _nrekstot entries of _areks are summed, otherwise
		// the first _nrektot of _arek; for prices 2.50 and 3.00, _dtot is 5.50.
		if (mostCurrent._main._nrekstot>0) {
		 for(int i = 0;i <= (mostCurrent._main._nrekstot-1); i++){
			   _dtot = _dtot + mostCurrent._main._areks[i].RekPrijs;
		 }}else{
			 for(int i = 0;i <= (mostCurrent._main._nrektot-1); i++){
				   _dtot = _dtot + mostCurrent._main._arek[i].RekPrijs;
	         }
		 }
		// Received starts equal to total, so _dtrg starts at 0 and the screen opens showing no
		// change due.
		_dbet = _dtot;
		_dtrg = _dbet - _dtot;
		 _opzscherm();
		
		return "";
	}
	/**
	 * Back sets main._rbetann; returning false lets runDirectly finish the activity.
	 */
	public static boolean _activity_keypress(int _keycode) throws Exception{
		if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
			mostCurrent._main._rbetann = true;
			}
		return false;
		}
	/**
	 * Redraws the screen, then, only after an external card payment was started, parses status and
	 * message from the current intent's data.
	 */
	public static String _activity_resume() throws Exception{
		_opzscherm();
		if (_paypin == true) {
			_paypin = false;
			// Replacing '?' with '&' lets one split on '&' give the scheme part and every
			// key=value pair; an intent without data gives an empty string and nothing is parsed.
			String _mcallstr = java.util.Objects.toString(mostCurrent._activity.GetStartingIntent().GetData(), "").replace("?", "&");
			anywheresoftware.b4a.objects.collections.List _callparams = new anywheresoftware.b4a.objects.collections.List();
			_callparams.Initialize();
			_callparams.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("&", _mcallstr)));
           String _status = "" , _message = "",_s=""; 
			if (_mcallstr.length()>0) {
				 for(int i = 0;i <= (_callparams.getSize()-1); i++){
				    _s = BA.ObjectToString(_callparams.Get(i));
					// substring(7) drops "status=" and substring(8) drops "message="; the last
					// matching part wins when a key repeats.
					if(_s.startsWith("status"))
					     _status = _s.substring(7);
					if(_s.startsWith("message"))
					    _message = _s.substring(8);
				}
				// Only the exact text "success" counts as paid; anything else shows the message
				// after _fvivageterror and keeps the screen open.
				if (_status.equals("success")) {
					mostCurrent._main._rbetpin = true;
					mostCurrent._main._lherltfls = true;
					// The description of the table at index main._ntflkz goes to main._cbettfl
					// before the activity closes.
					mostCurrent._main._cbettfl = mostCurrent._main._atafels[mostCurrent._main._ntflkz].aTafOms;
					mostCurrent._activity.Finish();
				}else
					anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(_fvivageterror(_message)),mostCurrent.activityBA);
			}
		
		}
		return "";
	}
	/**
	 * Click handler for the views whose event is betnr; it appends the sender's text to the input
	 * and recalculates.
	 */
	public static String _betnr_click() throws Exception{
		anywheresoftware.b4a.objects.LabelWrapper _btnnr = (anywheresoftware.b4a.objects.LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
		// Hiding and then fading in over 300 ms gives visible feedback on the press.
		_btnnr.setVisible(false);
		_btnnr.SetVisibleAnimated(300, true);
		_cbetstr = _cbetstr + _btnnr.getText();
		_ftrgber();
		
		return "";
	}
	/**
	 * Clears the input, so _ftrgber shows the total again as the amount received and 0.00 as
	 * change.
	 */
	public static String _btnc_click() throws Exception{
		mostCurrent._btnc.setVisible(false);
		mostCurrent._btnc.SetVisibleAnimated(300, true);
		_cbetstr = "";
		_ftrgber();
		return "";
	}

	/**
	 * Cash confirmation: it sets main._rbetknt and main._lherltfls, stores the table description
	 * and closes the screen.
	 */
	public static String _btnknt_click() throws Exception{
		mostCurrent._btnknt.setVisible(false);
		mostCurrent._btnknt.SetVisibleAnimated(300, true);
		mostCurrent._main._rbetknt = true;
		mostCurrent._main._lherltfls = true;
		mostCurrent._main._cbettfl = mostCurrent._main._atafels[mostCurrent._main._ntflkz].aTafOms;
		mostCurrent._activity.Finish();
		return "";
	}
	/**
	 * Card confirmation: with main._lvivawallet set it opens the external payment app and keeps
	 * the screen open; otherwise it sets main._rbetpin, stores the table description and closes
	 * without touching main._lherltfls.
	 */
	public static String _btnpin_click() throws Exception{
		mostCurrent._btnpin.setVisible(false);
		mostCurrent._btnpin.SetVisibleAnimated(300, true);
		if (mostCurrent._main._lvivawallet) {
			_paypin = true;
			_payviva();	
		}else
		{
			mostCurrent._main._rbetpin = true;
			mostCurrent._main._cbettfl = mostCurrent._main._atafels[mostCurrent._main._ntflkz].aTafOms;
		mostCurrent._activity.Finish();}
		return "";
	}
	/**
	 * Flashes the button text from black to the scheme colour over 500 ms.
	 */
	public static String _btnpnt_click() throws Exception{
		mostCurrent._btnpnt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
		mostCurrent._btnpnt.SetTextColorAnimated(500, mostCurrent._main._rprgsc.nF1);
		// A second point is ignored, so the input keeps at most one decimal separator.
		if (_cbetstr.indexOf(".") == -1 ) {
			_cbetstr = _cbetstr + ".";
			_ftrgber();}
		return "";
	}
	// Parses the entered amount and shows it together with the change to return
	public static String _ftrgber() throws Exception{
		String _ctrgber = "";
		// With no input the total itself is parsed, so received equals total and change is 0.
		if (_cbetstr.length() == 0 ) {
			_ctrgber = BA.NumberToString(_dtot);}
		else
			_ctrgber = _cbetstr;
		// Input without a point gets ".00": "50" becomes "50.00".
		if (_ctrgber.indexOf(".") == -1 ) {
			_ctrgber = _ctrgber + ".00";}
		if (_ctrgber.indexOf(".") == _ctrgber.length() ) {
			_ctrgber = _ctrgber + "00";}
		// A leading point gets a 0: ".5" becomes "0.5".
		if (_ctrgber.indexOf(".")==0 ) {
			_ctrgber = "0" + _ctrgber;}
		// Exactly three decimals lose the last one: "12.345" becomes "12.34"; other lengths pass
		// unchanged.
		if (_ctrgber.indexOf(".") == _ctrgber.length()-4 ) {
			_ctrgber = _ctrgber.substring(0,_ctrgber.length()-1);}
		// A trailing point such as "3." still parses as 3.0; with _dtot 23.50 and input "50",
		// _dtrg becomes 26.50.
		_dbet = Double.parseDouble(_ctrgber);
		_dtrg = _dbet -_dtot;
		mostCurrent._lblbet.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbet,1,2,2,false)));
		// Negative change, when less than the total was entered, is shown as "-.--" instead of a
		// number.
		if (_dtrg >=0)	
		mostCurrent._lbltrg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dtrg,1,2,2,false)));
		else
		mostCurrent._lbltrg.setText(BA.ObjectToCharSequence("-.--"));
		return "";
	}
	/**
	 * Keeps the text after the first ')' trimmed, then swaps USER_CANCEL for a fixed message; "(3)
	 * USER_CANCEL" gives that message.
	 */
	public static String _fvivageterror(String _cret) throws Exception{
		int _npos = 0;
		_npos = _cret.indexOf(")");
		// A ')' at index 0 is not stripped because npos must be above zero.
		if (_npos > 0 ) {
			_cret = _cret.substring(_npos+1).trim();}
		if (_cret.equals("USER_CANCEL") ) {
			_cret = "Betaling geannuleerd.";}
		else if (_cret.equals("USER_ONVOLDOENDE") ) {
			}
		   
		return _cret;
	}
	/**
	 * Runs on each activity creation through initializeGlobals, so every instance starts with
	 * empty input, zero amounts and fresh wrappers.
	 */
	public static String _globals() throws Exception{
		mostCurrent._btnc = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._btnknt = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._btnpin = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button0 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button8 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._button9 = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._btnpnt = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._lblbet = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._lbltot = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._lbltrg = new anywheresoftware.b4a.objects.LabelWrapper();
		_cbetstr = "";
		_paypin = false;
		_dtot = 0;
		_dtrg = 0;
		_dbet = 0;
		mostCurrent._pnlbut = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
		return "";
	}
	/**
	 * Lays out panels, labels and the keypad from the screen size, then sets colours, backgrounds
	 * and texts; activity_create and every resume call it.
	 */
	public static String _opzscherm() throws Exception{
		int _scrbreed = 0;
		int _scrhoog = 0;
		// Width and height come from the device layout values, so orientation alone picks the
		// branch below.
		anywheresoftware.b4a.keywords.LayoutValues _devicesizes = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
		_scrbreed = _devicesizes.Width;
		_scrhoog = _devicesizes.Height;
		mostCurrent._activity.setColor(mostCurrent._main._rprgsc.nB);
		mostCurrent._pnlbut.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
		mostCurrent._pnlinfo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
		// Landscape puts the info panel on the left 40 percent and the keypad on the right 60;
		// portrait puts info in the top 10 percent and the keypad below it.
		if (_scrbreed > _scrhoog) {
			mostCurrent._pnlinfo.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
			mostCurrent._pnlinfo.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
			mostCurrent._pnlinfo.setHeight(_scrhoog);
			mostCurrent._pnlinfo.setWidth((int) (0.4*_scrbreed));
			mostCurrent._pnlbut.setLeft(mostCurrent._pnlinfo.getWidth());
			mostCurrent._pnlbut.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
			mostCurrent._pnlbut.setHeight(_scrhoog);
			mostCurrent._pnlbut.setWidth((int) (0.6*_scrbreed));
			mostCurrent._label1.setLeft((int) (mostCurrent._pnlinfo.getWidth()*0.3));
			mostCurrent._label1.setTop((int) (mostCurrent._pnlinfo.getHeight()*0.1));
			mostCurrent._label1.setHeight((int) (mostCurrent._pnlinfo.getHeight()*0.1));
			mostCurrent._label1.setWidth((int) (mostCurrent._pnlinfo.getWidth()*0.4));
			// Text size scales with label height and density: a 100 px label at DipToCurrent(1000)
			// of 2000 gives 100*300/2000 = 15, times main._nprogfntsize.
			mostCurrent._label1.setTextSize((float) ((mostCurrent._label1.getHeight()*300)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._label1.setTextColor(mostCurrent._main._rprgsc.nF1);
			mostCurrent._label1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
					mostCurrent._lbltot.setLeft((int) (mostCurrent._pnlinfo.getWidth()*0.3));
			// Each label sits right under the one above, so the landscape column is label1,
			// lbltot, label2, lblbet, label3, lbltrg.
			mostCurrent._lbltot.setTop(mostCurrent._label1.getTop()+mostCurrent._label1.getHeight());
			mostCurrent._lbltot.setHeight((int) (_scrhoog*0.18));
			mostCurrent._lbltot.setWidth((int) (_scrbreed*0.2));
			mostCurrent._lbltot.setTextSize((float) ((mostCurrent._lbltot.getHeight()*600)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._lbltot.setTextColor(mostCurrent._main._rprgsc.nF1);
			mostCurrent._lbltot.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dtot,1,2,2,false)));
			mostCurrent._label2.setLeft((int) (mostCurrent._pnlinfo.getWidth()*0.3));
			mostCurrent._label2.setTop(mostCurrent._lbltot.getTop()+mostCurrent._lbltot.getHeight());
			mostCurrent._label2.setHeight((int) (mostCurrent._pnlinfo.getHeight()*0.1));
			mostCurrent._label2.setWidth((int) (mostCurrent._pnlinfo.getWidth()*0.4));
			mostCurrent._label2.setTextSize((float) ((mostCurrent._label2.getHeight()*300)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._label2.setTextColor(mostCurrent._main._rprgsc.nF1);
			mostCurrent._label2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
			mostCurrent._lblbet.setLeft((int) (mostCurrent._pnlinfo.getWidth()*0.3));
			mostCurrent._lblbet.setTop(mostCurrent._label2.getTop()+mostCurrent._label2.getHeight());
			mostCurrent._lblbet.setHeight((int) (mostCurrent._pnlinfo.getHeight()*0.18));
			mostCurrent._lblbet.setWidth((int) (mostCurrent._pnlinfo.getWidth()*0.4));
			mostCurrent._lblbet.setTextSize((float) ((mostCurrent._lblbet.getHeight()*600)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._lblbet.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbet,1,2,2,false)));
			mostCurrent._lblbet.setTextColor(mostCurrent._main._rprgsc.nF1);
			mostCurrent._label3.setLeft((int) (mostCurrent._pnlinfo.getWidth()*0.3));
			mostCurrent._label3.setTop(mostCurrent._lblbet.getTop()+mostCurrent._lblbet.getHeight());
			mostCurrent._label3.setHeight((int) (_scrhoog*0.1));
			mostCurrent._label3.setWidth((int) (_scrbreed*0.2));
			mostCurrent._label3.setTextColor(mostCurrent._main._rprgsc.nF1);
			mostCurrent._label3.setTextSize((float) ((mostCurrent._label3.getHeight()*300)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._label3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
			mostCurrent._lbltrg.setLeft((int) (mostCurrent._pnlinfo.getWidth()*0.3));
			mostCurrent._lbltrg.setTop(mostCurrent._label3.getTop()+mostCurrent._label3.getHeight());
			mostCurrent._lbltrg.setHeight((int) (mostCurrent._pnlinfo.getHeight()*0.18));
			mostCurrent._lbltrg.setWidth((int) (mostCurrent._pnlinfo.getWidth()*0.4));
			mostCurrent._lbltrg.setTextSize((float) ((mostCurrent._lbltrg.getHeight()*600)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._lbltrg.setVisible(true);
			mostCurrent._lbltrg.setTextColor(mostCurrent._main._rprgsc.nF1);
			mostCurrent._lbltrg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dtrg,1,2,2,false)));
		}
		else {
			// In portrait the three captions and values share one row at 1, 35 and 67 percent of
			// the width.
			mostCurrent._pnlinfo.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
			mostCurrent._pnlinfo.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
			mostCurrent._pnlinfo.setHeight((int) (0.1*_scrhoog));
			mostCurrent._pnlinfo.setWidth(_scrbreed);
			mostCurrent._pnlbut.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
			mostCurrent._pnlbut.setTop((int) (0.1*_scrhoog));
			mostCurrent._pnlbut.setHeight((int) (0.9*_scrhoog));
			mostCurrent._pnlbut.setWidth(_scrbreed);
			mostCurrent._label1.setLeft((int) (0.025*_scrbreed));
			mostCurrent._label1.setTop((int) (0.010*_scrhoog));
			mostCurrent._label1.setHeight((int) (0.05*_scrhoog));
			mostCurrent._label1.setWidth((int) (0.3*_scrbreed));
			mostCurrent._label1.setTextSize((float) ((mostCurrent._label1.getHeight()*300)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
			mostCurrent._lbltrg.setLeft((int) (0.67*_scrbreed));
			mostCurrent._lbltrg.setTop((int) (0.020*_scrhoog));
			mostCurrent._lbltrg.setHeight((int) (_scrhoog*0.08));
			mostCurrent._lbltrg.setWidth((int) (_scrbreed*0.3));
			mostCurrent._lbltrg.setTextSize((float) ((mostCurrent._lbltrg.getHeight()*500)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._lbltrg.setVisible(true);
			mostCurrent._lbltrg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
			mostCurrent._lbltrg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dtrg,1,2,2,false)));
			mostCurrent._label2.setLeft((int) (0.35*_scrbreed));
			mostCurrent._label2.setTop((int) (0.010*_scrhoog));
			mostCurrent._label2.setHeight((int) (0.05*_scrhoog));
			mostCurrent._label2.setWidth((int) (0.3*_scrbreed));
			mostCurrent._label2.setTextSize((float) ((mostCurrent._label2.getHeight()*300)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._label2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
			mostCurrent._lblbet.setLeft((int) (0.35*_scrbreed));
			mostCurrent._lblbet.setTop((int) (0.020*_scrhoog));
			mostCurrent._lblbet.setHeight((int) (_scrhoog*0.08));
			mostCurrent._lblbet.setWidth((int) (_scrbreed*0.3));
			mostCurrent._lblbet.setTextSize((float) ((mostCurrent._lblbet.getHeight()*500)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._lblbet.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
			mostCurrent._lblbet.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbet,1,2,2,false)));
			mostCurrent._label3.setLeft((int) (0.67*_scrbreed));
			mostCurrent._label3.setTop((int) (0.010*_scrhoog));
			mostCurrent._label3.setHeight((int) (0.05*_scrhoog));
			mostCurrent._label3.setWidth((int) (0.3*_scrbreed));
			mostCurrent._label3.setTextSize((float) ((mostCurrent._label3.getHeight()*300)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._label3.setVisible(true);
			mostCurrent._label3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
			mostCurrent._lbltot.setLeft((int) (0.01*_scrbreed));
			mostCurrent._lbltot.setTop((int) (0.017*_scrhoog));
			mostCurrent._lbltot.setHeight((int) (_scrhoog*0.08));
			mostCurrent._lbltot.setWidth((int) (_scrbreed*0.31));
			mostCurrent._lbltot.setTextSize((float) ((mostCurrent._lbltot.getHeight()*600)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));
			mostCurrent._lbltot.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
			mostCurrent._lbltot.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dtot,1,2,2,false)));
		}
		// Gravity is forced to CENTER here after both branches, replacing what either branch set
		// for these three labels.
		mostCurrent._lbltot.setBackground(_pbackgrset(1).getObject());
		mostCurrent._lbltot.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		mostCurrent._lblbet.setBackground(_pbackgrset(0).getObject());
		mostCurrent._lblbet.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		mostCurrent._lbltrg.setBackground(_pbackgrset(0).getObject());
		mostCurrent._lbltrg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		// The keypad is a three-column grid in five rows: 7 8 9, 4 5 6, 1 2 3, 0 point C, then the
		// two payment buttons.
		mostCurrent._button7.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
		mostCurrent._button7.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
		// Each cell is one fifth of the panel height and one third of its width less 2 dip; with 1
		// dip gaps, a 600 by 1000 px panel at density 1 gives 198 by 198 px cells.
		mostCurrent._button7.setHeight((int) ((mostCurrent._pnlbut.getHeight()*1.0d/5-anywheresoftware.b4a.keywords.Common.DipToCurrent(2))));
		mostCurrent._button7.setWidth((int) ((mostCurrent._pnlbut.getWidth()*1.0d/3-anywheresoftware.b4a.keywords.Common.DipToCurrent(2))));
		if (_scrbreed > _scrhoog) {
			// Landscape uses a larger text factor than portrait; the other keypad buttons copy
			// button7's size.
			mostCurrent._button7.setTextSize((float) ((mostCurrent._button7.getHeight()*500)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));}
		else {
			mostCurrent._button7.setTextSize((float) ((mostCurrent._button7.getHeight()*400)*1f/anywheresoftware.b4a.keywords.Common.DipToCurrent(1000)*mostCurrent._main._nprogfntsize));}
		mostCurrent._button7.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button8.setLeft(mostCurrent._button7.getLeft()+mostCurrent._button7.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._button8.setTop(mostCurrent._button7.getTop());
		mostCurrent._button8.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button8.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button8.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button8.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button9.setLeft(mostCurrent._button8.getLeft()+mostCurrent._button8.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._button9.setTop(mostCurrent._button8.getTop());
		mostCurrent._button9.setHeight(mostCurrent._button8.getHeight());
		mostCurrent._button9.setWidth(mostCurrent._button8.getWidth());
		mostCurrent._button9.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button9.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button4.setLeft(mostCurrent._button7.getLeft());
		mostCurrent._button4.setTop(mostCurrent._button7.getTop()+mostCurrent._button7.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._button4.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button4.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button4.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button4.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button5.setLeft(mostCurrent._button8.getLeft());
		mostCurrent._button5.setTop(mostCurrent._button4.getTop());
		mostCurrent._button5.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button5.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button5.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button5.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button6.setLeft(mostCurrent._button9.getLeft());
		mostCurrent._button6.setTop(mostCurrent._button4.getTop());
		mostCurrent._button6.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button6.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button6.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button6.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button1.setLeft(mostCurrent._button4.getLeft());
		mostCurrent._button1.setTop(mostCurrent._button4.getTop()+mostCurrent._button4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._button1.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button1.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button1.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button1.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button2.setLeft(mostCurrent._button5.getLeft());
		mostCurrent._button2.setTop(mostCurrent._button1.getTop());
		mostCurrent._button2.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button2.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button2.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button2.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button3.setLeft(mostCurrent._button6.getLeft());
		mostCurrent._button3.setTop(mostCurrent._button1.getTop());
		mostCurrent._button3.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button3.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button3.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button3.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._button0.setLeft(mostCurrent._button1.getLeft());
		mostCurrent._button0.setTop(mostCurrent._button1.getTop()+mostCurrent._button1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._button0.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._button0.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._button0.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._button0.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._btnpnt.setLeft(mostCurrent._button2.getLeft());
		mostCurrent._btnpnt.setTop(mostCurrent._button0.getTop());
		mostCurrent._btnpnt.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._btnpnt.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._btnpnt.setTextSize(mostCurrent._button7.getTextSize());
		mostCurrent._btnpnt.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._btnc.setLeft(mostCurrent._button3.getLeft());
		mostCurrent._btnc.setTop(mostCurrent._button0.getTop());
		mostCurrent._btnc.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._btnc.setWidth(mostCurrent._button7.getWidth());
		mostCurrent._btnc.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._btnc.setBackground(_pbackgrset(9).getObject());
		mostCurrent._btnpin.setLeft(mostCurrent._button0.getLeft());
		mostCurrent._btnpin.setTop(mostCurrent._button0.getTop()+mostCurrent._button0.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._btnpin.setHeight(mostCurrent._button7.getHeight());
		// The two payment buttons are each one and a half cells wide; with 198 px cells the card
		// button is 297 px and the cash button starts at 298.
		mostCurrent._btnpin.setWidth((int) (mostCurrent._button7.getWidth()+mostCurrent._button7.getWidth()/2.0));
		mostCurrent._btnpin.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._btnpin.setBackground(_pbackgrset(10).getObject());
		mostCurrent._btnknt.setLeft(mostCurrent._btnpin.getLeft()+mostCurrent._btnpin.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		mostCurrent._btnknt.setTop(mostCurrent._btnpin.getTop());
		mostCurrent._btnknt.setHeight(mostCurrent._button7.getHeight());
		mostCurrent._btnknt.setWidth(mostCurrent._btnpin.getWidth());
		mostCurrent._btnknt.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._btnknt.setBackground(_pbackgrset(11).getObject());
		// Payment buttons and C use half the digit text size.
		mostCurrent._btnknt.setTextSize((float) (mostCurrent._button7.getTextSize()*0.5));
		mostCurrent._btnc.setTextSize((float) (mostCurrent._button7.getTextSize()*0.5));
		mostCurrent._btnpin.setTextSize((float) (mostCurrent._button7.getTextSize()*0.5));
		mostCurrent._button9.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button8.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button7.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button6.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button5.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button4.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button3.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button2.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button1.setBackground(_pbackgrset(6).getObject());
		mostCurrent._button0.setBackground(_pbackgrset(6).getObject());
		mostCurrent._btnpnt.setBackground(_pbackgrset(6).getObject());
		// Captions take the second scheme colour and values the first, applied last so both
		// branches end with the same colours.
		mostCurrent._label1.setTextColor(mostCurrent._main._rprgsc.nF2);
		mostCurrent._label2.setTextColor(mostCurrent._main._rprgsc.nF2);
		mostCurrent._label3.setTextColor(mostCurrent._main._rprgsc.nF2);
		mostCurrent._lbltrg.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._lbltot.setTextColor(mostCurrent._main._rprgsc.nF1);
		mostCurrent._lblbet.setTextColor(mostCurrent._main._rprgsc.nF1);
		_popzlang();
		return "";
	}
	/**
	 * Builds a VIEW intent for the external payment app's "pay" URI with the amount in cents and a
	 * callback URI, then starts it.
	 */
	public static String _payviva() throws Exception{
		double _dfinaltotal = 0.0;
		double _dtotal = 0.0;
		String _amount = "";
		String _ISVamount = "";
		String _authorization = "";
		String _ISOcurrencynumber = "";
		String _customertrns = "";
		String _callbackurl = "";
		anywheresoftware.b4a.objects.IntentWrapper _vivintent = new anywheresoftware.b4a.objects.IntentWrapper();
		// Both amounts are parsed from label texts, so they depend on NumberFormat2 writing them
		// without grouping separators.
		_dtotal = Double.parseDouble(mostCurrent._lbltot.getText());
		_dfinaltotal = Double.parseDouble(mostCurrent._lblbet.getText());
		// Removing the point turns "23.50" into "2350".
		_amount = mostCurrent._lbltot.getText().replace(".", "");
		// When more than the total was entered, that amount is sent instead: 50.00 gives
		// round(5000.0), so "5000".
		if (_dfinaltotal > _dtotal ) {
			BA.NumberToString(_dfinaltotal-_dtotal);
			_amount = BA.NumberToString(Math.round(_dfinaltotal*100)).replace(".", "");}
		// NumberFormat(0,1,2) gives "0", so ISV_amount is always 0.
		_ISVamount = anywheresoftware.b4a.keywords.Common.NumberFormat(0,1,2).replace(".","");
		_amount = "&amount="+_amount + "";
		_ISVamount = "&ISV_amount="+_ISVamount + "";
		_authorization = "&ISV_clientId=YOUR_CLIENT_ID&ISV_clientSecret=YOUR_CLIENT_SECRET&ISV_sourceCode=Default";
		_ISOcurrencynumber = "&ISV_currencyCode=978";
		_customertrns = "&ISV_customerTrns=ItemDescription";
		_callbackurl = "&callback=callbackviva://result";
		// Every parameter string begins with '&', so they can be joined straight after the fixed
		// query.
		_vivintent.Initialize("android.intent.action.VIEW","vivapayclient://pay/v1?appId=com.FENRIRIX.Horeca&action=sale" + _amount + _ISVamount + _authorization + _ISOcurrencynumber + _customertrns + _callbackurl);
		anywheresoftware.b4a.keywords.Common.StartActivity(processBA, _vivintent.getObject());
		return "";
	}
	/**
	 * Returns a ColorDrawable from main's colour scheme with the corner radius picked by index,
	 * for example 6 for keypad buttons with 40 dip corners; indices that match no branch return it
	 * without Initialize.
	 */
	public static anywheresoftware.b4a.objects.drawable.ColorDrawable _pbackgrset(int _nstp) throws Exception{
		anywheresoftware.b4a.objects.drawable.ColorDrawable _bgstp = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		if (_nstp==0) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nPanel,anywheresoftware.b4a.keywords.Common.DipToCurrent(10));}
		if (_nstp==1) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nPanelSel,anywheresoftware.b4a.keywords.Common.DipToCurrent(10));}
		if (_nstp==2) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nPanel,anywheresoftware.b4a.keywords.Common.DipToCurrent(0));}
		if (_nstp==3) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nPanelSel,anywheresoftware.b4a.keywords.Common.DipToCurrent(0));}
		if (_nstp==5) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nTop,0);}
		if (_nstp==6) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nButton,anywheresoftware.b4a.keywords.Common.DipToCurrent(40));}
		if (_nstp==7) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nButton,anywheresoftware.b4a.keywords.Common.DipToCurrent(20));}
		if (_nstp==8) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nButton,anywheresoftware.b4a.keywords.Common.DipToCurrent(0));}
		if (_nstp==9) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nButtonR,anywheresoftware.b4a.keywords.Common.DipToCurrent(40));}
		if (_nstp==10) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nButtonG,anywheresoftware.b4a.keywords.Common.DipToCurrent(40));}
		if (_nstp==11) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nButtonB,anywheresoftware.b4a.keywords.Common.DipToCurrent(40));}
		if (_nstp==12) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nTabS,anywheresoftware.b4a.keywords.Common.DipToCurrent(0));}
		if (_nstp==13) {
			_bgstp.Initialize(mostCurrent._main._rprgsc.nTab,anywheresoftware.b4a.keywords.Common.DipToCurrent(0));}
		return _bgstp;
	}
	/**
	 * Sets captions and button texts from fixed indices of main's translation array.
	 */
	public static String _popzlang() throws Exception{
		mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._main._atrans_lang[45]));
		mostCurrent._label2.setText(BA.ObjectToCharSequence(mostCurrent._main._atrans_lang[59]));
		mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._main._atrans_lang[60]));
		mostCurrent._btnc.setText(BA.ObjectToCharSequence(mostCurrent._main._atrans_lang[61]));
		mostCurrent._btnpin.setText(BA.ObjectToCharSequence(mostCurrent._main._atrans_lang[62]));
		mostCurrent._btnknt.setText(BA.ObjectToCharSequence(mostCurrent._main._atrans_lang[63]));
		return "";
	}
	/**
	 * Runs once per process and clears _callbackviva.
	 */
	public static String _process_globals() throws Exception{
		_callbackviva = "";
		return "";
	}
	/**
	 * Returns at once; nothing is saved when the screen pauses.
	 */
	public static String _activity_pause(boolean _userclosed) throws Exception{
		return "";
	}
}
