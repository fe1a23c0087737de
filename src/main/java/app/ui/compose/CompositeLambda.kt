/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and an Int. Each constructor fixes kind at 0, 1 or 2 and fills the same untyped slots
 * with its own arguments. invoke switches on kind, casts the slots back and calls
 * Scaffolds.scaffoldLayout, PageLayouts.pages or FilterPanels.filterPanel. A slot must be read
 * with the type its constructor stored, or the cast throws ClassCastException.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.model.FilterOptions
import app.ui.actions.SelectionHandler
import app.ui.content.ContentBlock
import app.ui.filters.FilterPanels
import app.ui.handlers.PageHandler
import app.ui.pages.PageContent
import app.ui.pages.PageLayouts
import kotlin.jvm.internal.Lambda

class CompositeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; the constructors set it to 0, 1 or 2.
     */
    @JvmField val kind: Int
    /**
     * entries through fourth are untyped slots whose meaning depends on kind; extra, for example,
     * holds a ComposableLambda for kind 0, the first Pair for kind 1 and a Set for kind 2.
     */
    @JvmField val entries: Any?
    @JvmField val pages: Any?
    @JvmField val items: Any?
    @JvmField val extra: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val flag: Boolean
    /**
     * Changed-flag mask of the captured call; kinds 1 and 2 set its lowest bit before passing it
     * on, while kind 0 passes it as a plain argument.
     */
    @JvmField val count: Int

    constructor(
        flag: Boolean,
        count: Int,
        entries: Function2<*, *, *>,
        block: ComposableLambda,
        onClick: Function2<*, *, *>,
        onLongClick: ScreenInsets,
        trailing: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        leading: ScreenState
    ) : super(2) {
        // Kind 0 does not store arguments in declaration order, and invoke reads them back by
        // slot: onClick lands in pages and becomes the sixth argument of scaffoldLayout, trailing
        // lands in items and becomes the eighth.
        this.kind = 0
        this.flag = flag
        this.count = count
        this.entries = entries
        this.extra = block
        this.pages = onClick
        this.third = onLongClick
        this.items = trailing
        this.fourth = leading
        this.second = content
    }

    constructor(
        content: PageContent,
        pages: List<*>,
        items: PageHandler,
        first: Pair<*, *>,
        second: Pair<*, *>,
        third: Pair<*, *>,
        fourth: Pair<*, *>,
        kind: Boolean,
        count: Int
    ) : super(2) {
        // The Boolean parameter named kind goes into flag, not into the kind field, which is fixed
        // at 1 here.
        this.kind = 1
        this.entries = content
        this.pages = pages
        this.items = items
        this.extra = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flag = kind
        this.count = count
    }

    constructor(
        entries: String,
        flag: Boolean,
        pages: Function1<*, *>,
        items: SelectionHandler,
        extra: Set<*>,
        second: List<*>,
        third: FilterOptions,
        fourth: Modifier,
        count: Int
    ) : super(2) {
        // Kind 2 keeps declaration order, so each slot holds the argument of the same name.
        this.kind = 2
        this.entries = entries
        this.flag = flag
        this.pages = pages
        this.items = items
        this.extra = extra
        this.second = second
        this.third = third
        this.fourth = fourth
        this.count = count
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer: Composer
        // Any kind other than 0 or 1 reaches the last branch, which expects the slots filled by
        // the third constructor.
        when (this.kind) {
            0 -> {
                composer = p1 as Composer
                // The body is skipped when the incoming mask masked with 11 equals 2 and the
                // composer is skipping: a mask of 2 gives 2 and may skip, while a mask of 3 gives
                // 3 and always runs the body.
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The snackbar argument is a new composable lambda around ContentBlock over
                    // second and fourth, registered with the composer under the fixed key given
                    // here.
                    val snackbar = composableLambda(
                        composer,
                        433906483,
                        ContentBlock(3, this.second as Function3<*, *, *, *>, this.fourth as ScreenState)
                    )
                    // Arguments follow the parameter order of scaffoldLayout, not of the
                    // constructor, and the stored count is passed through unchanged.
                    Scaffolds.scaffoldLayout(
                        this.flag,
                        this.count,
                        this.entries as Function2<*, *, *>,
                        this.extra as ComposableLambda,
                        snackbar,
                        this.pages as Function2<*, *, *>,
                        this.third as ScreenInsets,
                        this.items as Function2<*, *, *>,
                        composer,
                        24576
                    )
                }
                return Unit
            }
            1 -> {
                composer = p1 as Composer
                (p2 as Number).toInt()
                // The incoming Int is cast and dropped; the stored count, with its lowest bit set
                // through or 1 (6 becomes 7), goes through updateChangedFlags instead.
                PageLayouts.pages(
                    this.entries as PageContent,
                    this.pages as List<*>,
                    this.items as PageHandler,
                    this.extra as Pair<*, *>,
                    this.second as Pair<*, *>,
                    this.third as Pair<*, *>,
                    this.fourth as Pair<*, *>,
                    this.flag,
                    composer,
                    updateChangedFlags(this.count or 1)
                )
                return Unit
            }
            else -> {
                composer = p1 as Composer
                (p2 as Number).toInt()
                // Same replay pattern as kind 1, with the slots read in their declaration order
                // from the third constructor.
                FilterPanels.filterPanel(
                    this.entries as String,
                    this.flag,
                    this.pages as Function1<*, *>,
                    this.items as SelectionHandler,
                    this.extra as Set<*>,
                    this.second as List<*>,
                    this.third as FilterOptions,
                    this.fourth as Modifier,
                    composer,
                    updateChangedFlags(this.count or 1)
                )
                return Unit
            }
        }
    }
}
