/*
 * Checks HtmlTokenizer's token stream and flags, and FontTable's packed font handles. nextToken
 * gives words, tag contents without the brackets, and character references one at a time.
 * sawWhitespace, inTag and inEntity describe the last token, and null marks the end. withStyle and
 * withSize each change one part of a handle.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HtmlTokenizerTest {
    @Test
    public void splitsWordsTagsAndEntities() {
        HtmlTokenizer scanner = new HtmlTokenizer();
        scanner.setData("Hi  there<b x>&#66;&what;& \tend\nnext".getBytes());

        assertEquals("Hi", scanner.nextToken());
        assertFalse(scanner.sawWhitespace);
        assertEquals("there", scanner.nextToken());
        assertTrue(scanner.sawWhitespace);
        assertEquals("b x", scanner.nextToken());
        assertTrue(scanner.inTag);
        assertEquals("b", scanner.nextToken());
        assertTrue(scanner.inEntity);
        // An unknown named reference comes back as a space, still marked inEntity.
        assertEquals(" ", scanner.nextToken());
        assertTrue(scanner.inEntity);
        // An ampersand followed by a space yields an empty token that is not an entity.
        assertEquals("", scanner.nextToken());
        assertFalse(scanner.inEntity);
        assertEquals("end", scanner.nextToken());
        assertTrue(scanner.sawWhitespace);
        assertEquals("next", scanner.nextToken());
        // The newline before next leaves sawWhitespace false, unlike the spaces and tab before
        // end.
        assertFalse(scanner.sawWhitespace);
        assertNull(scanner.nextToken());
    }

    @Test
    public void hexReferencesDecodeAndATrailingAmpersandEndsTheData() {
        HtmlTokenizer scanner = new HtmlTokenizer();
        scanner.setData("a&#x42;&".getBytes());

        assertEquals("a", scanner.nextToken());
        assertEquals("b", scanner.nextToken());
        assertTrue(scanner.inEntity);
        // A final ampersand gives an empty token before the null that ends the data.
        assertEquals("", scanner.nextToken());
        assertNull(scanner.nextToken());
    }

    @Test
    public void fontHandlesCombineStylesAndKeepTheirSize() {
        int bold = FontTable.withStyle(1, FontTable.STYLE_BOLD);
        int boldItalic = FontTable.withStyle(bold, FontTable.STYLE_ITALIC);
        assertEquals(FontTable.STYLE_BOLD_ITALIC, FontTable.styleIndex(boldItalic));
        assertEquals(1, FontTable.sizeIndex(boldItalic));
        // Adding style 4 leaves the handle unchanged, as size 7 does below.
        assertEquals(boldItalic, FontTable.withStyle(boldItalic, 4));

        int larger = FontTable.withSize(boldItalic, 5);
        assertEquals(FontTable.STYLE_BOLD_ITALIC, FontTable.styleIndex(larger));
        assertEquals(5, FontTable.sizeIndex(larger));
        assertEquals(larger, FontTable.withSize(larger, 7));
    }
}
