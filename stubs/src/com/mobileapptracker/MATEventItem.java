/* Stand-in for the MobileAppTracker SDK class MATEventItem: one named item of an event. */
package com.mobileapptracker;

public class MATEventItem {

	private String item;

	public MATEventItem(String item) {
		this.item = item;
	}
}
