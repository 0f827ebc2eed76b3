// Stand-in server (not part of the app): one implementation per area of the app registers that
// area's endpoints; StubServer.areas() lists them.
package server;

public interface Endpoints {
    /** Registers the area's handlers with s.get/s.post/s.any; state lives in s.store(). */
    void register(StubServer s);
}
