/*
 * Pairs a PackageItem with a delivery events string held apart from the item's own deliveryEvents
 * field. Both are mutable, and nothing here keeps the two strings in step.
 */
package lv.pasts.app.data.model;

import lv.pasts.app.data.database.PackageItem;

public class SearchPackageContainer {
	private PackageItem item;
	private String deliveryEvents;

	public SearchPackageContainer(PackageItem item, String deliveryEvents) {
		this.item = item;
		this.deliveryEvents = deliveryEvents;
	}

	public PackageItem getItem() {
		return item;
	}

	public void setItem(PackageItem item) {
		this.item = item;
	}

	public String getDeliveryEvents() {
		return deliveryEvents;
	}

	public void setDeliveryEvents(String deliveryEvents) {
		this.deliveryEvents = deliveryEvents;
	}
}
