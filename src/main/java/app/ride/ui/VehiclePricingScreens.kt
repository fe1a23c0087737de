/*
 * Builds the vehicle pricing screen and decodes a binary model container into BoneNode chunks.
 * VehiclePricingRoute collects the string provider and pricing state from the view model and sends
 * every UI event back through onUiEvent. PricingContent places a top-bar scaffold under a bottom
 * bar that appears only for a success state. The bottom bar's measured height flows back through
 * shared int state as bottom padding for the scrolling details. decodeCompressedModel reads a
 * header, optionally inflates the body, then walks length-prefixed chunks. Mesh chunks are
 * bit-packed, with indices stored as zigzag deltas.
 */
package app.ride.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import common.Dimens
import app.ride.ui.scrollShadow
import app.functional.StringProvider
import app.ride.ui.localizedString
import app.mesh.MeshSegment
import app.model.BoneNode
import app.pricing.VehiclePricingState
import app.pricing.PricingSuccessState
import app.pricing.VehiclePricingUiEvent
import app.pricing.VehiclePricingViewModel
import theme.Palette
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln

@Composable
fun VehiclePricingRoute(
    viewModel: VehiclePricingViewModel = hiltViewModel()
) {
    // Despite its name, this value is the StringProvider used for localized text.
    val state by viewModel.repository.stringsFlow().collectAsState()
    val pricingState by viewModel.pricingStateFlow.collectAsState()

    PricingContent(
        state = state,
        pricingState = pricingState,
        onEvent = viewModel::onUiEvent
    )

    // The system back gesture and the top bar's back button both send BackClicked.
    BackHandler {
        viewModel.onUiEvent(VehiclePricingUiEvent.BackClicked)
    }
}

@Composable
fun PricingContent(
    state: StringProvider,
    pricingState: VehiclePricingState?,
    onEvent: (VehiclePricingUiEvent) -> Unit
) {
    Box(modifier = Modifier.padding(top = 56.dp)) {
        // Measured height of the bottom bar, used as bottom padding for the scrolling content
        val bottomBarHeight = remember { mutableIntStateOf(0) }
        // Starts at 0 dp until onSizeChanged reports a height; the state write then recomposes
        // with real padding.
        val bottomPadding = with(LocalDensity.current) { bottomBarHeight.intValue.toDp() }
        val title = localizedString(state, "vehicle.pricing.info.title")
        val header: @Composable () -> Unit = { PricingHeader(pricingState) }
        val scrollState = rememberScrollState()

        // Special price is checked first, so a state that has both a special and an increased
        // price gets Brown.
        val topBarColor = when (pricingState) {
            is PricingSuccessState -> when {
                pricingState.specialPrice != null -> Palette.Brown
                pricingState.increasedPrice != null -> Palette.Teal
                pricingState.decreasedPrice != null -> Palette.Brown
                else -> Color.White
            }
            else -> Color.White
        }

        TopBarScaffold(
            onBack = { onEvent(VehiclePricingUiEvent.BackClicked) },
            title = title,
            scrollState = scrollState,
            containerColor = topBarColor,
            header = { header() },
            content = { PricingDetails(pricingState, bottomPadding) }
        )

        if (pricingState is PricingSuccessState) {
            // The shadow is drawn only when the content can scroll in some direction.
            Column(
                modifier = (if (scrollState.canScrollBackward || scrollState.canScrollForward) Modifier.scrollShadow(24.dp) else Modifier)
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .onSizeChanged { bottomBarHeight.intValue = it.height }
            ) {
                // Besides showing the button, this flag shrinks the info text's bottom padding
                // from 16 dp to 12 dp.
                val showSubscription = pricingState.subscriptionApplied || pricingState.subscriptionAvailable

                if (pricingState.additionalInfo.isNotEmpty()) {
                    StyledText(
                        text = pricingState.additionalInfo,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 24.dp,
                                top = 4.dp,
                                end = 24.dp,
                                bottom = if (showSubscription) 12.dp else 16.dp
                            ),
                        color = theme.TextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp
                    )
                }
                if (showSubscription) {
                    // Keyed on the applied flag, so switching from available to applied reads the
                    // other string.
                    val subscriptionText = remember(state, pricingState.subscriptionApplied) {
                        state.get(
                            if (pricingState.subscriptionApplied) "vehicle.pricing.subscription.applied"
                            else "vehicle.pricing.subscription.available"
                        )
                    }
                    // The button is outlined when the subscription is applied, and a click sends
                    // the current pricingState with the event.
                    StyledButton(
                        onClick = { onEvent(VehiclePricingUiEvent.SubscriptionClicked(pricingState)) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = Dimens.BottomPadding),
                        text = subscriptionText,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(50),
                        outlined = pricingState.subscriptionApplied
                    )
                }
            }
        }
    }
}

/**
 * Each failed validation returns null rather than a partial list, and only chunks tagged as mesh
 * add a BoneNode.
 */
