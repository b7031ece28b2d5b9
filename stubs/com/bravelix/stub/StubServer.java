/*
 * Stand-in for the app's server (development and tests only): NOT the real server.
 * The app POSTs one JSON body per call to http://<host>:<port>/mobileapp/. The body's "action" (and
 * "sub_action" for support) picks the operation; every call but "login" must carry a token from
 * login in "key". Replies are JSON with the snake_case names that the app's com.bravelix.response
 * classes read: {"response": "VALID" | "INVALID", "data": ...}; a refused call answers "INVALID"
 * with the reason in data.message and data.msg. State lives in memory (StubState), seeded from
 * stubs/seed.json (relative to the working directory; the system property stub.seed overrides it).
 *
 * Run: mvn -q test-compile exec:java -Dexec.args=PORT   (see README; the port defaults to 8080)
 */
package com.bravelix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bravelix.stub.StubState.Account;
import com.bravelix.stub.StubState.Country;
import com.bravelix.stub.StubState.Log;
import com.bravelix.stub.StubState.Offer;
import com.bravelix.stub.StubState.Operator;
import com.bravelix.stub.StubState.Provider;
import com.bravelix.stub.StubState.Rate;
import com.bravelix.stub.StubState.Service;
import com.bravelix.stub.StubState.Ticket;
import com.bravelix.stub.StubState.Transfer;
import com.bravelix.stub.StubState.Txn;

/**
 * Each POST is parsed as one JSON object and, under a lock on the shared StubState, routed by
 * dispatch to a handler for its action; any action not in the switch is treated as a sale when
 * StubState knows a service of that name. Non-POST requests get 405 and an unreadable body gets
 * 400, and a RuntimeException inside a handler becomes a 500 whose "INVALID" reply carries the
 * exception text. Handlers build replies as insertion-ordered maps through map, valid and invalid,
 * which StubState.GSON serializes. invalid also puts an empty list under the key the app reads,
 * looked up in LIST_KEYS by action, or by action/sub_action for support. For "resellerlist" and
 * "rates", the list sits directly in data and a refusal's message is at the top level. Money is
 * BigDecimal, and a sale costs amount × (100 − commission) / 100 rounded half-up to two places, so
 * 100 at commission 2 costs 98.00.
 */
public class StubServer {
    private static final int PAGE_SIZE = 10;
    /** Where a refused list call still puts an empty list, so that the app finds one. */
    private static final Map<String, String> LIST_KEYS = Map.ofEntries(
            Map.entry("dashboard", "services"), Map.entry("country", "country"),
            Map.entry("globaloperator", "operators"), Map.entry("operator", "operators"),
            Map.entry("offer", "response"), Map.entry("provider", "response"),
            Map.entry("history", "history"), Map.entry("previous_history", "history"),
            Map.entry("report", "report"), Map.entry("payments", "payments"),
            Map.entry("payments_receive", "payments"), Map.entry("support/list", "list"),
            Map.entry("support/view", "logs"));

    private final HttpServer server;
    private final StubState state;

