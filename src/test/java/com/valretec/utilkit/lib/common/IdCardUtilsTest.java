/*
 * Unit tests of IdCardUtils: 18-digit checks on province, date, digits and check character,
 * 15-digit checks, dispatch by length, and conversion from 15 to 18 digits.
 */
package com.valretec.utilkit.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The ID-card rules every screen's ID check goes through (IdCardUtils).
 */
public class IdCardUtilsTest {

    // 11010519491231002 weighs to 167; 167 mod 11 = 2, whose check character is X.
    private static final String VALID_18 = "11010519491231002X";
    /**
     * The 15-digit form of VALID_18: without the century "19" and without the check character.
     */
    private static final String VALID_15 = "110105491231002";

    @Test
    public void eighteenDigitsNeedProvinceDateAndCheckCharacter() {
        assertTrue(IdCardUtils.isValid18(VALID_18));
        // The check character is accepted in lower case too.
        assertTrue(IdCardUtils.isValid18(VALID_18.toLowerCase()));
        assertFalse(IdCardUtils.isValid18("110105194912310021"));   // wrong check character
        assertFalse(IdCardUtils.isValid18("991105194912310027"));   // no such province
        assertFalse(IdCardUtils.isValid18("110105194902300021"));   // 30 February
        assertFalse(IdCardUtils.isValid18("1101051949A231002X"));   // letter in the first 17
    }

    @Test
    public void fifteenDigitsAndDispatchByLength() {
        assertTrue(IdCardUtils.isValid15(VALID_15));
        assertFalse(IdCardUtils.isValid15("110105491331002"));      // month 13
        assertTrue(IdCardUtils.isValid(VALID_15));
        assertTrue(IdCardUtils.isValid(VALID_18));
        // Any length other than 15 or 18 is rejected before any other rule is applied.
        assertFalse(IdCardUtils.isValid("11010549123100"));          // 14 digits
        assertFalse(IdCardUtils.isValid(""));
        // Null gives false rather than an exception.
        assertFalse(IdCardUtils.isValid(null));
    }

    @Test
    public void convertTo18AddsCenturyAndCheckCharacter() {
        assertEquals("11010519491231002x", IdCardUtils.convertTo18(VALID_15));
        assertTrue(IdCardUtils.isValid18(IdCardUtils.convertTo18(VALID_15)));
        // An 18-digit input is not converted and gives null.
        assertNull(IdCardUtils.convertTo18(VALID_18));
    }
}
