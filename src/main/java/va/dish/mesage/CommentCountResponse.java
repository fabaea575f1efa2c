/*
 * Reply type marked as a ContentResponse, holding one integer count.
 */
package va.dish.mesage;

public class CommentCountResponse implements ContentResponse {
    public int count;
}
