package va.order.callback;

/**
 * A deferred step the presenter hands to the view, run when the user answers a dialog.
 */
public interface Action {
    /**
     * Takes no arguments, so the step must carry whatever it needs.
     */
    void run();
}
