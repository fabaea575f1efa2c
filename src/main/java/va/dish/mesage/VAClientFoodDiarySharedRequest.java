package va.dish.mesage;

import java.util.List;

/**
 * Food diary share state, message type 1242: shared holds the share channel flags (0 when not
 * shared).
 */
public class VAClientFoodDiarySharedRequest extends VANetworkMessageEx {
	public long foodDiaryId;
	public int shared;
	public String content;
	public List<?> dishes;
	/**
	 * isBig and isHideDishName have no setters. They are assigned as fields, the same as the
	 * matching switches of VAClientShareFoodDiaryDish.
	 */
	public boolean isBig;
	public boolean isHideDishName;

	public VAClientFoodDiarySharedRequest() {
		type = 1242;
	}

	public void setFoodDiaryId(long foodDiaryId) {
		this.foodDiaryId = foodDiaryId;
	}

	public void setShared(int shared) {
		this.shared = shared;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDishes(List<?> dishes) {
		this.dishes = dishes;
	}
}
