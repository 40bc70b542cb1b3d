package com.pelleren.vtcid.lib.partner;

import android.app.Activity;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

public class VTCidPartner {

	/**
	 * Passed to VTCidPartnerAsync as its type and handed back as the first argument of
	 * IVTCid.requestResult, so callers tell the two transfers apart by this value.
	 */
	public static final int TRANFER_VCOIN_TO_MONEYPARTNER = 100;
	public static final int TRANFER_MONEYPARTNER_TO_VCOIN = 101;

	/* 
	 * Qui đổi vcoin trong tài khoản VTC ID sang vcoin/tài khoản ứng với partnerId khác
	 */
	public static void tranferVcoinToMoneyPartner(Activity activity, int serviceID, String serviceKey, String accountName, String toAccountName, int transID, int priceMoney, String itemCode) {
		// Assumes an account is already set on VTCid; with none, getAccountIP() throws before any
		// request is sent.
		AccountModel accountModel = VTCid.getInstance().getAccount();
		
		String request = VTCidPartnerRequest.tranferVcoinToMoneyPartner(serviceID, serviceKey, accountName, toAccountName, transID, priceMoney, accountModel.getAccountIP(), itemCode);
		// Runs asynchronously; the result arrives later through IVTCid.requestResult, not as a
		// return value.
		new VTCidPartnerAsync(TRANFER_VCOIN_TO_MONEYPARTNER, activity).execute(request);		
	}
	
	/*
	 * Đổi từ vcoin/tài khoản ứng với partnerId khác sang vcoin trong tài khoản VTC ID 
	 */
	public static void tranferMoneyPartnerToVcoin(Activity activity, int serviceID, String serviceKey, String accountName, int orderID, int moneyPartner) {
		AccountModel accountModel = VTCid.getInstance().getAccount();

		String request = VTCidPartnerRequest.tranferMoneyPartnerToVcoin(serviceID, serviceKey, accountName, orderID, moneyPartner, accountModel.getAccountIP());
		// Each call makes a new task, because an AsyncTask instance can be executed only once.
		new VTCidPartnerAsync(TRANFER_MONEYPARTNER_TO_VCOIN, activity).execute(request);		
	}	
}
