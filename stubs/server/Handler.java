// Stand-in server (not part of the app): one endpoint's work.
package server;

public interface Handler {
    /**
     * Returns the envelope's data (String, Number, Boolean, Map, List; null is sent as ""), or a
     * Reply for another msg or extra top-level fields. Throw Refused for a non-"200" code.
     */
    Object handle(Req r) throws Exception;
}
