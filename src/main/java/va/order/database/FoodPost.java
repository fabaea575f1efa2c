/*
 * A serializable entity for one food post row handled by FoodPostDao and DatabaseManager. It holds
 * a nullable Long key, an image reference, text content, the JSON of a sign structure, two integer
 * scores, a nullable city ID and an insert date. The full constructor sets every field, and each
 * field has a plain getter and setter.
 */
package va.order.database;

import java.io.Serializable;
import java.util.Date;

/**
 * 美食贴
 */
public class FoodPost implements Serializable {

  /**
   * Boxed so a post can have no id before it is saved; saveFoodPost returns the row ID from the
   * insert.
   */
  private Long id;
  /** 贴图 */
  private String foodPostImage;
  /** 文字内容 */
  private String content;
  /** 序列化的Sign结构JSON值 */
  private String signJsonValue;
  /** 比例评分 */
  private int ratioScore;
  /** 口味评分 */
  private int tasteScore;
  /** 关联的城市ID */
  private Integer foodPostCityID;
  /** 插入日期 */
  private Date insertDate;

  /**
   * Leaves every reference field null and both scores at 0.
   */
  public FoodPost() {
  }

  /**
   * Sets only the key, leaving the other fields unset, which is useful for referring to an
   * existing row by id.
   */
  public FoodPost(Long id) {
    this.id = id;
  }

  /**
   * Values are matched by parameter name, so the scores, given before the city ID and date, are
   * assigned last without changing any result.
   */
  public FoodPost(Long id, String foodPostImage, String content, String signJsonValue,
                  int ratioScore, int tasteScore, Integer foodPostCityID, Date insertDate) {
    this.id = id;
    this.foodPostImage = foodPostImage;
    this.content = content;
    this.signJsonValue = signJsonValue;
    this.foodPostCityID = foodPostCityID;
    this.insertDate = insertDate;
    this.ratioScore = ratioScore;
    this.tasteScore = tasteScore;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long value) {
    this.id = value;
  }

  public String getFoodPostImage() {
    return foodPostImage;
  }

  public void setFoodPostImage(String value) {
    this.foodPostImage = value;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String value) {
    this.content = value;
  }

  public String getSignJsonValue() {
    return signJsonValue;
  }

  public void setSignJsonValue(String value) {
    this.signJsonValue = value;
  }

  public int getRatioScore() {
    return ratioScore;
  }

  public void setRatioScore(int value) {
    this.ratioScore = value;
  }

  public int getTasteScore() {
    return tasteScore;
  }

  public void setTasteScore(int value) {
    this.tasteScore = value;
  }

  /**
   * An Integer rather than an int, so null can mean that the post is linked to no city.
   */
  public Integer getFoodPostCityID() {
    return foodPostCityID;
  }

  public void setFoodPostCityID(Integer value) {
    this.foodPostCityID = value;
  }

  /**
   * The date is whatever the caller stored; nothing in this class fills it in on insert.
   */
  public Date getInsertDate() {
    return insertDate;
  }

  public void setInsertDate(Date value) {
    this.insertDate = value;
  }

}
