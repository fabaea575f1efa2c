package va.order.event;

/**
 * Carries no fields: the food-post tabs are built again.
 */
public class PostListRefreshEvent {
}
