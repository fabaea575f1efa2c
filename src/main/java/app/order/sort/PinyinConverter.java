/*
 * Turns text into a list of per-character tokens, looking each char up with pinyin4j in one shared
 * output format. A single instance, built once in a static field, holds that format; callers get
 * it through getInstance and then call toTokens.
 */
package app.order.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits text into one token per character: a Chinese character with its pinyin (type PINYIN),
 * anything else as it is (type OTHER).
 */
public class PinyinConverter {
    public static final int OTHER = 1;
    public static final int PINYIN = 2;

    private static final PinyinConverter instance = new PinyinConverter();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class PinyinToken {
        public int type;
        public String character;
        public String pinyin;
    }

    /**
     * Configures the shared format once: lowercase letters and no tone marks or tone numbers in
     * the readings.
     */
    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinConverter getInstance() {
        return instance;
    }

    /** No tokens for null or empty text. */
    public ArrayList<PinyinToken> toTokens(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        // Walks UTF-16 chars, so each char yields exactly one token; a token starts as OTHER and
        // becomes PINYIN only if pinyin4j returns readings for it.
        for (char c : text.toCharArray()) {
            PinyinToken token = new PinyinToken();
            token.character = String.valueOf(c);
            token.type = OTHER;
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (readings != null) {
                    token.type = PINYIN;
                    // A character with several readings keeps only the first; "a中" gives OTHER
                    // "a", then PINYIN "中" with "zhong".
                    token.pinyin = readings[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // LOWERCASE without tone is a valid combination
            }
            tokens.add(token);
        }
        return tokens;
    }
}
