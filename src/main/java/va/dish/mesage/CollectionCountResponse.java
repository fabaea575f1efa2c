/*
 * Reply type marked as a ContentResponse, holding one integer count.
 */
package va.dish.mesage;

public class CollectionCountResponse implements ContentResponse {
    public int count;
}
