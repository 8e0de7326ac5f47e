/*
 * Runs an Android screen for managing writer accounts kept on a remote server. It lists writers,
 * shows and edits one writer, posts deposits, enables or disables a writer, and shows HTML reports
 * for a date range. The lifecycle code waits for the first layout pass, builds the activity's BA
 * context, then raises activity_create and activity_resume, which reach the underscore-prefixed
 * static handlers further down. Each action builds a GET URL from the host address and credentials
 * in main, sends it through the shared OkHttp client with task id 1, and shows a progress dialog.
 * The reply is streamed to one cache file, and _rx_streamfinish routes it by its first three
 * characters rather than by task id.
 */
package was.droid.manager.dreamers;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static handlers below reach views and per-activity state through mostCurrent, so they assume
 * an instance is current when the runtime calls them.
 */
public class writers extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume. Cleared in onPause unless dontPause is set.
	 */
	public static writers mostCurrent;
	/**
	 * Reset to false on each onCreate and set by WaitForLayout once the root layout has a nonzero
	 * width, which stops the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised, and is passed to
	 * it as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Points at an instance that was paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance. Being weak, it does not keep that activity in
     * memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the process marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
/**
 * Caches whether an activity_keypress sub exists; null means not looked up yet, so the lookup runs
 * once per instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public static Class<?> getObject() {
		return writers.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process; later creations reuse it and instead finish a
		// lingering previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "was.droid.manager.dreamers", "was.droid.manager.dreamers.writers");
			processBA.loadHtSubs(this.getClass());
	        // Screen density is handed to BALayout so that dip-based sizes scale to this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (writers).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		
        // Cleared so that nothing reaches the old activity's BA while this one waits for its
        // layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well; direct polling starts 5 ms later only when
        // startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Percentage-based sizes need real dimensions, so this polls every 5 ms on the UI handler
	 * until the root layout has been measured. It then copies the measured size into the layout
	 * params and calls afterFirstLayout, once per onCreate because of the afterFirstLayout flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The activity may have paused, clearing mostCurrent, before the layout was measured;
            // then nothing runs.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the wait, and only the current one
        // builds the screen.
        if (this != mostCurrent)
			return;
		// This BA belongs to this activity and its layout, with processBA as parent. Every view
		// created from here on is initialized against it.
		activityBA = new BA(this, layout, processBA, "was.droid.manager.dreamers", "was.droid.manager.dreamers.writers");
        
        // Only a weak reference is shared, so the process-level context does not keep this
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before any user code runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "was.droid.manager.dreamers.writers", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals first, then the per-activity globals that create
        // fresh view wrappers, then activity_create, which initializes and places those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (writers) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current, so the check is
		// repeated before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (writers) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                // Called by reflection so that older API levels still load the class; it rebuilds
                // the menu with the items added during create.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps this call away from APIs that lack it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
		// A hook that handles the menu takes over completely and skips the item list.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items collected, returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // addToBar items ask to be shown in the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA's culture before _click is appended; an item
			// with event name Refresh raises refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) { 
        // Only the action bar home item is handled here; other items use their own click
        // listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }  
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged")) 
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click with the item's title as sender; returning true marks the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that consumes the key stops all further handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is consumed at once and the sub runs on a later
			// message, so its answer can no longer pass the key on to the system. In that case
			// runDirectly finishes the activity itself when the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// For other keys the sub runs immediately; a false result gives the key to the
				// default handling.
				if (!(new HandleKeyDelayed().runDirectly(keyCode)))
					return super.onKeyDown(keyCode, event);
				else
					return true;
			}
		}
		else
			return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries the key code into a posted run, and also serves the synchronous path through
     * runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result counts as handled. For back, false finishes the activity:
            // _activity_keypress returns false when no panel is open, so back on the list closes
            // the screen.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	 @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
			if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
				return true;
		// Looked up once per instance, like onKeySubExist.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// The same rule as for keypress: null or true consumes the key, and false falls
			// through to the default handling.
			if (res == null || res == true)
                return true;
            else
                return super.onKeyUp(keyCode, event);
		}
		else
			return super.onKeyUp(keyCode, event);
	}
	@Override 
	 public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
       }
    @Override 
    public void onPause() {
        super.onPause();
		// A pause that comes before the first layout has finished has no _activity, so no pause
		// event is raised.
		if (_activity == null)
			return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (writers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (writers) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance paused while still alive is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later message, and ResumeMessage drops it if another instance
        	// has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
     @Override
	    protected void onActivityResult(int requestCode, int resultCode,
	    	      android.content.Intent data) {
         // processBA receives the full result, while the hook is given only the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	    }
    /**
     * Holds the activity weakly so that a queued message does not keep a replaced instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume event when the process is paused or another instance is now
			// current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (writers) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The runtime maps the globals event to _globals, which creates this activity's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, carrying the permission name and
 * whether it was granted. grantResults is read at the same index as permissions, so the two arrays
 * are taken to be the same length.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

/**
 * Finds the main class in the application's package by reflection and runs its
 * initializeProcessGlobals. Any failure, such as a missing class or method, is rethrown unchecked
 * and propagates out of afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Group filter for the writer list: a value starting with "0" keeps every record; otherwise a
 * record is kept only if its first character equals this value's first character.
 */
