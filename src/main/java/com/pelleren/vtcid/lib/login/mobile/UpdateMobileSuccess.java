/*
 * Shows the success page after a phone number update: it marks the current page, builds the
 * layout, and wires its button to report a LOGIN result to any registered callback and then close
 * the hosting activity.
 */
package com.pelleren.vtcid.lib.login.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;

public class UpdateMobileSuccess
{
    private UpdateMobileSuccessLayout layoutLogin;

    public UpdateMobileSuccess(final Context context)
    {
        VTCidActivity.curPage = VTCidActivity.PAGE_UPDATE_PHONE_SUCCESS;
        layoutLogin = new UpdateMobileSuccessLayout(context);

        layoutLogin.btnSuccess.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                IVTCid iVtcId = VTCid.getInstance().getIVTCid();

                // The callback is optional; with none registered the activity still finishes. The
                // context must be an Activity, or the cast below fails.
                if (iVtcId != null)
                {
                    iVtcId.requestResult(VTCid.LOGIN, -1, "");
                }
                ((Activity) context).finish();
            }
        });
    }

    public View getView()
    {
        return layoutLogin.layout;
    }

    public UpdateMobileSuccessLayout getLoginLayout()
    {
        return layoutLogin;
    }
}
