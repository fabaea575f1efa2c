package va.dish.procimg;

import java.util.ArrayList;
import java.util.List;

/**
 * The dishes ordered at one shop. Adding a line with the same price, taste and ingredients as an
 * existing one adds to that line's quantity; the listener hears of new, grown and removed lines.
 */
public class VAPreorder {

	public interface onDishChangeListener {
		void newDishAdded(VAMenuPreorder preorder);

		void oldDishAdded(VAMenuPreorder preorder);

		void orderedDishDeleted(VAMenuPreorder preorder);
	}

	private final List<VAMenuPreorder> dishList = new ArrayList<VAMenuPreorder>();
	private onDishChangeListener listener;

	public void setOnDishChangeListener(onDishChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * The first line with the same choice takes the added quantity and the listener hears of that
	 * existing line. The passed object is then dropped. The dish id itself is never compared.
	 */
	public void addPreOrder(VAMenuPreorder preorder) {
		for (VAMenuPreorder line : dishList) {
			if (isSameChoice(line.mOrderInfo, preorder.mOrderInfo)) {
				line.mOrderInfo.mQuantity += preorder.mOrderInfo.mQuantity;
				if (listener != null) {
					listener.oldDishAdded(line);
				}
				return;
			}
		}
		dishList.add(preorder);
		if (listener != null) {
			listener.newDishAdded(preorder);
		}
	}

	/**
	 * A null taste counts as taste 0 and null ingredients count as none. Ingredients are compared
	 * in list order, so the same ingredients in another order make a separate line.
	 */
	private static boolean isSameChoice(VAOrderInfo a, VAOrderInfo b) {
		if (a.mDishPriceI18nId != b.mDishPriceI18nId || tasteId(a) != tasteId(b)
				|| ingredients(a).size() != ingredients(b).size()) {
			return false;
		}
		for (int i = 0; i < ingredients(a).size(); i++) {
			VADishIngredients x = ingredients(a).get(i), y = ingredients(b).get(i);
			if (x.ingredientsId != y.ingredientsId || x.quantity != y.quantity) {
				return false;
			}
		}
		return true;
	}

	private static int tasteId(VAOrderInfo info) {
		return info.dishTaste == null ? 0 : info.dishTaste.tasteId;
	}

	private static List<VADishIngredients> ingredients(VAOrderInfo info) {
		return info.dishIngredients == null ? new ArrayList<VADishIngredients>() : info.dishIngredients;
	}

	/** A copy of the ordered lines, in the order they were added. */
	public List<VAMenuPreorder> getPreorderList() {
		return new ArrayList<VAMenuPreorder>(dishList);
	}

	/** The lines of one dish, or null when it is not ordered. */
	public List<VAMenuPreorder> getProrderDishList(int dishId) {
		List<VAMenuPreorder> lines = new ArrayList<VAMenuPreorder>();
		for (VAMenuPreorder line : dishList) {
			if (line.mOrderInfo.mDishId == dishId) {
				lines.add(line);
			}
		}
		return lines.isEmpty() ? null : lines;
	}

	/**
	 * typeName must not be null. Lines whose dishTypeName is null never match.
	 */
	public List<VAMenuPreorder> getTypeDishList(String typeName) {
		List<VAMenuPreorder> lines = new ArrayList<VAMenuPreorder>();
		for (VAMenuPreorder line : dishList) {
			if (typeName.equals(line.mOrderInfo.dishTypeName)) {
				lines.add(line);
			}
		}
		return lines;
	}

	public boolean isDishExist(int dishId) {
		return getProrderDishList(dishId) != null;
	}

	/**
	 * Sums portions over every line of the dish, e.g. lines of 2 and 3 give 5. The cast truncates
	 * each line's quantity.
	 */
	public int getDishNumCount(int dishId) {
		int count = 0;
		for (VAMenuPreorder line : dishList) {
			if (line.mOrderInfo.mDishId == dishId) {
				count += (int) line.mOrderInfo.mQuantity;
			}
		}
		return count;
	}

	/**
	 * Counts lines, not portions: two lines of 3 each give 2.
	 */
	public int getCount() {
		return dishList.size();
	}

	/** One less of the first line of this dish and price; a line at 0 is removed. */
	public void minusPreOrderCount(int dishId, int dishPriceId) {
		// Only the first line that matches is touched, even when several lines share the dish and
		// price.
		for (VAMenuPreorder line : dishList) {
			if (line.mOrderInfo.mDishId == dishId && line.mOrderInfo.mDishPriceI18nId == dishPriceId) {
				line.mOrderInfo.mQuantity--;
				if (line.mOrderInfo.mQuantity < 1) {
					remove(line);
				}
				// Returning right after the removal is what keeps the for-each loop from going on
				// over a list it has just changed.
				return;
			}
		}
	}

	/** Removes the line with this hash code, dish and price. */
	public void deleteDishPriceByHashcode(int hashCode, int dishId, int dishPriceId) {
		for (VAMenuPreorder line : dishList) {
			if (line.hashCode() == hashCode && line.mOrderInfo.mDishId == dishId
					&& line.mOrderInfo.mDishPriceI18nId == dishPriceId) {
				// Same as above: remove and leave at once.
				remove(line);
				return;
			}
		}
	}

	/**
	 * The listener is told only after the line is gone, so it sees the list without that line.
	 */
	private void remove(VAMenuPreorder line) {
		dishList.remove(line);
		if (listener != null) {
			listener.orderedDishDeleted(line);
		}
	}

	/**
	 * The listener is not told of lines cleared here.
	 */
	public void clearRestaurantDishList() {
		dishList.clear();
	}
}
