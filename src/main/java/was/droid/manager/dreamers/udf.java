package was.droid.manager.dreamers;

import anywheresoftware.b4a.BA;

public class udf {
public static String  _httpstring(BA _ba,String _value) throws Exception{
// Form encoding: "A B&C=1" becomes "A+B%26C%3D1".
return java.net.URLEncoder.encode(_value,"UTF-8");
}
public static double  _val(BA _ba,String _value) throws Exception{
java.util.regex.Matcher _m = null;
// the number the text starts with, blanks skipped; 0 when it starts with none
_m = java.util.regex.Pattern.compile("^\\s*([-+]?(\\d+\\.?\\d*|\\.\\d+))").matcher(_value);
// Only the leading match counts, so "12abc" gives 12.
if (_m.find()) { 
if (true) return Double.parseDouble(_m.group(1));};
return 0;
}
public static String  _snumber(BA _ba,double _number,int _width) throws Exception{
// two decimals with thousands separators, right-aligned in a field of the given width
return String.format(java.util.Locale.US,"%,"+_width+".2f",_number);
}
}