public static String _subwriter = "";
/**
 * The writer being shown or edited; _mcode is the 4-character writer code sent as Writer, DUser or
 * Code.
 */
public static String _mcode = "";
/**
 * Holds the confirmation text built in _deposit_click.
 */
public static String _xline = "";
public static String _mpass = "";
public static String _mrate = "";
/**
 * Scratch value for dialog results and for the counter in _gogetit.
 */
public static int _xc = 0;
public static String _mname = "";
public anywheresoftware.b4a.objects.ListViewWrapper _dlist = null;
/**
 * Taken from the flag of the selected list item; it decides which of the enable and disable
 * buttons is visible.
 */
public static boolean _isenabled = false;
/**
 * _save_click sets this to SAVE; _rx_streamfinish reads it only when a reply matches none of the
 * known prefixes.
 */
public static String _status = "";
public static String _mcredit = "";
public static String _mprepaid = "";
public anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _addz = null;
public anywheresoftware.b4a.objects.PanelWrapper _dpanel = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webpage = null;
/**
 * One date dialog shared by both date buttons.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dedit = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dcancel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dsave = null;
/**
 * Static, so every instance shares one client and one request object; every request in this screen
 * uses task id 1.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _host = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _request = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ddeposit = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _denable = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ddisable = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dmulti = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dsales = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dpayouts = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dtrans = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dates = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _datee = null;
/**
 * Tick values that _gogetdetails sends as the report's From and To dates.
 */
public static long _sdate = 0L;
public static long _edate = 0L;
/**
 * _receive holds the last reply body, and _transmit the last URL that was sent.
 */
public static String _receive = "";
public static String _transmit = "";
public anywheresoftware.b4a.objects.PanelWrapper _reportpanel = null;
public anywheresoftware.b4a.objects.WebViewWrapper _reportpage = null;
/**
 * One of D, S, P or T after a report button is pressed. While it is empty, _gogetdetails sends
 * nothing.
 */
