/*
 * Gathers static helpers used across the library: device and network queries, keyboard and dialog
 * handling, e-mail and account checks, money formatting with dots as thousands separators, and
 * spelling a digit string out in Vietnamese words ending in "đồng". CurrencyTextWatcher ties the
 * money helpers to an EditText. As the user types, it reformats the text, toggles a clear button
 * and fills an optional TextView with the amount in words.
 */
package com.pelleren.vtcid.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobileapptracker.MobileAppTracker;
import com.pelleren.vtcid.lib.VTCid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	private final static String TAG="UTIL";
	public static String host = "LLRILKNILTRILNO";
	public static String port = "";
	public static String key = "";
	public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,3})$";
	/**
	 * 4-16 characters from lowercase letters, digits, _ and .; isValidString matches
	 * case-insensitively, so uppercase letters pass too.
	 */
	public static final String ACCOUNT_PATTERN = "^[a-z0-9_.]{4,16}$";
	public static int FORMAT_MONEY = 1;
	public static int FORMAT_NORMAL = 0;
	/**
	 * Each output char is the input char code minus va, so "d" with va 3 gives "a".
	 */
	public static String getKey(String value, int va) {
		String key = "";
		char[] arrChar = value.toCharArray();
		for (int i = 0; i < arrChar.length; i++) {
			arrChar[i] = (char) (arrChar[i] - va);
			key += arrChar[i];
		}
		return key;
	}

	/**
	 * Works on a shuffled copy, so array keeps its order; an n larger than array.size() throws
	 * IndexOutOfBoundsException.
	 */
	public static ArrayList<String> pickNRandom(ArrayList<String> array, int n) {
		List<String> list = new ArrayList<String>(array.size());

		for (String i : array) {
			list.add(i);
		}

		Collections.shuffle(list);
		ArrayList<String> answer = new ArrayList<String>(n);
		for (int i = 0; i < n; i++) {
			answer.add(list.get(i));

		}
		return answer;
	}
	/**
	 * Starts the Wi-Fi settings screen by naming its component; any failure, such as that activity
	 * not existing on the device, is swallowed.
	 */
	public static void openWifiSettings(Activity activity) {
		  
	    try {
	      Intent intent = new Intent("android.intent.action.MAIN", null);
	      intent.addCategory("android.intent.category.LAUNCHER");
	  
	      ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
	  
	      intent.setComponent(cn);
	      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	      activity.startActivity(intent);
	    } catch (Exception exception) {
	    } 
	}
	/**
	 * True when the active network is connected or still connecting; with no active network the
	 * result is false.
	 */
	public static boolean isOnline(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	/**
	 * Groups digits with US commas, then swaps them for dots, so 1234567 becomes "1.234.567"; a
	 * non-empty type adds a suffix, e.g. "1.234.567 (X)".
	 */
	public static String formatMoney(long s, String type)
 {
  NumberFormat usFormat = NumberFormat.getIntegerInstance(Locale.US);
  String money = usFormat.format(s).replace(",", ".");
  if(!type.equals("")){
   money += " (" + type + ")";
  }
  return money;
 }
	/**
	 * getDeviceId requires the READ_PHONE_STATE permission.
	 */
	public static String getDeviceID(Context context) {
		TelephonyManager tm = (TelephonyManager) context
		.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		return deviceId;
	}

	public static String getUserAgent() {
		String ua = System.getProperty("http.agent");
		return ua;
	}

	/**
	 * Formats the current moment in the default time zone on a 24-hour clock with seconds.
	 */
	public static String getCurrentTime() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}

	public static String getMacAddress(Context context) {
		WifiManager wimanager = (WifiManager) context
		.getSystemService(Context.WIFI_SERVICE);
		String macAddress = wimanager.getConnectionInfo().getMacAddress();
		// A null address is replaced by a fixed message, so callers get non-null text that is not
		// always an address.
		if (macAddress == null) {
			macAddress = "Device don't have mac address or wi-fi is disabled";
		}
		return macAddress;
	}

	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
		.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Skips the call when no view has focus, because the window token comes from the focused
		// view.
		if (activity.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Returns the first non-loopback address in interface enumeration order, IPv4 or IPv6, or null
	 * when there is none or enumeration fails.
	 */
	public static String getLocalIpAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
			.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ip = inetAddress.getHostAddress();
						Log.i(TAG, "" + ip);
						return ip;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e(TAG, ex.toString());
		}
		return null;
	}

	/** Keeps the web view's "Android" interface only while it loads pages of the payment link's host. */
	public static void keepInterfaceOnLinkHost(WebView webView, Object javaScriptInterface, String link, String url) {
		// Hosts are compared case-insensitively; a link without a host never matches, so in that
		// case the interface is removed.
		String host = Uri.parse(link).getHost();
		if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
			webView.addJavascriptInterface(javaScriptInterface, "Android");
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("Android");
		}
	}

	/**
	 * Any exception from dismiss, including one from a null dialog, is ignored.
	 */
	public static void dissMisDialog(Dialog pDialog) {
		try {
			pDialog.dismiss();
		} catch (Exception ex) {
		}
	}

	public static boolean isValidString(final String email, String patt) {
		boolean isValidEmail = false;

		// The pattern is compiled on each call and must match the whole string; a null input
		// throws NullPointerException.
		Pattern pattern = Pattern.compile(patt, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		if (matcher.matches()) {
			isValidEmail = true;
		}

		return isValidEmail;
	}

	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			// With no focused view, getCurrentFocus() is null; the exception this causes is caught
			// and only printed.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BigInteger toBigInteger(String value) {
		// Throws NumberFormatException unless value is an optional sign followed by decimal
		// digits.
		return new BigInteger(value);
	}
	/**
	 * Checks only the length of 4-16, a non-digit first character and a last character other than
	 * _ or .; containsSpecialCharacter checks the character set. "ab_c" passes, "1abc" and "abc_"
	 * fail.
	 */
	public static boolean checkAccountRule(String value){
		boolean bReturn = false;
		int len = value.length();
		String kytu = "";
		if(len >= 4 && len <= 16){
			if(Character.isDigit(value.charAt(0))){
				return bReturn;
			}
			kytu = value.substring(len - 1, len);
			if(kytu.equals("_") || kytu.equals(".")){
				return bReturn;
			}
			bReturn = true;
		}
		return bReturn;
	}
	/**
	 * True when s contains a space (char 32) or any character outside letters, digits, _ and .:
	 * "ab-c" gives true, "Ab.c" false.
	 */
	public static boolean containsSpecialCharacter(String s){
		boolean bReturn = false;
		if(s.indexOf(32) >= 0){
			bReturn = true;
		}
		else{
			Pattern p = Pattern.compile("[^a-z0-9_.]", Pattern.CASE_INSENSITIVE);	
			Matcher m = p.matcher(s);
			bReturn = m.find();
		}
	    return bReturn;
	}
	public static void readFileCPInfo(Activity activity){
		String line;
		StringTokenizer tokens;
		try {
			// Only the first line of the CPInfo.txt asset is read: partner id and private key
			// separated by "|".
			BufferedReader bReader = new BufferedReader(new InputStreamReader(activity.getAssets().open("CPInfo.txt")));
			line = bReader.readLine();
			if(line != null && line.length() > 0){
				tokens = new StringTokenizer(line, "|");
				// A line with fewer than two tokens throws NoSuchElementException, which the
				// IOException handler does not catch.
				VTCid.partnerId = tokens.nextToken();
				VTCid.privateKey = tokens.nextToken();
			}
			bReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike isOnline, this scans every network and needs one in the CONNECTED state; connecting
	 * alone is not enough.
	 */
	public static boolean isConnectingToInternet(Context _context) {
		   ConnectivityManager connectivity = (ConnectivityManager)
		   _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		   if (connectivity != null) {
		   NetworkInfo[] info = connectivity.getAllNetworkInfo();
		   if (info != null)
		   for (int i = 0; i < info.length; i++)
		   if (info[i].getState() == NetworkInfo.State.CONNECTED) {
		   return true;
		   }
		   }
		   return false;
	}
	

	public static String formatDigits(String s) {
		// Drops every non-digit, so "1.234 đ" gives "1234".
		return s.toString().replaceAll("\\D", "");
	}

	/**
	 * Writes each digit with its unit word and each digit group with its scale word, then
	 * capitalises the result. Example: "1234567" splits into 1, 234, 567 and yields "Một triệu hai
	 * trăm ba mươi bốn nghìn năm trăm sáu mươi bảy đồng". Non-digits are ignored, and an empty
	 * input gives an empty string.
	 */
	public static String convertToStringMoney(final String number) {
		String s = number;
		s = formatDigits(s);

		// dv holds unit words by index: 0 empty, 1 tens, 2 hundreds, 3 to 5 thousand, million and
		// billion; cs holds the words for digits 0 to 9.
		String[] dv = { "", "mươi", "trăm", "nghìn", "triệu", "tỷ",
		};
		String[] cs = { "không", "một", "hai", "ba", "bốn", "năm", "sáu", "bảy", "tám", "chín", };
		int length = s.length();
		String number_new = s + "ss";

		StringBuilder doc = new StringBuilder();

		boolean space = false;
		int group;
		// digits are read in groups of up to three
		for (int i = 0; i < length; i += group) {
			// The first group takes the leftover digits so the rest come in threes: length 7 gives
			// groups of 1, 3, 3, and length 5 gives 2, 3.
			group = (length - i + 2) % 3 + 1;
			boolean noZero = false;

			for (int j = 0; j < group; j++) {
				if (number_new.charAt(i + j) != '0') {
					noZero = true;
					break;
				}
			}

			// A group of only zeros writes no digit words; its scale word is skipped too, except a
			// billion owed to an earlier non-zero group.
			if (noZero == true) {
				space = true;

				for (int j = 0; j < group; j++) {
					boolean isAdd = true;

					// group - j is 3 for hundreds, 2 for tens and 1 for units; dv[group - j - 1]
					// then supplies the unit word appended after the digit.
					switch (number_new.charAt(i + j)) {
						case '0':
							if (group - j == 3) {
								doc.append(cs[0]);
							}
							// A zero in the tens writes lẻ only when the units digit is non-zero,
							// and never writes the tens word: "105" reads "một trăm lẻ lăm".
							if (group - j == 2) {
								if ((number_new.charAt(i + j + 1)) != '0') {
									doc.append("lẻ");
								}
								isAdd = false;
							}
							break;
						case '1':
							switch (group - j) {
								case 3: {
									doc.append(cs[1]);
									break;
								}
								case 2: {
									doc.append("mười");
									isAdd = false;
									break;
								}
								// A 1 in the units reads mốt after a preceding digit of 2 to 9 and
								// một otherwise; at the first digit temp is 0, so the digit is
								// compared with itself and reads một.
								case 1: {
									int temp;
									if ((i + j) == 0) {
										temp = 0;
									} else {
										temp = (i + j) - 1;
									}
	
									if (number_new.charAt(temp) == '1'
											|| number_new.charAt(temp) == '0') {
										doc.append(cs[(number_new.charAt(i + j))
												- '0']);
									} else {
										doc.append("mốt");
									}
									break;
								}
							}
							break;
						case '5':
							// Five reads lăm only as the last digit of the whole number, otherwise
							// năm.
							int temp = i + j;
							if (temp == (length - 1)) {
								doc.append("lăm");
							} else {
								doc.append(cs[(number_new.charAt(i + j)) - '0']);
							}
							break;
						default:
							doc.append(cs[(number_new.charAt(i + j)) - '0']);
					}
	
					doc.append(" ");
	
					if (isAdd == true) {
						doc.append(dv[group - j - 1] + " ");
					}
				}
			}
	
			// length - i - group digits still follow. If that count is a multiple of 9, tỷ is
			// written once per nine digits, provided a non-zero group came since the last tỷ.
			// Otherwise ((rest + 1) % 9) / 3 + 2 picks the scale: 3 remaining digits give index 3,
			// nghìn, and 6 give 4, triệu.
			if (length - i - group > 0) {
				if (((length - i - group) % 9) == 0) {
					if (space == true) {
						for (int j = 0; j < (length - i - group) / 9; j++) {
							doc.append("tỷ ");
						}
					}
					space = false;
				} else {
					if ((noZero) == true) {
						doc.append(dv[((length - i - group + 1) % 9) / 3 + 2]
								+ " ");
					}
				}
			}
		}

		// Single digits 0 and 5 are overridden, because the loop writes nothing for 0 and lăm for
		// 5.
		if (length == 1) {
			if (number_new.charAt(0) == '0' || number_new.charAt(0) == '5') {
				doc = new StringBuilder(cs[number_new.charAt(0) - '0']);
			}
		}
		String szReturn = doc.toString().replaceAll("\\s+", " ");
		// Capitalises the first letter and appends đồng after the trailing space, both only for
		// text longer than two characters.
		if(szReturn.length() > 2) {
			String kytu1 = szReturn.substring(0, 1); 
			String kytu2 = szReturn.substring(1, szReturn.length());
			szReturn = kytu1.toUpperCase() + kytu2;
		}
		  
		if(szReturn.length() > 2)
			szReturn += "đồng";
		return szReturn;	}
	/**
	 * The same dotted grouping as the two-argument formatMoney, without a suffix: 1000 gives
	 * "1.000".
	 */
	public static String formatMoney(long s)
	{
		NumberFormat usFormat = NumberFormat.getIntegerInstance(Locale.US);
		String money = usFormat.format(s).replace(",", ".");
		return money;
	}
	/**
	 * Normal mode only toggles the clear button; the text is never rewritten.
	 */
	public static void setOnChangeEdittext(EditText editText, Button btn_xoa)
	{
		editText.addTextChangedListener(new CurrencyTextWatcher(editText, btn_xoa, FORMAT_NORMAL));
	}
	public static void setOnChangeEdittextFormatMoney(EditText editText, Button btn_xoa)
	{
		editText.addTextChangedListener(new CurrencyTextWatcher(editText, btn_xoa, FORMAT_MONEY));
	}
	/**
	 * This variant also writes the amount in words into tv_money on every change.
	 */
	public static void setOnChangeEdittextFormatMoney(EditText editText, Button btn_xoa, TextView tv_money)
	{
		editText.addTextChangedListener(new CurrencyTextWatcher(editText, btn_xoa, tv_money, FORMAT_MONEY));
	}
	/**
	 * Sets the identity fields on the shared tracker before measureAction so the event carries
	 * them; if getInstance() returns null, the event is dropped.
	 */
	public static void sendEventMobileAppTracker(String userName, int accountID, String gender, String facebookId, 
			String googleId, String eventName){
		MobileAppTracker mobileAppTracker = MobileAppTracker.getInstance();
		if(mobileAppTracker == null){
			return;
		}
		mobileAppTracker.setUserName(userName);
		mobileAppTracker.setUserId(accountID + "");
		mobileAppTracker.setFacebookUserId(facebookId);
		mobileAppTracker.setGoogleUserId(googleId);
		mobileAppTracker.measureAction(eventName);
	}
	/** 
	 * Watches an {@link EditText}: formats money input, shows the clear button while
	 * there is text and optionally writes the amount in words to a {@link TextView}.
	 */
	public static class CurrencyTextWatcher implements TextWatcher {
		private EditText editText;
		private int nType = FORMAT_NORMAL;
		private Button btn_xoa;
		private TextView tv_money = null;
		/**
		 * Guards afterTextChanged against re-entry, because its own s.replace fires the watcher
		 * again.
		 */
		boolean mEditing;

		/**
		 * Starts with the clear button hidden; tapping it empties the field, which makes
		 * onTextChanged hide the button again.
		 */
		public CurrencyTextWatcher(final EditText editText, final Button btn_xoa, final int type) {
			mEditing = false;
			this.editText = editText;
			this.btn_xoa = btn_xoa;
			this.nType = type;
			if (btn_xoa != null) {
				this.btn_xoa.setVisibility(View.GONE);
				btn_xoa.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						editText.setText("");
					}
				});
			}
		}
		/**
		 * The clear button here also empties tv_money.
		 */
		public CurrencyTextWatcher(final EditText editText, final Button btn_xoa, final TextView tv_money, final int type) {
			mEditing = false;
			this.editText = editText;
			this.btn_xoa = btn_xoa;
			this.nType = type;
			this.tv_money = tv_money;
			if (btn_xoa != null) {
				this.btn_xoa.setVisibility(View.GONE);
				btn_xoa.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						editText.setText("");
						tv_money.setText("");
					}
				});
			}
		}

		/**
		 * In money mode the digits are parsed and rewritten with dot grouping, so typing "12345"
		 * shows "12.345". If there are no digits, or more than a long holds, parseLong throws and
		 * the field is cleared.
		 */
		public synchronized void afterTextChanged(Editable s) {
			if (!mEditing) {
				mEditing = true;
				if(nType == FORMAT_MONEY){
					String digits = s.toString().replaceAll("\\D", "");
					try {

						String formatted = formatMoney(Long.parseLong(digits));
						s.replace(0, s.length(), formatted);
					} catch (NumberFormatException nfe) {
						s.clear();
					}
				}
				mEditing = false;
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Runs before afterTextChanged reformats, so the words come from the digits of s alone;
		 * the button state follows the EditText's current text.
		 */
		public void onTextChanged(final CharSequence s, int start, int before, int count) {
			if (btn_xoa != null) {
				if (editText.getText().length() > 0) {
					btn_xoa.setVisibility(View.VISIBLE);
				} else {
					btn_xoa.setVisibility(View.GONE);
				}
			}
			if(tv_money != null){
				String digits = s.toString().replaceAll("\\D", "");
				tv_money.setText(convertToStringMoney(digits));
			}
		}
	}
}
