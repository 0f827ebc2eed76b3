// Stand-in server (not part of the app): thrown by a handler to answer with a code other than "200".
package server;

public class Refused extends RuntimeException {
    public final String code;

    public Refused(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
