/*
 * Builds a full-screen vertical invite screen entirely in code: a colored header with a logo, a
 * name field and a search button; a weighted content area holding a one-column grid on a gray
 * strip; and a footer with a select-all checkbox and an invite button. All building happens in the
 * constructor, which calls createHeader, createContent and createFooter in that order.
 * createHeader and createFooter also assign the public widget fields, and those fields are how
 * callers reach the field, the buttons, the checkbox and the grid.
 */
package com.pelleren.vtcid.lib.openid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgInput1;
import com.pelleren.vtcid.lib.data.ImgVtcLogo;

public class VTCLoginFacebookLayout {
	/**
	 * Root view that holds every other view built here; a caller adds it to its own screen.
	 */
	public LinearLayout layout = null;
	/**
	 * The widget fields are set while the constructor runs: txtSearch and btnSearch by
	 * createHeader, chkAll and btnInvite by createFooter, and gridInvite directly.
	 */
	public CheckBox chkAll;
	public GridView gridInvite;
	public Button btnSearch;
	public Button btnInvite;
    public EditText txtSearch;
	
	
	public VTCLoginFacebookLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		//header logo
		LinearLayout layoutLogo = createHeader(context, "Mời Bạn Bè    ");
		layout.addView(layoutLogo);
		
		//content 
		LinearLayout layoutContent = createContent(context, layout);
		
		// Gray strip inside the form that holds the grid.
		LinearLayout layoutPurchase = new LinearLayout(context);
		layoutPurchase.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutPurchase.setBackgroundColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(layoutPurchase);
		
		//danh sach moi ban
		gridInvite = new GridView(context);
		LinearLayout.LayoutParams gv_params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		gridInvite.setGravity(Gravity.CENTER);
		gridInvite.setHorizontalSpacing(VTCidStyle.dpToPixel(8, context));
		// One column lays the entries out as a single list, one entry per row.
		gridInvite.setNumColumns(1);
		gridInvite.setLayoutParams(gv_params1);
		layoutPurchase.addView(gridInvite);
		