public static String _typeofreport = "";
public main _main = null;
public mainmenu _mainmenu = null;
public checkandpayticket _checkandpayticket = null;
public accounts _accounts = null;
public cutitoff _cutitoff = null;
public limits _limits = null;
public config _config = null;
public enterwinners _enterwinners = null;
public generatethecommissions _generatethecommissions = null;
public rekall _rekall = null;
public selectserver _selectserver = null;
public transactions _transactions = null;
public udf _udf = null;
public users _users = null;
public watchlist _watchlist = null;
public winners _winners = null;
public winningnumbers _winningnumbers = null;
/**
 * Every size is a percentage of the activity: the margin is 2% of the width, small buttons 10%,
 * and form buttons four times that. On a 1000-pixel-wide screen this gives margin 20, button 100
 * and form width 400. Views are added bottom to top: the list, the add button, the detail panel,
 * then the report panel, and both panels start hidden.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
double _margin = 0;
double _buttonheight = 0;
double _formwidth = 0;
double _xleft = 0;
double _ytop = 0;
_margin = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA);
_buttonheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
_formwidth = _buttonheight*4;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The event prefix Transaction makes item taps raise _transaction_itemclick.
mostCurrent._dlist.Initialize(mostCurrent.activityBA,"Transaction");
// The header row uses the two-line text size so that it matches the writer rows.
mostCurrent._dlist.getSingleLineLayout().Label.setTextSize(mostCurrent._dlist.getTwoLinesLayout().Label.getTextSize());
mostCurrent._dlist.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._dlist.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._dlist.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dlist.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._addz.Initialize(mostCurrent.activityBA,"AddIT");
mostCurrent._addz.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._addz.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"addz.png").getObject());
// The add button sits in the top-right corner: on a 1000-pixel screen x = 1000 - 20 - 100 = 880
// and y = 20.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._addz.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_margin-_buttonheight),(int) (_margin),(int) (_buttonheight),(int) (_buttonheight));
mostCurrent._dpanel.Initialize(mostCurrent.activityBA,"");
// The detail panel is inset 5% of the width from the left and top, is 90% wide, and its height is
// the full height minus 10% of the width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dpanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._webpage.Initialize(mostCurrent.activityBA,"");
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._webpage.getObject()),0,0,mostCurrent._dpanel.getWidth(),mostCurrent._dpanel.getHeight());
// Cancel / Edit / Save stacked at the bottom right of the detail panel
_xleft = mostCurrent._dpanel.getWidth()-_margin-_formwidth;
// With margin 20 and button 100, the top is height - 360. Cancel, Edit and Save then sit 120
// apart, and Save's bottom edge lands 20 above the panel's bottom (height - 360 + 240 + 100).
_ytop = mostCurrent._dpanel.getHeight()-_margin*3-_buttonheight*3;
mostCurrent._dcancel.Initialize(mostCurrent.activityBA,"Cancel");
mostCurrent._dcancel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dcancel.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cancel.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dcancel.getObject()),(int) (_xleft),(int) (_ytop),(int) (_formwidth),(int) (_buttonheight));
_ytop = _ytop+_margin+_buttonheight;
mostCurrent._dedit.Initialize(mostCurrent.activityBA,"Edit");
mostCurrent._dedit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dedit.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"edit.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dedit.getObject()),(int) (_xleft),(int) (_ytop),(int) (_formwidth),(int) (_buttonheight));
_ytop = _ytop+_margin+_buttonheight;
mostCurrent._dsave.Initialize(mostCurrent.activityBA,"Save");
mostCurrent._dsave.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dsave.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dsave.getObject()),(int) (_xleft),(int) (_ytop),(int) (_formwidth),(int) (_buttonheight));
// square action buttons along the left edge and the bottom row
_buttonheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA);
// Deposit sits in the bottom-left corner, 150 + 20 above the panel's bottom.
_ytop = mostCurrent._dpanel.getHeight()-_margin-_buttonheight;
mostCurrent._ddeposit.Initialize(mostCurrent.activityBA,"Deposit");
mostCurrent._ddeposit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._ddeposit.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"deposit.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._ddeposit.getObject()),(int) (_margin),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
// Enable and disable occupy the same spot, one step above Deposit; _displaywriter makes only one
// of them visible.
_ytop = _ytop-_margin-_buttonheight;
mostCurrent._ddisable.Initialize(mostCurrent.activityBA,"DisABull");
mostCurrent._ddisable.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._ddisable.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"disabled.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._ddisable.getObject()),(int) (_margin),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
mostCurrent._denable.Initialize(mostCurrent.activityBA,"NABull");
mostCurrent._denable.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._denable.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"enabled.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._denable.getObject()),(int) (_margin),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
// Multi moves up two button heights (300 in the example), which leaves one slot empty. The Sales,
// Payouts and Transactions row shares its top, at x = 190, 360 and 530 on a 1000-pixel screen.
_ytop = _ytop-2*_buttonheight;
mostCurrent._dmulti.Initialize(mostCurrent.activityBA,"Multi");
mostCurrent._dmulti.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dmulti.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"multi.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dmulti.getObject()),(int) (_margin),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
_xleft = _margin+_margin+_buttonheight;
mostCurrent._dsales.Initialize(mostCurrent.activityBA,"Sales");
mostCurrent._dsales.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dsales.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sales.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dsales.getObject()),(int) (_xleft),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
_xleft = _xleft+_margin+_buttonheight;
mostCurrent._dpayouts.Initialize(mostCurrent.activityBA,"Payouts");
mostCurrent._dpayouts.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dpayouts.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payticket.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dpayouts.getObject()),(int) (_xleft),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
_xleft = _xleft+_margin+_buttonheight;
mostCurrent._dtrans.Initialize(mostCurrent.activityBA,"Trans");
mostCurrent._dtrans.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dtrans.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"transactions.png").getObject());
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dtrans.getObject()),(int) (_xleft),(int) (_ytop),(int) (_buttonheight),(int) (_buttonheight));
// Stays hidden until _displaywriter fills it.
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reportpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._reportpanel.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._reportpage.Initialize(mostCurrent.activityBA,"");
mostCurrent._reportpanel.AddView((android.view.View)(mostCurrent._reportpage.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._dates.Initialize(mostCurrent.activityBA,"DateS");
mostCurrent._dates.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dates.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectdate.png").getObject());
// The start-date button sits bottom-left on the report panel, and the end-date button bottom-right
// at the same top.
mostCurrent._reportpanel.AddView((android.view.View)(mostCurrent._dates.getObject()),(int) (_margin),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_buttonheight-_margin),(int) (_buttonheight),(int) (_buttonheight));
mostCurrent._datee.Initialize(mostCurrent.activityBA,"DateE");
mostCurrent._datee.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._datee.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectdate.png").getObject());
mostCurrent._reportpanel.AddView((android.view.View)(mostCurrent._datee.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_buttonheight-_margin),mostCurrent._dates.getTop(),(int) (_buttonheight),(int) (_buttonheight));
mostCurrent._reportpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both dates start at the current time, so the From and To values sent are the same day until the
// user changes one.
_sdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_edate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The event prefix host routes replies to _host_responsesuccess and _host_responseerror.
_host.Initialize("host");
return "";
}
/**
 * Back closes the topmost open panel: the report panel first, since it covers the detail panel,
 * then the detail panel. True consumes the key; false lets runDirectly finish the activity. With a
 * report open over a writer, the first back hides the report, the second hides the details, and
 * the third leaves the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._reportpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._reportpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._dpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The title is the app label, the version, and the trimmed, upper-cased user id; user " abc "
// shows as "/ABC".
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" v-"+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+" /"+mostCurrent._main._sysuserid.trim().toUpperCase()));
// A host address that does not start with http closes the screen before any request is built.
if (mostCurrent._main._hostaddress.startsWith("http")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
if (true) return "";
 };
// The writer list is requested again on every resume.
_gogetit();
return "";
}
/**
 * Clears the current writer so the prompts start blank (rate "0"), then runs the same prompt chain
 * as Edit.
 */
