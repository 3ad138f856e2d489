/*
 * Tests BaseTableModel's column helpers by subclassing it, so putEnValues and getDeStringByName
 * can be called without a database. A value written by putEnValues must differ from the input and
 * still read back, and plain text already in a column must read back unchanged.
 */
package com.tencent.msdk.framework.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTableModelTest extends BaseTableModel {

    /**
     * Builds a one-row cursor holding the given text in column atoken and reads it through the
     * decrypting getter, as a table query would.
     */
    private static String readBack(String stored) {
        MatrixCursor c = new MatrixCursor(new String[] {"atoken"});
        c.addRow(new Object[] {stored});
        c.moveToFirst();
        return getDeStringByName(c, "atoken");
    }

    @Test
    public void encryptedValueIsStoredCipheredAndReadsBack() {
        ContentValues cv = new ContentValues();
        putEnValues(cv, "atoken", "token-123");
        String stored = cv.getAsString("atoken");
        assertNotEquals("token-123", stored);
        assertEquals("token-123", readBack(stored));
    }

    @Test
    public void plainValueInColumnReadsBackAsIs() {
        // A value that was never enciphered comes back unchanged, including one made only of hex
        // characters.
        assertEquals("plain-token", readBack("plain-token"));
        assertEquals("ABCDEF0123", readBack("ABCDEF0123"));
    }
}
