package va.order.callback;

/**
 * Direction of the last scroll when the finger is lifted.
 */
public enum ScrollState {
    /**
     * Handed to onUpOrCancelMotionEvent when the touch ends.
     */
    STOP, UP, DOWN
}
