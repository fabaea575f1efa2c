/*
 * Holds one city: a database id, a name, a city number and an entered flag that CityBriefDao
 * persists. It also carries pinyin sort fields that are filled through the PinyinItem setters and
 * kept out of JSON by @JsonIgnore.
 */
package va.order.database;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

import app.order.sort.PinyinItem;

public class CityBrief implements Serializable, Cloneable,PinyinItem {
    /**
     * Null for a city that has not been inserted unless it is set by hand; CityBriefDao stores the
     * generated row id here after an insert.
     */
    private Long id;

    public String cityName;

    public Integer cityID;

    public Boolean isEnter = false;
    
    @JsonIgnore
    public String firstLetter;

    @JsonIgnore
    public String pinyinString;
    @JsonIgnore
    public boolean isPyInList,isSectionIndexer;

    public CityBrief() {
    }

    public CityBrief(Long id) {
        this.id = id;
    }

    /**
     * Stores the foodPostCityID argument in cityID; CityBriefDao.readEntity passes the CITY_ID
     * column here.
     */
    public CityBrief(Long id, String cityName, Integer foodPostCityID, Boolean isEnter) {
        this.id = id;
        this.cityName = cityName;
        this.cityID = foodPostCityID;
        this.isEnter = isEnter;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    public Boolean getIsEnter() {
        return isEnter;
    }

    public void setIsEnter(Boolean isEnter) {
        this.isEnter = isEnter;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies each field, and all of them are strings, boxed values or primitives,
        // so a copy shares no mutable state with the original.
        return super.clone();
    }

    @Override
    public String getPinyinString() {
        return pinyinString;
    }

    @Override
    public String getFirstPinyinLetter() {
        return firstLetter;
    }

    @Override
    public void setPinyinString(String pinyin) {
        pinyinString = pinyin;
    }

    @Override
    public void setFirstPinyinLetter(String pinyinLetter) {
        firstLetter = pinyinLetter;
    }

    @Override
    public boolean isSectionIndexer() {
        return isSectionIndexer;
    }

}