public static String  _addit_click() throws Exception{
_mcode = "";
_mpass = "";
_mname = "";
_mrate = BA.NumberToString(0);
_mcredit = "";
_mprepaid = "";
_editwriter();
return "";
}
public static String  _cancel_click() throws Exception{
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The dialog opens on the current end date; afterwards its ticks are kept and the current report
 * is fetched again, which _gogetdetails skips while no report type is set.
 */
public static String  _datee_click() throws Exception{
mostCurrent._dd.setDateTicks(_edate);
mostCurrent._dd.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dd.Show("End Date","Enter Date","OK","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_edate = mostCurrent._dd.getDateTicks();
_gogetdetails();
return "";
}
public static String  _dates_click() throws Exception{
// The start-date counterpart of _datee_click, feeding the From value.
mostCurrent._dd.setDateTicks(_sdate);
mostCurrent._dd.ShowCalendar = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dd.Show("","Enter Date","OK","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_sdate = mostCurrent._dd.getDateTicks();
_gogetdetails();
return "";
}
/**
 * Asks for an amount, a transaction type and a confirmation, then posts a PayPCR request for the
 * writer in _mcode. A reply starting with PCR shows a toast and reloads the list. Cancelling or
 * giving invalid input at any step returns before anything is sent.
 */
public static String  _deposit_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _atype = null;
double _amount = 0;
String _ttype = "";
String _tcode = "";
int _answer = 0;
_xc = 0;
_xline = "";
_atype = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._id.setInput("");
mostCurrent._id.setInputType(mostCurrent._id.INPUT_TYPE_NUMBERS);
_xc = mostCurrent._id.Show("Input Amount","","POST","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_xc==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
// _udf._val turns the typed text into a number; zero and negative amounts stop here.
_amount = mostCurrent._udf._val(mostCurrent.activityBA,mostCurrent._id.getInput());
if (_amount<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Amount Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_atype.Initialize();
// the leading digit is the transaction type code sent to the server
_atype.Add((Object)("2 Prepaid Deposit"));
_atype.Add((Object)("3 Credit Deposit"));
_atype.Add((Object)("5 Credit Repayment"));
_atype.Add((Object)("6 Prepaid Cash Out"));
_atype.Add((Object)("9 Credit Reversal"));
// InputList returns the chosen index, or a negative value when the list is dismissed.
_xc = anywheresoftware.b4a.keywords.Common.InputList(_atype,BA.ObjectToCharSequence("Select"),-1,mostCurrent.activityBA);
if (_xc<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Type Selected"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// For "3 Credit Deposit", _tcode becomes "3" and _ttype becomes "Credit Deposit" (text from index
// 2 on, trimmed).
_ttype = BA.ObjectToString(_atype.Get(_xc));
_tcode = _ttype.substring(0,1);
_ttype = _ttype.substring(2).trim();
// The amount is formatted by _udf._snumber to width 15 and then trimmed, for example "Post Credit
// Deposit of $" plus that text.
_xline = "Post "+_ttype+" of $"+mostCurrent._udf._snumber(mostCurrent.activityBA,_amount,15).trim();
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_xline),BA.ObjectToCharSequence(""),"CONFIRM","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The panel is hidden first, so it is closed when the progress dialog appears.
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=PayPCR";
mostCurrent._transmit = mostCurrent._transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
mostCurrent._transmit = mostCurrent._transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&Writer="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mcode);
mostCurrent._transmit = mostCurrent._transmit+"&Amount="+mostCurrent._udf._httpstring(mostCurrent.activityBA,BA.NumberToString(_amount));
mostCurrent._transmit = mostCurrent._transmit+"&Type="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_tcode);
_request.InitializeGet(mostCurrent._transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * After confirmation, hides the panel and asks the server to disable the writer in _mcode. A reply
 * starting with DAb shows a toast and reloads the list.
 */
public static String  _disabull_click() throws Exception{
int _answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Disable Writer?"),BA.ObjectToCharSequence("Confirm"),"DISABLE","CANCEL","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=DisABull2";
mostCurrent._transmit = mostCurrent._transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
mostCurrent._transmit = mostCurrent._transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&DUser="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mcode);
_request.InitializeGet(mostCurrent._transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * Shows the writer fields in the detail panel. An enabled writer gets the Disable button and a
 * disabled one the Enable button, since both sit in the same place.
 */
public static String  _displaywriter() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _mdetail = null;
_mdetail = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
if (_isenabled) { 
mostCurrent._denable.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ddisable.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._denable.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ddisable.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Each field is a coloured label row above a white value row inside a 320-wide table. Values are
// HTML-encoded, so a name containing < or & shows literally.
_mdetail.Initialize();
_mdetail.Append("<table width=320 align=center style='border: solid; ' >");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #0000ff; color: #ffffff; ' >");
_mdetail.Append("<br>");
_mdetail.Append("Writer Code");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffffff; color: #000000; ' >");
_mdetail.Append(android.text.TextUtils.htmlEncode(_mcode));
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ff0000; color: #ffffff; ' >");
_mdetail.Append("Writer Password");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffffff; color: #000000; ' >");
_mdetail.Append(android.text.TextUtils.htmlEncode(_mpass));
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #000000; color: #ffffff; ' >");
_mdetail.Append("Writer Name");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffffff; color: #000000; ' >");
_mdetail.Append(android.text.TextUtils.htmlEncode(_mname));
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #00dd00; color: #000000; ' >");
_mdetail.Append("Writer Commission Rate");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffffff; color: #000000; ' >");
_mdetail.Append(android.text.TextUtils.htmlEncode(_mrate));
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffff00; color: #000000; ' >");
_mdetail.Append("Writer Prepaid Balance");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffffff; color: #000000; ' >");
// A space follows the balance so that the cell is never empty.
_mdetail.Append(android.text.TextUtils.htmlEncode(_mprepaid)+" ");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ff00ff; color: #ffffff; ' >");
_mdetail.Append("Writer Credit Balance");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("<tr>");
_mdetail.Append("<td align=center style='background: #ffffff; color: #000000; ' >");
_mdetail.Append(android.text.TextUtils.htmlEncode(_mcredit)+" ");
_mdetail.Append("</td>");
_mdetail.Append("</tr>");
_mdetail.Append("</table>");
// The panel is shown only after its page has been loaded.
mostCurrent._webpage.LoadHtml(_mdetail.ToString());
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Hides the panel while the prompts run; a successful chain shows it again through _displaywriter.
 */
public static String  _edit_click() throws Exception{
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_editwriter();
return "";
}
/**
 * Runs four modal prompts filled in with the current values, storing each answer before the next
 * prompt. Cancelling or failing a check later therefore keeps the earlier changes but does not
 * show the panel. Code and password must be exactly 4 characters after trimming (" 123 " fails
 * with length 3). The name is not checked, and the rate must not convert to a negative number.
 */
public static String  _editwriter() throws Exception{
int _answer = 0;
mostCurrent._id.setInput(_mcode);
mostCurrent._id.setInputType(mostCurrent._id.INPUT_TYPE_NUMBERS);
mostCurrent._id.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
_answer = mostCurrent._id.Show("Enter Writer Code","User","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_mcode = mostCurrent._id.getInput().trim();
if (_mcode.length()!=4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Writer Code Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
mostCurrent._id.setInput(_mpass);
mostCurrent._id.setInputType(mostCurrent._id.INPUT_TYPE_NUMBERS);
_answer = mostCurrent._id.Show("Enter Writer Password","Password","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_mpass = mostCurrent._id.getInput().trim();
if (_mpass.length()!=4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Writer Password Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
mostCurrent._id.setInput(_mname);
mostCurrent._id.setInputType(mostCurrent._id.INPUT_TYPE_TEXT);
_answer = mostCurrent._id.Show("Enter Writer Name","Name","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_mname = mostCurrent._id.getInput().trim();
mostCurrent._id.setInput(_mrate);
mostCurrent._id.setInputType(mostCurrent._id.INPUT_TYPE_NUMBERS);
_answer = mostCurrent._id.Show("Enter Writer Commission Rate","Commission","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_mrate = mostCurrent._id.getInput().trim();
if (mostCurrent._udf._val(mostCurrent.activityBA,_mrate)<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Writer Commission Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_displaywriter();
return "";
}
/**
 * Requests the writer list for the current user; the reply starts with LWr and fills _dlist.
 */
public static String  _getit() throws Exception{
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=ListWritersV6";
mostCurrent._transmit = mostCurrent._transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
mostCurrent._transmit = mostCurrent._transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
_request.InitializeGet(mostCurrent._transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * Runs through the globals event before activity_create, so each new activity gets fresh,
 * uninitialized wrappers and blank writer fields. _sdate and _edate are zeroed here and set to the
 * current time in _activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._dlist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
mostCurrent._addz = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webpage = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_xc = 0;
mostCurrent._mcode = "";
mostCurrent._mpass = "";
mostCurrent._mname = "";
mostCurrent._mrate = "";
mostCurrent._xline = "";
mostCurrent._mcredit = "";
mostCurrent._mprepaid = "";
mostCurrent._dedit = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dcancel = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dsave = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ddeposit = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._denable = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ddisable = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dmulti = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dsales = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dpayouts = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dtrans = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dates = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._datee = new anywheresoftware.b4a.objects.ImageViewWrapper();
_sdate = 0L;
_edate = 0L;
mostCurrent._reportpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._reportpage = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._typeofreport = "";
_isenabled = false;
return "";
}
/**
 * The report type picks the server action. The reply starts with DWD, DWS, DWP or DWT followed by
 * HTML, which _rx_streamfinish shows in the report panel.
 */
public static String  _gogetdetails() throws Exception{
// This date format is process-wide and stays in effect afterwards, so To and From go out as
// year-month-day digits with no separators.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
if (mostCurrent._typeofreport.equals("D")) { 
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=DisplayWriterDetails";
 }else if(mostCurrent._typeofreport.equals("S")) { 
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=DisplayWriterSales";
 }else if(mostCurrent._typeofreport.equals("P")) { 
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=DisplayWriterPayouts";
 }else if(mostCurrent._typeofreport.equals("T")) { 
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=DisplayWriterTransactions";
 }else {
if (true) return "";
 };
mostCurrent._transmit = mostCurrent._transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
mostCurrent._transmit = mostCurrent._transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
// To is sent before From; both use only the date part of the ticks.
mostCurrent._transmit = mostCurrent._transmit+"&To="+mostCurrent._udf._httpstring(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_edate));
mostCurrent._transmit = mostCurrent._transmit+"&From="+mostCurrent._udf._httpstring(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_sdate));
mostCurrent._transmit = mostCurrent._transmit+"&Writer="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mcode);
_request.InitializeGet(mostCurrent._transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * Resets the group filter to all writers and requests the list.
 */
public static String  _gogetit() throws Exception{
anywheresoftware.b4a.objects.collections.List _groups = null;
_groups = new anywheresoftware.b4a.objects.collections.List();
_groups.Initialize();
_groups.Add((Object)("*ALL"));
{
final int step4 = 1;
final int limit4 = 9;
_xc = 1 ;
for (;_xc <= limit4 ;_xc = _xc + step4 ) {
_groups.Add((Object)(_xc));
 }
};
// "0" lists the writers of every group
_subwriter = BA.NumberToString(0);
_getit();
return "";
}
/**
 * Hides the progress dialog and shows the client's error text without blocking.
 */
public static String  _host_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response, String _error, int _statuscode, int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_error),BA.ObjectToCharSequence("Error"),processBA);
return "";
}
public static String  _host_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception{
// The body is streamed into received.data.trx in the internal cache, replacing any earlier file,
// with event prefix Rx, so _rx_streamfinish reads it back when writing ends.
_response.GetAsynchronously(processBA,"Rx",anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"received.data.trx",anywheresoftware.b4a.keywords.Common.False).getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * D selects the writer details report for the current date range.
 */
public static String  _multi_click() throws Exception{
mostCurrent._typeofreport = "D";
_gogetdetails();
return "";
}
public static String  _nabull_click() throws Exception{
int _answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Enable Writer?"),BA.ObjectToCharSequence("Confirm"),"ENABLE","CANCEL","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=NABull2";
mostCurrent._transmit = mostCurrent._transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
mostCurrent._transmit = mostCurrent._transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&DUser="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mcode);
_request.InitializeGet(mostCurrent._transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * P selects the payouts report.
 */
public static String  _payouts_click() throws Exception{
mostCurrent._typeofreport = "P";
_gogetdetails();
return "";
}
/**
 * Creates the shared client and request once per process; the client's event prefix is set later,
 * in _activity_create.
 */
public static String  _process_globals() throws Exception{
_host = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
mostCurrent._status = "";
mostCurrent._receive = "";
mostCurrent._transmit = "";
_subwriter = "";
return "";
}
/**
 * Reads the whole reply as one string and tries the known 3-character prefixes in order. Only a
 * reply that matches none of them reaches the _status checks.
 */
public static String  _rx_streamfinish(boolean _success,int _taskid) throws Exception{
String _msg = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._receive = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"received.data.trx");
if (mostCurrent._receive.startsWith("PCR")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Deposit Processed"),anywheresoftware.b4a.keywords.Common.False);
_getit();
 }else if(mostCurrent._receive.startsWith("GW3")) { 
// After the 3-character prefix come the name in characters 3 to 42, the password in 43 to 46, the
// rate in 47 to 52, prepaid in 53 to 62 and credit in 63 to 72. A reply shorter than 73 characters
// throws StringIndexOutOfBoundsException.
mostCurrent._mname = mostCurrent._receive.substring(3,43).trim();
mostCurrent._mpass = mostCurrent._receive.substring(43,47);
mostCurrent._mrate = mostCurrent._receive.substring(47,53).trim();
mostCurrent._mprepaid = mostCurrent._receive.substring(53,63).trim();
mostCurrent._mcredit = mostCurrent._receive.substring(63,73).trim();
_displaywriter();
 }else if(mostCurrent._receive.startsWith("NAb")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Writer Enabled"),anywheresoftware.b4a.keywords.Common.False);
_getit();
 }else if(mostCurrent._receive.startsWith("DAb")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Writer Disabled"),anywheresoftware.b4a.keywords.Common.False);
_getit();
 }else if(mostCurrent._receive.startsWith("LWr")) { 
// The prefix is removed so that records start at index 0.
mostCurrent._receive = mostCurrent._receive.substring("LWr".length());
mostCurrent._dlist.Clear();
// The header sits at position 0, and _transaction_itemclick ignores it.
mostCurrent._dlist.AddSingleLine(BA.ObjectToCharSequence("Select Writer"));
// fixed-width writer records of 75 characters; character 48 is the disabled flag
while (mostCurrent._receive.length()>74) {
// With _subwriter "2", a record with code 2105 is kept and one with 3107 is skipped; with "0",
// both are kept.
if (_subwriter.startsWith("0") || _subwriter.startsWith(mostCurrent._receive.substring(0,1))) { 
// The first line joins the code (0 to 3), characters 44 to 47, C$ from 55 to 64 and P$ from 65 to
// 74, trimmed. The second line is characters 4 to 23 indented five spaces. The item value is the
// code plus the flag, e.g. "2105" + "1" = "21051".
_msg = mostCurrent._receive.substring(0,4)+"  "+mostCurrent._receive.substring(44,48)+"  C$"+mostCurrent._receive.substring(55,65).trim()+"  P$"+mostCurrent._receive.substring(65,75).trim();
if (mostCurrent._receive.charAt(48)!=BA.ObjectToChar("0")) { 
mostCurrent._dlist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("     "+mostCurrent._receive.substring(4,24)),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"disabled.png").getObject(),mostCurrent._receive.substring(0,4)+BA.ObjectToString(mostCurrent._receive.charAt(48)));
 }else {
mostCurrent._dlist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("     "+mostCurrent._receive.substring(4,24)),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"enabled.png").getObject(),mostCurrent._receive.substring(0,4)+BA.ObjectToString(mostCurrent._receive.charAt(48)));
 };
 };
// Each pass drops one record; 74 or fewer characters left over end the loop and are not read.
mostCurrent._receive = mostCurrent._receive.substring(75);
 }
;
 }else if(mostCurrent._receive.startsWith("DWD")) { 
// The report HTML is loaded and the panel shown, over the list and any open detail panel.
mostCurrent._receive = mostCurrent._receive.substring("DWD".length());
mostCurrent._reportpage.LoadHtml(mostCurrent._receive);
mostCurrent._reportpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._receive.startsWith("DWS")) { 
mostCurrent._receive = mostCurrent._receive.substring("DWS".length());
mostCurrent._reportpage.LoadHtml(mostCurrent._receive);
mostCurrent._reportpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._receive.startsWith("DWP") || mostCurrent._receive.startsWith("DWT")) { 
// DWP and DWT are both three characters, so stripping by the length of DWP removes either one.
mostCurrent._receive = mostCurrent._receive.substring("DWP".length());
mostCurrent._reportpage.LoadHtml(mostCurrent._receive);
mostCurrent._reportpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._status.startsWith("EDIT")) { 
mostCurrent._mname = mostCurrent._receive.substring(3,43).trim();
mostCurrent._mpass = mostCurrent._receive.substring(43,47);
mostCurrent._mrate = mostCurrent._receive.substring(47).trim();
_displaywriter();
 }else if(mostCurrent._status.startsWith("SAVE")) { 
// After a save, ACK means the writer was stored, and the list is reloaded. Any other text is shown
// as an error. _status still reads SAVE afterwards, so later unmatched replies also land in this
// branch.
if (mostCurrent._receive.startsWith("ACK")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Writer added"),anywheresoftware.b4a.keywords.Common.False);
_getit();
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._receive),BA.ObjectToCharSequence("Error"),processBA);
 };
 }else {
// Any other unmatched reply is shown as an error text.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._receive),BA.ObjectToCharSequence("Error"),processBA);
 };
return "";
}
/**
 * S selects the sales report.
 */
public static String  _sales_click() throws Exception{
mostCurrent._typeofreport = "S";
_gogetdetails();
return "";
}
/**
 * Hides the panel and sends PutWriters with code, password, name and rate; the balances are not
 * sent.
 */
public static String  _save_click() throws Exception{
mostCurrent._dpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._status = "SAVE";
mostCurrent._transmit = mostCurrent._main._hostaddress+"?akShun=PutWriters";
mostCurrent._transmit = mostCurrent._transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
mostCurrent._transmit = mostCurrent._transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
mostCurrent._transmit = mostCurrent._transmit+"&Code="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mcode);
mostCurrent._transmit = mostCurrent._transmit+"&UserPassWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mpass);
mostCurrent._transmit = mostCurrent._transmit+"&Name="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mname);
mostCurrent._transmit = mostCurrent._transmit+"&Rate="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mrate);
_request.InitializeGet(mostCurrent._transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * T selects the transactions report.
 */
public static String  _trans_click() throws Exception{
mostCurrent._typeofreport = "T";
_gogetdetails();
return "";
}
/**
 * Position 0 is the "Select Writer" header and does nothing. For the value "21050", the flag "0"
 * marks the writer as enabled and _mcode becomes "2105". It then requests GetWriters3, whose GW3
 * reply fills the fields and opens the panel.
 */
public static String  _transaction_itemclick(int _position,Object _value) throws Exception{
String _msg = "";
if (_position==0) { 
if (true) return "";};
// the item value is the writer code followed by its disabled flag
_msg = BA.ObjectToString(_value);
if (_msg.charAt(4)==BA.ObjectToChar("0")) { 
_isenabled = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isenabled = anywheresoftware.b4a.keywords.Common.False;
 };
// Dropping the last character removes the flag and leaves the writer code.
_mcode = _msg.substring(0,_msg.length()-1);
_transmit = mostCurrent._main._hostaddress+"?akShun=GetWriters3";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
_transmit = _transmit+"&Code="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_mcode);
_request.InitializeGet(_transmit);
_request.setTimeout(60000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
}
