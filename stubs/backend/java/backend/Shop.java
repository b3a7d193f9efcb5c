package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): its state and one method per call. Records are ordered string maps whose keys are
 * the field names the app reads. Every method is synchronized on the shop.
 */
final class Shop {

    static final String[] PRODUCT = {"id", "post_title", "post_content", "price", "link", "pic", "karbord", "mamri", "zaher"};
    static final String[] USER = {"ID", "Name", "Famil", "NCode", "Mobile", "Ostan", "Shahr", "Address", "Pic",
        "Uname", "Password", "DateTime", "Admin", "Del", "Seen", "Taeed"};
    static final String[] ORDER = {"Id", "IdUser", "IdKala", "NameKala", "UrlKala", "X_Darb", "Y_Darb", "Z_Darb",
        "DescUser", "DescModir", "Price", "DatePost", "TimePost", "Status", "DescStat", "DatePostStat", "TimePostStat", "PicKala"};
    static final String[] NOTE = {"Id", "IDOrder", "Description", "DatePost", "TimePost", "Typ"};

    private static final String[] LOGIN_FIELDS = {"ID", "Name", "Famil", "NCode", "Mobile", "Ostan", "Shahr",
        "Address", "Pic", "Admin", "Taeed", "Password"};
    private static final String[] USER_LIST_FIELDS = {"ID", "Name", "Famil", "NCode", "Mobile", "Ostan", "Shahr",
        "Address", "Pic", "Uname", "Password", "DateTime", "Admin", "Del", "Seen"};
    /** The first entry of Adapter_order's status list, i.e. status "0". */
    private static final String NEW_ORDER_STATUS = "درخواست جدید ثبت گردید";
    private static final String IMAGE_BASE = "https://shop.example/images/";

    private final List<Map<String, String>> products = new ArrayList<>();
    private final List<Map<String, String>> users = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> notes = new ArrayList<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    /** Verification code last sent to each mobile. */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Path outbox;

    private Shop(Path outbox) {
        this.outbox = outbox;
    }

