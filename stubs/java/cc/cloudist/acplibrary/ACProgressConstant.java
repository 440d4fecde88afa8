/*
 * Stand-in for ACProgressFlower's constants (cc.cloudist.acplibrary.ACProgressConstant), written
 * from the project's callers; it is not the library's code.
 */
package cc.cloudist.acplibrary;

public final class ACProgressConstant {

    /** The lit petal goes round clockwise (any other direction value turns it the other way). */
    public static final int DIRECT_CLOCKWISE = 0;

    private ACProgressConstant() {
    }
}
