/*
 * Runs the main menu screen of the app on the B4A runtime. It lists management functions, opens
 * the matching screen when an entry is tapped, and carries out a check-then-pay ticket flow over
 * HTTP. onCreate waits for the first layout and then calls afterFirstLayout, which raises process
 * globals, globals, activity_create and activity_resume in that order. Each request method sets
 * _status and _transmit, then sends through the shared _host with task id 1. The response is
 * streamed to a cache file, and _rx_streamfinish reads it back and branches on _status. Static
 * fields hold all request and ticket state, so it carries over between instances and between the
 * check and pay steps.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mainmenu extends Activity implements B4AActivity{
	/**
	 * The instance now in front. It is set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set. The static subs below reach views and dialogs through it, so they need an
	 * instance to be current.
	 */
	public static mainmenu mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout sees a measured layout,
	 * so afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * FirstTime argument and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built by the first onCreate in the process and reused by every
	 * later instance. Events are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, still null until afterFirstLayout builds it. onResume uses that
	 * null to tell that creation has not yet finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Filled from the HOUSES response in _rx_streamfinish, keyed by 8-character codes.
     */
    public static Map _dhouses = null;
    public static OkHttpClientWrapper _host = null;
    /**
     * Amount the user typed in _payticket. It must lie above 0 and at most _valueofticket before
     * the PAY request is sent.
     */
    public static double _payonticket = 0;
    /**
     * Raw response text read from the cache file, cut down in place as records are parsed.
     */
    public static String _receive = "";
    public static OkHttpClientWrapper.OkHttpRequest _request = null;
    /**
     * Names the last request sent (HOUSES, CHECK or PAY), so _rx_streamfinish knows how to parse
     * the reply.
     */
    public static String _status = "";
    /**
     * Transaction number from _checkticket, kept so _payticket can send it again with the PAY
     * request.
     */
    public static String _systranno = "";
    /**
     * Writer code from _checkticket, reused by _payticket in the same way.
     */
    public static String _syswriter = "";
    public static String _transmit = "";
    /**
     * Net ticket value computed from the CHECK reply. It prefills the amount dialog and is the
     * upper bound for _payonticket.
     */
    public static double _valueofticket = 0;
    public Common __c = null;
    /**
     * Created in _globals and initialized in _activity_create with the event prefix "listMenu", so
     * taps arrive in _listmenu_itemclick.
     */
    public ListViewWrapper _dmenu = null;
    /**
     * Modal input dialog shared by _checkticket and _payticket. Each use resets its input,
     * password mode and input type first.
     */
    public InputDialog _id = null;
    /**
     * The subs here read the level, host address, user id, password and device from this class,
     * and write the chosen menu tag into its _sysflag.
     */
    public main _main = null;
    public writers _writers = null;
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
 * Builds the view container and defers all app-level setup until the layout has a real size.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA from the application context and
        // loads the sub table. The display density is stored for scaling layouts.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "was.droid.manager.dreamers", "was.droid.manager.dreamers.mainmenu");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later instance finishes the instance that paused earlier, so at most one older
			// copy stays alive after a new one is created.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainmenu).");
				p.finish();
			}
        }
        // Marked paused here and unpaused only at the end of afterFirstLayout, once
        // activity_create and activity_resume have been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the weak reference to the old instance's activityBA, so nothing uses it before
        // this instance publishes its own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here, 5 ms later, only when startFromActivity returns true.
        // The same runnable is also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent becomes null if the activity paused before the layout was measured, and
			// then the wait simply stops.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width so later percentage-based placements, such as the
			// 100% list in _activity_create, see fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation sequence in order: runtime objects, shell events, process globals,
	 * globals, activity_create, then resume. Process globals must come before globals and create,
	 * because create uses _host, which _process_globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "was.droid.manager.dreamers", "was.droid.manager.dreamers.mainmenu");
        
        // Publishes this instance's activityBA through the shared processBA, replacing the null
        // set in onCreate.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
		// Only in shell mode: SHELL is raised once per process, and then CREATE is raised with
		// this instance's objects.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "was.droid.manager.dreamers.mainmenu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainmenu) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create, which reaches _activity_create with isFirst as its argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have led to another instance becoming current,
		// and then this one must not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainmenu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here, in a lazily created list; onCreateOptionsMenu turns them into
	 * real menu entries.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul to match the lowercase sub names used in
			// every raise in this class.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    // The hook result is ignored, and true is always returned so the menu is shown.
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
       // Raised only when a handler sub exists, so the focus change costs nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
