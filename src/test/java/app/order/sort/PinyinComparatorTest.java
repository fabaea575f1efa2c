/*
 * Checks that PinyinComparator puts CityBrief objects in the order of their pinyin, which is not
 * the order of their characters, and that PinyinUtil.toPinyinInitials reduces a name to upper-case
 * initials.
 */
package app.order.sort;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import va.order.database.CityBrief;
import va.order.util.PinyinUtil;

/** The city list is ordered by the cities' pinyin, and searched by their pinyin initials. */
@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    private static CityBrief city(String name) {
        // The pinyin string is set on each city from PinyinUtil, so the order in the sort follows
        // the pinyin that PinyinUtil gives.
        CityBrief city = new CityBrief(null, name, 1, true);
        city.setPinyinString(PinyinUtil.toPinyin(name));
        return city;
    }

    @Test
    public void citiesSortByPinyinNotByCharacter() {
        List<CityBrief> cities = new ArrayList<>(Arrays.asList(city("上海"), city("广州"), city("北京"), city("成都")));
        Collections.sort(cities, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (CityBrief c : cities) {
            names.add(c.cityName);
        }
        assertEquals(Arrays.asList("北京", "成都", "广州", "上海"), names);
        // 北京 A-1 gives BJA1: B and J from 北京, then A and 1, and the space and the hyphen are
        // dropped.
        assertEquals("BJA1", PinyinUtil.toPinyinInitials("北京 A-1"));
    }
}
