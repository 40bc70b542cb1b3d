/* Stand-in for the MobileAppTracker SDK class MATEvent: an event with its items, revenue and currency. */
package com.mobileapptracker;

import java.util.List;

public class MATEvent {

	private String eventName;
	private List<MATEventItem> eventItems;
	private double revenue;
	private String currencyCode;

	public MATEvent(String eventName) {
		this.eventName = eventName;
	}

	public MATEvent withEventItems(List<MATEventItem> eventItems) {
		this.eventItems = eventItems;
		return this;
	}

	public MATEvent withRevenue(double revenue) {
		this.revenue = revenue;
		return this;
	}

	public MATEvent withCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
		return this;
	}
}
