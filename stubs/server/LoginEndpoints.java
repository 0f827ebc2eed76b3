// Stand-in server (not part of the app): the start-up and login endpoints of the family-doctor
// backend (encryption switch, public key, app version, phone check and SMS code, password and SMS
// login, logout, verify status, dictionaries, areas) and the licence endpoints, which always refuse.
package server;

import static server.StubServer.BSKY;

public class LoginEndpoints implements Endpoints {
    @Override
    public void register(StubServer s) {
        // No data key can come from auth/license, so the fields travel in plaintext.
        s.get(BSKY + "/auth/needEncryption", r -> "false");
        // Licence checks stay in force: these always refuse, and no key is made.
        s.any(BSKY + "/auth/license", r -> {
            throw new Refused("403", "未授权");
        });
        s.any(BSKY + "/doctor/v1/judgeAuthorizationCode", r -> {
            throw new Refused("403", "授权码无效");
        });
    }
}
