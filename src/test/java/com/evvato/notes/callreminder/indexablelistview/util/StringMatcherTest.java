/*
 * match(value, keyword) is true when value starts with keyword, ignoring case; a keyword found
 * later in the value, or one longer than the value, does not match.
 */
package com.evvato.notes.callreminder.indexablelistview.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringMatcherTest {

    @Test
    public void match_isACaseInsensitivePrefixTest() {
        assertTrue(StringMatcher.match("anna", "A"));
        assertTrue(StringMatcher.match("Bob", "bO"));
        assertFalse(StringMatcher.match("Dan", "a"));
        assertFalse(StringMatcher.match("A", "Ab"));
    }
}
