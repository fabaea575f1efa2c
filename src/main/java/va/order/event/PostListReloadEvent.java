package va.order.event;

/**
 * Carries no fields: the food-post tabs are loaded again.
 */
public class PostListReloadEvent {
}
