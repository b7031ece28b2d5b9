/*
 * Stand-in for the app's server (development and tests only): NOT the real server.
 * This is its in-memory state: the data read from stubs/seed.json plus everything the calls add
 * (tokens, transactions, balance transfers, tickets). Nothing is written back to disk.
 */
package com.bravelix.stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubState {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();
    private static final SecureRandom RANDOM = new SecureRandom();

    // Seed data (field names are the snake_case keys of seed.json).
    String notice;
    List<Service> services = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    List<Operator> operators = new ArrayList<>();
    List<Provider> providers = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<Ticket> tickets = new ArrayList<>();

    // Filled at run time.
    transient Map<String, String> tokens = new HashMap<>();
    transient List<Txn> transactions = new ArrayList<>();
    transient List<Transfer> transfers = new ArrayList<>();
    transient int nextTrx = 100001;

    static class Service {
        String spaceUri;
        String title;
        String enable;
        Integer requirePin;
        Integer sort;
        Integer type;
        Integer minAmount;
        Integer maxAmount;
        Integer minLength;
        Integer maxLength;
        double commission;
    }

    static class Country {
        String id;
        String name;
        String phoneCode;
        int numberLength;
        List<String> operators = new ArrayList<>();
    }

    static class Operator {
        String id;
        String name;
        List<Offer> offers = new ArrayList<>();
    }

    static class Offer {
        String title;
        String amount;
    }

    static class Provider {
        String id;
        String title;
        String enable;
    }

    static class Rate {
        String serviceId;
        String serviceName;
        String prefix;
        String type;
        String enable;
    }

    static class Account {
        String id;
        String username;
        String password;
        String pin;
        String balance;
        int level;
        String fullname;
        String email;
        String mobile;
        String status;
        String created;
        String lastLogin;
        String passwordChanged;
        String pinChanged;
        String smsMasking;
        String dailyLimit;
        String parent;
        List<Integer> services = new ArrayList<>();
        List<Rate> rates = new ArrayList<>();

        BigDecimal money() {
            return new BigDecimal(balance);
        }

        void setMoney(BigDecimal value) {
            balance = StubState.money(value);
        }
    }

    static class Log {
        String time;
        String sender;
        String message;
        boolean staff;
    }

    static class Ticket {
        String id;
        String owner;
        String subject;
        String status;
        String created;
        List<Log> logs = new ArrayList<>();
    }

    /** One sale (send or bill payment) by an account. */
    static class Txn {
        String accountId;
        String trxId;
        String service;
        String number;
        BigDecimal amount;
        BigDecimal cost;
        BigDecimal balanceAfter;
        String sender;
        String status;
        LocalDateTime date;
    }

    /** One balance transfer between a parent and its reseller (type 1 add, 3 return). */
    static class Transfer {
        String parentId;
        String resellerId;
        int type;
        BigDecimal amount;
        String note;
        LocalDateTime date;

        String fromId() {
            return type == 1 ? parentId : resellerId;
        }

        String toId() {
            return type == 1 ? resellerId : parentId;
        }
    }

    static StubState load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            StubState state = GSON.fromJson(reader, StubState.class);
            state.tokens = new HashMap<>();
            state.transactions = new ArrayList<>();
            state.transfers = new ArrayList<>();
            state.nextTrx = 100001;
            for (Account a : state.accounts) {
                a.setMoney(a.money());
            }
            return state;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    String issueToken(Account account) {
        String token = randomToken();
        tokens.put(token, account.id);
        return token;
    }

    Account byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : account(id);
    }

    Account account(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Account byUsername(String username) {
        for (Account a : accounts) {
            if (a.username.equalsIgnoreCase(username)) {
                return a;
            }
        }
        return null;
    }

    /** The account with this id if it is a reseller of parent, else null. */
    Account resellerOf(Account parent, String id) {
        Account a = account(id);
        return a != null && parent.id.equals(a.parent) ? a : null;
    }

    List<Account> resellersOf(Account parent) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) {
            if (parent.id.equals(a.parent)) {
                list.add(a);
            }
        }
        return list;
    }

    String nextAccountId() {
        int max = 0;
        for (Account a : accounts) {
            max = Math.max(max, Integer.parseInt(a.id));
        }
        return String.valueOf(max + 1);
    }

    Service service(String spaceUri) {
        for (Service s : services) {
            if (s.spaceUri.equals(spaceUri)) {
                return s;
            }
        }
        return null;
    }

    Service serviceByType(String type) {
        for (Service s : services) {
            if (String.valueOf(s.type).equals(type)) {
                return s;
            }
        }
        return null;
    }

    /** The seed services the account may use, in seed order. */
    List<Service> servicesOf(Account account) {
        List<Service> list = new ArrayList<>();
        for (Service s : services) {
            if (account.services.contains(s.type)) {
                list.add(s);
            }
        }
        return list;
    }

    Country country(String id) {
        for (Country c : countries) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Operator operator(String id) {
        for (Operator o : operators) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    Provider provider(String id) {
        for (Provider p : providers) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Ticket ticket(String id) {
        for (Ticket t : tickets) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    String nextTicketId() {
        int max = 0;
        for (Ticket t : tickets) {
            max = Math.max(max, Integer.parseInt(t.id));
        }
        return String.valueOf(max + 1);
    }

    /** Deducts the cost (the amount less the service's commission) and records the sale. */
    Txn sell(Account account, Service service, String number, BigDecimal amount, BigDecimal cost) {
        account.setMoney(account.money().subtract(cost));
        Txn t = new Txn();
        t.accountId = account.id;
        t.trxId = "TRX" + (nextTrx++);
        t.service = service.spaceUri;
        t.number = number;
        t.amount = amount;
        t.cost = cost;
        t.balanceAfter = account.money();
        t.sender = account.username;
        t.status = "SUCCESS";
        t.date = LocalDateTime.now();
        transactions.add(t);
        return t;
    }
}
