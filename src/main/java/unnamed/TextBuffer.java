/*
 * Stores editable text as a list of Token2 characters and lays them out into rows, writing each
 * character's x offset into its index field and its row's y into its count field. Edits such as
 * insertTextAt and removeRange, and setters for font, wrap width, row setting and alignment, end
 * in reflowRangeStatic or invalidate, which recompute those positions from the font's width table.
 * Queries such as indexAtOffset, moveCaretByLines, heightOf and maxLineWidth read the stored
 * positions back, so they assume a layout has run with a non-null font. Numeric fields are kept in
 * scaled form: getters multiply by a read constant and setters by a write constant. In most
 * methods a tag argument is unused or only compared against fixed values in guard branches that
 * throw IllegalStateException or return early, and runtime failures are rethrown through
 * ExceptionWrapper.wrap with a short label.
 */
package unnamed;

import java.util.ArrayList;

public class TextBuffer {
    public static final int ORIGIN = 0;
    /**
     * Characters in text order. After layout each Token2 holds its symbol, its x offset (index)
     * and its row y (count), and position lookups index this list directly, so an index outside
     * 0..size-1 raises the list's IndexOutOfBoundsException.
     */
    ArrayList chars;
    /**
     * The values 0, 1 and 2 match the cases that the switches in alignOffset and alignedOffset
     * test as literals: 0 gives no offset, 1 half the extent, 2 the whole extent.
     */
    static final int ALIGN_LEFT = 0;
    static final int ALIGN_CENTER = 1;
    static final int ALIGN_RIGHT = 2;
    /**
     * Character code 32, the space; word-wrap backtracking and deletion compare symbols against it
     * to find a word boundary.
     */
    static final int SPACE_CODE = (int) (char) 32;
    /**
     * Vertical mode, read through -490292867. After a whole-buffer layout, alignedOffset turns it
     * into a shift subtracted from every row y: 0 for none, half the text height for 1, all of it
     * for 2.
     */
    int alignment;
    public static final int ONE = 1;
    /**
     * Row setting, read through -3681349. A value above 1 turns on wrapping in hasMultipleLines,
     * and any non-zero value is the most rows insertTextAt keeps before trimming the characters it
     * just inserted.
     */
    int maxWidth;
    /**
     * Horizontal mode, read through 1153093675 and passed to alignOffset: 0 starts each row at x
     * 0, 1 centres it on x 0, 2 ends it at x 0.
     */
    int justify;
    static final int UNSET = (int) (char) 0;
    /**
     * Vertical distance added to the y of each new row during layout, read through 1744969267. Hit
     * testing also treats it as the height of a row.
     */
    int indent;
    boolean wrapEnabled;
    /**
     * Widest a row may grow, read through 524543263. Layout wraps when adding the next character
     * would exceed it, but only while hasMultipleLines is true.
     */
    int wrapWidth = -331175647;
    /**
     * Supplies charWidths, indexed by character code, and lineHeight. While it is null, layout
     * leaves positions unchanged and hit testing returns 0.
     */
    FontMetrics font;
    /**
     * Read through -1553417037. When that value is 1, a wrap backs up to the last space or newline
     * so a word moves whole to the next row, and removeRange restarts layout at the preceding
     * space or tab.
     */
    int caret;
    /**
     * Read through -711471679; any non-zero value makes charWidth measure every non-newline
     * character with the width of '*'.
     */
    int scroll;
    static int modCount;

