package va.order.event;

/**
 * Carries no fields: a comment was posted, so the comment list reloads.
 */
public class CommentPostedEvent {
}
