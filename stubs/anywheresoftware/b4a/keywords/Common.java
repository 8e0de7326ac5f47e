// Stand-in for the runtime's keywords (the real runtime is served by no registry here).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 in this stub, unlike the runtime, where Density is the device's scale (its DPI
	 * divided by 160), so any size multiplied by it stays unscaled here.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000, Green = 0xFF00FF00, White = 0xFFFFFFFF, Yellow = 0xFFFFFF00;
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE,
				CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class DateTime {
		private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

		public static void setDateFormat(String pattern) {
			dateFormat = new SimpleDateFormat(pattern, Locale.US);
		}

		public static String Date(long ticks) {
			return dateFormat.format(new java.util.Date(ticks));
		}

		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	/** The label and versionName of the app's manifest. */
	public static class Application {
		public static String getLabelName() {
			Context c = BA.applicationContext;
			return c.getPackageManager().getApplicationLabel(c.getApplicationInfo()).toString();
		}

		public static String getVersionName() throws Exception {
			Context c = BA.applicationContext;
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
		}
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		BitmapWrapper(Bitmap bitmap) {
			object = bitmap;
		}
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		try (InputStream in = File.openStream(dir, fileName)) {
			return new BitmapWrapper(BitmapFactory.decodeStream(in));
		}
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	/**
	 * Only an activity's Class is accepted in this stub. The runtime's StartActivity also takes a
	 * module name as a string or an Intent, and either of those would throw a ClassCastException
	 * here.
	 */
	public static void StartActivity(BA ba, Object activity) {
		ba.currentActivity().startActivity(new Intent(ba.currentActivity(), (Class<?>) activity));
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.currentActivity());
		progressDialog.setMessage(text);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** A dialog with the given title, message and icon. */
	public static AlertDialog.Builder builder(BA ba, CharSequence title, CharSequence message, Bitmap icon) {
		Activity a = ba.currentActivity();
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		return b;
	}

	/**
	 * This stub shows a plain OK button and raises no event. The runtime's MsgboxAsync returns a
	 * sender object and raises Msgbox_Result when the dialog is closed.
	 */
	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		builder(ba, title, message, null).setPositiveButton("OK", null).show();
	}

	/**
	 * Adds the buttons that have a text (cancel stands on the neutral button), shows the dialog and waits
	 * for it: the answer is the button pressed, CANCEL when it is closed otherwise.
	 */
	public static int showButtons(AlertDialog.Builder b, String positive, String cancel, String negative) {
		final int[] result = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		Msgbox.showAndWait(b.create());
		return result[0];
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return showButtons(builder(ba, title, message, icon), positive, cancel, negative);
	}

	/** The index of the item chosen, CANCEL when none. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		CharSequence[] texts = new CharSequence[items.getObject().size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
				d.dismiss();
			}
		};
		AlertDialog.Builder b = builder(ba, title, null, null);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, click);
		else
			b.setItems(texts, click);
		Msgbox.showAndWait(b.create());
		return result[0];
	}
}
