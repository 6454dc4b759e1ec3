/*
 * Checks the bookmark store through its public methods under Robolectric. An empty store reports a
 * null list and a count of zero. Adding under a name already stored replaces that entry instead of
 * adding a second one. A name holding an apostrophe can be found and removed like any other.
 */
package soe.htet.lokaniti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import soe.htet.lokaniti.helpers.BookMark;
import soe.htet.lokaniti.helpers.BookmarkDataHandler;

@RunWith(RobolectricTestRunner.class)
public class BookmarkDataHandlerTest {

    private final BookmarkDataHandler bookmarks = new BookmarkDataHandler(RuntimeEnvironment.getApplication());

    @Test
    public void addReplacesSameNameAndEmptyListIsNull() {
        assertNull(bookmarks.getAllBookmarkList());
        assertEquals(0, bookmarks.getBookMarkCount());

        bookmarks.addBookmark("SAGE0", "first");
        // The second add under SAGE0 keeps that entry at index 0 with its text now "second". KING0
        // follows at index 1, so the count is 2, not 3.
        bookmarks.addBookmark("SAGE0", "second");
        bookmarks.addBookmark("KING0", "third");
        ArrayList<BookMark> all = bookmarks.getAllBookmarkList();
        assertEquals(2, bookmarks.getBookMarkCount());
        assertEquals("KING0", all.get(1).getBookMark_Name());
        assertEquals("second", all.get(0).getBookMark_Text());
    }

    @Test
    public void nameWithQuoteIsFoundAndRemoved() {
        bookmarks.addBookmark("KING'S0", "text");
        assertTrue(bookmarks.isInDataBase("KING'S0"));

        bookmarks.removeBookmark("KING'S0");
        assertFalse(bookmarks.isInDataBase("KING'S0"));
    }
}
