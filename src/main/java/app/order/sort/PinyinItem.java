/*
 * The contract that lets list items be sorted and indexed by a full pinyin string and its first
 * letter.
 */
package app.order.sort;

public interface PinyinItem {
  public void setPinyinString(String pinyinValue);

  public String getPinyinString();

  public void setFirstPinyinLetter(String pinyinValue);

  public String getFirstPinyinLetter();

  public boolean isSectionIndexer();
}