fun decodeCompressedModel(input: ParsableByteArray): ArrayList<BoneNode>? {
    var data = input
    // The header is a zero byte, seven skipped bytes and a four-byte encoding tag, 12 bytes in
    // all.
    if (input.readUnsignedByte() != 0) return null
    input.skipBytes(7)
    val encoding = input.readInt()

    if (encoding == 1684433976) { // "dfl8"
        // The inflated body goes into a new buffer that data now points to; Inflater(true) expects
        // raw deflate with no zlib wrapper.
        data = ParsableByteArray()
        val inflater = Inflater(true)
        val success = try {
            Util.inflate(input, data, inflater)
        } finally {
            // Ending the inflater in finally frees its native resources even when inflate throws.
            inflater.end()
        }
        if (!success) return null
    } else if (encoding != 1918990112) { // "raw "
        return null
    }

    val chunksList = ArrayList<BoneNode>()
    // Each chunk starts with an int length measured from the chunk's own start, so a chunk at 12
    // with length 40 ends at 52.
    var position = data.position
    val limit = data.limit()
    while (position < limit) {
        val nextChunkPos = data.readInt() + position
        // A zero or negative length would never advance the loop, and an overlong one would run
        // past the buffer.
        if (nextChunkPos <= position || nextChunkPos > limit) return null
        // Chunks with other tags are skipped by the setPosition at the end of the loop.
        if (data.readInt() == 1835365224) { // "mesh"
            val coordinateCount = data.readInt()
            if (coordinateCount < 0 || coordinateCount > 10000) return null
            val coordinates = FloatArray(coordinateCount)
            for (i in 0 until coordinateCount) {
                coordinates[i] = Float.fromBits(data.readInt())
            }
            val vertexCount = data.readInt()
            if (vertexCount < 0 || vertexCount > 32000) return null

            val log2 = ln(2.0)
            // Bits per index equals ceil(log2(2 × count)), which covers the zigzag-coded deltas;
            // 100 coordinates give log2(200) ≈ 7.64, so 8 bits.
            val coordinateBits = ceil(ln(coordinateCount * 2.0) / log2).toInt()
            val bytes = data.data
            val bits = ParsableBitArray(bytes, bytes.size)
            // The bit reader wraps the whole backing array and starts at the byte just after the
            // vertex count.
            bits.setPosition(data.position * 8)

            // Each vertex has five components, each stored as a zigzag-encoded delta
            // to the previous coordinate index of the same component.
            val vertices = FloatArray(vertexCount * 5)
            val lastIndices = IntArray(5)
            var vertexIndex = 0
            for (vertex in 0 until vertexCount) {
                for (component in 0 until 5) {
                    val encoded = bits.readBits(coordinateBits)
                    // Zigzag decoding maps even codes to positive deltas and odd codes to negative
                    // ones: 4 gives 2 and 5 gives -3, added to this component's previous index.
                    val index = ((encoded shr 1) xor -(encoded and 1)) + lastIndices[component]
                    // Range is checked before indexing, so a bad delta ends decoding instead of
                    // throwing.
                    if (index >= coordinateCount || index < 0) return null
                    vertices[vertexIndex++] = coordinates[index]
                    lastIndices[component] = index
                }
            }

            // Sub-mesh data starts at the next byte boundary.
            bits.setPosition((bits.position + 7) and 7.inv())
            val segmentCount = bits.readBits(32)
            // Each segment header takes at least 48 bits (texture id, mode and index count).
            if (segmentCount < 0 || segmentCount.toLong() * 48 > bits.bitsLeft()) return null
            val segments = arrayOfNulls<MeshSegment>(segmentCount)
            for (segment in 0 until segmentCount) {
                val textureId = bits.readBits(8)
                val mode = bits.readBits(8)
                val indexCount = bits.readBits(32)
                if (indexCount < 0 || indexCount > 128000) return null
                // Uses the same ceil(log2(2 × n)) width as before, sized from the vertex count.
                val vertexBits = ceil(ln(vertexCount * 2.0) / log2).toInt()
                val positions = FloatArray(indexCount * 3)
                val textureCoords = FloatArray(indexCount * 2)
                // The running index starts at 0 for each segment and carries forward between its
                // entries.
                var index = 0
                for (i in 0 until indexCount) {
                    val encoded = bits.readBits(vertexBits)
                    index += (encoded shr 1) xor -(encoded and 1)
                    if (index < 0 || index >= vertexCount) return null
                    // Each vertex holds five floats: the first three go to positions and the last
                    // two to texture coordinates.
                    val target = i * 3
                    val source = index * 5
                    positions[target] = vertices[source]
                    positions[target + 1] = vertices[source + 1]
                    positions[target + 2] = vertices[source + 2]
                    val uvTarget = i * 2
                    textureCoords[uvTarget] = vertices[source + 3]
                    textureCoords[uvTarget + 1] = vertices[source + 4]
                }
                segments[segment] = MeshSegment(textureId, mode, positions, textureCoords)
            }
            chunksList.add(BoneNode(segments))
        }
        // Bit reads never advance data, so the buffer is moved to the next chunk explicitly.
        data.setPosition(nextChunkPos)
        position = nextChunkPos
    }
    return chunksList
}
