package com.ixrevan.sns.core.common

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Text frames of a web socket as a cold flow.
 */
object WebSocketHelper {

    private const val NORMAL_CLOSURE = 1000

    /**
     * Opens the socket when collected and closes it when the collector stops. The flow ends when
     * the server closes the socket, and fails with the socket's error.
     */
    fun listen(client: OkHttpClient, url: String): Flow<String> = callbackFlow {
        val socket = client.newWebSocket(
            Request.Builder().url(url).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    trySend(text)
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(code, reason)
                    channel.close()
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    channel.close(t)
                }
            },
        )
        awaitClose { socket.close(NORMAL_CLOSURE, null) }
    }
}
