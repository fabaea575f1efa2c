package va.order.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IteratorUtils {

    /** The elements the iterator has left, in a new list. */
    public static <T> List<T> toList(Iterator<T> iterator) {
        List<T> list = new ArrayList<>();
        // Consumes the iterator; an exhausted one gives an empty list.
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
