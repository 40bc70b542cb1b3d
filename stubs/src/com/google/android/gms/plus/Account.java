/* Stand-in for Google Play services' plus.Account: the signed-in account's name is Plus.accountName. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Account {

	public String getAccountName(GoogleApiClient googleApiClient) {
		return Plus.accountName;
	}
}