/**
 * Consumes the click and raises "<eventname>_click" with the item title as the sender.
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
    /**
     * Sibling screens are started by passing their Class to StartActivity, as _listmenu_itemclick
     * does, and this returns the Class for this screen.
     */
    public static Class<?> getObject() {
		return mainmenu.class;
	}
    /**
     * These two caches are null until the first key event, so subExists is looked up once per
     * instance for each.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key. Without an activity_keypress sub, every key goes
        // to the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the event is raised from a posted
			// runnable after onKeyDown has returned. Other keys are handled in place.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (HandleKeyDelayed(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code to the posted call of HandleKeyDelayed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			HandleKeyDelayed(kc);
		}
		
	}
	/**
	 * Raises activity_keypress and reads its Boolean result. A null or true result consumes the
	 * key. A false result on Back finishes the activity, and a false result on any other key
	 * returns false. Example: Back with a handler returning False calls finish().
	 */
	private boolean HandleKeyDelayed(int kc) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
		if (res == null || res == true) {
            return true;
		}
		else if (kc == android.view.KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	@Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Works like onKeyDown without the Back special case: a null or true result from
        // activity_keyup consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is done before creation finishes (_activity is null) or when another instance is
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (mainmenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (mainmenu) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is dropped, which
        // stops pending ResumeMessage runs for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered so the next onCreate can finish this instance. A finishing instance is not
        // kept.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The instance is gone, so there is nothing for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        // Reclaims mostCurrent even while creation is pending. During creation, activityBA is
        // still null and afterFirstLayout raises resume itself instead.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from the handler queue, holding the activity weakly. It does nothing
     * if another instance, or none, is current by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainmenu) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA for dispatch. The hook receives the request and result codes but
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which reaches _globals and gives this instance fresh view and dialog
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission, carrying its name and whether the
    // matching grantResults entry is PERMISSION_GRANTED.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * Calls the static initializeProcessGlobals of the package's main class through reflection. Any
 * failure is rethrown unchecked, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }


