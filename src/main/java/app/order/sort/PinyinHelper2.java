/*
 * Turns text into a lowercase pinyin string by asking the PinyinConverter singleton for tokens and
 * joining each token's pinyin or its original character.
 */
package app.order.sort;

import java.util.ArrayList;

public class PinyinHelper2 {
  public static String toPinyin(String pinyinValue) {
    ArrayList<PinyinConverter.PinyinToken> allTokens = PinyinConverter.getInstance().toTokens(pinyinValue);
    StringBuilder stringBuilder = new StringBuilder();

    if (allTokens != null && allTokens.size() > 0) {
      for (PinyinConverter.PinyinToken token : allTokens) {
        // A token whose type is 2 contributes its pinyin and any other token keeps its character.
        if (2 == token.type) {
          stringBuilder.append(token.pinyin);
        } else {
          stringBuilder.append(token.character);
        }
      }
    }

    // A null or empty token list yields an empty string.
    return stringBuilder.toString().toLowerCase();
  }

}
