/*
 * Sends logging events through one of two lazily provided transports, chosen by the configured
 * event type. The constructor always builds the second logger, but builds the first only when the
 * default backend's set includes the "json" encoding. onSentryEvent picks a logger and passes it a
 * request from buildLogRequest. That method serializes the event either as UTF-8 text from a
 * StringWriter or through an encoder built from registered parts, and sends it at VERY_LOW
 * priority.
 */
package app.ride.ui;

import android.content.Context;

import components.TransportProvider;
import events.EventData;
import handlers.ResultHandler;
import requests.RequestBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class SentryLogTransport implements SentryEventSink {
    public final MlKitLoggingOptions config;
    /**
     * Stays null when the backend lacks the "json" encoding; onSentryEvent then drops type-0
     * events without serializing them.
     */
    public r8.n_2 jsonLogger;
    public final r8.n_2 logger;

    public SentryLogTransport(Context context, MlKitLoggingOptions config) {
        this.config = config;
        k6.a_2 defaultConfig = k6.a_2.e;
        m6.s_2.b(context);
        m6.q_2 factory = m6.s_2.a().c(defaultConfig);
        if (k6.a_2.d.contains(new j6.c_2("json"))) {
            this.jsonLogger = new r8.n_2(new TransportProvider(factory, 2));
        }
        this.logger = new r8.n_2(new TransportProvider(factory, 3));
    }

    public static j6.a_2 buildLogRequest(MlKitLoggingOptions config, io.sentry.R0_2 event) {
        byte[] bytes;
        // The XOR makes isJson true only for type 0, the same case that takes the text branch
        // below; e.g. type 0 gives 0^1 = 1, true, while type 1 gives 0, false.
        int eventType = config.firelogEventType;
        ((EventData) event.c).isJson = 1 == (eventType ^ 1);
        EventData events = (EventData) event.c;
        events.extraFlag = Boolean.FALSE;
        PaymentDetails context = new PaymentDetails(events);
        RequestBuilder transportEvent = (RequestBuilder) event.b;
        transportEvent.first = context;
        try {
            // Initialization runs before INSTANCE is used to configure either writer.
            LogConfigurator.ensureInitialized();
            LogConfigurator registrar = LogConfigurator.INSTANCE;
            // Nonzero types are encoded by M8.h_2 from copies of the two maps and the third part
            // that configure filled; type 0 writes text instead.
            if (eventType != 0) {
                LogRequestAdapter adapter = new LogRequestAdapter(transportEvent);
                RequestBuilder eventBuilder = new RequestBuilder(26);
                registrar.configure(eventBuilder);
                bytes = new M8.h_2(new HashMap<>((HashMap) eventBuilder.first),
                        new HashMap<>((HashMap) eventBuilder.second), (RetainedComponentBuilder) eventBuilder.third)
                        .d(adapter);
            } else {
                LogRequestAdapter adapter2 = new LogRequestAdapter(transportEvent);
                L8.d_2 configurator = new L8.d_2();
                registrar.configure(configurator);
                // Assigned after configure, so this value overrides whatever registration left in
                // d.
                configurator.d = true;
                StringWriter stringWriter = new StringWriter();
                L8.e_2 prevWriter = new L8.e_2(stringWriter, configurator.a, configurator.b, configurator.c,
                        configurator.d);
                try {
                    prevWriter.g(adapter2);
                    prevWriter.i();
                    prevWriter.b.flush();
                } catch (IOException e) {
                    // Whatever was written so far is still used.
                }
                bytes = stringWriter.toString().getBytes("utf-8");
            }
            // Both branches end here, so every request carries the same priority.
            return new j6.a_2(bytes, j6.d_2.VERY_LOW, null);
        } catch (UnsupportedEncodingException exception) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", exception);
        }
    }

    @Override
    public final void onSentryEvent(io.sentry.R0_2 event) {
        MlKitLoggingOptions config = this.config;
        // Type 0 goes to jsonLogger if it exists and is otherwise dropped; any other type goes to
        // the logger built unconditionally.
        if (config.firelogEventType == 0) {
            r8.n_2 lazyProvider = this.jsonLogger;
            if (lazyProvider != null) {
                ((m6.r_2) lazyProvider.get()).a(buildLogRequest(config, event), new ResultHandler(24));
            }
            return;
        }
        ((m6.r_2) this.logger.get()).a(buildLogRequest(config, event), new ResultHandler(24));
    }
}