/**
 * Builds the full-screen menu list. Every entry carries a string tag that _listmenu_itemclick
 * matches by prefix, and some entries appear only for level "S". Then _host is initialized with
 * the event prefix "host", so its replies arrive in _host_responsesuccess and _host_responseerror.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._dmenu.Initialize(mostCurrent.activityBA,"listMenu");
// Styles the list's built-in row layouts: single-line label background, two-line title and
// subtitle colors.
mostCurrent._dmenu.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._dmenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._dmenu.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
// Sized at 100% of the activity's width and height, starting at the top-left corner.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dmenu.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The last argument is the tag passed as _value to _listmenu_itemclick. Here "TRX" opens the
// transactions screen.
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Review"),BA.ObjectToCharSequence("Transactions"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"transactions.png").getObject(),(Object)("TRX"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Details"),BA.ObjectToCharSequence("Sales Activity Report"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"salesreport.png").getObject(),(Object)("SARD"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Summary"),BA.ObjectToCharSequence("Sales Activity Report"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"salesreportsummary.png").getObject(),(Object)("SARS"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Watch List"),BA.ObjectToCharSequence("List of numbers sold"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"watchlist.png").getObject(),(Object)("WATCH"));
// Tagged "DETAILS", which _listmenu_itemclick sends to the winning numbers screen together with
// "DWN".
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Payout"),BA.ObjectToCharSequence("Pay Winning Ticket"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payout.png").getObject(),(Object)("DETAILS"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Total Payouts"),BA.ObjectToCharSequence("Report of Winning Numbers"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payoutreport.png").getObject(),(Object)("DPR"));
// Tagged "PAY", the only tag that reaches _checkticket instead of opening another screen.
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Pay Ticket"),BA.ObjectToCharSequence("Cash out ticket"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payticket.png").getObject(),(Object)("PAY"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Winning Numbers"),BA.ObjectToCharSequence("List of Winning Numbers by Date"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"winners.png").getObject(),(Object)("DWN"));
// entries only for system level "S" users
if ((mostCurrent._main._syslevel).equals("S")) { 
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Results"),BA.ObjectToCharSequence("Manually Enter Winning Numbers"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"enter.png").getObject(),(Object)("EWN"));
 };
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("AUTO POST"),BA.ObjectToCharSequence("Auto Post Winning Numbers"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"autopost.png").getObject(),(Object)("POST"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Users"),BA.ObjectToCharSequence("List of All System Users"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"users.png").getObject(),(Object)("USERS"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Writer Balances"),BA.ObjectToCharSequence("Credit and Prepaid Balances for Writers"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"balances.png").getObject(),(Object)("BALANCES"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Writer Details"),BA.ObjectToCharSequence("Writers Prepaids/Credits/Repayments"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"details.png").getObject(),(Object)("DWD"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Writers"),BA.ObjectToCharSequence("List of All Writers"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"writers.png").getObject(),(Object)("WRITERS"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Accounts"),BA.ObjectToCharSequence("List of All Accounts"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"accounts.png").getObject(),(Object)("ACCOUNTS"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Daily Summary"),BA.ObjectToCharSequence("Net Position of System wide Sales vs Winnings"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dailysummary.png").getObject(),(Object)("DSR"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Writer Analysis"),BA.ObjectToCharSequence("Report of User Sales vs Winnings"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"useranalysis.png").getObject(),(Object)("USR"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Commissions"),BA.ObjectToCharSequence("Sales with Commissions"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"commissions.png").getObject(),(Object)("COMMISSIONS"));
// Four more settings and processing entries are shown only when main's level is "S".
if ((mostCurrent._main._syslevel).equals("S")) { 
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Generate Commissions"),BA.ObjectToCharSequence("Process Sales and Generate Commissions"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"generate.png").getObject(),(Object)("GENERATE"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Cut Off"),BA.ObjectToCharSequence("Adjust House Cut Off Times"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings2.png").getObject(),(Object)("CUTOFF"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Limits"),BA.ObjectToCharSequence("Adjust Transaction Limits"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings3.png").getObject(),(Object)("LIMITS"));
mostCurrent._dmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Config"),BA.ObjectToCharSequence("Adjust Headers and Footers on Receipt"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings1.png").getObject(),(Object)("CONFIG"));
 };
// Runs on every activity_create, so each new instance re-initializes the shared client before any
// request is sent.
_host.Initialize("host");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Sets the title to the app label, its version and the uppercased user id. A host address not
 * starting with "http" finishes the screen before any request. Otherwise a HOUSES request is sent,
 * with device, user id and password encoded by udf._httpstring. This runs on every resume, so the
 * house list is fetched again whenever the screen returns to the front.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" v-"+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+" /"+mostCurrent._main._sysuserid.trim().toUpperCase()));
if (mostCurrent._main._hostaddress.startsWith("http")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
if (true) return "";
 };
// _status must be set before Execute so that _rx_streamfinish parses the reply as house records.
_status = "HOUSES";
_transmit = mostCurrent._main._hostaddress+"?akShun=ListHouses3";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
_request.InitializeGet(_transmit);
// Timeout in milliseconds: 60 × 1000 = 60000, one minute.
_request.setTimeout(60*1000);
_host.Execute(processBA,_request,1);
// The progress dialog stays up until _host_responseerror or _rx_streamfinish hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}

/**
 * Asks for a writer code and then a transaction number through two modal dialogs. Cancel at either
 * step returns without a request. The trimmed writer code must be exactly 4 characters and the
 * transaction number exactly 8: "0123" passes, while "123" shows "Invalid Writer Code". Both
 * values stay in statics for the later PAY request.
 */
