package app.camera.compose

import app.sampling.Sampler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** Makes [Sampler]s as kotlinx' Channel(capacity, onBufferOverflow) does. */
object SamplerFactory {
    /**
     * [overflow] is the BufferOverflow ordinal (0 suspend, 1 drop oldest, 2 drop latest); bit 0 of
     * [defaults] means [capacity] was left out (a rendezvous channel, capacity 0).
     */
    @JvmStatic
    fun create(capacity: Int, overflow: Int, defaults: Int): Sampler {
        val size = if (defaults and 1 != 0) Channel.RENDEZVOUS else capacity
        return Sampler(Channel(size, BufferOverflow.entries[overflow]))
    }
}
