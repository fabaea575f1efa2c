/*
 * Orders PinyinItem objects by comparing their pinyin strings with String.compareTo, which puts
 * them in Unicode code-point order.
 */
package app.order.sort;

import android.text.TextUtils;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

  public int compare(Object o1, Object o2) {
    return comparePinyin((PinyinItem) o1, (PinyinItem) o2);
  }

  public int comparePinyin(PinyinItem o1, PinyinItem o2) {
     if (!TextUtils.isEmpty(o1.getPinyinString()) && !TextUtils.isEmpty(o2.getPinyinString())) {
      return o1.getPinyinString().compareTo(o2.getPinyinString());
    }

    // If either pinyin string is null or empty, the result is -1 whichever argument holds it.
    return -1;
  }

}