public static String  _checkticket() throws Exception{
int _result = 0;
mostCurrent._id.setInput("");
mostCurrent._id.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
// Show blocks until a button is pressed and returns the DialogResponse of that button.
_result = mostCurrent._id.Show("Enter Writer Code","Writer","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_syswriter = mostCurrent._id.getInput().trim();
if (_syswriter.length()!=4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Writer Code"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
mostCurrent._id.setInput("");
mostCurrent._id.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_result = mostCurrent._id.Show("Enter Transaction Number","Transaction","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_systranno = mostCurrent._id.getInput().trim();
if (_systranno.length()!=8) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Transaction Number"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// CHECK makes _rx_streamfinish total the ticket value and then call _payticket.
_status = "CHECK";
_transmit = mostCurrent._main._hostaddress+"?akShun=CheckTicket";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
_transmit = _transmit+"&Writer="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_syswriter);
_transmit = _transmit+"&TransNo="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_systranno);
_request.InitializeGet(_transmit);
_request.setTimeout(60*1000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * Runs through the "globals" event for each new instance. The list is only constructed here and
 * gets its event prefix in _activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._dmenu = new ListViewWrapper();
mostCurrent._id = new InputDialog();
return "";
}
/**
 * Hides the progress dialog and shows the reason text. _status is left as it was and no ticket
 * state is reset.
 */
public static String  _host_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_reason),BA.ObjectToCharSequence("Error"),processBA);
return "";
}
/**
 * Opens "received.data.mainmenu" in the internal cache for overwrite (append is False) and streams
 * the body into it under the prefix "Rx", so completion arrives in _rx_streamfinish. The True asks
 * for the output stream to be closed when done.
 */
public static String  _host_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"received.data"+".mainmenu",anywheresoftware.b4a.keywords.Common.False);
_response.GetAsynchronously(processBA,"Rx",_out.getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * Chooses a screen from the tag of the tapped row. switchObjectToInt gives the index of the first
 * test equal to True, and -1 matches no case, so the tap does nothing. Example: "DWD" fails the
 * tests at indexes 0 to 3 and matches index 4, so the tag goes into main._sysflag and the winners
 * screen starts.
 */
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
String _k = "";
_k = BA.ObjectToString(_value);
// the first prefix that matches wins
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_k.startsWith("CUTOFF")),(_k.startsWith("CONFIG")),(_k.startsWith("LIMITS")),(_k.startsWith("EWN")),(_k.startsWith("DWD")),(_k.startsWith("POST")),(_k.startsWith("COMMISSIONS")),(_k.startsWith("BALANCES")),(_k.startsWith("GENERATE")),(_k.startsWith("TRX")),(_k.startsWith("USERS")),(_k.startsWith("WRITERS")),(_k.startsWith("WATCH")),(_k.startsWith("ACCOUNTS")),(_k.startsWith("DETAILS") || _k.startsWith("DWN")),(_k.startsWith("DPR")),(_k.startsWith("SARD")),(_k.startsWith("SARS")),(_k.startsWith("DSR")),(_k.startsWith("USR")),(_k.startsWith("PAY")))) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cutitoff.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._config.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._limits.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._enterwinners.getObject()));
 break; }
case 4: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 5: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 6: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 7: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._generatethecommissions.getObject()));
 break; }
case 9: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._transactions.getObject()));
 break; }
case 10: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._users.getObject()));
 break; }
case 11: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._writers.getObject()));
 break; }
case 12: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._watchlist.getObject()));
 break; }
case 13: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._accounts.getObject()));
 break; }
// Index 14 covers both "DETAILS" and "DWN", so both entries open the winning numbers screen.
case 14: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winningnumbers.getObject()));
 break; }
case 15: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 16: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 17: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 18: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 19: {
mostCurrent._main._sysflag = _k;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._winners.getObject()));
 break; }
