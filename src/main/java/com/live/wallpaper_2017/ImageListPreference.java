/*
 * Shows a list preference dialog in which every row carries an image to the left of its label. The
 * constructor resolves the entryImages attribute to an array resource and copies its resource ids
 * into imageIds, which match the entries by position. onPrepareDialogBuilder then builds a
 * single-choice adapter over getEntries(), and its getView attaches the image for each row. A
 * click listener stores the picked entry's value.
 */
package com.live.wallpaper_2017;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A ListPreference whose dialog shows each entry with its image beside the label. The images are
 * the array that prefs.xml gives as entryImages, one for each entry.
 */
public class ImageListPreference extends ListPreference {
	/**
	 * Holds one id per entry in entry order, since getView reads it by row position; it needs at
	 * least as many ids as there are entries.
	 */
	private final int[] imageIds;

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
		TypedArray images = context.getResources().obtainTypedArray(
				a.getResourceId(R.styleable.ImageListPreference_entryImages, 0));
		imageIds = new int[images.length()];
		for (int i = 0; i < imageIds.length; i++) {
			// An array item that is not a resource reference gives 0 here.
			imageIds[i] = images.getResourceId(i, 0);
		}
		images.recycle();
		a.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// Converts 48 dp to pixels, so a density of 2.0 gives 96. Each image is a 96 by 96 square,
		// and its padding, a quarter of that, is 24 px.
		final int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(),
				android.R.layout.select_dialog_singlechoice, getEntries()) {
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				Drawable image = getContext().getResources().getDrawable(imageIds[position]);
				// setCompoundDrawables uses the bounds already on the drawable, so without this
				// line the image would have empty bounds and not show.
				image.setBounds(0, 0, size, size);
				row.setCompoundDrawables(image, null, null, null);
				row.setCompoundDrawablePadding(size / 4);
				return row;
			}
		};
		// Picking an entry stores its value and closes the dialog, as a plain ListPreference does.
		builder.setSingleChoiceItems(adapter, findIndexOfValue(getValue()),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String value = getEntryValues()[which].toString();
						// A preference change listener can refuse the value here; the row click
						// still closes the dialog.
						if (callChangeListener(value)) {
							setValue(value);
						}
						dialog.dismiss();
					}
				});
		// The dialog gets no OK button, because a row click already saves; only picking a row or
		// cancelling closes it.
		builder.setPositiveButton(null, null);
	}
}
