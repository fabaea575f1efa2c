/*
 * Declares an empty public class with only the implicit default constructor.
 */
package app.order.stub;

public class UnusedStub {

}
