package com.stripe.android.stripecardscan.cardscan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/**
 * The card scan stand-in's reader of the card number in a photo of a card: the dark print is cut
 * into lines and characters, each character is compared with the digits 0-9 drawn in the card
 * font (monospace) on a small grid, and the line read is the card number when it has 12 to 19
 * digits that pass the Luhn check.
 */
object CardNumberReader {
    private const val GRID_W = 10
    private const val GRID_H = 14

    private val templates: List<BooleanArray> by lazy {
        (0..9).map { digit ->
            val bitmap = Bitmap.createBitmap(80, 110, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            val paint = Paint().apply {
                color = Color.BLACK
                textSize = 80f
                typeface = Typeface.MONOSPACE
                isAntiAlias = true
            }
            canvas.drawText(digit.toString(), 10f, 90f, paint)
            val page = Page(bitmap)
            val band = page.bands().maxByOrNull { it.last - it.first } ?: IntRange.EMPTY
            page.glyphs(band).singleOrNull()?.let { page.grid(it) } ?: BooleanArray(GRID_W * GRID_H)
        }
    }

    /** The card number shown in [bitmap], or null. */
    fun read(bitmap: Bitmap): String? {
        val page = Page(bitmap)
        for (band in page.bands().sortedByDescending { it.last - it.first }) {
            val glyphs = page.glyphs(band)
            if (glyphs.size !in 12..19) continue
            val digits = glyphs.joinToString("") { classify(page.grid(it)).toString() }
            if (luhn(digits)) return digits
        }
        return null
    }

    private fun classify(grid: BooleanArray): Int =
        templates.indices.minByOrNull { digit -> grid.indices.count { grid[it] != templates[digit][it] } } ?: 0

    /** The Luhn check of card numbers. */
    fun luhn(digits: String): Boolean {
        var sum = 0
        digits.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return digits.isNotEmpty() && sum % 10 == 0
    }

    /** A glyph's box: columns [left, right], rows [top, bottom]. */
    private class Box(val left: Int, val right: Int, val top: Int, val bottom: Int)

    /** The dark pixels of a bitmap. */
    private class Page(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val ink = BooleanArray(width * height)

        init {
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val p = pixels[i]
                val luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000
                ink[i] = luminance < 128
            }
        }

        fun inked(x: Int, y: Int) = ink[y * width + x]

        /** The runs of rows that hold print (the lines of text). */
        fun bands(): List<IntRange> {
            val result = mutableListOf<IntRange>()
            var start = -1
            for (y in 0 until height) {
                val any = (0 until width).any { inked(it, y) }
                if (any && start < 0) start = y
                if (!any && start >= 0) {
                    result.add(start until y)
                    start = -1
                }
            }
            if (start >= 0) result.add(start until height)
            return result
        }

        /** The characters of a line, left to right. */
        fun glyphs(band: IntRange): List<Box> {
            val result = mutableListOf<Box>()
            var start = -1
            for (x in 0..width) {
                val any = x < width && band.any { inked(x, it) }
                if (any && start < 0) start = x
                if (!any && start >= 0) {
                    val columns = start until x
                    val rows = band.filter { y -> columns.any { inked(it, y) } }
                    result.add(Box(start, x - 1, rows.first(), rows.last()))
                    start = -1
                }
            }
            return result
        }

        /** The glyph scaled onto the comparison grid: a cell is set when a third of it is dark. */
        fun grid(box: Box): BooleanArray {
            val grid = BooleanArray(GRID_W * GRID_H)
            val w = box.right - box.left + 1
            val h = box.bottom - box.top + 1
            for (gy in 0 until GRID_H) for (gx in 0 until GRID_W) {
                val x0 = box.left + gx * w / GRID_W
                val x1 = maxOf(x0 + 1, box.left + (gx + 1) * w / GRID_W)
                val y0 = box.top + gy * h / GRID_H
                val y1 = maxOf(y0 + 1, box.top + (gy + 1) * h / GRID_H)
                var dark = 0
                for (y in y0 until y1) for (x in x0 until x1) if (inked(x, y)) dark++
                grid[gy * GRID_W + gx] = dark * 3 >= (x1 - x0) * (y1 - y0)
            }
            return grid
        }
    }
}
