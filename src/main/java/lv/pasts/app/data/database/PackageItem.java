/*
 * Holds the stored state of one tracked package: flags for delivery, notification, subscription,
 * redirect, tracking and ownership, plus identifiers, latest location details, delivery events
 * kept as a single string, and two timestamps in seconds. The constructor stamps the creation time
 * and sets empty-string defaults, so toString works on a freshly built item. Everything else is
 * plain get and set with no validation.
 */
package lv.pasts.app.data.database;

import java.util.Calendar;

public class PackageItem {

	/**
	 * All six flags start false, and nothing ties them together; for example, delivered and
	 * isTrackable can be set independently.
	 */
	private boolean delivered, notify, isRedirectable, isSubscribed, isTrackable, isUserPackage;
	/**
	 * number and subscriptionId stay null until set, because the constructor only fills id.
	 */
	private String id, number, subscriptionId;
	/**
	 * Boxed Long, so it is null until set; callers that unbox it to long must check for null
	 * first.
	 */
	private Long latestLocationUpdatedAt;
	private String latestLocationStatus;
	private String deliveryEvents;
	private String latestLocationAddress;
	private String lastEventTitle;
	/**
	 * lastOpenedTimestampSec starts at the construction time, while lastEventTimestampSec stays 0
	 * until it is set.
	 */
	private long lastOpenedTimestampSec, lastEventTimestampSec;

	public PackageItem(String id) {
		// Integer division truncates milliseconds to whole seconds, so 1,700,000,000,999 ms
		// becomes 1,700,000,000 s.
		lastOpenedTimestampSec = Calendar.getInstance().getTimeInMillis() / 1000;
		lastEventTitle = "";
		// Must be non-null for toString, which calls isEmpty on it; a later
		// setDeliveryEvents(null) would make toString throw NullPointerException.
		deliveryEvents = "";
		isUserPackage = false;
		this.id = id;
	}

	public String getDeliveryEvents() {
		return deliveryEvents;
	}

	public void setDeliveryEvents(String deliveryEvents) {
		this.deliveryEvents = deliveryEvents;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

	public long getLastOpenedTimestampSec() {
		return lastOpenedTimestampSec;
	}

	public void setLastOpenedTimestampSec(long lastOpenedTimestampSec) {
		this.lastOpenedTimestampSec = lastOpenedTimestampSec;
	}

	public long getLastEventTimestampSec() {
		return lastEventTimestampSec;
	}

	public void setLastEventTimestampSec(long lastEventTimestampSec) {
		this.lastEventTimestampSec = lastEventTimestampSec;
	}

	public boolean isDelivered() {
		return delivered;
	}

	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}

	public String getLastEventTitle() {
		return lastEventTitle;
	}

	public void setLastEventTitle(String lastEventTitle) {
		this.lastEventTitle = lastEventTitle;
	}

	@Override
	public String toString() {
		// The events entry shows only whether deliveryEvents is non-empty, not its content; for
		// example, an item with id "A1" and no events prints {id:A1 events:false notify:false
		// delivered:false}.
		return String.format("{id:%s events:%b notify:%b delivered:%b}",
				id, !getDeliveryEvents().isEmpty(),
				notify, delivered);
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void setSubscribed(boolean subscribed) {
		isSubscribed = subscribed;
	}

	public boolean isRedirectable() {
		return isRedirectable;
	}

	public void setRedirectable(boolean redirectable) {
		isRedirectable = redirectable;
	}

	public boolean isTrackable() {
		return isTrackable;
	}

	public void setTrackable(boolean trackable) {
		isTrackable = trackable;
	}

	public boolean isUserPackage() {
		return isUserPackage;
	}

	public void setUserPackage(boolean userPackage) {
		isUserPackage = userPackage;
	}

	public String getLatestLocationStatus() {
		return latestLocationStatus;
	}

	public void setLatestLocationStatus(String latestLocationStatus) {
		this.latestLocationStatus = latestLocationStatus;
	}

	public String getLatestLocationAddress() {
		return latestLocationAddress;
	}

	public void setLatestLocationAddress(String latestLocationAddress) {
		this.latestLocationAddress = latestLocationAddress;
	}

	public Long getLatestLocationUpdatedAt() {
		return latestLocationUpdatedAt;
	}

	public void setLatestLocationUpdatedAt(Long latestLocationUpdatedAt) {
		this.latestLocationUpdatedAt = latestLocationUpdatedAt;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
}
