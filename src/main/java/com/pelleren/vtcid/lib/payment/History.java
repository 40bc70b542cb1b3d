/*
 * Shows a transaction-history screen inside the payment dialog. init builds a HistoryLayout, puts
 * it into the given dialog (or a new one), sends Back to backHome, fills a list with three fixed
 * entries and binds them to the layout's grid through HistoryAdapter. backHome hands the same
 * dialog back to PaymentSDK's menu, so PaymentSDK.paymentSDKLayout and PaymentSDK.paymentSDK must
 * already be set by PaymentSDK.init. HistoryAdapter builds each row as two horizontal lines and
 * later finds its text views by child index.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;
import com.pelleren.vtcid.lib.util.Util;

import java.util.ArrayList;

public class History implements IKeyBack
{
	private Activity activity;
	private Dialog dialog;
	private HistoryAdapter adapter = null;
	private HistoryLayout historyLayout;
	private ArrayList<ItemHistory> lsHistory;
	/**
	 * Read by index 0 to 2 in init's loop, so the loop bound must not exceed this array's length
	 * of three.
	 */
	private String[] arrName = { "Thẻ Vcoin", "Ngân hàng BIDV", "Thẻ Vina" };

	/**
	 * dialog may be null; init then creates and shows its own untitled dialog.
	 */
	public History(Activity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Each call builds a new layout and a new list, but the adapter is created only on the first
	 * call and reused afterwards.
	 */
	public void init()
	{
		historyLayout = new HistoryLayout(activity, this, dialog);
		// With no dialog passed in, a new untitled one is created and shown here;
		// requestWindowFeature must come before setContentView.
		if (dialog == null)
		{
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		dialog.setContentView(historyLayout.layout);
		// Only Back is consumed (returns true); other keys return false so the dialog handles them
		// as usual.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				boolean result = false;
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					backHome();
					result = true;
				}
				return result;
			}
		});
		this.lsHistory = new ArrayList<ItemHistory>();
		// fixed sample entries
		for (int i = 0; i < 3; i++)
		{
			ItemHistory itemHistory = new ItemHistory();
			itemHistory.setName(arrName[i]);
			// The amount is stored as a plain long and only formatted in getView, through
			// Util.formatMoney with the "VNĐ" suffix.
			itemHistory.setAmount(100000L);
			itemHistory.setDate("04/12/2014 | 22:53:23");
			itemHistory.setStatus("Thành công");
			this.lsHistory.add(itemHistory);
		}
		// On a repeat init the existing adapter is kept and only pointed at the new list by
		// setListItem.
		if (this.adapter == null)
		{
			this.adapter = new HistoryAdapter(this.activity, this.lsHistory);
		}
		this.adapter.setListItem(this.lsHistory);
		this.adapter.notifyDataSetChanged();
		// The grid is given the adapter after the list is set, so it reads the three entries when
		// it first lays out.
		this.historyLayout.gridHistory.setAdapter(this.adapter);

	}

	/**
	 * HistoryLayout passes this object to VTCidStyle.createHeaderPaymentSDK; the type argument is
	 * ignored and Back always goes home.
	 */
	@Override
	public void onPressKeyBack(int type)
	{
		backHome();
	}

	/**
	 * Reuses the same dialog: restores PaymentSDK's menu view and its cancel listener, then
	 * removes this screen's key listener so Back is no longer routed here.
	 */
	private void backHome()
	{
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);
	}

	public class HistoryAdapter extends BaseAdapter
	{
		private Context context;
		/**
		 * Holds the caller's list reference itself, so later changes to History.lsHistory show up
		 * after notifyDataSetChanged.
		 */
		private ArrayList<ItemHistory> lsItem = null;

		public HistoryAdapter(Context context, ArrayList<ItemHistory> lsItem)
		{
			this.context = context;
			this.lsItem = lsItem;
		}

		public class ViewHolder
		{
			public TextView title;
		}

		public void setListItem(ArrayList<ItemHistory> lsItem)
		{
			this.lsItem = lsItem;
		}

		@Override
		public int getCount()
		{
			// A null list gives zero rows instead of failing.
			return lsItem != null ? lsItem.size() : 0;

		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View rowView = convertView;
			LinearLayout holderView = null;
			// A row is built only when there is no view to recycle; a recycled row keeps this
			// structure and only its texts are set again below.
			if (rowView == null)
			{
				holderView = new LinearLayout(context);
				holderView.setOrientation(LinearLayout.VERTICAL);
				holderView.setBackgroundDrawable(ImageUtil.loadDrawableImage("bgr_input.png"));
				// Each of the two lines is full width and 30 dp high; the 0.5 weight in paramsForm
				// splits a line evenly between its two text views.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(30, context));
				LinearLayout.LayoutParams paramsForm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.5f);
				LinearLayout childViewUp = new LinearLayout(context);
				childViewUp.setGravity(Gravity.CENTER);
				childViewUp.setOrientation(LinearLayout.HORIZONTAL);
				childViewUp.setLayoutParams(params);
				TextView txtNamePayment = VTCidStyle.createTextView(context);
				txtNamePayment.setBackgroundColor(Color.TRANSPARENT);
				txtNamePayment.setTextColor(Color.BLACK);
				txtNamePayment.setLayoutParams(paramsForm);
				txtNamePayment.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				txtNamePayment.setTypeface(null, Typeface.BOLD);
				txtNamePayment.setTextSize(14);
				TextView txtAmount = VTCidStyle.createTextView(context);
				txtAmount.setTextColor(Color.BLACK);
				txtAmount.setBackgroundColor(Color.TRANSPARENT);
				txtAmount.setLayoutParams(paramsForm);
				txtAmount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				txtAmount.setTypeface(null, Typeface.BOLD);
				txtAmount.setTextSize(14);
				childViewUp.addView(txtNamePayment);
				childViewUp.addView(txtAmount);
				LinearLayout childViewBottom = new LinearLayout(context);
				childViewBottom.setLayoutParams(params);
				childViewBottom.setGravity(Gravity.CENTER);
				childViewBottom.setOrientation(LinearLayout.HORIZONTAL);
				TextView txtDate = VTCidStyle.createTextView(context);
				txtDate.setBackgroundColor(Color.TRANSPARENT);
				txtDate.setTextColor(Color.BLACK);
				txtDate.setLayoutParams(paramsForm);
				txtDate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				txtDate.setTextSize(14);
				TextView txtStatus = VTCidStyle.createTextView(context);
				txtStatus.setTextColor(Color.BLUE);
				txtStatus.setBackgroundColor(Color.TRANSPARENT);
				txtStatus.setLayoutParams(paramsForm);
				txtStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				txtStatus.setTextSize(14);
				childViewBottom.addView(txtDate);
				childViewBottom.addView(txtStatus);
				holderView.addView(childViewUp);
				holderView.addView(childViewBottom);
			} else
			{
				holderView = (LinearLayout) rowView;
			}
			// The child indexes rely on the build order above: child 0 is the top line (name,
			// amount), child 1 the bottom line (date, status); reordering the addView calls breaks
			// these casts.
			ItemHistory itemHistory = lsItem.get(position);
			LinearLayout layoutUp = (LinearLayout) holderView.getChildAt(0);
			TextView txtName = (TextView) layoutUp.getChildAt(0);
			TextView txtAmount = (TextView) layoutUp.getChildAt(1);
			txtName.setText(itemHistory.getName());
			txtAmount.setText(Util.formatMoney(itemHistory.getAmount(), "VNĐ"));
			LinearLayout layoutBottom = (LinearLayout) holderView.getChildAt(1);
			TextView txtDate = (TextView) layoutBottom.getChildAt(0);
			TextView txtStatus = (TextView) layoutBottom.getChildAt(1);
			txtDate.setText(itemHistory.getDate());
			txtStatus.setText(itemHistory.getStatus());

			return holderView;
		}
	}
}
