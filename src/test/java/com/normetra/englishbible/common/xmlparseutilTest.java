/*
 * Each test builds a fresh xmlparseutil on the Robolectric application, calls xmlparser with a
 * shipped file name, and inspects its public titles and chapters lists. title.xml fills titles. A
 * book file appends one list to chapters for the chapter named by the static commonUtils.chapter,
 * which must be set before the call. Calls on one parser accumulate, so chapter lists are indexed
 * by call order.
 */
package com.normetra.englishbible.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The parse rules the book list and the reader rest on, read from the shipped files. */
@RunWith(RobolectricTestRunner.class)
public class xmlparseutilTest {
    private xmlparseutil parser;

    @Before
    public void create() {
        parser = new xmlparseutil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void titleFileFillsTitlesInFileOrder() {
        parser.xmlparser("title.xml");
        assertEquals(66, parser.titles.size());
        pktitles first = parser.titles.get(0);
        assertEquals("1", first.num);
        assertEquals("Genesis", first.eng);
        assertEquals("50", first.chap);
        assertEquals("Revelation", parser.titles.get(65).eng);
        assertTrue(parser.chapters.isEmpty());
    }

    @Test
    public void bookParseCollectsOnlyTheNamedChapter() {
        // chapter1 of genesis.xml holds two verses; the second is checked by its num and text.
        commonUtils.chapter = "chapter1";
        parser.xmlparser("genesis.xml");
        assertEquals(1, parser.chapters.size());
        assertEquals(2, parser.chapters.get(0).size());
        assertEquals("2", parser.chapters.get(0).get(1).num);
        assertTrue(parser.chapters.get(0).get(1).point.startsWith("And the earth was without form"));

        // A second parse on the same parser appends at index 1 and leaves index 0 in place.
        commonUtils.chapter = "chapter2";
        parser.xmlparser("genesis.xml");
        assertEquals(1, parser.chapters.get(1).size());
        assertTrue(parser.chapters.get(1).get(0).point.startsWith("Thus the heavens"));
    }

    @Test
    public void missingChapterAddsEmptyListAndMissingFileAddsNothing() {
        commonUtils.chapter = "chapter2";
        // jude.xml has no chapter2, yet one empty list is still appended; a file that cannot be
        // opened appends none, so the size stays 1.
        parser.xmlparser("jude.xml");
        assertEquals(1, parser.chapters.size());
        assertTrue(parser.chapters.get(0).isEmpty());

        parser.xmlparser("nosuchbook.xml");
        assertEquals(1, parser.chapters.size());
    }
}
