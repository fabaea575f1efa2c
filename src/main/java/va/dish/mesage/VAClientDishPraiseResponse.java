/*
 * Dish praise reply on VANetworkMessageEx that only sets its type code, 1215, and adds no fields.
 */
package va.dish.mesage;

public class VAClientDishPraiseResponse extends VANetworkMessageEx {

	public VAClientDishPraiseResponse(){
		super();
		this.type = 1215;
	}
	
	
}
