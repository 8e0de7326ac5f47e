// Stand-in for the runtime's list view (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** A list of single-line and two-line-with-image items; a tap raises eventname_itemclick(position, value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	/** The look of one label of an item layout. */
	public static class LabelStyle {
		private int color = Color.TRANSPARENT, textColor = Color.WHITE;
		private float textSize;

		LabelStyle(float textSize) {
			this.textSize = textSize;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public void setTextColor(int textColor) {
			this.textColor = textColor;
		}

		public void setTextSize(float textSize) {
			this.textSize = textSize;
		}

		public float getTextSize() {
			return textSize;
		}

		TextView make(android.content.Context context, CharSequence text) {
			TextView t = new TextView(context);
			t.setBackgroundColor(color);
			t.setTextColor(textColor);
			t.setTextSize(textSize);
			t.setText(text);
			return t;
		}
	}

	/** The labels of one kind of item. */
	public static class ItemLayout {
		public final LabelStyle Label = new LabelStyle(18), SecondLabel = new LabelStyle(14);
	}

	private static class Item {
		CharSequence first, second;
		Bitmap bitmap;
		Object value;
		ItemLayout layout;
	}

	private final ItemLayout singleLine = new ItemLayout(), twoLines = new ItemLayout(), twoLinesAndBitmap = new ItemLayout();
	private final ArrayList<Item> items = new ArrayList<Item>();
	private BaseAdapter adapter;

	public void Initialize(final BA ba, final String eventName) {
		final ListView list = new ListView(ba.context);
		innerInitialize(ba, "", list);
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position).value;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Item item = items.get(position);
				LinearLayout row = new LinearLayout(parent.getContext());
				if (item.bitmap != null) {
					ImageView image = new ImageView(parent.getContext());
					image.setImageBitmap(item.bitmap);
					row.addView(image, new LinearLayout.LayoutParams(96, 96));
				}
				LinearLayout lines = new LinearLayout(parent.getContext());
				lines.setOrientation(LinearLayout.VERTICAL);
				lines.addView(item.layout.Label.make(parent.getContext(), item.first));
				if (item.second != null)
					lines.addView(item.layout.SecondLabel.make(parent.getContext(), item.second));
				row.addView(lines);
				return row;
			}
		};
		list.setAdapter(adapter);
		// Only a tap raises an event in this stub. The runtime's ListView also raises
		// eventname_itemlongclick(position, value) on a long press.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(list, eventName + "_itemclick", position, items.get(position).value);
			}
		});
	}

	public ItemLayout getSingleLineLayout() {
		return singleLine;
	}

	public ItemLayout getTwoLinesLayout() {
		return twoLines;
	}

	public ItemLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	private void add(CharSequence first, CharSequence second, Bitmap bitmap, Object value, ItemLayout layout) {
		Item item = new Item();
		item.first = first;
		item.second = second;
		item.bitmap = bitmap;
		item.value = value;
		item.layout = layout;
		items.add(item);
		adapter.notifyDataSetChanged();
	}

	/** The item's value is its text. */
	public void AddSingleLine(CharSequence text) {
		add(text, null, null, text.toString(), singleLine);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		add(text1, text2, bitmap, value, twoLinesAndBitmap);
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