		//footer
		layout.addView(createFooter(context));
	}
		
	/**
	 * Returns the outer header and, as side effects, assigns txtSearch and btnSearch, so it must
	 * run before those fields are used.
	 */
	public LinearLayout createHeader(Context context, String title) {
		//header
		LinearLayout layoutHeader = new LinearLayout(context);
		LayoutParams paramsHeader = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsHeader.setMargins(VTCidStyle.dpToPixel(20, context), VTCidStyle.dpToPixel(5, context), 0, VTCidStyle.dpToPixel(5, context));
		layoutHeader.setOrientation(LinearLayout.VERTICAL);
		
		//logo
		LinearLayout layoutLogo = new LinearLayout(context);
		layoutLogo.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
		// These params replace the ones set just above, so the row keeps a 20dp left margin and
		// 5dp top and bottom margins.
		layoutLogo.setLayoutParams(paramsHeader);
		layoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		layoutHeader.addView(layoutLogo);
		
		ImageView imgVtcLogo = new ImageView(context);
		imgVtcLogo.setImageDrawable(ImgVtcLogo.img);
		LayoutParams paramsVtcLogo = new LayoutParams(VTCidStyle.dpToPixel(80, context), VTCidStyle.dpToPixel(50, context));
		// The 80x50dp logo is pinned to the bottom-left of the row.
		paramsVtcLogo.gravity = Gravity.BOTTOM|Gravity.LEFT;
		imgVtcLogo.setLayoutParams(paramsVtcLogo);
		layoutLogo.addView(imgVtcLogo);
		
		//title
		LayoutParams paramsTitle = new LayoutParams(VTCidStyle.dpToPixel(180, context), LayoutParams.MATCH_PARENT);
		paramsTitle.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));

        txtSearch = VTCidStyle.createEditText(context);
        txtSearch.setLayoutParams(paramsTitle);
        txtSearch.setHint("Nhập tên");
        txtSearch.setTextColor(VTCidStyle.COLOR_BLUE);
        txtSearch.setBackgroundDrawable(ImgInput1.img);
        txtSearch.setHintTextColor(VTCidStyle.COLOR_GRAY);
	    layoutLogo.addView(txtSearch);

        //button tim
        btnSearch = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        LinearLayout.LayoutParams paramsTitleButton = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(50, context),  LinearLayout.LayoutParams.MATCH_PARENT);
        // No left margin, so the 50dp search button sits right against the search field.
        paramsTitleButton.setMargins(VTCidStyle.dpToPixel(0, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));
       	btnSearch.setLayoutParams(paramsTitleButton);
    	btnSearch.setText("Tìm");
    	btnSearch.setTextSize(14);
		layoutLogo.addView(btnSearch);
		layoutHeader.setBackgroundColor(Color.parseColor("#00C4EE"));
		return layoutHeader;
	}
	
	/**
	 * Static, so it touches no fields: it appends a two-level wrapper to layout and returns the
	 * innermost vertical form, where callers put content. The outer wrapper's MATCH_PARENT height
	 * with weight 1 inside a vertical parent gives it the space left over by its siblings.
	 */
	public static LinearLayout createContent(Context context, LinearLayout layout) {
		LinearLayout layoutParentScroll = new LinearLayout(context);
		layoutParentScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
		layoutParentScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutParentScroll.setOrientation(LinearLayout.VERTICAL);
		layout.addView(layoutParentScroll);
		//content
		LinearLayout layoutChildScroll = new LinearLayout(context);
		layoutChildScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
		layoutChildScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutChildScroll.setOrientation(LinearLayout.VERTICAL);
		layoutParentScroll.addView(layoutChildScroll);
		//form content
		LinearLayout layoutForm = new LinearLayout(context);
		LinearLayout.LayoutParams paramsForm = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT );
		layoutForm.setLayoutParams(paramsForm);
		layoutForm.setOrientation(LinearLayout.VERTICAL);
		layoutChildScroll.addView(layoutForm);	
		
		return layoutForm;
		
	}
	
	/**
	 * Returns a horizontal footer bar and assigns chkAll and btnInvite as it builds them.
	 */
	public LinearLayout createFooter(Context context) {
		LinearLayout layoutFoot = new LinearLayout(context);
		RelativeLayout.LayoutParams paramsFoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsFoot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutFoot.setGravity(Gravity.LEFT);
		layoutFoot.setOrientation(LinearLayout.HORIZONTAL);
		layoutFoot.setLayoutParams(paramsFoot);
		layoutFoot.setBackgroundColor(VTCidStyle.COLOR_INPUT);
		
		LinearLayout.LayoutParams paramsFootChild = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                 RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
		paramsFootChild.setMargins(VTCidStyle.dpToPixel(15, context), VTCidStyle.dpToPixel(2, context), VTCidStyle.dpToPixel(15, context), VTCidStyle.dpToPixel(2, context));
		chkAll = new CheckBox(context);
		chkAll.setTextColor(VTCidStyle.COLOR_WHITE);
		chkAll.setGravity(Gravity.LEFT);
		chkAll.setText("Chọn tất cả");
		// Select-all starts checked.
		chkAll.setChecked(true);
		chkAll.setLayoutParams(paramsFootChild);
		layoutFoot.addView(chkAll);
		
		// A fresh params object, so the button's 5dp vertical margins leave the checkbox's 2dp
		// margins untouched.
		paramsFootChild = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                 RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
		paramsFootChild.setMargins(VTCidStyle.dpToPixel(15, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(15, context), VTCidStyle.dpToPixel(5, context));
		btnInvite = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnInvite.setLayoutParams(paramsFootChild);
	    btnInvite.setText("Mời bạn");
	    btnInvite.setTextSize(14);
		layoutFoot.addView(btnInvite);
		return layoutFoot;
	}
}
