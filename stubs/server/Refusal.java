/*
 * Stands in for the backend server's error answers: a code other than 1000 and a message the app
 * shows to the user.
 */
package server;

public class Refusal extends Exception {
    public final int code;

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
