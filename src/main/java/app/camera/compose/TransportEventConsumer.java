/*
 * Sends ComplexColor events through one of two transports built from a single TransportFactory.
 * The constructor initializes TransportRegistry with the context and creates a factory from
 * TransportConfig.DEFAULT. It wraps a json transport, made only when the supported encodings
 * include json, and a proto transport in LazyProviders. send picks the transport from
 * config.firelogEventType, encodes the event with encodeProto on both paths, and sets the priority
 * from the event's size.
 */
package app.camera.compose;

import android.content.Context;

import app.transport.JsonEncoder;
import app.transport.Priority;
import app.transport.TransportConfig;
import app.transport.TransportEvent;
import app.transport.TransportFactory;
import app.transport.TransportRegistry;
import app.transport.Transport;
import app.util.ChunkTransformer;
import app.util.LazyProvider;
import app.flow.collectors.ComplexColor;
import app.ui2.TransportProviderFactory;

public final class TransportEventConsumer implements EventConsumer {
    public final LoggingOptions config;
    public final LazyProvider protoTransport;
    /**
     * Left null when json is not among the supported encodings; send then drops type-0 events
     * without error.
     */
    public LazyProvider jsonTransport;

    public TransportEventConsumer(Context context, LoggingOptions config) {
        this.config = config;
        TransportConfig cfg = TransportConfig.DEFAULT;
        TransportRegistry.initialize(context);
        TransportFactory factory = TransportRegistry.getInstance().newFactory(cfg);
        // contains depends on JsonEncoder's equals, since a new instance is compared with the
        // set's members.
        if (TransportConfig.SUPPORTED_ENCODINGS.contains(new JsonEncoder("json"))) {
            jsonTransport = new LazyProvider(new TransportProviderFactory(factory, 4));
        }
        protoTransport = new LazyProvider(new TransportProviderFactory(factory, 5));
    }

    @Override
    public void send(ComplexColor event) {
        TransportEvent transportEvent;
        // Type 0 goes to the json transport; every other value goes to the proto transport.
        if (config.firelogEventType == 0) {
            if (jsonTransport != null) {
                // A zero size gets VERY_LOW priority, anything else DEFAULT: size 5 sends at
                // DEFAULT.
                if (event.size != 0) {
                    byte[] encoded = event.encodeProto();
                    transportEvent = new TransportEvent(encoded, Priority.DEFAULT, null);
                } else {
                    byte[] encoded = event.encodeProto();
                    transportEvent = new TransportEvent(encoded, Priority.VERY_LOW, null);
                }
                ((Transport) jsonTransport.get())
                        .send(transportEvent, new ChunkTransformer(24));
            }
        } else {
            // Same priority rule as the json path: size 0 gives VERY_LOW.
            if (event.size != 0) {
                byte[] encoded = event.encodeProto();
                transportEvent = new TransportEvent(encoded, Priority.DEFAULT, null);
            } else {
                byte[] encoded = event.encodeProto();
                transportEvent = new TransportEvent(encoded, Priority.VERY_LOW, null);
            }
            ((Transport) protoTransport.get())
                    .send(transportEvent, new ChunkTransformer(24));
        }
    }
}