    private StubServer(HttpServer server, StubState state) {
        this.server = server;
        this.state = state;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubState state = StubState.load(Paths.get(System.getProperty("stub.seed", "stubs/seed.json")));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer stub = new StubServer(server, state);
            server.createContext("/mobileapp/", stub::handle);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + stub.getPort() + "/mobileapp/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int code = 200;
            Object reply;
            JsonObject req = null;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                req = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                req = null;
            }
            if (!"POST".equals(exchange.getRequestMethod()) || req == null) {
                code = "POST".equals(exchange.getRequestMethod()) ? 400 : 405;
                reply = map("response", "INVALID", "data", message("POST one JSON object"));
            } else {
                try {
                    synchronized (state) {
                        reply = dispatch(req);
                    }
                } catch (RuntimeException e) {
                    code = 500;
                    reply = map("response", "INVALID", "data", message("Server error: " + e));
                }
            }
            byte[] out = StubState.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, out.length);
            exchange.getResponseBody().write(out);
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(JsonObject req) {
        String action = str(req, "action");
        if (action.equals("login")) {
            return login(req);
        }
        Account me = state.byToken(str(req, "key"));
        if (me == null) {
            return invalid(req, "Invalid or expired key, please log in again");
        }
        switch (action) {
            case "twostep":
                return pinOk(me, req) ? valid(message("PIN verified")) : invalid(req, "Wrong PIN");
            case "otp":
                return valid(map("login_otp", StubState.randomDigits(6),
                        "login_otp_validity", LocalDateTime.now().plusMinutes(5).format(StubState.DATE_TIME)));
            case "dashboard":
                return dashboard(me);
            case "profile":
                return profile(me);
            case "password":
                return changeSecret(me, req, false);
            case "pin":
                return changeSecret(me, req, true);
            case "country":
                return countries();
            case "globaloperator":
                return globalOperators(req);
            case "operator":
                return operators();
            case "offer":
                return offers(req);
            case "provider":
                return providers();
            case "billpay":
                return billpay(me, req);
            case "history":
                return history(me, req, YearMonth.now());
            case "previous_history":
                return history(me, req, YearMonth.now().minusMonths(1));
            case "report":
                return report(me, req);
            case "support":
                return support(me, req);
            case "resellerlist":
                return resellers(me);
            case "addreseller":
                return addReseller(me, req);
            case "editreseller":
                return editReseller(me, req);
            case "dopayment":
                return doPayment(me, req);
            case "payments":
            case "payments_receive":
                return paymentHistory(me, req, action.equals("payments_receive"));
            case "rates":
                return rates(me, req);
            case "rateedit":
                return editRate(me, req);
            default:
                if (state.service(action) != null) {
                    return send(me, state.service(action), req);
                }
                return invalid(req, "Unknown action: " + action);
        }
    }

    // ---- login and account ----

    private Object login(JsonObject req) {
        Account a = state.byUsername(str(req, "username"));
        if (a == null || !a.password.equals(str(req, "password"))) {
            return invalid(req, "Wrong username or password");
        }
        if (!"1".equals(a.status)) {
            return invalid(req, "This account is disabled");
        }
        a.lastLogin = StubState.now();
        return valid(map("auth_token", state.issueToken(a), "message", "Logged in"));
    }

    private Object dashboard(Account me) {
        List<Object> services = new ArrayList<>();
        for (Service s : state.servicesOf(me)) {
            services.add(service(s));
        }
        return valid(map("username", me.username, "fullname", me.fullname, "type", me.level,
                "balance", me.balance, "notice", state.notice, "services", services));
    }

    private Object profile(Account me) {
        return valid(map("username", me.username, "profile", map(
                "full_name", me.fullname, "email_address", me.email, "mobile_number", me.mobile,
                "sms_masking", me.smsMasking, "daily_limit", me.dailyLimit,
                "password_expire", plusDays(me.passwordChanged, 90), "pin_expire", plusDays(me.pinChanged, 90),
                "created", me.created, "last_login", me.lastLogin)));
    }

    private Object changeSecret(Account me, JsonObject req, boolean pin) {
        String word = pin ? "PIN" : "password";
        if (!(pin ? me.pin : me.password).equals(str(req, "old_password"))) {
            return invalid(req, "Wrong old " + word);
        }
        String fresh = str(req, "password");
        if (fresh.isEmpty()) {
            return invalid(req, "The new " + word + " is empty");
        }
        if (pin) {
            me.pin = fresh;
            me.pinChanged = StubState.now();
        } else {
            me.password = fresh;
            me.passwordChanged = StubState.now();
        }
        return valid(message("Your " + word + " has been changed"));
    }

    // ---- look-ups ----

    private Object countries() {
        List<Object> list = new ArrayList<>();
        for (Country c : state.countries) {
            list.add(map("id", c.id, "name", c.name, "phone_code", c.phoneCode));
        }
        return valid(map("country", list));
    }

    private Object globalOperators(JsonObject req) {
        Country c = state.country(str(req, "country_id"));
        if (c == null) {
            return invalid(req, "Unknown country");
        }
        List<Object> list = new ArrayList<>();
        for (String name : c.operators) {
            list.add(map("name", name, "length", String.valueOf(c.phoneCode.length() + c.numberLength)));
        }
        return valid(map("operators", list));
    }

    private Object operators() {
        List<Object> list = new ArrayList<>();
        for (Operator o : state.operators) {
            list.add(map("id", o.id, "name", o.name));
        }
        return valid(map("operators", list));
    }

    private Object offers(JsonObject req) {
        Operator o = state.operator(str(req, "operator_id"));
        if (o == null) {
            return invalid(req, "Unknown operator");
        }
        List<Object> list = new ArrayList<>();
        for (Offer offer : o.offers) {
            list.add(map("title", offer.title, "amount", offer.amount));
        }
        return valid(map("response", list));
    }

    private Object providers() {
        List<Object> list = new ArrayList<>();
        for (Provider p : state.providers) {
            list.add(map("id", p.id, "title", p.title, "enable", p.enable));
        }
        return valid(map("response", list));
    }

    // ---- sales ----

    /** A send: flexiload, bkash, intopup, sms, package purchase; the action is the service. */
    private Object send(Account me, Service s, JsonObject req) {
        String refusal = refuseSale(me, s, req, str(req, "number"));
        if (refusal != null) {
            return invalid(req, refusal);
        }
        BigDecimal amount = amount(str(req, "amount"));
        Txn t = state.sell(me, s, str(req, "number"), amount, cost(s, amount));
        return valid(map("msg", s.title + " of " + StubState.money(amount) + " to " + t.number
                + " is successful. TrxID: " + t.trxId, "current_balance", me.balance));
    }

    private Object billpay(Account me, JsonObject req) {
        Service s = state.service("billpay");
        Provider p = state.provider(str(req, "provider_id"));
        if (p == null || !"1".equals(p.enable)) {
            return invalid(req, "Unknown bill provider");
        }
        String refusal = refuseSale(me, s, req, str(req, "account_number"));
        if (refusal != null) {
            return invalid(req, refusal);
        }
        BigDecimal amount = amount(str(req, "amount"));
        Txn t = state.sell(me, s, str(req, "account_number"), amount, cost(s, amount));
        return valid(map("message", "Bill of " + StubState.money(amount) + " paid to " + p.title
                + " for account " + t.number + ". TrxID: " + t.trxId, "current_balance", me.balance));
    }

    /** Why this sale cannot go through, or null if it can. */
    private String refuseSale(Account me, Service s, JsonObject req, String number) {
        if (s == null || !"1".equals(s.enable) || !me.services.contains(s.type)) {
            return "This service is not enabled for your account";
        }
        if (!pinOk(me, req)) {
            return "Wrong PIN";
        }
        if (number.isEmpty()) {
            return "The number is empty";
        }
        BigDecimal amount = amount(str(req, "amount"));
        if (amount == null) {
            return "Invalid amount";
        }
        if (me.money().compareTo(cost(s, amount)) < 0) {
            return "Insufficient balance";
        }
        return null;
    }

    private static BigDecimal cost(Service s, BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(100 - s.commission))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    // ---- records ----

    private Object history(Account me, JsonObject req, YearMonth month) {
        String number = str(req, "number");
        String service = str(req, "service");
        List<Txn> rows = new ArrayList<>();
        for (Txn t : state.transactions) {
            if (t.accountId.equals(me.id) && YearMonth.from(t.date).equals(month)
                    && t.number.contains(number) && (service.isEmpty() || t.service.equals(service))) {
                rows.add(t);
            }
        }
        Collections.reverse(rows);
        int from = Math.min(rows.size(), Math.max(0, intOf(str(req, "offset"))) * PAGE_SIZE);
        List<Object> list = new ArrayList<>();
        for (Txn t : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) {
            list.add(map("service", t.service, "icon", t.service, "number", t.number,
                    "line1", "AMOUNT: " + StubState.money(t.amount) + " - COST: " + StubState.money(t.cost)
                            + " - BAL: " + StubState.money(t.balanceAfter),
                    "line2", "TrxID: " + t.trxId, "line3", "Sender : " + t.sender,
                    "status", t.status, "show_date", t.date.format(StubState.DATE_TIME)));
        }
        return valid(map("history", list));
    }

    private Object report(Account me, JsonObject req) {
        LocalDate start = day(str(req, "start_date"));
        LocalDate end = day(str(req, "end_date"));
        if (start == null || end == null) {
            return invalid(req, "Dates must be Y/M/D");
        }
        List<Object> list = new ArrayList<>();
        for (Service s : state.services) {
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal cost = BigDecimal.ZERO;
            boolean any = false;
            for (Txn t : state.transactions) {
                LocalDate d = t.date.toLocalDate();
                if (t.accountId.equals(me.id) && t.service.equals(s.spaceUri)
                        && !d.isBefore(start) && !d.isAfter(end)) {
                    amount = amount.add(t.amount);
                    cost = cost.add(t.cost);
                    any = true;
                }
            }
            if (any) {
                list.add(map("uri", s.spaceUri, "title", s.title,
                        "amount", StubState.money(amount), "cost", StubState.money(cost)));
            }
        }
        return valid(map("report", list));
    }

    private Object support(Account me, JsonObject req) {
        String sub = str(req, "sub_action");
        Ticket t;
        switch (sub) {
            case "new":
                if (str(req, "subject").isEmpty() || str(req, "message").isEmpty()) {
                    return invalid(req, "Subject and message are required");
                }
                t = new Ticket();
                t.id = state.nextTicketId();
                t.owner = me.id;
                t.subject = str(req, "subject");
                t.status = "OPEN";
                t.created = StubState.now();
                t.logs.add(log(me, str(req, "message")));
                state.tickets.add(t);
                return valid(map("msg", "Ticket #" + t.id + " has been opened"));
            case "list":
                List<Object> list = new ArrayList<>();
                for (int i = state.tickets.size() - 1; i >= 0; i--) {
                    t = state.tickets.get(i);
                    if (t.owner.equals(me.id)) {
                        list.add(map("id", t.id, "title", t.subject, "message", t.logs.get(0).message,
                                "status", t.status, "show_date", t.created));
                    }
                }
                return valid(map("list", list));
            case "view":
            case "reply":
                t = state.ticket(str(req, "id"));
                if (t == null || !t.owner.equals(me.id)) {
                    return invalid(req, "Unknown ticket");
                }
                if (sub.equals("reply")) {
                    if (str(req, "reply").isEmpty()) {
                        return invalid(req, "The reply is empty");
                    }
                    t.logs.add(log(me, str(req, "reply")));
                    t.status = "OPEN";
                    return valid(message("Your reply has been added"));
                }
                List<Object> logs = new ArrayList<>();
                for (Log l : t.logs) {
                    logs.add(map("time", l.time, "sender", l.sender, "message", l.message,
                            "position", l.staff ? "left" : "right"));
                }
                return valid(map("logs", logs));
            default:
                return invalid(req, "Unknown sub_action: " + sub);
        }
    }

    private static Log log(Account me, String message) {
        Log l = new Log();
        l.time = StubState.now();
        l.sender = me.username;
        l.message = message;
        return l;
    }

    // ---- resellers ----

    private Object resellers(Account me) {
        List<Object> list = new ArrayList<>();
        for (Account a : state.resellersOf(me)) {
            List<Object> services = new ArrayList<>();
            for (Service s : state.servicesOf(a)) {
                services.add(service(s));
            }
            list.add(map("id", a.id, "username", a.username, "mobile", a.mobile, "email", a.email,
                    "fullname", a.fullname, "balance", a.balance, "status", a.status,
                    "last_login", a.lastLogin, "creation_date", a.created, "services", services));
        }
        return map("response", "VALID", "data", list);
    }

    private Object addReseller(Account me, JsonObject req) {
        String username = str(req, "username");
        if (me.level < 2) {
            return invalid(req, "Your account cannot add resellers");
        }
        if (username.isEmpty() || str(req, "password").isEmpty() || str(req, "pin").isEmpty()) {
            return invalid(req, "Username, password and PIN are required");
        }
        if (state.byUsername(username) != null) {
            return invalid(req, "The username " + username + " is taken");
        }
        Account a = new Account();
        a.id = state.nextAccountId();
        a.username = username;
        a.password = str(req, "password");
        a.pin = str(req, "pin");
        a.balance = "0.00";
        a.level = me.level - 1;
        a.fullname = str(req, "fullname");
        a.email = str(req, "email");
        a.mobile = str(req, "mobile");
        a.status = "1";
        a.created = StubState.now();
        a.lastLogin = "";
        a.passwordChanged = a.created;
        a.pinChanged = a.created;
        a.smsMasking = "";
        a.dailyLimit = "0";
        a.parent = me.id;
        a.services = rights(me, req);
        for (Rate r : me.rates) {
            a.rates.add(copy(r));
        }
        state.accounts.add(a);
        return valid(message("Reseller " + username + " has been added"));
    }

    private Object editReseller(Account me, JsonObject req) {
        Account a = state.resellerOf(me, str(req, "user_id"));
        if (a == null) {
            return invalid(req, "Unknown reseller");
        }
        String username = str(req, "username");
        if (!username.isEmpty() && !username.equalsIgnoreCase(a.username)) {
            if (state.byUsername(username) != null) {
                return invalid(req, "The username " + username + " is taken");
            }
            a.username = username;
        }
        if (!str(req, "password").isEmpty()) {
            a.password = str(req, "password");
            a.passwordChanged = StubState.now();
        }
        if (!str(req, "pin").isEmpty()) {
            a.pin = str(req, "pin");
            a.pinChanged = StubState.now();
        }
        if (req.has("mobile")) {
            a.mobile = str(req, "mobile");
        }
        if (req.has("fullname")) {
            a.fullname = str(req, "fullname");
        }
        if (req.has("email")) {
            a.email = str(req, "email");
        }
        if (req.has("rights")) {
            a.services = rights(me, req);
        }
        return valid(message("Reseller " + a.username + " has been updated"));
    }

    /** The service types in the request's rights that the parent itself has. */
    private static List<Integer> rights(Account me, JsonObject req) {
        List<Integer> list = new ArrayList<>();
        JsonElement rights = req.get("rights");
        if (rights != null && rights.isJsonArray()) {
            for (JsonElement e : (JsonArray) rights) {
                JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("id") : null;
                if (id != null && !id.isJsonNull() && me.services.contains(id.getAsInt())
                        && !list.contains(id.getAsInt())) {
                    list.add(id.getAsInt());
                }
            }
        }
        return list;
    }

    private Object doPayment(Account me, JsonObject req) {
        Account r = state.resellerOf(me, str(req, "user_id"));
        if (r == null) {
            return invalid(req, "Unknown reseller");
        }
        BigDecimal amount = amount(str(req, "amount"));
        if (amount == null) {
            return invalid(req, "Invalid amount");
        }
        int type = intOf(str(req, "type"));
        if (type != 1 && type != 3) {
            return invalid(req, "Unknown payment type");
        }
        Account from = type == 1 ? me : r;
        Account to = type == 1 ? r : me;
        if (from.money().compareTo(amount) < 0) {
            return invalid(req, type == 1 ? "Insufficient balance" : "The reseller's balance is too low");
        }
        from.setMoney(from.money().subtract(amount));
        to.setMoney(to.money().add(amount));
        Transfer t = new Transfer();
        t.parentId = me.id;
        t.resellerId = r.id;
        t.type = type;
        t.amount = amount;
        t.note = str(req, "comment");
        t.date = LocalDateTime.now();
        state.transfers.add(t);
        return valid(message((type == 1 ? "Added " : "Returned ") + StubState.money(amount)
                + (type == 1 ? " to " : " from ") + r.username + ". Your balance: " + me.balance));
    }

    /**
     * "payments": every transfer the account took part in (outgoing amounts negative);
     * "payments_receive": the transfers that the account received. user_id picks a reseller.
     */
    private Object paymentHistory(Account me, JsonObject req, boolean receivedOnly) {
        Account who = ownOrReseller(me, str(req, "user_id"));
        if (who == null) {
            return invalid(req, "Unknown reseller");
        }
        List<Object> list = new ArrayList<>();
        for (int i = state.transfers.size() - 1; i >= 0; i--) {
            Transfer t = state.transfers.get(i);
            boolean out = t.fromId().equals(who.id);
            if (t.toId().equals(who.id) || (out && !receivedOnly)) {
                Account other = state.account(out ? t.toId() : t.fromId());
                list.add(map("title", (t.type == 1 ? "Balance added" : "Balance returned")
                                + (out ? " to " : " from ") + other.username,
                        "note", t.note, "show_date", t.date.format(StubState.DATE_TIME),
                        "amount", (out ? "-" : "") + StubState.money(t.amount)));
            }
        }
        return valid(map("payments", list));
    }

    private Object rates(Account me, JsonObject req) {
        Account who = ownOrReseller(me, str(req, "user_id"));
        if (who == null) {
            return invalid(req, "Unknown reseller");
        }
        List<Object> list = new ArrayList<>();
        for (Rate r : who.rates) {
            list.add(map("service_id", r.serviceId, "service_name", r.serviceName, "prefix", r.prefix,
                    "type", r.type, "enable", r.enable));
        }
        return map("response", "VALID", "data", list);
    }

    private Object editRate(Account me, JsonObject req) {
        Account who = ownOrReseller(me, str(req, "user_id"));
        if (who == null) {
            return invalid(req, "Unknown reseller");
        }
        Service s = state.serviceByType(str(req, "service_id"));
        if (s == null) {
            return invalid(req, "Unknown service");
        }
        String prefix = str(req, "prefix");
        if (prefix.isEmpty()) {
            return invalid(req, "The prefix is empty");
        }
        Rate rate = null;
        for (Rate r : who.rates) {
            if (r.serviceId.equals(str(req, "service_id")) && r.prefix.equals(prefix)) {
                rate = r;
            }
        }
        if (rate == null) {
            rate = new Rate();
            rate.serviceId = str(req, "service_id");
            rate.serviceName = s.title;
            rate.prefix = prefix;
            who.rates.add(rate);
        }
        rate.type = str(req, "type");
        String enabled = str(req, "enabled");
        rate.enable = enabled.equals("1") || enabled.equalsIgnoreCase("true") ? "1" : "0";
        return valid(message("The rate of " + s.title + " for " + prefix + " has been saved"));
    }

    private Account ownOrReseller(Account me, String userId) {
        return userId.isEmpty() || userId.equals(me.id) ? me : state.resellerOf(me, userId);
    }

    private static Rate copy(Rate r) {
        Rate c = new Rate();
        c.serviceId = r.serviceId;
        c.serviceName = r.serviceName;
        c.prefix = r.prefix;
        c.type = r.type;
        c.enable = r.enable;
        return c;
    }

    // ---- helpers ----

    private static Map<String, Object> service(Service s) {
        return map("space_uri", s.spaceUri, "title", s.title, "enable", s.enable, "require_pin", s.requirePin,
                "sort", s.sort, "type", s.type, "min_amount", s.minAmount, "max_amount", s.maxAmount,
                "min_length", s.minLength, "max_length", s.maxLength);
    }

    private static boolean pinOk(Account me, JsonObject req) {
        return me.pin.equals(str(req, "pin"));
    }

    private static Map<String, Object> valid(Object data) {
        return map("response", "VALID", "data", data);
    }

    /** A refusal: the reason in data.message and data.msg, plus an empty list where the app reads one. */
    private static Map<String, Object> invalid(JsonObject req, String reason) {
        String action = str(req, "action");
        if (action.equals("resellerlist") || action.equals("rates")) {
            return map("response", "INVALID", "message", reason, "data", new ArrayList<>());
        }
        Map<String, Object> data = map("message", reason, "msg", reason);
        String listKey = LIST_KEYS.getOrDefault(action, LIST_KEYS.get(action + "/" + str(req, "sub_action")));
        if (listKey != null) {
            data.put(listKey, new ArrayList<>());
        }
        return map("response", "INVALID", "data", data);
    }

    private static Map<String, Object> message(String text) {
        return map("message", text);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A positive amount, or null. */
    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s);
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A "Y/M/D" date (unpadded); empty means today; null if it cannot be read. */
    private static LocalDate day(String s) {
        if (s.isEmpty()) {
            return LocalDate.now();
        }
        try {
            String[] p = s.split("/");
            return LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String plusDays(String dateTime, int days) {
        try {
            return LocalDateTime.parse(dateTime, StubState.DATE_TIME).plusDays(days).format(StubState.DATE_TIME);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
