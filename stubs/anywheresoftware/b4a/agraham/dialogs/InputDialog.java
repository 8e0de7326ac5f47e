// Stand-in for the dialogs library's InputDialog and DateDialog (served by no registry here).
package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** A modal dialog that asks for one line of text. */
public class InputDialog {
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT, INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
	private String input = "";
	private int inputType = INPUT_TYPE_TEXT;
	private boolean passwordMode;

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public void setPasswordMode(boolean passwordMode) {
		this.passwordMode = passwordMode;
	}

	/** Shows the dialog and waits: the answer is the DialogResponse of the button pressed. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.currentActivity());
		edit.setInputType(inputType | (passwordMode ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
		edit.setText(input);
		int result = Common.showButtons(Common.builder(ba, title, message, icon).setView(edit), positive, cancel, negative);
		input = edit.getText().toString();
		return result;
	}

	/** A modal dialog that asks for a date. */
	public static class DateDialog {
		public boolean ShowCalendar = true;
		private long dateTicks = System.currentTimeMillis();

		public void setDateTicks(long ticks) {
			dateTicks = ticks;
		}

		public long getDateTicks() {
			return dateTicks;
		}

		/** Shows the dialog and waits; the chosen date is kept when the positive button is pressed. */
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(dateTicks);
			DatePicker picker = new DatePicker(ba.currentActivity());
			picker.setCalendarViewShown(ShowCalendar);
			picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			int result = Common.showButtons(Common.builder(ba, title, message, icon).setView(picker), positive, cancel, negative);
			if (result == Common.DialogResponse.POSITIVE) {
				c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
				dateTicks = c.getTimeInMillis();
			}
			return result;
		}
	}
}
