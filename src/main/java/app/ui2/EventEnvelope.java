/*
 * Groups the header, payload, context, user, device and extras parts copied from an EventSink
 * builder; each field is cast, so a builder slot holding the wrong type fails with
 * ClassCastException.
 */
package app.ui2;

import builders.EventSink;

public final class EventEnvelope {
	public final EventHeader header;
	public final PayloadInfo payload;
	public final ContextInfo context;
	public final UserInfo user;
	public final DeviceInfo device;
	public final ExtrasInfo extras;

	public EventEnvelope(EventSink builder) {
		header = (EventHeader) builder.header;
		payload = (PayloadInfo) builder.payload;
		context = (ContextInfo) builder.context;
		user = (UserInfo) builder.user;
		device = (DeviceInfo) builder.device;
		extras = (ExtrasInfo) builder.extras;
	}
}
