/*
 * Drives SMS top-up. The constructor shows two package buttons, and each opens a phone-number
 * dialog bound to a fixed short code. On send, the number and the account go into a request built
 * by VTCidRequest, which is posted on a background task. A positive numeric reply is inserted as a
 * code into an "NAPTT <account> <code>" text, sent through SmsManager to that short code, and the
 * activity content then switches to the success screen. The context passed in is cast to Activity,
 * so it must be one.
 */
package com.pelleren.vtcid.lib.vcoin.sms;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.Util;

public class VcoinSms implements IKeyBack {
    /**
     * Holds the success screen once an SMS is sent; being static, it stays reachable after this
     * instance.
     */
    public static VcoinSmsSuccess smsSuccess = null;
    private VcoinSmsLayout layoutVcoinSms;
    private Context context;
    /**
     * The latest phone-number dialog. Each sendSMS call replaces it, and the background task
     * dismisses whatever it refers to when the reply succeeds.
     */
    private Dialog dialog = null;

    public VcoinSms(Context context) {
        this.context = context;
        // Marks the SMS screen as current in the activity's shared static; VcoinSmsSuccess later
        // overwrites this value.
        VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_SMS;
        layoutVcoinSms = new VcoinSmsLayout(context, this);
        layoutVcoinSms.btn1Vcoin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each package button passes its own short code, which the background task later
                // uses as the SMS destination.
                sendSMS((Activity) context, "8530");
            }
        });

        layoutVcoinSms.btn5Vcoin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS((Activity) context, "8730");
            }
        });
    }

    public View getView() {
        return layoutVcoinSms.layout;
    }

    public VcoinSmsLayout getLoginLayout() {
        return layoutVcoinSms;
    }

    @Override
    public void onPressKeyBack(int index) {
    }

    /**
     * Shows the number dialog and starts the request only when Send is pressed; systemPhone is
     * carried into getSmsOtpAsyn, which sends the SMS there.
     */
    public void sendSMS(Context context, String systemPhone) {
        SMSDialogLayout vcoinSMSLayout = new SMSDialogLayout(context);
        final EditText input = vcoinSMSLayout.txtMobile;
        dialog = VTCidStyle.createDialog(context, vcoinSMSLayout.layout);
        dialog.show();

        vcoinSMSLayout.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        vcoinSMSLayout.btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the length check, so an entry of only spaces counts as empty and
                // reaches the else branch.
                String mobiStr = input.getText().toString().trim();
                // The input holds only digits, and up to 18 of them always fit in a long.
                if (mobiStr.length() > 0 && mobiStr.length() <= 18) {
                    AccountModel accountModel = VTCid.getInstance().getAccount();
                    // For example, "0912345678" becomes 912345678, so the leading zero is not part
                    // of the value passed to the request.
                    long mobile = Long.valueOf(mobiStr);
                    String xmlReq = VTCidRequest.getSmsOTP(VTCid.partnerId, 14, "android", 1, mobile, accountModel.getAccount(),
                            VTCid.privateKey, VTCid.environment);
                    // The request runs off the UI thread. The number dialog stays open until a
                    // good reply arrives, so after a failed reply the user can press Send again.
                    new getSmsOtpAsyn((Activity) context, systemPhone).execute(xmlReq);
                } else {
                    Toast.makeText(context, "Bạn chưa điền đầy đủ thông tin", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts one request string and shows a progress dialog meanwhile; on a good reply it sends the
     * SMS. The progress dialog uses activity, while the toasts and the success screen use the
     * outer VcoinSms.context.
     */
    public class getSmsOtpAsyn extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialogLoading = null;
        private Activity activity;
        private String phone = "";

        public getSmsOtpAsyn(Activity activity, String phone) {
            this.activity = activity;
            this.phone = phone;
        }

        @Override
        protected String doInBackground(String... request) {
            // Connection settings all come from VTCid's static defaults; the string returned by
            // sendData becomes result in onPostExecute.
            Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
            return connect.sendData(request[0]);
        }

        @Override
        protected void onPreExecute() {
            dialogLoading = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
        }

        @Override
        protected void onPostExecute(String result) {
            Util.dissMisDialog(dialogLoading);
            // A null or non-numeric reply throws NumberFormatException and leaves 0, so it is
            // reported as an error, just like zero or a negative code.
            int responseCode = 0;
            try {
                responseCode = Integer.valueOf(result);
            } catch (NumberFormatException nfe) {
            }
            // For example, "-1" or "abc" shows the error toast and keeps the number dialog open,
            // while "4821" takes the send branch.
            if (responseCode <= 0) {
                Toast.makeText(context, "Có lỗi trong quá trình gửi SMS", Toast.LENGTH_SHORT).show();
            } else {
                Util.dissMisDialog(dialog);
                AccountModel accountModel = VTCid.getInstance().getAccount();
                String sms = "";
                if (accountModel != null) {
                    // The raw result string is used, not the parsed int, so "004821" is sent with
                    // its zeros as "NAPTT <account> 004821".
                    sms = String.format("NAPTT %s %s", accountModel.getAccount(), result);
                }
                try {
                    SmsManager smsManager = SmsManager.getDefault();
                    // No sent or delivery intents are given, so only an exception thrown here is
                    // caught; the toast and screen switch below run only if this call returns.
                    smsManager.sendTextMessage(phone, null, sms, null, null);
                    Toast.makeText(context, "Tin nhắn đã được gửi!", Toast.LENGTH_LONG).show();
                    // Building the success screen also switches key_back to the success state
                    // before the activity content is replaced.
                    smsSuccess = new VcoinSmsSuccess(context, "Giao dịch thành công");
                    ((Activity) context).setContentView(smsSuccess.getView());
                } catch (Exception e) {
                    Toast.makeText(context, "Có lỗi trong quá trình gửi SMS", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
