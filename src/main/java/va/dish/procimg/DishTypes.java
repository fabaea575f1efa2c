/*
 * Dish rating None, Good or Bad, each tied to an int code 0, 1 or 2.
 */
package va.dish.procimg;

public enum DishTypes
{
	None(0), Good(1), Bad(2);

	DishTypes(int value)
	{
		this.value = value;
	}

	final int value;

}
