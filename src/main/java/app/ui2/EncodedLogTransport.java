/*
 * Sends ComplexColor events through one of two transport suppliers built from the same m6.q_2
 * provider: supplier 0 for the json path, which exists only when a json entry is present, and
 * supplier 1 for every other mode. send picks the path from config.mode and the priority from the
 * event code, then hands the encoded bytes to the chosen transport.
 */
package app.ui2;

import android.content.Context;
import app.flow.collectors.ComplexColor;

public final class EncodedLogTransport implements EventTransport {
    public final ModuleOptions config;
    public r8.n_2 jsonTransportProvider;
    public final r8.n_2 protoTransportProvider;

    public EncodedLogTransport(Context context, ModuleOptions params) {
        this.config = params;
        k6.a_2 transportCtx = k6.a_2.e;
        m6.s_2.b(context);
        m6.q_2 eventTransportProvider =
                m6.s_2.a().c(transportCtx);
        // When k6.a_2.d holds no json entry, jsonTransportProvider stays null, and send then does
        // nothing for mode 0.
        if (k6.a_2.d.contains(new j6.c_2("json"))) {
            this.jsonTransportProvider =
                    new r8.n_2(new TransportSupplier(eventTransportProvider, 0));
        }

        this.protoTransportProvider =
                new r8.n_2(new TransportSupplier(eventTransportProvider, 1));
    }

    @Override
    public final void send(ComplexColor data) {
        ModuleOptions options = this.config;
        // A non-zero event code is sent as data, otherwise as telemetry
        j6.d_2 telemetryPriority = j6.d_2.VERY_LOW;
        j6.d_2 dataPriority = j6.d_2.DEFAULT;
        // The mode both chooses the path (0 for json, any other value for the proto supplier) and
        // is passed to getBytes; for example, mode 1 with code 0 goes to the proto supplier at
        // VERY_LOW priority.
        int encodingMode = options.mode;
        m6.r_2 transport;
        if (options.mode == 0) {
            if (this.jsonTransportProvider != null) {
                transport = (m6.r_2) this.jsonTransportProvider.get();
                j6.a_2 jsonEvent;
                if (data.code != 0) {
                    jsonEvent = new j6.a_2(data.getBytes(encodingMode), dataPriority, null);
                } else {
                    jsonEvent = new j6.a_2(data.getBytes(encodingMode), telemetryPriority, null);
                }

                transport.a(jsonEvent, new e3.d_2(24));
            }
        } else {
            transport = (m6.r_2) this.protoTransportProvider.get();
            j6.a_2 protoEvent;
            if (data.code != 0) {
                protoEvent = new j6.a_2(data.getBytes(encodingMode), dataPriority, null);
            } else {
                protoEvent = new j6.a_2(data.getBytes(encodingMode), telemetryPriority, null);
            }

            transport.a(protoEvent, new e3.d_2(24));
        }

    }
}
