package com.pelleren.vtcid.lib.enhance;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Class hiển thị view chờ callback
 * 
 *
 */
public class WaitView {
	/**
	 * An empty layout that fills its parent. Nothing is added to it here.
	 */
	private LinearLayout layout;

	/**
	 * Hàm khởi tạo và gán kiểu fill_parent
	 * 
	 * @param context
	 */
	public WaitView(Context context) {
		// khởi tạo layout
		layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layout.setLayoutParams(params);
	}

	/**
	 * Getter trả về view
	 * 
	 * @return
	 */
	public LinearLayout getView() {
		return layout;
	}
}
