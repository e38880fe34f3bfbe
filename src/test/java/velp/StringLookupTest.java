/*
 * Checks that StringLookup gives one string for all ids of a group, a "#"-prefixed placeholder for
 * an ungrouped id, and leaves a filled class's fields unchanged.
 */
package velp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.cyvevex.digipass.sdk.obfuscated.TypeIAsData;

import org.junit.Test;

public class StringLookupTest {
    @Test
    public void groupedIdsReadOneValue() {
        // AccountChangeActivity writes its extra under 46 and reads it under 1483.
        assertEquals(StringLookup.get(46), StringLookup.lookup(1483));
        // The QR scanner's result: 1010 on the app side, 1451 and 3309 on the scanner side.
        assertEquals(StringLookup.get(1010), StringLookup.get(1451));
        assertEquals(StringLookup.get(1010), StringLookup.decode(3309));
        // Guards against a table that maps every id to one string, which would let the equalities
        // above pass without proving any grouping.
        assertNotEquals(StringLookup.get(46), StringLookup.get(47));
    }

    @Test
    public void ungroupedIdStaysAPlaceholder() {
        assertEquals("#4241", StringLookup.get(4241));
        // A second ungrouped id must give a different string, so each placeholder keeps its own
        // number.
        assertNotEquals(StringLookup.get(4241), StringLookup.get(4242));
    }

    @Test
    public void classFillLeavesFieldsAsDeclared() {
        // The white-box table part's static block hands the class to StringLookup.load.
        assertNull(TypeIAsData.TypeIAsDataPart1.encodedData);
    }
}
