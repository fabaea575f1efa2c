/*
 * Empty response for the praise request; it declares no fields of its own.
 */
package va.dish.mesage;

public class FoodPostPraiseResponse implements ContentResponse {

}
