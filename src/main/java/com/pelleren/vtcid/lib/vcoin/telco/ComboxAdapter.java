package com.pelleren.vtcid.lib.vcoin.telco;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/**
 * Spinner adapter over plain strings: getItem gives the string itself, so getSelectedItem() is the
 * chosen text.
 */
public class ComboxAdapter extends BaseAdapter {
	private Context context;
	private String[] items;

	public ComboxAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = createRow(convertView);
		text.setBackgroundColor(Color.TRANSPARENT);
		text.setText(items[position]);
		return text;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView text = createRow(convertView);
		text.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		text.setText(items[position]);
		return text;
	}

	private TextView createRow(View convertView) {
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView text = VTCidStyle.createTextView(context);
		text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				VTCidStyle.dpToPixel(40, context)));
		text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		text.setPadding(VTCidStyle.dpToPixel(10, context), 0, VTCidStyle.dpToPixel(10, context), 0);
		text.setTextColor(VTCidStyle.COLOR_BLACK);
		text.setTextSize(16);
		return text;
	}
}
