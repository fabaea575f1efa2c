package va.dish.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money is shown rounded half up on the amount as written, not on the double that holds it. */
public class VADataFormatTest {

    @Test
    public void moneyRoundsHalfUpOnTheWrittenAmount() {
        // 2.675 as a double lies just below 2.675, so rounding the double would give 2.67.
        assertEquals("2.68", VADataFormat.formatFull("0", 2.675));
        assertEquals("0.30", VADataFormat.formatFull("0", 0.1 + 0.2));
        assertEquals("12.5", VADataFormat.format("0", 12.50));
        assertEquals(1.01, VADataFormat.formatRoundDouble(1.005), 0);
    }
}