case 20: {
// Starts the check-then-pay flow, which continues in _rx_streamfinish once the CHECK reply
// arrives.
_checkticket();
 break; }
}
;
return "";
}
/**
 * Asks for the amount to pay, prefilled with the computed ticket value. The parsed amount must be
 * above 0 and at most _valueofticket: with a value of 150, 200 and 0 are rejected and 150 is
 * accepted. The PAY request resends the writer and transaction number from _checkticket. It is
 * called only after a CHECK reply.
 */
public static String  _payticket() throws Exception{
int _result = 0;
mostCurrent._id.setInput(BA.NumberToString(_valueofticket));
mostCurrent._id.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_result = mostCurrent._id.Show("Enter Amount to be Paid","Amount","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
// udf._val turns the trimmed dialog text into a number before the range check.
_payonticket = mostCurrent._udf._val(mostCurrent.activityBA,mostCurrent._id.getInput().trim());
if (_payonticket<=0 || _payonticket>_valueofticket) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Amount Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_status = "PAY";
_transmit = mostCurrent._main._hostaddress+"?akShun=PayTicket";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuserid.toUpperCase());
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspassword.toUpperCase());
_transmit = _transmit+"&Writer="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_syswriter);
_transmit = _transmit+"&TransNo="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_systranno);
_transmit = _transmit+"&Amount="+mostCurrent._udf._httpstring(mostCurrent.activityBA,BA.NumberToString(_payonticket));
_request.InitializeGet(_transmit);
_request.setTimeout(60*1000);
_host.Execute(processBA,_request,1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing....."));
return "";
}
/**
 * Resets the shared request state and creates the client, request and house map. _host still has
 * to be initialized in _activity_create before Execute is used.
 */
public static String  _process_globals() throws Exception{
_syswriter = "";
_systranno = "";
_host = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_status = "";
_receive = "";
_transmit = "";
_valueofticket = 0;
_payonticket = 0;
_dhouses = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Hides the progress dialog and reads the whole reply back from the cache file. Any reply not
 * starting with "ACK" is shown as an error. The three ACK characters are removed, and the rest is
 * parsed according to _status.
 */
public static String  _rx_streamfinish(boolean _success,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_receive = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"received.data"+".mainmenu");
if (_receive.startsWith("ACK")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_receive),BA.ObjectToCharSequence("Error"),processBA);
if (true) return "";
 };
_receive = _receive.substring(3);
if (_status.startsWith("CHECK")) { 
// A payload of 10 characters or fewer is reported as zero value before any parsing.
if (_receive.length()<=10) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ticket has ZERO value"),BA.ObjectToCharSequence("!"),processBA);
if (true) return "";
 };
// Reset before summing so that a total from an earlier check is not carried over.
_valueofticket = 0;
// each 20 character record: first 10 characters are added, the next 10 subtracted
while (_receive.length()>=20) {
// Example: a record "0000000100" followed by "0000000030" adds 100 and subtracts 30, leaving 70 if
// _val reads them as plain numbers. A remainder shorter than 20 characters is ignored, so an 11 to
// 19 character payload ends with 0 and reaches the "NO value" message.
_valueofticket = _valueofticket+mostCurrent._udf._val(mostCurrent.activityBA,_receive.substring(0,10));
_valueofticket = _valueofticket-mostCurrent._udf._val(mostCurrent.activityBA,_receive.substring(10,20));
_receive = _receive.substring(20);
 }
;
// A net value of zero or less stops the flow before the amount dialog is shown.
if (_valueofticket<=0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ticket has NO value"),BA.ObjectToCharSequence("!"),processBA);
if (true) return "";
 };
_payticket();
if (true) return "";
 };
// The PAY reply carries nothing beyond ACK, so a toast is the only feedback.
if (_status.startsWith("PAY")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ticket Paid"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if (_status.startsWith("HOUSES")) { 
// Cleared before filling, so the map holds only houses from the latest reply. A repeated key keeps
// the last value.
_dhouses.Initialize();
// 148 character records: key in characters 0-8, value in characters 8-52
while (_receive.length()>147) {
_dhouses.Put((Object)(_receive.substring(0,8)),(Object)(_receive.substring(8,52)));
_receive = _receive.substring(148);
 }
;
 };
return "";
}
}
