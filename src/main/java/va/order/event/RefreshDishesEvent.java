package va.order.event;

/**
 * Carries no fields: the shop screen asks for its sold-out dishes again.
 */
public class RefreshDishesEvent {
}
