package com.pelleren.vtcid.lib;

/**
 * Result listener of the SDK: callback_action is one of the VTCid message codes (LOGIN,
 * REGISTER, PAYMENT, ...), response_code is -1 on success and 0 on failure.
 */
public interface IVTCid {
	/**
	 * Success is -1, not 0 or a positive value, so test for -1 explicitly.
	 */
	public void requestResult(int callback_action, int response_code, String response_data);
}
