// Stand-in server (not part of the app): the "mine" endpoints of the family-doctor backend (income
// sum, paged transactions, the bank card read and saved, the push client id) and the binding of the
// public-health (PHIS) account that the account row of the "mine" tab leads to.
package server;

import static server.StubServer.BSKY;
import static server.Store.rec;
import static server.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MineEndpoints implements Endpoints {

    @Override
    public void register(StubServer s) {
        Store db = s.store();

        // Table "bankTrades" {tradeId, userId, tradeName, tradeAmount (signed yuan), tradeTime (epoch ms)}:
        // the balance is the sum of all of a doctor's trades, today's income the sum of today's incomes.
        s.get(BSKY + "/doctor/bank/findBankCardSum", r -> {
            String userId = r.need("userId");
            double balance = 0;
            double today = 0;
            long dayStart = startOfToday();
            for (Map<String, Object> t : db.where("bankTrades", "userId", userId)) {
                double amount = amount(t);
                balance += amount;
                if (amount > 0 && millis(t) >= dayStart) {
                    today += amount;
                }
            }
            return rec("todayIncome", money(today), "balance", money(balance));
        });

        // A page of the doctor's trades, newest first (pageNo is 1-based).
        s.get(BSKY + "/doctor/bank/findBankTradeList", r -> {
            List<Map<String, Object>> trades = new ArrayList<>(db.where("bankTrades", "userId", r.need("userId")));
            trades.sort(Comparator.comparingLong(MineEndpoints::millis).reversed());
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.page(trades, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) {
                double amount = amount(t);
                out.add(rec("tradeName", str(t.get("tradeName")),
                        "tradeAmount", (amount > 0 ? "+" : "") + money(amount),
                        "tradeTime", f.format(new Date(millis(t)))));
            }
            return out;
        });

        // Table "bankCards" {cardCount (record id), cardValue (user id), cardNote (holder), cardName (bank),
        // cardId (card number)}: one card a doctor; none gives empty data.
        s.get(BSKY + "/doctor/bank/findBankList", r -> {
            Map<String, Object> card = db.find("bankCards", "cardValue", r.need("userId"));
            return card == null ? "" : Store.pick(card, "cardCount", "cardValue", "cardNote", "cardName", "cardId");
        });

        // Binds the card, or replaces the doctor's card; answers the card's record id.
        s.post(BSKY + "/doctor/bank/saveBankInfo", r -> {
            String userId = r.need("cardValue");
            String holder = r.need("cardNote");
            String bank = r.need("cardName");
            String number = r.need("cardId");
            Map<String, Object> card = db.find("bankCards", "cardValue", userId);
            if (card == null) {
                card = db.add("bankCards", rec("cardCount", String.valueOf(db.nextId()), "cardValue", userId));
            }
            card.put("cardNote", holder);
            card.put("cardName", bank);
            card.put("cardId", number);
            return Reply.of(card.get("cardCount"), "保存成功");
        });

        // The Getui client id of the signed-in doctor (table "pushClients" {userId, clientId}).
        s.post(BSKY + "/user/v1/getui", r -> {
            String userId = str(r.user().get("userId"));
            String clientId = r.need("clientid");
            db.remove("pushClients", "userId", userId);
            db.add("pushClients", rec("userId", userId, "clientId", clientId));
            return "";
        });

        // The public-health account binding: a new binding, a new try after a failure, or a new password
        // after a wrong one; each goes to review (verifyStatus "1").
        s.post(BSKY + "/phis/registry", r -> bindPhis(r, r.user()));
        s.post(BSKY + "/phis/agin", r -> bindPhis(r, r.user()));
        s.post(BSKY + "/phis/phis/pswd", r -> {
            Map<String, Object> d = r.user();
            d.put("phisPassword", r.need("password"));
            d.put("verifyStatus", "1");
            return "";
        });
    }

    private static Object bindPhis(Req r, Map<String, Object> doctor) {
        Map<String, Object> registry = Json.object(r.need("registryInVM"));
        String account = str(registry.get("account"));
        String password = str(registry.get("password"));
        if (account.isEmpty() || password.isEmpty()) {
            throw new Refused("400", "请输入公卫账号和密码");
        }
        doctor.put("gwAccount", account);
        doctor.put("phisPassword", password);
        doctor.put("verifyStatus", "1");
        doctor.put("verifyMessage", "");
        return "";
    }

    private static double amount(Map<String, Object> t) {
        return Double.parseDouble(str(t.get("tradeAmount")));
    }

    static long millis(Map<String, Object> t) {
        return Long.parseLong(str(t.get("tradeTime")));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
