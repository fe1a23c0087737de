package app.sampling

import kotlinx.coroutines.channels.Channel

/**
 * The channel a view model hands its samples through (ReportDraveTorViewModel: the photo taken);
 * its screen reads them as a flow (wg.C0_2.D).
 */
class Sampler(channel: Channel<Any?>) : Channel<Any?> by channel