    /**
     * Reads the seed: UTF-8, one record a line, tab-separated, the record type first (product,
     * user, order, note) and then the fields in the order of the arrays above. Lines that are
     * blank or start with # are skipped.
     */
    static Shop load(Path seed, Path outbox) throws IOException {
        Shop shop = new Shop(outbox);
        int n = 0;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            n++;
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "product" -> shop.products.add(record(PRODUCT, f, n));
                case "user" -> shop.users.add(record(USER, f, n));
                case "order" -> shop.orders.add(record(ORDER, f, n));
                case "note" -> shop.notes.add(record(NOTE, f, n));
                default -> throw new IOException(seed + ":" + n + ": unknown record type " + f[0]);
            }
        }
        return shop;
    }

    private static Map<String, String> record(String[] fields, String[] f, int line) throws IOException {
        if (f.length != fields.length + 1) {
            throw new IOException("seed line " + line + ": " + (f.length - 1) + " fields, expected " + fields.length);
        }
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i++) {
            r.put(fields[i], f[i + 1]);
        }
        return r;
    }

    // ---- catalog and device ----

    synchronized Map<String, Object> catalog() {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> p : products) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.get("id"));
            item.put("post_title", p.get("post_title"));
            item.put("post_content", p.get("post_content"));
            item.put("pic", IMAGE_BASE + p.get("pic"));
            item.put("link", p.get("link"));
            item.put("price", p.get("price"));
            for (String group : new String[] {"karbord", "mamri", "zaher"}) {
                List<Object> names = new ArrayList<>();
                for (String name : p.get(group).split(";")) {
                    if (!name.isEmpty()) {
                        names.add(Map.of("name", name));
                    }
                }
                item.put(group, names);
            }
            list.add(item);
        }
        return Map.of("testdata", list);
    }

    synchronized String device(Map<String, String> p) {
        devices.add(pick(p, "name", "mobile", "date"));
        return "ok";
    }

    // ---- accounts ----

    synchronized String register(Map<String, String> p) {
        String mobile = p.getOrDefault("Mobile", "").trim();
        if (mobile.isEmpty()) {
            return "error";
        }
        if (userBy("Mobile", mobile) != null) {
            return "exist";
        }
        Map<String, String> u = pick(p, USER);
        u.put("ID", nextId(users, "ID"));
        u.put("Mobile", mobile);
        u.put("Admin", "0");
        u.put("Del", "0");
        u.put("Seen", "0");
        u.put("Taeed", "0");
        users.add(u);
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(mobile, code);
        sms(mobile, "کد فعال سازی حساب کاربری شما: " + code);
        return "ok";
    }

    synchronized String verify(Map<String, String> p) {
        String mobile = p.getOrDefault("Tel", "").trim();
        String sent = codes.get(mobile);
        Map<String, String> u = userBy("Mobile", mobile);
        if (u == null || sent == null || !sent.equals(p.getOrDefault("Code", "").trim())) {
            return "error";
        }
        u.put("Taeed", "1");
        return "ok";
    }

    synchronized Map<String, Object> login(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> u : users) {
            if (u.get("Uname").equals(p.get("uname")) && u.get("Password").equals(p.get("pass"))
                    && u.get("Del").equals("0")) {
                list.add(pick(u, LOGIN_FIELDS));
            }
        }
        return Map.of("testData", list);
    }

    synchronized String updateUser(Map<String, String> p) {
        Map<String, String> u = userBy("Mobile", p.getOrDefault("Mobile", "").trim());
        if (u == null) {
            return "error";
        }
        for (String k : new String[] {"Name", "Famil", "Ostan", "Shahr", "Address", "Uname", "Password"}) {
            if (p.containsKey(k)) {
                u.put(k, p.get(k));
            }
        }
        return "ok";
    }

    synchronized String recover(Map<String, String> p) {
        String mobile = p.getOrDefault("Tel", "").trim();
        Map<String, String> u = userBy("Mobile", mobile);
        if (u == null) {
            return "NoExist";
        }
        sms(mobile, "نام کاربری: " + u.get("Uname") + " - کلمه عبور: " + u.get("Password"));
        return "sent";
    }

    // ---- orders ----

    synchronized String addOrder(Map<String, String> p) {
        if (userBy("ID", p.getOrDefault("IdUser", "")) == null) {
            return "error";
        }
        Map<String, String> o = pick(p, ORDER);
        String now = now();
        o.put("Id", nextId(orders, "Id"));
        o.put("TimePost", now);
        o.put("Status", "0");
        o.put("DescStat", NEW_ORDER_STATUS);
        o.put("DatePostStat", o.get("DatePost"));
        o.put("TimePostStat", now);
        orders.add(o);
        return "ok";
    }

    /** Orders of one user, or every order when idUser is null; oldest first. */
    synchronized Map<String, Object> orders(String idUser) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> o : orders) {
            if (idUser != null && !o.get("IdUser").equals(idUser)) {
                continue;
            }
            Map<String, String> item = new LinkedHashMap<>(o);
            Map<String, String> u = userBy("ID", o.get("IdUser"));
            item.put("Customer", u == null ? "" : u.get("Name") + " " + u.get("Famil"));
            item.put("CustomerMobile", u == null ? "" : u.get("Mobile"));
            item.put("CustomerAddress", u == null ? "" : u.get("Address"));
            list.add(item);
        }
        return Map.of("testData", list);
    }

    synchronized String setStatus(Map<String, String> p) {
        Map<String, String> o = orderOf(p);
        if (o == null) {
            return "error";
        }
        o.put("Status", p.getOrDefault("Status", ""));
        o.put("DescStat", p.getOrDefault("DescStat", ""));
        o.put("DatePostStat", p.getOrDefault("DatePost", ""));
        o.put("TimePostStat", now());
        return "ok";
    }

    synchronized String setPrice(Map<String, String> p) {
        Map<String, String> o = orderOf(p);
        if (o == null) {
            return "error";
        }
        o.put("Price", p.getOrDefault("Price", ""));
        return "ok";
    }

    synchronized Map<String, Object> notes(String idOrder) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> n : notes) {
            if (n.get("IDOrder").equals(idOrder)) {
                list.add(new LinkedHashMap<>(n));
            }
        }
        return Map.of("testData", list);
    }

    synchronized String addNote(Map<String, String> p) {
        Map<String, String> o = orderOf(p);
        if (o == null) {
            return "error";
        }
        Map<String, String> n = new LinkedHashMap<>();
        n.put("Id", nextId(notes, "Id"));
        n.put("IDOrder", o.get("Id"));
        n.put("Description", p.getOrDefault("Desc", ""));
        n.put("DatePost", p.getOrDefault("DatePost", ""));
        n.put("TimePost", now());
        n.put("Typ", p.getOrDefault("Typ", ""));
        notes.add(n);
        return "ok";
    }

    // ---- users (manager) ----

    /** Every user with Seen as stored; afterwards all count as seen by the manager. */
    synchronized Map<String, Object> users() {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> u : users) {
            list.add(pick(u, USER_LIST_FIELDS));
            u.put("Seen", "1");
        }
        return Map.of("testData", list);
    }

    /** Sets field (Del or Admin) of user IDUser to Stat. */
    synchronized String setUser(Map<String, String> p, String field) {
        Map<String, String> u = userBy("ID", p.getOrDefault("IDUser", ""));
        String stat = p.getOrDefault("Stat", "");
        if (u == null || stat.isEmpty()) {
            return "error";
        }
        u.put(field, stat);
        return "ok";
    }

    // ---- helpers ----

    private Map<String, String> userBy(String field, String value) {
        for (Map<String, String> u : users) {
            if (u.get(field).equals(value)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, String> orderOf(Map<String, String> p) {
        String id = p.getOrDefault("IdOrder", "");
        for (Map<String, String> o : orders) {
            if (o.get("Id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The named fields of source, "" for any that are missing. */
    private static Map<String, String> pick(Map<String, String> source, String... fields) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : fields) {
            r.put(k, source.getOrDefault(k, ""));
        }
        return r;
    }

    private static String nextId(List<Map<String, String>> records, String idField) {
        int max = 0;
        for (Map<String, String> r : records) {
            max = Math.max(max, Integer.parseInt(r.get(idField)));
        }
        return String.valueOf(max + 1);
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** "Sends" an SMS: appends "mobile TAB text" to the outbox file and prints it. */
    private void sms(String mobile, String text) {
        String line = mobile + "\t" + text.replaceAll("[\\t\\r\\n]", " ");
        System.out.println("backend SMS " + line);
        try {
            Path parent = outbox.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.writeString(outbox, line + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
