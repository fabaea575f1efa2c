package va.order.event;

/**
 * Carries no fields: the food-post pager goes back to its first tab.
 */
public class PostTabResetEvent {
}
