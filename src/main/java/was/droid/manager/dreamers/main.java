/*
 * Loads process-wide connection settings once. initializeProcessGlobals is guarded by a static
 * flag, so main, mainmenu and writers set up their globals, in that order, only on the first call.
 * _process_globals fills the static fields from the settings.properties asset.
 */
package was.droid.manager.dreamers;

public class main {
    private static boolean processGlobalsRun = false;
    public static String _hostaddress = "";
    public static String _sysdevice = "";
    public static String _sysuserid = "";
    public static String _syspassword = "";
    public static String _syslevel = "";
    public static String _sysflag = "";

public static void initializeProcessGlobals() {
    // The flag is set before the three calls, so a later call skips them even when this one threw;
    // any checked exception comes out wrapped in a RuntimeException.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            main._process_globals();
            mainmenu._process_globals();
            writers._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _process_globals() throws Exception{
java.util.Properties _settings = null;
// host address, device, user, password and level come from the settings shipped in the assets
_settings = new java.util.Properties();
_settings.load(new java.io.StringReader(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.properties")));
// A key absent from the file yields an empty string, and _sysflag is always reset to empty here
// whatever the file holds.
_hostaddress = _settings.getProperty("hostaddress","");
_sysdevice = _settings.getProperty("device","");
_sysuserid = _settings.getProperty("userid","");
_syspassword = _settings.getProperty("password","");
_syslevel = _settings.getProperty("level","");
_sysflag = "";
return "";
}
}
