/*
 * Draws the 26 letters in equal bands down the view and maps each touch's y to one band, reporting
 * each newly touched letter once through a fixed bridge listener. buildCityList fills cityList and
 * sectionPositions, and bindListView hands cityList to a CityListAdapter on the pinned list. Calls
 * must come in this order: setPinnerListView, then buildCityList, then bindListView, then refresh
 * after the city objects change.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import va.dish.sys.R;
import va.order.database.CityBrief;
import app.order.sort.PinyinComparator;
import app.order.sort.PinyinHelper2;

/**
 * Letter bar A-Z beside the city list. It builds the list (cities sorted by pinyin, a section row
 * before each first letter), binds it to the pinned list, and jumps the list to the section of
 * the letter under the finger.
 */
public class LetterListSideView extends View {

    public interface OnCityClickListener {
        void onCityClick(int position, CityBrief city);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    ArrayList<CityBrief> cityList = new ArrayList<>();
    /** Section row position by letter hash code. */
    final HashMap<Integer, Integer> sectionPositions = new HashMap<>();
    PinnedSectionListView listView;
    CityListAdapter adapter;
    OnCityClickListener itemClickListener;
    private final OnLetterChangedListener letterChangedListener = new LetterSideSelectBridge(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down, so the first touch always reports its letter.
     */
    private int touchedIndex = -1;

    public LetterListSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.letter_side_text));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPinnerListView(PinnedSectionListView listView) {
        this.listView = listView;
    }

    public void setOnItemClickListener(OnCityClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Sorts the cities by pinyin and puts a section row (isSectionIndexer, the letter as its name)
     * before each first letter. showOnline marks the cities whose online sign may show.
     */
    public ArrayList<CityBrief> buildCityList(ArrayList<CityBrief> cities, boolean showOnline) {
        for (CityBrief city : cities) {
            city.setPinyinString(PinyinHelper2.toPinyin(city.cityName));
            // The upper-cased first character of the pinyin decides the section.
            city.setFirstPinyinLetter(city.getPinyinString().substring(0, 1).toUpperCase());
            city.isPyInList = showOnline;
        }
        // Sorting first makes each letter's cities adjacent. Unsorted, a letter that came back
        // later would get no new section row, and its cities would sit under another letter.
        Collections.sort(cities, new PinyinComparator());
        ArrayList<CityBrief> list = new ArrayList<>();
        sectionPositions.clear();
        for (CityBrief city : cities) {
            String letter = city.getFirstPinyinLetter();
            // The key is the letter's hashCode. For a one-character string this is its char value
            // ("A" gives 65), so distinct letters never collide.
            if (!sectionPositions.containsKey(letter.hashCode())) {
                CityBrief section = new CityBrief();
                section.cityName = letter;
                section.isSectionIndexer = true;
                // list.size() before the add is the section row's own index. For pinyin starting
                // A, A, B the rows are: section A at 0, the two cities at 1 and 2, section B at 3,
                // and its city at 4.
                sectionPositions.put(letter.hashCode(), list.size());
                list.add(section);
            }
            list.add(city);
        }
        cityList = list;
        return list;
    }

    public void bindListView() {
        // The adapter gets the cityList object current at this call, so buildCityList must already
        // have run.
        adapter = new CityListAdapter(this, getContext(), cityList, new int[]{R.layout.item_city_letter, R.layout.item_city_name});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a view 520 px high and 40 px wide, each band is 20 px and the text size is min(20,
        // 40) × 0.7 = 14 px.
        float itemHeight = (float) getHeight() / LETTERS.length();
        paint.setTextSize(Math.min(itemHeight, getWidth()) * 0.7f);
        for (int i = 0; i < LETTERS.length(); i++)
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, itemHeight * (i + 0.8f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same band math as drawing: y 250 on the 520 px view gives 12.5, truncated to
        // 12, which is M. Any y at or below the bottom gives 26 or more, which the bounds check
        // skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        // Lifting or cancelling resets the index, so touching the same letter again reports it
        // again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
        } else if (index != touchedIndex && index >= 0 && index < LETTERS.length()) {
            touchedIndex = index;
            letterChangedListener.onLetterChanged(LETTERS.substring(index, index + 1));
        }
        // Returning true for every action keeps the whole gesture, moves included, coming to this
        // view.
        return true;
    }
}