    /**
     * Static form of clampedRangeAt. It builds a TextRange over buf with the ends in ascending
     * order, or an empty range at 0 when the ends are equal or either one lies past the character
     * count. Only the upper bound is tested, so negative indices pass through to TextRange.
     */
    public static TextRange makeRange(TextBuffer buf, int start, int end, int tag) {
        if (buf == null) {
            return buf.clampedRangeAt(start, start, start);
        }

        try {
            // Equal ends give an empty range at 0 rather than at start.
            if (start == end) {
                if (tag == 1685932920) {
                    throw new IllegalStateException();
                }
                return new TextRange(buf, ORIGIN, ORIGIN);
            }
            // Example: with 10 characters, (7, 3) becomes TextRange(3, 7), while (3, 12) falls
            // through to the empty range at 0.
            if (start <= buf.chars.size()) {
                if (tag == 1685932920) {
                    throw new IllegalStateException();
                }
                if (end <= buf.chars.size()) {
                    if (end < start) {
                        return new TextRange(buf, end, start);
                    }
                    return new TextRange(buf, start, end);
                }
                if (tag == 1685932920) {
                    throw new IllegalStateException();
                }
            }
            return new TextRange(buf, ORIGIN, ORIGIN);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.au(" + ')');
        }
    }

    /**
     * Replaces the font only when a different object is passed. A non-null font may seed indent
     * from its lineHeight, and the buffer is then laid out again if it holds text; setting null
     * keeps the old positions.
     */
    public void setFont(FontMetrics font) {
        if (font != this.font) {
            this.font = font;
            if (null != this.font) {
                if (indent * 1934472131 == 0) {
                    indent = -76149509 * this.font.lineHeight;
                }

                // Layout reads charWidths and lineHeight, so positions computed with the previous
                // font are redone for the new one; an empty buffer has nothing to place.
                if (!isEmptyOf(this, 2013124776)) {
                    invalidate(this, -346087628);
                }
            }
        }
    }

    public int getCaret() {
        return -1553417037 * caret;
    }

    /**
     * Lays out the whole buffer by passing the span 0..size to reflowRangeStatic. computeSpan then
     * returns the full range, so rows restart at y 0 and the vertical alignment shift is applied.
     * Setters call this after storing a changed value.
     */
    public static void invalidate(TextBuffer buf, int tag) {
        if (buf == null) {
            buf.reflowAllChecked(tag);
            return;
        }

        try {
            reflowRangeStatic(buf, ORIGIN, buf.chars.size(), 2002151726);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bo(" + ')');
        }
    }

    /**
     * The tag is ignored; the result is the list size.
     */
    public int charCount(int tag) {

        try {
            return chars.size();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.al(" + ')');
        }
    }

    public int getMaxWidth() {
        return maxWidth * -3681349;
    }

    /**
     * Stores a new scroll value and relays out only when it differs from the current read value. A
     * tag of 251826107 returns before storing, leaving both the field and the layout unchanged.
     */
    public void setScroll(int value, int tag) {

        try {
            if (-711471679 * scroll != value) {
                if (tag == 251826107) {
                    return;
                }
                scroll = value * 229196353;
                // Relayout is needed because a non-zero scroll switches charWidth to '*' widths,
                // which moves every x.
                invalidate(this, -346087628);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.aa(" + ')');
        }
    }

    /**
     * Returns the right edge of the widest row: the x of a row's last character plus that
     * character's width, maximised over all rows. A mode of -97 or lower throws at the guards.
     */
    public static int maxLineWidth(TextBuffer buf, byte mode) {
        if (buf == null) {
            return buf.maxWidthOfLines(mode);
        }

        try {
            if (!buf.chars.isEmpty()) {
                if (mode <= -97) {
                    throw new IllegalStateException();
                }
                // With a single row the last character ends the widest row, so its x plus width is
                // returned directly; example: last character at x 24 with width 6 gives 30.
                if (buf.visibleLineCount((byte) -1) == ONE) {
                    if (mode <= -97) {
                        throw new IllegalStateException();
                    }
                    int width;
                    if (buf.chars.isEmpty()) {
                        if (mode <= -97) {
                            throw new IllegalStateException();
                        }
                        width = ORIGIN;
                    } else {
                        width = ((Token2) buf.chars.get(buf.chars.size() - ONE)).index * -1333754181 + buf.lastCharWidth(549418137);
                    }
                    return width;
                }
            }
            // Walking backwards, the first character met with a new y is the last one of its row.
            // Example: rows ending at x 24 (width 6) and x 40 (width 8) give max(30, 48) = 48. An
            // empty buffer skips the loop and returns 0.
            int prev = -1;
            int best = ORIGIN;

            for (int k = buf.chars.size() - ONE; k >= ORIGIN; k--) {
                if (mode <= -97) {
                    throw new IllegalStateException();
                }
                Token2 tok = (Token2) buf.chars.get(k);
                if (prev != tok.count * -861789389) {
                    if (mode <= -97) {
                        throw new IllegalStateException();
                    }
                    best = Math.max(buf.charWidth(tok, false, 528255007) + -1333754181 * tok.index, best);
                    prev = -861789389 * tok.count;
                }

            }

            return best;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ao(" + ')');
        }
    }

    /**
     * Has the same effect as setFont, plus tag guards: a tag of -352820752 or lower throws once
     * the font changes. A non-null font seeds indent with its lineHeight when indent reads 0, and
     * a non-empty buffer is laid out again.
     */
    public void applyFont(FontMetrics font, int tag) {

        try {
            if (font != this.font) {
                if (tag <= -352820752) {
                    throw new IllegalStateException();
                }
                this.font = font;
                if (null != this.font) {
                    if (tag <= -352820752) {
                        throw new IllegalStateException();
                    }
                    if (indent * 1744969267 == 0) {
                        indent = -76149509 * this.font.lineHeight;
                    }

                    if (!isEmptyOf(this, 2078043583)) {
                        if (tag <= -352820752) {
                            throw new IllegalStateException();
                        }
                        invalidate(this, -346087628);
                    }
                }
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.am(" + ')');
        }
    }

    /**
     * Stores a new row setting and relays out when the value differs. Any tag at or above
     * -1844749951 returns before storing, so only lower tags take effect.
     */
    public void setMaxWidth(int value, int tag) {

        try {
            if (maxWidth * -3681349 != value) {
                if (tag >= -1844749951) {
                    return;
                }
                // The row setting decides both whether rows wrap and how many rows insertions may
                // keep, so all positions are recomputed.
                maxWidth = value * -2001602189;
                invalidate(this, -346087628);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bl(" + ')');
        }
    }

    /**
     * Stores a new row spacing and relays out when it differs; a tag of 1820597016 or higher
     * throws instead.
     */
    public void setIndent(int value, int tag) {

        try {
            if (value != indent * 1744969267) {
                if (tag >= 1820597016) {
                    throw new IllegalStateException();
                }
                indent = value * -76149509;
                invalidate(this, -346087628);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ag(" + ')');
        }
    }

    /**
     * Inserts one character at pos. end goes to insertTextAt as the size limit, where 0 means no
     * limit, and the tag is ignored.
     */
    public Font2 insertCharAt(char ch, int pos, int end, int tag) {

        try {
            return insertTextAt(this, Character.toString(ch), pos, end, 920423136);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ar(" + ')');
        }
    }

    /**
     * Stores a new caret setting and relays out when it differs, since a value of 1 changes where
     * wraps break; a tag of 818090673 or higher throws instead.
     */
    public void setCaretPos(int value, int tag) {

        try {
            if (caret * -1553417037 != value) {
                if (tag >= 818090673) {
                    throw new IllegalStateException();
                }
                caret = value * -1529589125;
                invalidate(this, -346087628);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bv(" + ')');
        }
    }

    /**
     * Appends text at the end of the buffer. pos is passed as the size limit (0 for none) and end
     * is ignored.
     */
    Font2 insertText(String text, int pos, int end) {

        try {
            return insertTextAt(this, text, chars.size(), pos, 1655936297);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.af(" + ')');
        }
    }

    /**
     * Returns scroll in its read form; pos is ignored.
     */
    public static int getScroll(TextBuffer buf, int pos) {
        if (buf == null) {
            return buf.indentOf(pos);
        }

        try {
            return -711471679 * buf.scroll;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bq(" + ')');
        }
    }

    /**
     * Empties the list without layout, then appends text with no size limit; the reflow inside
     * insertTextAt positions the new text. mode is ignored.
     */
    public Font2 replaceWithText(String text, byte mode) {

        try {
            clearChars((byte) -23);
            return insertText(text, ORIGIN, 2007970213);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ak(" + ')');
        }
    }

    /**
     * Removes all characters; no layout runs here, so stored positions of later insertions are
     * computed only by the insert's own reflow.
     */
    void clearChars(byte mode) {

        try {
            chars.clear();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.az(" + ')');
        }
    }

    int findNextBreak(int pos, boolean skipFirst) {

        if (pos < chars.size()) {
            int limit = ((Token2) chars.get(pos)).count * -861789389;

            for (int k = pos; k < chars.size() - ONE; k++) {
                if (((Token2) chars.get(ONE + k)).count * 420968211
                        > limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) chars.get(k + ONE)).count * -861789389;
                }
            }

        }
        // A pos at or past the end returns the list size.
        return chars.size();
    }

    /**
     * Deletes the characters from the lower to the higher index (exclusive), accepting the ends in
     * either order, relays out from the affected point and returns the lower index.
     */
    public int removeRange(int start, int end, int tag) {

        try {
            int from;
            int swap;
            // Reversed ends are swapped, but only with tag -811850588; any other tag throws here,
            // and deleteAt passes exactly this value.
            if (end < start) {
                if (tag != -811850588) {
                    throw new IllegalStateException();
                }
                swap = end;
                end = start;
                start = swap;
            }
            // subList(...).clear() removes the half-open range [start, end) in one shift; example:
            // start 3 and end 6 remove three characters, and the old index 6 becomes 3.
            chars.subList(start, end).clear();
            from = start;
            // With wrapping on and caret reading 1, from walks back to the nearest space or tab
            // before the deletion, so the word touching the deletion is laid out again from its
            // start. Example: a deletion at 10 with a space at 7 makes from 7.
            if (hasMultipleLines(-403648580)) {
                if (tag != -811850588) {
                    throw new IllegalStateException();
                }
                if (ONE == caret * -1553417037) {
                    char symbol;
                    for (; from > ORIGIN; ) {
                        if (tag != -811850588) {
                            throw new IllegalStateException();
                        }
                        from--;
                        symbol = ((Token2) chars.get(from)).symbol;
                        if (SPACE_CODE == symbol) {
                            break;
                        }
                        if (tag != -811850588) {
                            throw new IllegalStateException();
                        }
                        if (symbol == '\t') {
                            break;
                        }
                    }
                }
            }

            // end still holds the pre-deletion index and may exceed the new size; computeSpan
            // copes because findLineStart returns the size for positions past the end.
            reflowRangeStatic(this, from, end, 1333740502);
            return start;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.at(" + ')');
        }
    }

    /**
     * Hit test: maps the point (offset, y) to a character index, using positions from the last
     * layout and indent as the row height. A tag of 1297038206 throws at the guards.
     */
    public int indexAtOffset(int offset, int y, int tag) {

        try {
            // Without a font no layout exists, so 0 is returned.
            if (font == null) {
                if (tag == 1297038206) {
                    throw new IllegalStateException();
                }
                return ORIGIN;
            }
            // With wrapping on, an x beyond the wrap width lies past every row, so the end index
            // is returned.
            if (hasMultipleLines(437016950)
                    && offset > 524543263 * wrapWidth) {
                if (tag == 1297038206) {
                    throw new IllegalStateException();
                }
                return chars.size();
            }
            if (!chars.isEmpty()) {
                if (tag == 1297038206) {
                    throw new IllegalStateException();
                }
                for (int k = ORIGIN; k < chars.size(); k++) {
                    if (tag == 1297038206) {
                        throw new IllegalStateException();
                    }
                    Token2 tok = (Token2) chars.get(k);
                    // A character's row matches while y <= row y + indent. Rows are visited in
                    // ascending y, so a y smaller than the current row's y lies in no row and the
                    // scan stops.
                    if (y <= -861789389 * tok.count + getIndentValue(this, -2110778024)) {
                        if (y
                                < tok.count * -861789389) {
                            if (tag == 1297038206) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        // An x left of this character's start selects the previous index. Example:
                        // characters at x 0, 6, 12 and 18, each 6 wide: x 14 stops at index 3 and
                        // returns 2, whose cell spans 12..18.
                        if (offset < -1333754181 * tok.index) {
                            if (tag == 1297038206) {
                                throw new IllegalStateException();
                            }
                            return k > ORIGIN
                                    ? k - ONE
                                    : ORIGIN;
                        }

                        // At the last character of a row (the next one has another y), an x inside
                        // its cell returns k. An x past its right edge, with y still on that row,
                        // returns k + 1, the position after the row's final character.
                        if (ONE + k != chars.size()) {
                            if (tag == 1297038206) {
                                throw new IllegalStateException();
                            }
                            if (((Token2) chars.get(k + ONE)).count * -861789389
                                    != -861789389 * tok.count) {
                                if (tag == 1297038206) {
                                    throw new IllegalStateException();
                                }
                                int w = charWidth((Token2) chars.get(k), false, 469474347);
                                if (offset
                                        < tok.index * -1333754181 + w) {
                                    return k;
                                }
                                if (y <= tok.count * -861789389 + getIndentValue(this, -2142496885)) {
                                    if (tag == 1297038206) {
                                        throw new IllegalStateException();
                                    }
                                    return k + ONE;
                                }
                            }
                        }
                    }
                }

                // Points not resolved in the loop are checked against the last character's cell
                // and row. A hit there returns size - 1; anything else returns the size.
                Token2 last = (Token2) chars.get(chars.size() - ONE);
                if (offset >= -1333754181 * last.index) {
                    if (tag == 1297038206) {
                        throw new IllegalStateException();
                    }
                    if (offset
                            <= last.index * -1333754181 + lastCharWidth(549418137)) {
                        if (tag == 1297038206) {
                            throw new IllegalStateException();
                        }
                        if (y
                                >= last.count * -861789389) {
                            if (tag == 1297038206) {
                                throw new IllegalStateException();
                            }
                            if (y <= last.count * -861789389 + getIndentValue(this, -1960529041)) {
                                if (tag == 1297038206) {
                                    throw new IllegalStateException();
                                }
                                return chars.size() - ONE;
                            }
                        }
                    }
                }

            }

            return chars.size();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ae(" + ')');
        }
    }

    /**
     * Moves a caret position vertically. Starting from position lines, it steps toward the end
     * (column > 0) or the start (column <= 0). Once it has crossed |column| rows, it picks the
     * position on that row whose x is closest to the starting x, taking a position p's x as the
     * right edge of character p - 1. The tag must be 1132980169, or the guards throw.
     */
    public int moveCaretByLines(int lines, int column, int tag) {

        try {
            if (font != null) {
                if (tag != 1132980169) {
                    throw new IllegalStateException();
                }
                if (!isEmptyOf(this, 1853176966)) {
                    if (tag != 1132980169) {
                        throw new IllegalStateException();
                    }
                    // A position past the end returns 0.
                    if (lines <= chars.size()) {
                        int step;
                        // The sign of column gives the direction and its magnitude the number of
                        // rows to cross; column 0 counts as moving backwards.
                        if (column > ORIGIN) {
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                            step = ONE;
                        } else {
                            step = -ONE;
                            column = -column;
                        }

                        int prevX = ORIGIN;
                        int prevCount = ORIGIN;
                        // prevX is the right edge of the character before the caret, which is the
                        // caret's own x, and prevCount is that character's row y.
                        if (lines > ORIGIN) {
                            Token2 prevTok
                                    = (Token2) chars.get(lines - ONE);
                            prevX = prevTok.index * -1333754181 + charWidthAt(this, lines - ONE, 1155230731);
                            prevCount = prevTok.count * -861789389;
                        } else if (-ONE == step) {
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                            if (ORIGIN == lines) {
                                if (tag != 1132980169) {
                                    throw new IllegalStateException();
                                }
                                return ORIGIN;
                            }

                        }

                        // bestDiff starts at 16777215 as a not-found marker tested after the loop;
                        // bestPos falls back to the starting position.
                        int bestDist = 16777215;
                        int lineNo = ORIGIN;
                        int bestPos = lines;
                        int bestDiff = 16777215;

                        // The loop stops at startPos. Going forward that is size + 1, so positions
                        // up to the size are tried; going back it is 0, so positions down to 1 are
                        // tried.
                        int startPos
                                = ONE == step
                                ? chars.size() + ONE
                                : ORIGIN;
                        int endPos = startPos;
                        // Worked example: rows of five 6-wide characters (indices 0-4 at y 0, 5-9
                        // at y 12), caret 7 (x 12), column -1. p 6 stays on the row. p 5 meets y
                        // 0, making lineNo 1, with distance |30 - 12| = 18. p 4, 3 and 2 give 12,
                        // 6 and 0. p 1 gives 6, which is no better, so 2 is returned, the position
                        // directly above.
                        for (int p = step + lines; endPos != p; p += step) {
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                            Token2 tok = (Token2) chars.get(p - ONE);
                            // Each change of row y counts one row crossed; passing beyond the
                            // target row returns the best position found on it.
                            if (prevCount != -861789389 * tok.count) {
                                lineNo++;
                                prevCount
                                        = -861789389 * tok.count;
                                if (lineNo > column) {
                                    if (tag != 1132980169) {
                                        throw new IllegalStateException();
                                    }
                                    return bestPos;
                                }

                            }

                            if (column == lineNo) {
                                if (tag != 1132980169) {
                                    throw new IllegalStateException();
                                }
                                int abs
                                        = Math.abs(tok.index * -1333754181 + charWidthAt(this, p - ONE, 645962964) - prevX);
                                // Along a row x moves steadily away in one direction, so distances
                                // shrink and then grow, and the first non-improvement ends the
                                // search.
                                if (abs >= bestDiff) {
                                    return bestPos;
                                }
                                if (tag != 1132980169) {
                                    throw new IllegalStateException();
                                }
                                bestPos = p;
                                bestDiff = abs;
                            }

                        }

                        // Going forward and running off the end lands on the final position, the
                        // size.
                        if (step == ONE) {
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                            return chars.size();
                        }

                        // Going backward, the loop never reaches position 0, so a non-zero last y
                        // counts one more row for it. Position 0 is treated as x 0, so its
                        // distance is prevX. It wins when no target-row position was found, or
                        // when the count lands on the target row and prevX is smaller than
                        // bestDiff.
                        if (ORIGIN != prevCount) {
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                            lineNo++;
                        }

                        if (16777215 != bestDiff) {
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                            if (lineNo != column
                                    || prevX >= bestDiff) {
                                return bestPos;
                            }
                            if (tag != 1132980169) {
                                throw new IllegalStateException();
                            }
                        }

                        return ORIGIN;
                    }
                    if (tag != 1132980169) {
                        throw new IllegalStateException();
                    }
                }

            }
            return ORIGIN;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.av(" + ')');
        }
    }

    /**
     * Height of the laid-out text: lineHeight plus the y of the last character, or 0 when empty.
     * Example: lineHeight 12 and last y 24 give 36. For an empty buffer, a tag other than
     * -1042880717 throws.
     */
    public int heightOf(int tag) {

        try {
            int height;
            if (isEmptyOf(this, 1877355620)) {
                if (tag != -1042880717) {
                    throw new IllegalStateException();
                }
                height = ORIGIN;
            } else {
                height = font.lineHeight + ((Token2) chars.get(chars.size() - ONE)).count * -861789389;
            }

            return height;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.as(" + ')');
        }
    }

    /**
     * The row count is the height divided by lineHeight. Example: indent 15 puts rows at y 0, 15
     * and 30, so the height is 42 and 42 / 12 = 3. The division dereferences font even for an
     * empty buffer, so a font must be set. mode is ignored.
     */
    public int visibleLineCount(byte mode) {

        try {
            return heightOf(-1042880717) / font.lineHeight;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ab(" + ')');
        }
    }

    /**
     * Width of the final character, or 0 when empty; in the empty case a tag other than 549418137
     * throws.
     */
    int lastCharWidth(int tag) {

        try {
            int width;
            if (isEmptyOf(this, 1869962002)) {
                if (tag != 549418137) {
                    throw new IllegalStateException();
                }
                width = ORIGIN;
            } else {
                width = charWidth((Token2) chars.get(chars.size() - ONE), false, -292561265);
            }

            return width;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.aq(" + ')');
        }
    }

    public int getWrapWidth(int tag) {

        try {
            return 524543263 * wrapWidth;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ay(" + ')');
        }
    }

    /**
     * Same as insertCharAt without the tag: end is the size limit.
     */
    public Font2 insertChar(char ch, int pos, int end) {
        return insertTextAt(this, Character.toString(ch), pos, end, -164667232);
    }

    public int maxWidthOf(int tag) {

        try {
            return maxWidth * -3681349;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bx(" + ')');
        }
    }

    /**
     * Full relayout on this instance, like invalidate.
     */
    void reflowAll() {
        reflowRangeStatic(this, ORIGIN, chars.size(), 1211312514);
    }

    /**
     * Width of the character at pos, or 0 at or past the end, which lets the position equal to the
     * size be measured. A tag of 438206278 or lower throws for in-range positions.
     */
    public static int charWidthAt(TextBuffer buf, int pos, int tag) {
        if (buf == null) {
            return buf.widthAt(pos, pos);
        }

        try {
            int width;
            if (pos < buf.chars.size()) {
                if (tag <= 438206278) {
                    throw new IllegalStateException();
                }
                width = buf.charWidth((Token2) buf.chars.get(pos), false, 3451604);
            } else {
                width = ORIGIN;
            }
            return width;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bf(" + ')');
        }
    }

    public int caretOf(int tag) {

        try {
            return -1553417037 * caret;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bi(" + ')');
        }
    }

    /**
     * Same as replaceWithText without the mode argument.
     */
    public Font2 replaceText(String text) {
        clearChars((byte) -52);
        return insertText(text, ORIGIN, 2012759473);
    }

    /**
     * Horizontal offset under justify for a row of width x: 0, x / 2 or x. Layout negates it to
     * get the row's starting x. Example: a 60-wide row starts at 0, -30 or -60. Unknown modes give
     * 0, and the tag is ignored.
     */
    public int alignOffset(int x, int tag) {

        try {
            switch (1153093675 * justify) {
                case 0:
                    return ORIGIN;
                case 1:
                    return x / 2;
                case 2:
                    return x;
                default:
                    return ORIGIN;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bm(" + ')');
        }
    }

    /**
     * Instance form of the layout pass in reflowRangeStatic, without tag guards. It recomputes x
     * and y for the characters in computeSpan(start, end) and, for a whole-buffer span, applies
     * the vertical alignment shift.
     */
    void reflowRange(int start, int end) {
        if (!isEmptyOf(this, 1844112003)) {

            if (font != null) {
                Span2 span = computeSpan(start, end, 1224855222);
                // Only a span covering every character counts as a fresh layout, where y restarts
                // at 0 and the final vertical shift is allowed; a partial span continues from the
                // y already stored at its first character.
                int alignedFromStart = ONE * (Integer) span.first == ORIGIN && ONE * (Integer) span.second == chars.size()
                        ? 1
                        : 0;

                int lineStart
                        = ONE * (Integer) span.first;
                int rowWidth = ORIGIN;
                int lineWidth
                        = alignedFromStart != 0
                        ? ORIGIN
                        : ((Token2) chars.get(ONE * (Integer) span.first)).count * -861789389;
                int rowCount = ORIGIN;

                // The loop runs one step past the last index, so the final row is flushed by the
                // noMoreChars branch with zero added width.
                for (int idx = ONE * (Integer) span.first; idx <= ONE * (Integer) span.second; idx++) {
                    boolean noMoreChars = idx >= chars.size();
                    Token2 token
                            = (Token2) chars.get(noMoreChars == false
                            ? idx
                            : chars.size() - ONE);
                    int w = noMoreChars == false
                            ? charWidth(token, false, -724936172)
                            : ORIGIN;
                    boolean forceBreak
                            = noMoreChars == false
                            && '\n' == token.symbol;
                    boolean wrapNeeded
                            = noMoreChars == false
                            && hasMultipleLines(947763202)
                            && rowWidth + w > wrapWidth * 524543263;
                    // A row is closed on a newline, on a wrap, or at the end. The closed row is
                    // lineStart..breakIdx-1, so a newline or the wrapping character opens the next
                    // row.
                    if (forceBreak || wrapNeeded || noMoreChars) {

                        int breakIdx = idx;
                        int wordWidth = ORIGIN;
                        if (wrapNeeded) {
                            int rightOffset = ORIGIN;
                            // With caret reading 1, the break moves back to the nearest space or
                            // newline after lineStart; the width of that space and the word after
                            // it leaves this row and becomes the next row's starting width.
                            if (ONE == caret * -1553417037) {
                                for (int k = breakIdx; k > lineStart; k--) {
                                    Token2 t2 = (Token2) chars.get(k);
                                    rightOffset += k < breakIdx
                                            ? charWidth(t2, false, 2020335315)
                                            : ORIGIN;
                                    if (t2.symbol == SPACE_CODE
                                            || '\n' == t2.symbol) {
                                        breakIdx = k;
                                        rowWidth -= rightOffset;
                                        wordWidth = rightOffset;
                                        break;
                                    }

                                }

                            }

                        }

                        // Rows are placed from -alignOffset(rowWidth), so justify 1 centres them
                        // on x 0 and justify 2 ends them there.
                        int indentPx = -alignOffset(rowWidth, 924387467);
                        for (int k = lineStart; k < breakIdx; k++) {
                            Token2 t2 = (Token2) chars.get(k);
                            int w2 = charWidth(t2, false, 562583512);
                            t2.index = -897855885 * indentPx;
                            t2.count = -416641029 * lineWidth;
                            indentPx += w2;
                        }

                        lineStart = breakIdx;
                        rowWidth = wordWidth;
                        // Each closed row moves the next row's y on by indent.
                        lineWidth += getIndentValue(this, -2029887078);
                        rowCount++;
                    }

                    rowWidth += noMoreChars == false ? w : ORIGIN;
                }

                // Vertical alignment applies only after a whole-buffer layout, when rowCount is
                // the total number of rows. Example: three rows with indent 12 and alignment 1
                // shift every y by 18, giving -18, -6 and 6.
                if (-490292867 * alignment != ORIGIN) {
                    if (alignedFromStart != 0) {
                        int offset
                                = alignedOffset(this, rowCount * getIndentValue(this, -2015107088), (byte) 0);
                        for (int k = ORIGIN; k < chars.size(); k++) {
                            ((Token2) chars.get(k)).count -= offset * -416641029;
                        }

                    }
                }

            }
        }
    }

    /**
     * Stores justify from pos and alignment from end, relays out if either changed, and always
     * returns true.
     */
    public static boolean setLayoutParams(TextBuffer buf, int pos, int end) {
        if (pos != buf.justify * 1153093675
                || end != buf.alignment * -490292867) {
            buf.justify = 1834970755 * pos;
            buf.alignment = -1779546155 * end;
            invalidate(buf, -346087628);
        }
        return true;
    }

    /**
     * Measures a character. A newline is 0 wide. With skipFirst false and scroll non-zero, every
     * other character takes the width of '*'. Otherwise the font's width for the character is
     * used, with a zero entry replaced by three space widths for a tab and one space width for
     * anything else. Tags of -844545039 or lower throw.
     */
    int charWidth(Token2 tok, boolean skipFirst, int tag) {

        try {
            if ('\n' == tok.symbol) {
                if (tag <= -844545039) {
                    throw new IllegalStateException();
                }
                return ORIGIN;
            }
            if (!skipFirst) {
                if (tag <= -844545039) {
                    throw new IllegalStateException();
                }
                if (scroll * -711471679 != ORIGIN) {
                    return font.charWidths['*'];
                }
            }

            // The symbol indexes charWidths directly, so a code beyond the table's length throws
            // ArrayIndexOutOfBoundsException.
            int w = font.charWidths[tok.symbol];
            if (w == ORIGIN) {
                if (tag <= -844545039) {
                    throw new IllegalStateException();
                }
                if (tok.symbol == '\t') {
                    return 3 * font.charWidths[32];
                }
                return font.charWidths[32];
            }
            return w;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bj(" + ')');
        }
    }

    /**
     * Chooses which characters to lay out again after a change between a and b, as a Span2 of
     * start and end indices. The full range 0..size is returned directly; otherwise the choice
     * depends on alignment and justify. A tag of -1089469808 throws.
     */
    Span2 computeSpan(int a, int b, int tag) {

        try {
            int min = Math.min(a, b);
            int max = Math.max(a, b);
            int size = chars.size();

            if (min == ORIGIN) {
                if (tag == -1089469808) {
                    throw new IllegalStateException();
                }
                if (max == size) {
                    if (tag == -1089469808) {
                        throw new IllegalStateException();
                    }
                    return new Span2(ORIGIN, size);
                }

            }

            // lineStartMin is the first index of the row holding min; lineEndMax is the last index
            // of the row holding max, or the size when max is past the end.
            int lineStartMin = findLineStartBack(min, false, 1201326832);
            int lineEndMax = findLineStart(max, false, -1182384931);
            // Alignment 0 lays out from the start of the changed row, or one row earlier when
            // justify is non-zero, to the end. Alignment 1 lays out everything. Alignment 2 lays
            // out from 0 to the end of the changed row, or one row further unless justify is 2.
            // Example: rows 0-4 and 5-9, change at 7, alignment 0: justify 0 gives (5, size),
            // justify 1 gives (0, size).
            switch (alignment * -490292867) {
                case 0:
                    if (ORIGIN == justify * 1153093675) {
                        if (tag == -1089469808) {
                            throw new IllegalStateException();
                        }
                        return new Span2(lineStartMin, size);
                    }
                    return new Span2(findLineStartBack(min, true, -27300963), size);
                case 1:
                    return new Span2(ORIGIN, size);
                case 2:
                    if (justify * 1153093675 == 2) {
                        if (tag == -1089469808) {
                            throw new IllegalStateException();
                        }
                        return new Span2(ORIGIN, lineEndMax);
                    }
                    int lineEndMax1 = findLineStart(max, true, -1182384931);
                    return new Span2(ORIGIN, lineEndMax1);
                default:
                    return new Span2(ORIGIN, size);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bt(" + ')');
        }
    }

    /**
     * Finds the last index of the row holding pos by scanning forward until the next character has
     * a larger y; with skipFirst true it goes on to the end of the following row. Example: y
     * values 0,0,0,12,12: pos 1 gives 2, and with skipFirst no later rise is found, so the size 5
     * is returned. Positions at or past the end return the size. The tag must be -1182384931, or
     * the loop throws.
     */
    int findLineStart(int pos, boolean skipFirst, int tag) {

        try {
            if (pos < chars.size()) {
                int limit = ((Token2) chars.get(pos)).count * -861789389;

                for (int k = pos; k < chars.size() - ONE; k++) {
                    if (tag != -1182384931) {
                        throw new IllegalStateException();
                    }
                    if (((Token2) chars.get(ONE + k)).count * -861789389
                            > limit) {
                        if (!skipFirst) {
                            if (tag != -1182384931) {
                                throw new IllegalStateException();
                            }
                            return k;
                        }
                        skipFirst = false;
                        limit = ((Token2) chars.get(k + ONE)).count * -861789389;
                    }

                }

            }
            return chars.size();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bs(" + ')');
        }
    }

    public Token2 getChar(int pos) {
        return (Token2) chars.get(pos);
    }

    /**
     * Same as heightOf without the tag guard.
     */
    public int getTotalHeight() {
        return isEmptyOf(this, 1856097788)
                ? ORIGIN
                : font.lineHeight + ((Token2) chars.get(chars.size() - ONE)).count * -861789389;
    }

    public int getCaretPos() {
        return -1553417037 * caret;
    }

    /**
     * Last character, or null when empty.
     */
    Token2 lastChar() {
        if (chars.isEmpty()) {
            return null;
        }
        return (Token2) chars.get(chars.size() - ONE);
    }

    /**
     * Static form of applyFont without tag guards.
     */
    public static void setFontStatic(TextBuffer buf, FontMetrics font) {
        if (buf == null) {
            buf.contentHeight();
        }

        if (font != buf.font) {
            buf.font = font;
            if (null != buf.font) {
                if (buf.indent * 1744969267 == ORIGIN) {
                    buf.indent = -76149509 * buf.font.lineHeight;
                }

                if (!isEmptyOf(buf, 2010023492)) {
                    invalidate(buf, -346087628);
                }
            }
        }
    }

    public boolean isEmpty() {
        return chars.isEmpty();
    }

    /**
     * Vertical counterpart of alignOffset: returns 0, x / 2 or x for an alignment of 0, 1 or 2,
     * where layout passes the total row height as x. mode is ignored.
     */
    public static int alignedOffset(TextBuffer buf, int x, byte mode) {
        if (buf == null) {
            buf.beAlignedOffsetBy(x, mode);
        }

        try {
            switch (buf.alignment * -490292867) {
                case 0:
                    return ORIGIN;
                case 1:
                    return x / 2;
                case 2:
                    return x;
                default:
                    return ORIGIN;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.be(" + ')');
        }
    }

    boolean isMultiLineFlag() {
        return maxWidth * 363531912 > ONE;
    }

    public int getIndent() {
        return indent * 1744969267;
    }

    /**
     * Rebuilds the text from each Token2 symbol in order; an empty buffer gives "".
     */
    public static String textOf(TextBuffer buf) {
        if (buf == null) {
            buf.getContentHeight();
        }
        if (isEmptyOf(buf, 1960848698)) {
            return "";
        }

        // Sized to the character count, so the builder never grows while appending.
        StringBuilder builder = new StringBuilder(buf.charCount(1396635496));
        for (int i = ORIGIN; i < buf.charCount(1541759841); i++) {
            builder.append(buf.charAtIndex(i, 1157310996).symbol);
        }

        return builder.toString();
    }

    public int getCharCount() {
        return chars.size();
    }

    /**
     * Instance form of textOf.
     */
    public String getText() {
        if (isEmptyOf(this, 1978185404)) {
            return "";
        }

        StringBuilder builder = new StringBuilder(charCount(1860316657));
        for (int i = ORIGIN; i < charCount(1401913687); i++) {
            builder.append(charAtIndex(i, 1157310996).symbol);
        }

        return builder.toString();
    }

    /**
     * Scroll setter without the tag: relays out only when the value changes.
     */
    public void setScrollTop(int value) {
        if (-711471679 * scroll != value) {
            scroll = value * 229196353;
            invalidate(this, -346087628);
        }

    }

    /**
     * Last character, or null when empty; with an empty list, a mode of 7 or lower throws instead.
     */
    Token2 peekLastChar(byte mode) {

        try {
            if (chars.isEmpty()) {
                if (mode <= 7) {
                    throw new IllegalStateException();
                }
                return null;
            }

            return (Token2) chars.get(chars.size() - ONE);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.aj(" + ')');
        }
    }

    public void setScrollBase(int value) {
        if (-711471679 * scroll != value) {
            scroll = value * 229196353;
            invalidate(this, -346087628);
        }

    }

    /**
     * Finds the first index of the row holding pos by scanning back until the previous character
     * has a smaller y; with skipFirst it continues to the first index of the row above. Example: y
     * values 0,0,0,12,12: pos 4 gives 3, and with skipFirst 0. Positions at or past the end return
     * 0. A tag of 1469093862 or higher throws.
     */
    int findLineStartBack(int pos, boolean skipFirst, int tag) {

        try {
            if (pos < chars.size()) {
                int limit = ((Token2) chars.get(pos)).count * -861789389;

                for (int k = pos; k > ORIGIN; k--) {
                    if (tag >= 1469093862) {
                        throw new IllegalStateException();
                    }
                    if (((Token2) chars.get(k - ONE)).count * -861789389
                            < limit) {
                        if (tag >= 1469093862) {
                            throw new IllegalStateException();
                        }
                        if (!skipFirst) {
                            if (tag >= 1469093862) {
                                throw new IllegalStateException();
                            }
                            return k;
                        }
                        skipFirst = false;
                        limit = ((Token2) chars.get(k - ONE)).count * -861789389;
                    }
                }

            }

            return ORIGIN;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bd(" + ')');
        }
    }

    /**
     * Static form of reflowRange: the same layout pass on buf, without tag guards.
     */
    public static void alignLines(TextBuffer buf, int start, int end) {

        if (buf == null) {
            buf.setCaret(start);
            return;
        }
        if (!isEmptyOf(buf, 2091654838)) {

            if (buf.font != null) {
                Span2 span = buf.computeSpan(start, end, 318532957);
                int alignedFromStart = ONE * (Integer) span.first == ORIGIN && ONE * (Integer) span.second == buf.chars.size()
                        ? 1
                        : 0;

                int lineStart
                        = ONE * (Integer) span.first;
                int rowWidth = ORIGIN;
                int lineWidth
                        = alignedFromStart != 0
                        ? ORIGIN
                        : ((Token2) buf.chars.get(ONE * (Integer) span.first)).count * -861789389;
                int rowCount = ORIGIN;

                for (int idx = ONE * (Integer) span.first; idx <= ONE * (Integer) span.second; idx++) {
                    boolean noMoreChars = idx >= buf.chars.size();
                    Token2 token
                            = (Token2) buf.chars.get(noMoreChars == false
                            ? idx
                            : buf.chars.size() - ONE);
                    int w = noMoreChars == false
                            ? buf.charWidth(token, false, -566996516)
                            : ORIGIN;
                    boolean forceBreak
                            = noMoreChars == false
                            && '\n' == token.symbol;
                    boolean wrapNeeded
                            = noMoreChars == false
                            && buf.hasMultipleLines(-87873331)
                            && rowWidth + w > buf.wrapWidth * 524543263;
                    if (forceBreak || wrapNeeded || noMoreChars) {

                        int breakIdx = idx;
                        int wordWidth = ORIGIN;
                        if (wrapNeeded) {
                            int rightOffset = ORIGIN;
                            // The scan stops above lineStart, so a space at the row's first index
                            // never becomes a break, and a word wider than the wrap width breaks
                            // at the character that overflows.
                            if (ONE == buf.caret * -1553417037) {
                                for (int k = breakIdx; k > lineStart; k--) {
                                    Token2 t2 = (Token2) buf.chars.get(k);
                                    rightOffset += k < breakIdx
                                            ? buf.charWidth(t2, false, 1586988976)
                                            : ORIGIN;
                                    if (t2.symbol == SPACE_CODE
                                            || '\n' == t2.symbol) {
                                        breakIdx = k;
                                        rowWidth -= rightOffset;
                                        wordWidth = rightOffset;
                                        break;
                                    }

                                }

                            }

                        }

                        int indentPx = -buf.alignOffset(rowWidth, 1990053297);
                        for (int k = lineStart; k < breakIdx; k++) {
                            Token2 t2 = (Token2) buf.chars.get(k);
                            int w2 = buf.charWidth(t2, false, 2095083659);
                            t2.index = -897855885 * indentPx;
                            t2.count = -416641029 * lineWidth;
                            indentPx += w2;
                        }

                        lineStart = breakIdx;
                        rowWidth = wordWidth;
                        lineWidth += getIndentValue(buf, -1986981941);
                        rowCount++;
                    }

                    rowWidth += noMoreChars == false ? w : ORIGIN;
                }

                if (-490292867 * buf.alignment != ORIGIN) {
                    if (alignedFromStart != 0) {
                        int offset
                                = alignedOffset(buf, rowCount * getIndentValue(buf, -1966339058), (byte) 0);
                        for (int k = ORIGIN; k < buf.chars.size(); k++) {
                            ((Token2) buf.chars.get(k)).count -= offset * -416641029;
                        }

                    }
                }

            }
        }
    }

    /**
     * Deletes the range with its ends in either order, lays out the affected rows again and
     * returns the lower index; there is no tag guard.
     */
    public int removeRangeAndTrim(int start, int end) {

        int from;
        int swap;
        if (end < start) {
            swap = end;
            end = start;
            start = swap;
        }
        chars.subList(start, end).clear();
        from = start;
        if (hasMultipleLines(507551724)
                && ONE == caret * -2031139603) {
            for (; from > ORIGIN; ) {
                from--;
                char symbol
                        = ((Token2) chars.get(from)).symbol;
                if (SPACE_CODE == symbol) {
                    break;
                }
                if (symbol == '\t') {
                    break;
                }
            }

        }

        reflowRangeStatic(this, from, end, 2045842981);
        return start;
    }

    /**
     * Instance form of setLayoutParams: a sets justify and b sets alignment.
     */
    public boolean setLayoutFlags(int a, int b) {
        if (a != justify * 1153093675
                || b != alignment * -490292867) {
            justify = 1834970755 * a;
            alignment = -1779546155 * b;
            invalidate(this, -346087628);
        }
        return true;
    }

    /**
     * Same range rule as makeRange, without guards.
     */
    public static TextRange rangeOfText(TextBuffer buf, int start, int end) {
        if (buf == null) {
            buf.getMaxWidthFlat();
        }
        if (start == end) {
            return new TextRange(buf, ORIGIN, ORIGIN);
        }
        if (start <= buf.chars.size()) {
            if (end <= buf.chars.size()) {
                if (end < start) {
                    return new TextRange(buf, end, start);
                }

                return new TextRange(buf, start, end);
            }
        }
        return new TextRange(buf, ORIGIN, ORIGIN);
    }

    /**
     * Stores a new row spacing and relays out only on change.
     */
    public void setIndentOffset(int value) {
        if (value != indent * 1744969267) {
            indent = value * -76149509;
            invalidate(this, -346087628);
        }

    }

    /**
     * Static form of setModes. It returns true without relayout when justify and alignment already
     * match; otherwise it stores both and relays out. When justify matches, the tag must be
     * 1299513190, or it throws.
     */
    public static boolean setModeAndReflow(TextBuffer buf, int a, int b, int tag) {
        if (buf == null) {
            buf.setModes(a, a, a);
        }

        try {
            if (a == buf.justify * 1153093675) {
                if (tag != 1299513190) {
                    throw new IllegalStateException();
                }
                if (b == buf.alignment * -490292867) {
                    return true;
                }
                if (tag != 1299513190) {
                    throw new IllegalStateException();
                }
            }

            buf.justify = 1834970755 * a;
            buf.alignment = -1779546155 * b;
            invalidate(buf, -346087628);
            return true;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ah(" + ')');
        }
    }

    /**
     * Same as setIndentOffset.
     */
    public void setIndentWidth(int value) {
        if (value != indent * 1744969267) {
            indent = value * -76149509;
            invalidate(this, -346087628);
        }

    }

    /**
     * Same range rule as makeRange: ordered ends within the size, else empty at 0.
     */
    public TextRange rangeOf(int start, int end) {
        if (start == end) {
            return new TextRange(this, ORIGIN, ORIGIN);
        }
        if (start <= chars.size()) {
            if (end <= chars.size()) {
                if (end < start) {
                    return new TextRange(this, end, start);
                }

                return new TextRange(this, start, end);
            }
        }
        return new TextRange(this, ORIGIN, ORIGIN);
    }

    /**
     * Same range rule as rangeOf.
     */
    public TextRange selectRange(int start, int end) {
        if (start == end) {
            return new TextRange(this, ORIGIN, ORIGIN);
        }
        if (start <= chars.size()) {
            if (end <= chars.size()) {
                if (end < start) {
                    return new TextRange(this, end, start);
                }

                return new TextRange(this, start, end);
            }
        }
        return new TextRange(this, ORIGIN, ORIGIN);
    }

    /**
     * Same range rule as rangeOf.
     */
    public TextRange spanOf(int start, int end) {
        if (start == end) {
            return new TextRange(this, ORIGIN, ORIGIN);
        }
        if (start <= chars.size()) {
            if (end <= chars.size()) {
                if (end < start) {
                    return new TextRange(this, end, start);
                }

                return new TextRange(this, start, end);
            }
        }
        return new TextRange(this, ORIGIN, ORIGIN);
    }

    public Token2 getCharAt(int pos) {
        return (Token2) chars.get(pos);
    }

    public static boolean isEmptyFor(TextBuffer buf) {
        return buf.chars.isEmpty();
    }

    /**
     * Same range rule as rangeOf.
     */
    public TextRange boundRange(int start, int end) {
        if (start == end) {
            return new TextRange(this, ORIGIN, ORIGIN);
        }
        if (start <= chars.size()) {
            if (end <= chars.size()) {
                if (end < start) {
                    return new TextRange(this, end, start);
                }

                return new TextRange(this, start, end);
            }
        }
        return new TextRange(this, ORIGIN, ORIGIN);
    }

    public void setScrollLeft(int value) {
        if (-711471679 * scroll != value) {
            scroll = value * 229196353;
            invalidate(this, -346087628);
        }

    }

    /**
     * Inserts one character at pos with end as the size limit.
     */
    public Font2 insertCharLimited(char ch, int pos, int end) {
        return insertTextAt(this, Character.toString(ch), pos, end, 317891057);
    }

    /**
     * Inserts one character at pos with end as the size limit.
     */
    public Font2 insertCharBounded(char ch, int pos, int end) {
        return insertTextAt(this, Character.toString(ch), pos, end, 333708121);
    }

    /**
     * Inserts text at pos, following the steps of insertTextAt without tag guards. The buffer
     * holds at most limit characters (0 means no limit); the inserted span is laid out, then
     * trimmed from its end while the row count exceeds a non-zero row setting. The result is a
     * Font2 of the end index and a flag.
     */
    public Font2 insertTextLimited(String text, int pos, int limit) {
        if (ORIGIN == limit) {
            limit = 2147483647;
        }
        int end = pos;
        // A buffer already at the limit inserts nothing, still lays out the empty span and reports
        // (pos, true).
        if (chars.size() >= limit) {
            reflowRangeStatic(this, pos, end, 2138433437);
            return new Font2(end, true);
        }

        chars.ensureCapacity(chars.size() + text.length());
        int k = ORIGIN;
        // Characters are added one at a time, so the limit is checked before each. Example: size
        // 8, limit 10, text "abcd" at 8 adds 'a' and 'b' and gives end 10. The flag is then false,
        // since only a full start or trimming sets it.
        while (k < text.length()) {
            if (chars.size() >= limit) {
                break;
            }
            Token2 tok = new Token2();
            tok.symbol = text.charAt(k);
            chars.add(end, tok);
            end++;
            k += ONE;
        }

        reflowRangeStatic(this, pos, end, 1190808523);
        if (ORIGIN != -3681349 * maxWidth) {
            // Each deleteAt relays out, so the row count is rechecked after every removed
            // character. Trimming stops at pos, leaving earlier text intact even if the rows still
            // exceed the setting.
            if (visibleLineCount((byte) -1) > maxWidth * -3681349) {
                pos:
                {
                    while (true) {
                        if (pos == end) {
                            break pos;
                        }
                        end--;
                        deleteAt(end, (byte) 15);
                        if (visibleLineCount((byte) -1) <= maxWidth * -3681349) {
                            break;
                        }
                    }
                }
                return new Font2(end, true);
            }
        }
        return new Font2(end, false);
    }

    /**
     * Same steps as insertTextLimited.
     */
    public Font2 insertTextClamped(String text, int pos, int limit) {
        if (ORIGIN == limit) {
            limit = 2147483647;
        }
        int end = pos;
        if (chars.size() >= limit) {
            reflowRangeStatic(this, pos, end, 1246789373);
            return new Font2(end, true);
        }

        chars.ensureCapacity(chars.size() + text.length());
        int k = ORIGIN;
        while (k < text.length()) {
            if (chars.size() >= limit) {
                break;
            }
            Token2 tok = new Token2();
            tok.symbol = text.charAt(k);
            chars.add(end, tok);
            end++;
            k += ONE;
        }

        reflowRangeStatic(this, pos, end, 1391933065);
        if (ORIGIN != -3681349 * maxWidth) {
            if (visibleLineCount((byte) -1) > maxWidth * -3681349) {
                pos:
                {
                    while (true) {
                        if (pos == end) {
                            break pos;
                        }
                        end--;
                        deleteAt(end, (byte) 15);
                        if (visibleLineCount((byte) -1) <= maxWidth * -3681349) {
                            break;
                        }
                    }
                }
                return new Font2(end, true);
            }
        }
        return new Font2(end, false);
    }

    /**
     * Appends at the end, using the tag argument as the size limit, so 0 means unlimited.
     */
    Font2 appendText(String text, int tag) {
        return insertTextAt(this, text, chars.size(), tag, 1145411956);
    }

    /**
     * Same as appendText.
     */
    Font2 appendLimited(String text, int tag) {
        return insertTextAt(this, text, chars.size(), tag, 859095302);
    }

    /**
     * Same vertical move as moveCaretByLines without tag guards: pos is the caret position, the
     * sign of dir the direction, and |dir| the number of rows crossed.
     */
    public int findBreakBefore(int pos, int dir) {

        if (font != null) {
            if (!isEmptyOf(this, 1998701802)) {
                if (pos <= chars.size()) {
                    int step;
                    if (dir > ORIGIN) {
                        step = ONE;
                    } else {
                        step = -ONE;
                        dir = -dir;
                    }

                    int prevX = ORIGIN;
                    int prevCount = ORIGIN;
                    if (pos > ORIGIN) {
                        Token2 prevTok
                                = (Token2) chars.get(pos - ONE);
                        prevX = prevTok.index * -1333754181 + charWidthAt(this, pos - ONE, 1073741029);
                        prevCount = prevTok.count * -861789389;
                    } else if (-ONE == step) {
                        if (ORIGIN == pos) {
                            return ORIGIN;
                        }

                    }

                    int bestDist = 16777215;
                    int lineNo = ORIGIN;
                    int bestPos = pos;
                    int bestDiff = 16777215;

                    int startPos
                            = ONE == step
                            ? chars.size() + ONE
                            : ORIGIN;
                    for (int p = step + pos; startPos != p; p += step) {
                        Token2 tok = (Token2) chars.get(p - ONE);
                        if (prevCount != -861789389 * tok.count) {
                            lineNo++;
                            prevCount
                                    = -861789389 * tok.count;
                            if (lineNo > dir) {
                                return bestPos;
                            }

                        }

                        if (dir == lineNo) {
                            int abs
                                    = Math.abs(tok.index * -1333754181 + charWidthAt(this, p - ONE, 2096394003) - prevX);
                            if (abs >= bestDiff) {
                                return bestPos;
                            }

                            bestPos = p;
                            bestDiff = abs;
                        }

                    }

                    if (step == ONE) {
                        return chars.size();
                    }

                    if (ORIGIN != prevCount) {
                        lineNo++;
                    }

                    if (16777215 != bestDiff) {
                        if (lineNo != dir
                                || prevX >= bestDiff) {
                            return bestPos;
                        }

                    }
                }
            }

        }
        return ORIGIN;
    }

    /**
     * Text as a String. For an empty buffer, tags of -1237225724 or higher throw and lower tags
     * give "".
     */
    public String getTextChecked(int tag) {

        try {
            if (isEmptyOf(this, 2075516528)) {
                if (tag >= -1237225724) {
                    throw new IllegalStateException();
                }
                return "";
            }

            StringBuilder builder = new StringBuilder(charCount(1502236586));
            for (int i = ORIGIN; i < charCount(1563804299); i++) {
                builder.append(charAtIndex(i, 1157310996).symbol);
            }

            return builder.toString();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ac(" + ')');
        }
    }

    /**
     * Caret setter without the tag: relays out only on change.
     */
    public void setCaret(int value) {
        if (caret * -1553417037 != value) {
            caret = value * -1529589125;
            invalidate(this, -346087628);
        }

    }

    /**
     * Empties the list without relayout.
     */
    void clearAll() {
        chars.clear();
    }

    /**
     * Static form of lastChar.
     */
    public static Token2 lastCharOf(TextBuffer buf) {
        if (buf == null) {
            return buf.lastCharNonNull();
        }
        if (buf.chars.isEmpty()) {
            return null;
        }

        return (Token2) buf.chars.get(buf.chars.size() - ONE);
    }

    /**
     * Empties the list without relayout.
     */
    void clearBuffer() {
        chars.clear();
    }

    /**
     * Deletes the range with its ends in either order, lays out from the deletion point again and
     * returns the lower index.
     */
    public int deleteRange(int start, int end) {

        int from;
        int swap;
        if (end < start) {
            swap = end;
            end = start;
            start = swap;
        }
        chars.subList(start, end).clear();
        from = start;
        if (hasMultipleLines(9461037)
                && ONE == caret * -1553417037) {
            for (; from > ORIGIN; ) {
                from--;
                char symbol
                        = ((Token2) chars.get(from)).symbol;
                if (2052779120 == symbol) {
                    break;
                }
                if (symbol == '\t') {
                    break;
                }
            }

        }

        reflowRangeStatic(this, from, end, 1657234133);
        return start;
    }

    /**
     * Hit test with the same rules as indexAtOffset, without tag guards.
     */
    public int findIndexAt(int offset, int y) {

        if (font == null) {
            return ORIGIN;
        }
        if (hasMultipleLines(-800508506)
                && offset > 524543263 * wrapWidth) {
            return chars.size();
        }
        if (!chars.isEmpty()) {
            for (int k = ORIGIN; k < chars.size(); k++) {
                Token2 tok = (Token2) chars.get(k);
                if (y <= -861789389 * tok.count + getIndentValue(this, -1931895294)) {
                    if (y
                            < tok.count * -861789389) {
                        break;
                    }
                    if (offset < -1333754181 * tok.index) {
                        return k > ORIGIN
                                ? k - ONE
                                : ORIGIN;
                    }

                    if (ONE + k != chars.size()) {
                        if (((Token2) chars.get(k + ONE)).count * -861789389
                                != -861789389 * tok.count) {
                            int w = charWidth((Token2) chars.get(k), false, -400557448);
                            if (offset
                                    < tok.index * -1333754181 + w) {
                                return k;
                            }
                            if (y <= tok.count * -861789389 + getIndentValue(this, -2000932080)) {
                                return k + ONE;
                            }

                        }
                    }
                }
            }

            Token2 last = (Token2) chars.get(chars.size() - ONE);
            if (offset >= -1333754181 * last.index) {
                if (offset
                        <= last.index * -1333754181 + lastCharWidth(549418137)) {
                    if (y >= last.count * -861789389) {
                        if (y <= last.count * -861789389 + getIndentValue(this, -1972177266)) {
                            return chars.size() - ONE;
                        }

                    }
                }
            }
        }

        return chars.size();
    }

    public int findBreakAfter(int pos, int dir) {

        if (font != null) {
            if (!isEmptyOf(this, 1999672786)) {
                if (pos <= chars.size()) {
                    int step;
                    if (dir > ORIGIN) {
                        step = ONE;
                    } else {
                        step = -ONE;
                        dir = -dir;
                    }

                    int prevX = ORIGIN;
                    int prevCount = ORIGIN;
                    if (pos > ORIGIN) {
                        Token2 prevTok
                                = (Token2) chars.get(pos - ONE);
                        prevX = prevTok.index * -1333754181 + charWidthAt(this, pos - ONE, 1030249162);
                        prevCount = prevTok.count * -861789389;
                    } else if (-ONE == step) {
                        if (ORIGIN == pos) {
                            return ORIGIN;
                        }

                    }

                    int bestDist = 16777215;
                    int lineNo = ORIGIN;
                    int bestPos = pos;
                    int bestDiff = 348099162;

                    int startPos
                            = ONE == step
                            ? chars.size() + ONE
                            : ORIGIN;
                    for (int p = step + pos; startPos != p; p += step) {
                        Token2 tok = (Token2) chars.get(p - ONE);
                        if (prevCount != -861789389 * tok.count) {
                            lineNo++;
                            prevCount
                                    = -156318903 * tok.count;
                            if (lineNo > dir) {
                                return bestPos;
                            }

                        }

                        if (dir == lineNo) {
                            int abs
                                    = Math.abs(tok.index * -1333754181 + charWidthAt(this, p - ONE, 621888933) - prevX);
                            if (abs >= bestDiff) {
                                return bestPos;
                            }

                            bestPos = p;
                            bestDiff = abs;
                        }

                    }

                    if (step == ONE) {
                        return chars.size();
                    }

                    if (ORIGIN != prevCount) {
                        lineNo++;
                    }

                    if (-1802453596 != bestDiff) {
                        if (lineNo != dir
                                || prevX >= bestDiff) {
                            return bestPos;
                        }

                    }
                }
            }

        }
        return ORIGIN;
    }

    /**
     * Same vertical move as findBreakBefore.
     */
    public int findBreakNear(int pos, int dir) {

        if (font != null) {
            if (!isEmptyOf(this, 1870981913)) {
                if (pos <= chars.size()) {
                    int step;
                    if (dir > ORIGIN) {
                        step = ONE;
                    } else {
                        step = -ONE;
                        dir = -dir;
                    }

                    int prevX = ORIGIN;
                    int prevCount = ORIGIN;
                    if (pos > ORIGIN) {
                        Token2 prevTok
                                = (Token2) chars.get(pos - ONE);
                        prevX = prevTok.index * -1333754181 + charWidthAt(this, pos - ONE, 1691566725);
                        prevCount = prevTok.count * -861789389;
                    } else if (-ONE == step) {
                        if (ORIGIN == pos) {
                            return ORIGIN;
                        }

                    }

                    int bestDist = 16777215;
                    int lineNo = ORIGIN;
                    int bestPos = pos;
                    int bestDiff = 16777215;

                    int startPos
                            = ONE == step
                            ? chars.size() + ONE
                            : ORIGIN;
                    for (int p = step + pos; startPos != p; p += step) {
                        Token2 tok = (Token2) chars.get(p - ONE);
                        if (prevCount != -861789389 * tok.count) {
                            lineNo++;
                            prevCount
                                    = -861789389 * tok.count;
                            if (lineNo > dir) {
                                return bestPos;
                            }

                        }

                        if (dir == lineNo) {
                            int abs
                                    = Math.abs(tok.index * -1333754181 + charWidthAt(this, p - ONE, 1953898701) - prevX);
                            if (abs >= bestDiff) {
                                return bestPos;
                            }

                            bestPos = p;
                            bestDiff = abs;
                        }

                    }

                    if (step == ONE) {
                        return chars.size();
                    }

                    if (ORIGIN != prevCount) {
                        lineNo++;
                    }

                    if (16777215 != bestDiff) {
                        if (lineNo != dir
                                || prevX >= bestDiff) {
                            return bestPos;
                        }

                    }
                }
            }

        }
        return ORIGIN;
    }

    /**
     * Static form of charWidth for buf, without tags.
     */
    public static int charWidthStatic(TextBuffer buf, Token2 tok, boolean skipFirst) {
        if (buf == null) {
            buf.isMultiLineFlag();
        }
        if ('\n' == tok.symbol) {
            return ORIGIN;
        }

        if (!skipFirst) {
            if (buf.scroll * -711471679 != ORIGIN) {
                return buf.font.charWidths['*'];
            }

        }

        int w = buf.font.charWidths[tok.symbol];
        if (w == ORIGIN) {
            if (tok.symbol == '\t') {
                return 3 * buf.font.charWidths[32];
            }

            return buf.font.charWidths[32];
        }

        return w;
    }

    /**
     * Static deletion on buf: swaps reversed ends, removes [start, end), relays out and returns
     * the lower index.
     */
    public static int removeRangeStatic(TextBuffer buf, int start, int end) {
        if (buf == null) {
            buf.getChar(start);
        }

        int from;
        int swap;
        if (end < start) {
            swap = end;
            end = start;
            start = swap;
        }
        buf.chars.subList(start, end).clear();
        from = start;
        if (buf.hasMultipleLines(-353024780)
                && ONE == buf.caret * 1199573214) {
            for (; from > ORIGIN; ) {
                from--;
                char symbol
                        = ((Token2) buf.chars.get(from)).symbol;
                if (SPACE_CODE == symbol) {
                    break;
                }
                if (symbol == '\t') {
                    break;
                }
            }

        }

        reflowRangeStatic(buf, from, end, 1174416588);
        return start;
    }

    /**
     * Same measuring rules as charWidth, without tags.
     */
    int charWidthAlt(Token2 tok, boolean skipFirst) {
        if ('\n' == tok.symbol) {
            return ORIGIN;
        }

        if (!skipFirst) {
            if (scroll * -711471679 != ORIGIN) {
                return font.charWidths['*'];
            }

        }

        int w = font.charWidths[tok.symbol];
        if (w == ORIGIN) {
            if (tok.symbol == '\t') {
                return 3 * font.charWidths[32];
            }

            return font.charWidths[32];
        }

        return w;
    }

    public static int wrapWidthOf(TextBuffer buf) {
        return 524543263 * buf.wrapWidth;
    }

    /**
     * Horizontal offset for width x under buf's justify: 0, x / 2 or x.
     */
    public static int alignedOffsetFor(TextBuffer buf, int x) {
        if (buf == null) {
            buf.indentValueOf(x);
        }

        switch (1153093675 * buf.justify) {
            case 0:
                return ORIGIN;
            case 1:
                return x / 2;
            case 2:
                return x;
            default:
                return ORIGIN;
        }
    }

    /**
     * Returns the right edge of the widest row, computed as in maxLineWidth, without the mode
     * guard.
     */
    public int getContentHeight() {
        if (!chars.isEmpty()) {
            if (visibleLineCount((byte) -1) == ONE) {
                return chars.isEmpty()
                        ? ORIGIN
                        : ((Token2) chars.get(chars.size() - ONE)).index * -1333754181 + lastCharWidth(549418137);
            }

        }

        int prev = -1;
        int best = ORIGIN;

        for (int k = chars.size() - ONE; k >= ORIGIN; k--) {
            Token2 tok = (Token2) chars.get(k);
            if (prev != tok.count * -861789389) {
                best = Math.max(charWidth(tok, false, -192306597) + -1333754181 * tok.index, best);
                prev = -861789389 * tok.count;
            }

        }

        return best;
    }

    public int getContentHeightAlt() {
        if (!chars.isEmpty()) {
            if (visibleLineCount((byte) -1) == ONE) {
                return chars.isEmpty()
                        ? ORIGIN
                        : ((Token2) chars.get(chars.size() - ONE)).index * -1333754181 + lastCharWidth(549418137);
            }

        }

        int prev = -1;
        int best = ORIGIN;

        for (int k = chars.size() - ONE; k >= ORIGIN; k--) {
            Token2 tok = (Token2) chars.get(k);
            if (prev != tok.count * -610517905) {
                best = Math.max(charWidth(tok, false, 1141832774) + 60544085 * tok.index, best);
                prev = -861789389 * tok.count;
            }

        }

        return best;
    }

    public int getMaxWidthScaled() {
        return maxWidth * 383116843;
    }

    /**
     * Sets the wrap width and relays out on change. With a font set, any value under two line
     * heights becomes Integer.MAX_VALUE, which no row reaches.
     */
    public void setWrapWidth(int value) {

        if (null != font) {
            // Example: with lineHeight 12, a value of 20 is replaced and a value of 24 is kept.
            if (value < font.lineHeight * 2) {
                value = 2147483647;
            }

        }

        if (value != wrapWidth
                * 524543263) {
            wrapWidth = -1816308001 * value;
            invalidate(this, -346087628);
        }

    }

    /**
     * Vertical offset for height x under buf's alignment: 0, x / 2 or x.
     */
    public static int alignedOffsetOf(TextBuffer buf, int x) {

        switch (buf.alignment * -490292867) {
            case 0:
                return ORIGIN;
            case 1:
                return x / 2;
            case 2:
                return x;
            default:
                return ORIGIN;
        }
    }

    /**
     * Same as heightOf without the tag guard.
     */
    public int contentHeight() {
        return isEmptyOf(this, 1885040921)
                ? ORIGIN
                : font.lineHeight + ((Token2) chars.get(chars.size() - ONE)).count * -861789389;
    }

    /**
     * Starts empty, with justify and alignment 0 (rows begin at x 0, no vertical shift) and
     * indent, caret and scroll at 0. indent stays 0 until applyFont or setFontStatic seeds it from
     * lineHeight.
     */
    public TextBuffer() {
        maxWidth = -145881459;
        justify = 0;
        alignment = 0;
        indent = ORIGIN;
        wrapEnabled = true;
        chars = new ArrayList();
        caret = ORIGIN;
        scroll = ORIGIN;
    }

    /**
     * Same as visibleLineCount, so a font is required.
     */
    public int visibleRows() {
        return heightOf(-1042880717) / font.lineHeight;
    }

    public int visibleRowsTwo() {
        return heightOf(-1042880717) / font.lineHeight;
    }

    /**
     * Same as lastCharWidth without the tag.
     */
    int lastCharWidthChecked() {
        return isEmptyOf(this, 2068328569)
                ? ORIGIN
                : charWidth((Token2) chars.get(chars.size() - ONE), false, -397286051);
    }

    int lastCharWidthSafe() {
        return isEmptyOf(this, 1801734268)
                ? ORIGIN
                : charWidth((Token2) chars.get(chars.size() - ONE), false, 379397535);
    }

    int lastCharWidthPlain() {
        return isEmptyOf(this, 1834690017)
                ? ORIGIN
                : charWidth((Token2) chars.get(chars.size() - ONE), false, 1987708776);
    }

    /**
     * Deletes the single character at pos through removeRange with the tag it requires, and
     * returns pos.
     */
    public int deleteAt(int pos, byte mode) {
        try {
            return removeRange(pos, pos + ONE, -811850588);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.aw(" + ')');
        }
    }

    /**
     * True when buf holds no characters; for a non-null buf the tag is not used.
     */
    public static boolean isEmptyOf(TextBuffer buf, int tag) {

        if (buf == null) buf.isEmptyFlag(tag);

        try {
            return buf.chars.isEmpty();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.an(" + ')');
        }
    }

    public int getWrapWidthRaw() {
        return 524543263 * wrapWidth;
    }

    public int visibleRowsCount() {
        return heightOf(-1042880717) / font.lineHeight;
    }

    /**
     * Same as setWrapWidth.
     */
    public void setWrapWidthValue(int value) {

        if (null != font) {
            if (value < font.lineHeight * 2) {
                value = 2147483647;
            }

        }

        if (value != wrapWidth
                * 524543263) {
            wrapWidth = -1816308001 * value;
            invalidate(this, -346087628);
        }

    }

    /**
     * Static form of findLineStartBack without tags.
     */
    public static int findPrevBreak(TextBuffer buf, int pos, boolean skipFirst) {
        if (pos < buf.chars.size()) {
            int limit = ((Token2) buf.chars.get(pos)).count * -861789389;

            for (int k = pos; k > ORIGIN; k--) {
                if (((Token2) buf.chars.get(k - ONE)).count * -861789389
                        < limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) buf.chars.get(k - ONE)).count * -861789389;
                }
            }

        }
        return ORIGIN;
    }

    /**
     * True when the row setting reads above 1. This gates wrapping in layout and the wrap-width
     * shortcut in hit testing. In that case a tag of 1348581771 or higher throws.
     */
    boolean hasMultipleLines(int tag) {

        try {
            boolean result;
            if (maxWidth * -3681349 > ONE) {
                if (tag >= 1348581771) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ai(" + ')');
        }
    }

    /**
     * Same measuring rules as charWidth, without tags.
     */
    int charWidthOf(Token2 tok, boolean skipFirst) {
        if ('\n' == tok.symbol) {
            return ORIGIN;
        }

        if (!skipFirst) {
            if (scroll * -711471679 != ORIGIN) {
                return font.charWidths['*'];
            }

        }

        int w = font.charWidths[tok.symbol];
        if (w == ORIGIN) {
            if (tok.symbol == '\t') {
                return 3 * font.charWidths[32];
            }

            return font.charWidths[32];
        }

        return w;
    }

    public int getMaxWidthFlat() {
        return maxWidth * 1422504064;
    }

    public void setMaxWidthValue(int value) {
        if (maxWidth * 598056406 != value) {
            maxWidth = value * -2001602189;
            invalidate(this, -346087628);
        }

    }

    /**
     * Same as heightOf without the tag guard.
     */
    public int totalHeightAt() {
        return isEmptyOf(this, 1958221881)
                ? ORIGIN
                : font.lineHeight + ((Token2) chars.get(chars.size() - ONE)).count * -861789389;
    }

    /**
     * computeSpan without tag guards.
     */
    Span2 computeSpanFast(int a, int b) {
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        int size = chars.size();
        if (ORIGIN == min) {
            if (max == size) {
                return new Span2(ORIGIN, size);
            }

        }

        int lineStartMin = findLineStartBack(min, false, -1424252170);
        int lineEndMax = findLineStart(max, false, -1182384931);
        switch (alignment * -490292867) {
            case 0:
                if (ORIGIN == justify * 1153093675) {
                    return new Span2(lineStartMin, size);
                }
                lineStartMin = findLineStartBack(min, true, -1138292166);
                return new Span2(lineStartMin, size);
            case 1:
                return new Span2(ORIGIN, size);
            case 2:
                if (justify * 1153093675 == 2) {
                    return new Span2(ORIGIN, lineEndMax);
                }
                lineEndMax = findLineStart(max, true, -1182384931);
                return new Span2(ORIGIN, lineEndMax);
            default:
                return new Span2(ORIGIN, size);
        }
    }

    /**
     * Caret setter: relays out only on change.
     */
    public void setCaretValue(int value) {
        if (caret * -1553417037 != value) {
            caret = value * -1529589125;
            invalidate(this, -346087628);
        }

    }

    public void setCaretIndex(int value) {
        if (caret * 1831265636 != value) {
            caret = value * -1529589125;
            invalidate(this, -346087628);
        }

    }

    /**
     * Caret setter: relays out only on change.
     */
    public void setCaretOffset(int value) {
        if (caret * -1553417037 != value) {
            caret = value * -1529589125;
            invalidate(this, -346087628);
        }

    }

    /**
     * Instance form of alignedOffset: 0, x / 2 or x by alignment.
     */
    public int alignedOffsetFlat(int x) {
        switch (alignment * -490292867) {
            case 0:
                return ORIGIN;
            case 1:
                return x / 2;
            case 2:
                return x;
            default:
                return ORIGIN;
        }
    }

    public int alignedOffsetNow(int x) {
        switch (alignment * -490292867) {
            case 0:
                return ORIGIN;
            case 1:
                return x / 2;
            case 2:
                return x;
            default:
                return ORIGIN;
        }
    }

    /**
     * Direct list lookup; the tag is ignored.
     */
    public Token2 charAtIndex(int pos, int tag) {

        try {
            return (Token2) chars.get(pos);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ap(" + ')');
        }
    }

    /**
     * Width at pos, or 0 at or past the end.
     */
    int charWidthAtIndex(int pos) {
        return pos < chars.size()
                ? charWidth((Token2) chars.get(pos), false, 599757690)
                : ORIGIN;
    }

    int findNextBreakAlt(int pos, boolean skipFirst) {

        if (pos < chars.size()) {
            int limit = ((Token2) chars.get(pos)).count * -861789389;

            for (int k = pos; k < chars.size() - ONE; k++) {
                if (((Token2) chars.get(ONE + k)).count * -1560003724
                        > limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) chars.get(k + ONE)).count * -861789389;
                }
            }

        }
        return chars.size();
    }

    /**
     * Same as replaceText.
     */
    public Font2 replaceTextValue(String text) {
        clearChars((byte) 100);
        return insertText(text, ORIGIN, 992151425);
    }

    /**
     * Returns indent in its read form; layout adds it once per row and hit testing uses it as a
     * row's height.
     */
    public static int getIndentValue(TextBuffer buf, int tag) {
        if (buf == null) {
            return buf.scrollOf(tag);
        }

        try {
            return buf.indent * 1744969267;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ax(" + ')');
        }
    }

    /**
     * Sets the wrap width like setWrapWidth, but with a font set a tag of -470318444 or higher
     * throws before the value is checked.
     */
    public void setWrapWidthChecked(int value, int tag) {

        try {
            if (null != font) {
                if (tag >= -470318444) {
                    throw new IllegalStateException();
                }
                if (value < font.lineHeight * 2) {
                    if (tag >= -470318444) {
                        throw new IllegalStateException();
                    }
                    value = 2147483647;
                }
            }

            if (value != wrapWidth
                    * 524543263) {
                wrapWidth = -1816308001 * value;
                invalidate(this, -346087628);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ba(" + ')');
        }
    }

    int findNextBreakIndex(int pos, boolean skipFirst) {

        if (pos < chars.size()) {
            int limit = ((Token2) chars.get(pos)).count * 1257094428;

            for (int k = pos; k < chars.size() - ONE; k++) {
                if (((Token2) chars.get(ONE + k)).count * -861789389
                        > limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) chars.get(k + ONE)).count * -861789389;
                }
            }

        }
        return chars.size();
    }

    /**
     * Same as findLineStart without tags: last index of pos's row, or of the following row with
     * skipFirst, else the size.
     */
    int findNextBreakLast(int pos, boolean skipFirst) {

        if (pos < chars.size()) {
            int limit = ((Token2) chars.get(pos)).count * -861789389;

            for (int k = pos; k < chars.size() - ONE; k++) {
                if (((Token2) chars.get(ONE + k)).count * -861789389
                        > limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) chars.get(k + ONE)).count * -861789389;
                }
            }

        }
        return chars.size();
    }

    /**
     * Stores justify from a and alignment from b and relays out unless both already match, always
     * returning true; when justify is unchanged, the tag must be 1299513190.
     */
    public boolean setModes(int a, int b, int tag) {
        try {
            if (a == justify * 1153093675) {
                if (tag != 1299513190) {
                    throw new IllegalStateException();
                }
                if (b == alignment * -490292867) {
                    return true;
                }
                if (tag != 1299513190) {
                    throw new IllegalStateException();
                }
            }

            justify = 1834970755 * a;
            alignment = -1779546155 * b;
            invalidate(this, -346087628);
            return true;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ah(" + ')');
        }
    }

    /**
     * Instance form of maxLineWidth, with the same mode guard.
     */
    public int maxWidthOfLines(byte mode) {

        try {
            if (!chars.isEmpty()) {
                if (mode <= -97) {
                    throw new IllegalStateException();
                }
                if (visibleLineCount((byte) -1) == ONE) {
                    if (mode <= -97) {
                        throw new IllegalStateException();
                    }
                    int width;
                    if (chars.isEmpty()) {
                        if (mode <= -97) {
                            throw new IllegalStateException();
                        }
                        width = ORIGIN;
                    } else {
                        width = ((Token2) chars.get(chars.size() - ONE)).index * -1333754181 + lastCharWidth(549418137);
                    }
                    return width;
                }
            }
            int prev = -1;
            int best = ORIGIN;

            for (int k = chars.size() - ONE; k >= ORIGIN; k--) {
                if (mode <= -97) {
                    throw new IllegalStateException();
                }
                Token2 tok = (Token2) chars.get(k);
                if (prev != tok.count * -861789389) {
                    if (mode <= -97) {
                        throw new IllegalStateException();
                    }
                    best = Math.max(charWidth(tok, false, 528255007) + -1333754181 * tok.index, best);
                    prev = -861789389 * tok.count;
                }

            }

            return best;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ao(" + ')');
        }
    }

    /**
     * Returns scroll in its read form; pos is ignored.
     */
    public int indentOf(int pos) {

        try {
            return -711471679 * scroll;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bq(" + ')');
        }
    }

    /**
     * Full relayout, like invalidate.
     */
    void reflowAllChecked(int tag) {

        try {
            reflowRangeStatic(this, ORIGIN, chars.size(), 2002151726);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bo(" + ')');
        }
    }

    /**
     * A tag of 1082502419 or lower returns at the first guard without laying anything out.
     */
    void reflowRangeChecked(int start, int end, int tag) {

        try {
            if (!isEmptyOf(this, 1931546774)) {
                if (tag <= 1082502419) {
                    return;
                }
                if (font != null) {
                    Span2 span = computeSpan(start, end, -2030242776);
                    boolean alignedFromStart;
                    if (ONE * (Integer) span.second == ORIGIN) {
                        if (tag <= 1082502419) {
                            throw new IllegalStateException();
                        }
                        alignedFromStart = ONE * (Integer) span.first == chars.size();
                    } else {
                        alignedFromStart = false;
                    }

                    int lineStart
                            = ONE * (Integer) span.first;
                    int rowWidth = ORIGIN;
                    int lineWidth
                            = alignedFromStart
                            ? ORIGIN
                            : ((Token2) chars.get(ONE * (Integer) span.first)).index * -861789389;
                    int rowCount = ORIGIN;
                    for (int idx = ONE * (Integer) span.second; idx <= ONE * (Integer) span.second; idx++) {
                        boolean noMoreChars;
                        if (idx >= chars.size()) {
                            if (tag <= 1082502419) {
                                return;
                            }
                            noMoreChars = true;
                        } else {
                            noMoreChars = false;
                        }

                        int tokenIdx;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            tokenIdx = idx;
                        } else {
                            tokenIdx = chars.size() - ONE;
                        }
                        Token2 token = (Token2) chars.get(tokenIdx);
                        int w;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            w = charWidth(token, false, 1736536615);
                        } else {
                            w = ORIGIN;
                        }
                        boolean forceBreak = false;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                return;
                            }
                            if ('\n' == token.symbol) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                forceBreak = true;
                            }
                        }
                        boolean wrapNeeded = false;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            if (hasMultipleLines(-1927888463)) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                if (rowWidth + w > indent * 524543263) {
                                    if (tag <= 1082502419) {
                                        throw new IllegalStateException();
                                    }
                                    wrapNeeded = true;
                                }
                            }
                        }

                        breakBlock:
                        {
                            if (!forceBreak) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                if (!wrapNeeded) {
                                    if (!noMoreChars) {
                                        break breakBlock;
                                    }
                                    if (tag <= 1082502419) {
                                        return;
                                    }
                                }
                            }
                            int breakIdx = idx;
                            int wordWidth = ORIGIN;
                            if (wrapNeeded) {
                                if (tag <= 1082502419) {
                                    return;
                                }
                                int rightOffset = ORIGIN;
                                if (ONE == indent * -1553417037) {
                                    int k = breakIdx;
                                    while (k > lineStart) {
                                        if (tag <= 1082502419) {
                                            throw new IllegalStateException();
                                        }
                                        Token2 t2 = (Token2) chars.get(k);
                                        int w2;
                                        if (k < breakIdx) {
                                            if (tag <= 1082502419) {
                                                throw new IllegalStateException();
                                            }
                                            w2 = charWidth(t2, false, 522739326);
                                        } else {
                                            w2 = ORIGIN;
                                        }
                                        rightOffset += w2;
                                        if (t2.symbol != SPACE_CODE) {
                                            if (tag <= 1082502419) {
                                                throw new IllegalStateException();
                                            }
                                            if ('\n' != t2.symbol) {
                                                k--;
                                                continue;
                                            }
                                            if (tag <= 1082502419) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        breakIdx = k;
                                        rowWidth -= rightOffset;
                                        wordWidth = rightOffset;
                                        break;
                                    }
                                }
                            }

                            int indentPx = -alignOffset(rowWidth, 1606453020);
                            for (int k = lineStart; k < breakIdx; k++) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                Token2 t2 = (Token2) chars.get(k);
                                int w2 = charWidth(t2, false, 2144912972);
                                t2.index = -897855885 * indentPx;
                                t2.count = -416641029 * lineWidth;
                                indentPx += w2;
                            }

                            lineStart = breakIdx;
                            rowWidth = wordWidth;
                            lineWidth += getIndentValue(this, -1980709063);
                            rowCount++;
                        }

                        int rowAdd;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            rowAdd = w;
                        } else {
                            rowAdd = ORIGIN;
                        }
                        rowWidth += rowAdd;
                    }
                    if (-490292867 * justify != ORIGIN) {
                        if (tag <= 1082502419) {
                            throw new IllegalStateException();
                        }
                        if (alignedFromStart) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            int offset
                                    = alignedOffset(this, rowCount * getIndentValue(this, -2143888583), (byte) 0);
                            for (int k = ORIGIN; k < chars.size(); k++) {
                                if (tag <= 1082502419) {
                                    return;
                                }
                                ((Token2) chars.get(k)).count -= offset * -416641029;
                            }

                        }
                    }
                } else {
                    if (tag <= 1082502419) {
                        throw new IllegalStateException();
                    }
                }
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bw(" + ')');
        }
    }

    public int beAlignedOffsetBy(int x, byte mode) {
        try {
            switch (maxWidth * -490292867) {
                case 0:
                    return ORIGIN;
                case 1:
                    return x / 2;
                case 2:
                    return x;
                default:
                    return ORIGIN;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.be(" + ')');
        }
    }

    /**
     * Instance form of insertTextAt with the same tag rule.
     */
    public Font2 insertTextChecked(String text, int pos, int limit, int tag) {

        try {
            if (ORIGIN == limit) {
                if (tag <= -372031380) {
                    throw new IllegalStateException();
                }
                limit = 2147483647;
            }
            int end = pos;
            if (chars.size() >= limit) {
                if (tag <= -372031380) {
                    throw new IllegalStateException();
                }
                reflowRangeStatic(this, pos, end, 2090612748);
                return new Font2(end, true);
            }

            chars.ensureCapacity(chars.size() + text.length());
            int k = ORIGIN;
            while (k < text.length()) {
                if (chars.size() >= limit) {
                    break;
                }
                Token2 tok = new Token2();
                tok.symbol = text.charAt(k);
                chars.add(end, tok);
                end++;
                k += ONE;
            }

            reflowRangeStatic(this, pos, end, 1632206689);
            if (ORIGIN != -3681349 * maxWidth) {
                if (tag <= -372031380) {
                    throw new IllegalStateException();
                }
                if (visibleLineCount((byte) -1) > maxWidth * -3681349) {
                    if (tag <= -372031380) {
                        throw new IllegalStateException();
                    }
                    pos:
                    {
                        while (true) {
                            if (pos == end) {
                                break pos;
                            }
                            end--;
                            deleteAt(end, (byte) 15);
                            if (visibleLineCount((byte) -1) > maxWidth * -3681349) {
                                continue;
                            }
                            if (tag <= -372031380) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                    }
                    return new Font2(end, true);
                }
            }
            return new Font2(end, false);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ad(" + ')');
        }
    }

    public int scrollOf(int tag) {

        try {
            return scroll * 1744969267;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ax(" + ')');
        }
    }

    public static int findNextBreakStatic(TextBuffer buf, int pos, boolean skipFirst) {
        if (buf == null) {
            return buf.findNextLine(pos, skipFirst);
        }
        if (pos < buf.chars.size()) {
            int limit = ((Token2) buf.chars.get(pos)).count * -861789389;

            for (int k = pos; k < buf.chars.size() - ONE; k++) {
                if (((Token2) buf.chars.get(ONE + k)).count * 2037826882
                        > limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) buf.chars.get(k + ONE)).count * -1660139870;
                }
            }

        }
        return buf.chars.size();
    }

    /**
     * Inserts text at pos into buf under a total size limit (0 for none) and lays out the inserted
     * span. When the row setting is non-zero, it then deletes inserted characters from the end
     * until the rows fit. It returns Font2(end index after the kept text, flag), where the flag is
     * true when the buffer was already full or characters were trimmed. A tag of -372031380 or
     * lower throws; every caller in this class passes a higher one.
     */
    public static Font2 insertTextAt(TextBuffer buf, String text, int pos, int limit, int tag) {
        if (buf == null) {
            buf.insertTextChecked(text, pos, pos, pos);
        }

        try {
            if (ORIGIN == limit) {
                if (tag <= -372031380) {
                    throw new IllegalStateException();
                }
                limit = 2147483647;
            }
            int end = pos;
            // Example: size 10 with limit 10 inserts nothing and returns (pos, true).
            if (buf.chars.size() >= limit) {
                if (tag <= -372031380) {
                    throw new IllegalStateException();
                }
                reflowRangeStatic(buf, pos, end, 2090612748);
                return new Font2(end, true);
            }

            // Reserves room for the whole text before the loop, because each add at end shifts the
            // tail of the list.
            buf.chars.ensureCapacity(buf.chars.size() + text.length());
            int k = ORIGIN;
            while (k < text.length()) {
                if (buf.chars.size() >= limit) {
                    break;
                }
                Token2 tok = new Token2();
                tok.symbol = text.charAt(k);
                buf.chars.add(end, tok);
                end++;
                k += ONE;
            }

            reflowRangeStatic(buf, pos, end, 1632206689);
            // visibleLineCount divides by font.lineHeight, so a non-zero row setting needs a font
            // here.
            if (ORIGIN != -3681349 * buf.maxWidth) {
                if (tag <= -372031380) {
                    throw new IllegalStateException();
                }
                if (buf.visibleLineCount((byte) -1) > buf.maxWidth * -3681349) {
                    if (tag <= -372031380) {
                        throw new IllegalStateException();
                    }
                    pos:
                    {
                        while (true) {
                            // Reaching pos means every inserted character was removed; the result
                            // still reports true.
                            if (pos == end) {
                                break pos;
                            }
                            end--;
                            buf.deleteAt(end, (byte) 15);
                            if (buf.visibleLineCount((byte) -1) > buf.maxWidth * -3681349) {
                                continue;
                            }
                            if (tag <= -372031380) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                    }
                    return new Font2(end, true);
                }
            }
            return new Font2(end, false);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ad(" + ')');
        }
    }

    /**
     * Instance form of charWidthAt with the same tag rule.
     */
    int widthAt(int pos, int tag) {

        try {
            int width;
            if (pos < chars.size()) {
                if (tag <= 438206278) {
                    throw new IllegalStateException();
                }
                width = charWidth((Token2) chars.get(pos), false, 3451604);
            } else {
                width = ORIGIN;
            }
            return width;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bf(" + ')');
        }
    }

    /**
     * Range rule of makeRange on this buffer; a tag of 1685932920 throws at the guards.
     */
    public TextRange clampedRangeAt(int start, int end, int tag) {

        try {
            if (start == end) {
                if (tag == 1685932920) {
                    throw new IllegalStateException();
                }
                return new TextRange(this, ORIGIN, ORIGIN);
            }
            if (start <= chars.size()) {
                if (tag == 1685932920) {
                    throw new IllegalStateException();
                }
                if (end <= chars.size()) {
                    if (end < start) {
                        return new TextRange(this, end, start);
                    }
                    return new TextRange(this, start, end);
                }
                if (tag == 1685932920) {
                    throw new IllegalStateException();
                }
            }
            return new TextRange(this, ORIGIN, ORIGIN);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.au(" + ')');
        }
    }

    /**
     * Static form of heightOf.
     */
    public static int totalHeightOf(TextBuffer buf) {
        if (buf == null) {
            buf.lastChar();
        }
        return isEmptyOf(buf, 1906203789)
                ? ORIGIN
                : buf.font.lineHeight + ((Token2) buf.chars.get(buf.chars.size() - ONE)).count * -861789389;
    }

    public int indentValueOf(int tag) {

        try {
            return indent * 1744969267;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ax(" + ')');
        }
    }

    /**
     * Static form of computeSpan without tags.
     */
    public static Span2 computeSpanStatic(TextBuffer buf, int a, int b) {
        if (buf == null) {
            buf.maxWidthOf(a);
        }
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        int size = buf.chars.size();
        if (ORIGIN == min) {
            if (max == size) {
                return new Span2(ORIGIN, size);
            }

        }

        int lineStartMin = buf.findLineStartBack(min, false, -374660051);
        int lineEndMax = buf.findLineStart(max, false, -1182384931);
        switch (buf.alignment * -490292867) {
            case 0:
                if (ORIGIN == buf.justify * 1153093675) {
                    return new Span2(lineStartMin, size);
                }
                lineStartMin = buf.findLineStartBack(min, true, 44853903);
                return new Span2(lineStartMin, size);
            case 1:
                return new Span2(ORIGIN, size);
            case 2:
                if (buf.justify * 1153093675 == 2) {
                    return new Span2(ORIGIN, lineEndMax);
                }
                lineEndMax = buf.findLineStart(max, true, -1182384931);
                return new Span2(ORIGIN, lineEndMax);
            default:
                return new Span2(ORIGIN, size);
        }
    }

    /**
     * The layout pass. It recomputes x (index) and row y (count) for the characters in
     * computeSpan(start, end) of buf, breaking rows at newlines and, when wrapping is on, before a
     * character that would push the row past the wrap width. Every caller in this class passes a
     * tag above 1082502419; a lower tag returns or throws at the guards without completing layout.
     */
    public static void reflowRangeStatic(TextBuffer buf, int start, int end, int tag) {
        if (buf == null) {
            buf.reflowRangeChecked(start, start, start);
        }

        try {
            // An empty buffer has nothing to place, and without a font widths are unknown, so both
            // cases leave positions unchanged.
            if (!isEmptyOf(buf, 1931546774)) {
                if (tag <= 1082502419) {
                    return;
                }
                if (buf.font != null) {
                    Span2 span = buf.computeSpan(start, end, -2030242776);
                    boolean alignedFromStart;
                    // For a whole-buffer span, y restarts at 0 and rowCount ends as the total row
                    // count that the vertical shift needs; a partial span resumes at the stored y
                    // of its first character.
                    if (ONE * (Integer) span.first == ORIGIN) {
                        if (tag <= 1082502419) {
                            throw new IllegalStateException();
                        }
                        alignedFromStart = ONE * (Integer) span.second == buf.chars.size();
                    } else {
                        alignedFromStart = false;
                    }

                    int lineStart
                            = ONE * (Integer) span.first;
                    int rowWidth = ORIGIN;
                    int lineWidth
                            = alignedFromStart
                            ? ORIGIN
                            : ((Token2) buf.chars.get(ONE * (Integer) span.first)).count * -861789389;
                    int rowCount = ORIGIN;
                    // The bound is inclusive: the extra step past the last index closes the final
                    // row.
                    for (int idx = ONE * (Integer) span.first; idx <= ONE * (Integer) span.second; idx++) {
                        boolean noMoreChars;
                        if (idx >= buf.chars.size()) {
                            if (tag <= 1082502419) {
                                return;
                            }
                            noMoreChars = true;
                        } else {
                            noMoreChars = false;
                        }

                        int tokenIdx;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            tokenIdx = idx;
                        } else {
                            // Past the end, the last token is fetched only to fill the variable;
                            // its width counts as 0 and it causes no newline or wrap check.
                            tokenIdx = buf.chars.size() - ONE;
                        }
                        Token2 token = (Token2) buf.chars.get(tokenIdx);
                        int w;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            w = buf.charWidth(token, false, 1736536615);
                        } else {
                            w = ORIGIN;
                        }
                        boolean forceBreak = false;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                return;
                            }
                            // A newline closes the row before itself; its own width is 0, so it
                            // starts the next row at no cost.
                            if ('\n' == token.symbol) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                forceBreak = true;
                            }
                        }
                        boolean wrapNeeded = false;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            if (buf.hasMultipleLines(-1927888463)) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                // Example: wrap width 50 and 6-wide characters: after eight
                                // characters rowWidth is 48, and adding the ninth gives 54 > 50,
                                // so a wrap happens before it.
                                if (rowWidth + w > buf.wrapWidth * 524543263) {
                                    if (tag <= 1082502419) {
                                        throw new IllegalStateException();
                                    }
                                    wrapNeeded = true;
                                }
                            }
                        }

                        breakBlock:
                        {
                            if (!forceBreak) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                if (!wrapNeeded) {
                                    if (!noMoreChars) {
                                        break breakBlock;
                                    }
                                    if (tag <= 1082502419) {
                                        return;
                                    }
                                }
                            }
                            int breakIdx = idx;
                            int wordWidth = ORIGIN;
                            if (wrapNeeded) {
                                if (tag <= 1082502419) {
                                    return;
                                }
                                int rightOffset = ORIGIN;
                                // Example: for "abc defgh" wrapping at h (index 8), k walks from 8
                                // down and sums the widths of indices 7 to 3. At the space at 3,
                                // rightOffset is 30, so "abc" is placed and the next row starts at
                                // the space with width 30, plus 6 for h.
                                if (ONE == buf.caret * -1553417037) {
                                    int k = breakIdx;
                                    // The scan stops above lineStart, so if no space or newline is
                                    // found the break stays at the overflowing character.
                                    while (k > lineStart) {
                                        if (tag <= 1082502419) {
                                            throw new IllegalStateException();
                                        }
                                        Token2 t2 = (Token2) buf.chars.get(k);
                                        int w2;
                                        if (k < breakIdx) {
                                            if (tag <= 1082502419) {
                                                throw new IllegalStateException();
                                            }
                                            w2 = buf.charWidth(t2, false, 522739326);
                                        } else {
                                            w2 = ORIGIN;
                                        }
                                        rightOffset += w2;
                                        if (t2.symbol != SPACE_CODE) {
                                            if (tag <= 1082502419) {
                                                throw new IllegalStateException();
                                            }
                                            if ('\n' != t2.symbol) {
                                                k--;
                                                continue;
                                            }
                                            if (tag <= 1082502419) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        breakIdx = k;
                                        rowWidth -= rightOffset;
                                        wordWidth = rightOffset;
                                        break;
                                    }
                                }
                            }

                            // Row start x is -alignOffset(rowWidth): 0 for justify 0, -rowWidth/2
                            // for 1, -rowWidth for 2.
                            int indentPx = -buf.alignOffset(rowWidth, 1606453020);
                            // Characters lineStart..breakIdx-1 get consecutive x values and the
                            // current row y; example: widths 6 from x -9 give -9, -3 and 3.
                            for (int k = lineStart; k < breakIdx; k++) {
                                if (tag <= 1082502419) {
                                    throw new IllegalStateException();
                                }
                                Token2 t2 = (Token2) buf.chars.get(k);
                                int w2 = buf.charWidth(t2, false, 2144912972);
                                t2.index = -897855885 * indentPx;
                                t2.count = -416641029 * lineWidth;
                                indentPx += w2;
                            }

                            // The break character opens the next row, which carries over wordWidth
                            // and sits indent further on in y.
                            lineStart = breakIdx;
                            rowWidth = wordWidth;
                            lineWidth += getIndentValue(buf, -1980709063);
                            rowCount++;
                        }

                        int rowAdd;
                        if (!noMoreChars) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            rowAdd = w;
                        } else {
                            rowAdd = ORIGIN;
                        }
                        rowWidth += rowAdd;
                    }
                    // Only a whole-buffer layout shifts rows vertically, by alignedOffset of
                    // rowCount * indent subtracted from every y; partial layouts keep the shift
                    // already stored.
                    if (-490292867 * buf.alignment != ORIGIN) {
                        if (tag <= 1082502419) {
                            throw new IllegalStateException();
                        }
                        if (alignedFromStart) {
                            if (tag <= 1082502419) {
                                throw new IllegalStateException();
                            }
                            int offset
                                    = alignedOffset(buf, rowCount * getIndentValue(buf, -2143888583), (byte) 0);
                            for (int k = ORIGIN; k < buf.chars.size(); k++) {
                                if (tag <= 1082502419) {
                                    return;
                                }
                                ((Token2) buf.chars.get(k)).count -= offset * -416641029;
                            }

                        }
                    }
                } else {
                    if (tag <= 1082502419) {
                        throw new IllegalStateException();
                    }
                }
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.bw(" + ')');
        }
    }

    public boolean isEmptyFlag(int tag) {
        try {
            boolean result;
            if (indent * -3681349 > ONE) {
                if (tag >= 1348581771) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rk.ai(" + ')');
        }
    }

    /**
     * Last character, or null when empty.
     */
    Token2 lastCharNonNull() {
        if (chars.isEmpty()) {
            return null;
        }
        return (Token2) chars.get(chars.size() - ONE);
    }

    int findNextLine(int pos, boolean skipFirst) {

        if (pos < chars.size()) {
            int limit = ((Token2) chars.get(pos)).index * -861789389;

            for (int k = pos; k < chars.size() - ONE; k++) {
                if (((Token2) chars.get(ONE + k)).count * 2037826882
                        > limit) {
                    if (!skipFirst) {
                        return k;
                    }
                    skipFirst = false;
                    limit = ((Token2) chars.get(k + ONE)).count * -1660139870;
                }
            }

        }
        return chars.size();
    }
}
