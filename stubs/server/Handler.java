/*
 * Stands in for one endpoint of the app's backend server: turns a call into the "result" of the
 * answer, or refuses it.
 */
package server;

public interface Handler {
    /**
     * The return value becomes "result" (Gson); Boolean/Integer results are never null.
     */
    Object handle(Call call) throws Refusal;
}
