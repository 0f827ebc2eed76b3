// Stand-in server (not part of the app): the IM user search of the user tab (FriendPresenter), over the
// doctors' accounts and the residents' archives. A user's IM account (accid) is the phone number.
package server;

import static server.StubServer.APP;
import static server.Store.rec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserEndpoints implements Endpoints {
    @Override
    public void register(StubServer s) {
        Store db = s.store();
        // GET /app/imsignal/find/userList?code=<name or phone>&pageSize=&pageNo= : doctors, then residents,
        // whose name or phone contains the code; a page of {accid, email, iocn, mobile, name, sign}.
        s.get(APP + "/imsignal/find/userList", r -> {
            String code = r.param("code", "").trim();
            if (code.isEmpty()) throw new Refused("400", "请输入姓名或手机号");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : db.table("doctors")) {
                add(found, code, Store.str(d.get("realName")), Store.str(d.get("phone")));
            }
            for (Map<String, Object> p : db.table("residents")) {
                add(found, code, Store.str(p.get("Name")), Store.str(p.get("PersonTel")));
            }
            return Store.page(found, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    private static void add(List<Map<String, Object>> found, String code, String name, String phone) {
        if (phone.isEmpty() || !(name.contains(code) || phone.contains(code))) return;
        for (Map<String, Object> f : found) {
            if (phone.equals(f.get("accid"))) return;
        }
        found.add(rec("accid", phone, "email", "", "iocn", "", "mobile", phone, "name", name, "sign", ""));
    }
}
