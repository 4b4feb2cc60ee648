package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend server: a small in-memory HTTP server on 127.0.0.1. It answers
 * the app's POST requests (path = request name, body = JSON) from the data file beside it (config,
 * games with their slots and results, notifications) and from what it was sent: users, OTPs, bets,
 * deposits and withdrawals live in memory. It serves the data file's images under images/. There is
 * no SMS gateway: each OTP is printed to its log. Every answer has code (1 ok, 0 refused) and msg.
 */
public class BackendServer {
    public final JSONObject data;
    public final JSONArray users = new JSONArray(), bets = new JSONArray(), transactions = new JSONArray();
    /** hash of each OTP sent: {mobile, otp}. */
    public final HashMap<String, String[]> otps = new HashMap<>();
    private final File folder;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    public BackendServer(int port, File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        folder = dataFile.getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Port: the first argument, else -Dbackend.port, else 8089 (the app's base_url). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089);
        BackendServer backend = new BackendServer(port, new File("stubs/backend/data.json"));
        System.out.println("Backend stand-in listening on " + backend.start());
    }

    public String start() {
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        try {
            if (path.startsWith("images/")) {
                out = Files.readAllBytes(new File(folder, new File(path).getName()).toPath());
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                out = answer(path, request, exchange.getRequestHeaders().getFirst("User-Id")).toString().getBytes(StandardCharsets.UTF_8);
                System.out.println(path + " " + body + " -> " + new String(out, StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        } catch (IOException | JSONException e) {
            System.out.println(path + " failed: " + e);
            exchange.sendResponseHeaders(500, -1);
        }
        exchange.close();
    }

    public synchronized JSONObject answer(String path, JSONObject request, String userHeader) throws JSONException {
        String userId = request.optString("user_id", userHeader);
        JSONObject user = find(users, "user_id", userId);
        switch (path) {
            case "getConfig": {
                JSONObject config = new JSONObject(data.getJSONObject("config").toString());
                JSONArray names = new JSONArray().put("All");
                for (int i = 0; i < data.getJSONArray("games").length(); i++) names.put(game(i).getString("name"));
                config.put("game_names", names);
                JSONObject upi = config.getJSONObject("deposit_method_upi");
                upi.put("image_url", url() + "images/" + upi.remove("image"));
                return reply(1, "Config").put("config", config);
            }
            case "sendOtp": {
                String mobile = request.getString("mobile");
                if (!mobile.matches("\\d{10}")) return reply(0, "Please enter a valid mobile number");
                String otp = String.format("%06d", random.nextInt(1000000)), hash = UUID.randomUUID().toString();
                otps.put(hash, new String[]{mobile, otp});
                System.out.println("OTP for " + mobile + ": " + otp);
                return reply(1, "OTP sent to " + mobile).put("hash", hash);
            }
            case "verifyOtp": {
                String[] sent = otps.get(request.optString("hash"));
                if (sent == null || !sent[0].equals(request.getString("mobile")) || !sent[1].equals(request.getString("otp"))) {
                    return reply(0, "Invalid OTP");
                }
                otps.remove(request.getString("hash"));
                JSONObject known = find(users, "mobile", sent[0]);
                return known != null ? signedIn(known, "Login successful") : reply(1, "OTP verified").put("registered", false);
            }
            case "register": {
                String name = request.optString("name").trim(), mobile = request.optString("mobile");
                if (name.isEmpty()) return reply(0, "Please enter your name");
                if (!mobile.matches("\\d{10}")) return reply(0, "Please enter a valid mobile number");
                if (find(users, "mobile", mobile) != null) return reply(0, "Mobile number already registered");
                JSONObject created = new JSONObject().put("user_id", String.valueOf(1000 + users.length())).put("name", name)
                        .put("email", request.optString("email")).put("mobile", mobile).put("balance", 0)
                        .put("withdraw_method", "").put("withdraw_details", "");
                users.put(created);
                return signedIn(created, "Registration successful");
            }
            case "getUser":
            case "rfAction":
                if (user == null) return reply(0, "User not found");
                if (request.has("token")) user.put("token", request.getString("token"));
                return signedIn(user, "User details");
            case "getGames":
                return reply(1, "Games").put("data", data.getJSONArray("games"));
            case "getResults": {
                JSONObject game = find(data.getJSONArray("games"), "name", request.optString("game"));
                if (game == null) return reply(0, "No such game");
                String graphics = game.getString("graphics");
                return reply(1, "Results").put("data", game.getJSONArray("results")).put("bazer_status", new JSONObject()
                        .put("status", game.getString("market")).put("graphics", graphics.equals("no") ? "no" : url() + "images/" + graphics));
            }
            case "getResultHistory": {
                JSONArray all = new JSONArray();
                for (int i = 0; i < data.getJSONArray("games").length(); i++) {
                    JSONArray results = game(i).getJSONArray("results");
                    for (int j = 0; j < results.length(); j++) {
                        all.put(new JSONObject(results.getJSONObject(j).toString()).put("game", game(i).getString("name")));
                    }
                }
                return list(all);
            }
            case "getNotification":
                return list(data.getJSONArray("notifications"));
        }
        if (user == null) return reply(0, "Please login again");
        int balance = user.getInt("balance");
        switch (path) {
            case "placeBet": {
                JSONArray placed = request.getJSONArray("bets");
                int total = 0;
                for (int i = 0; i < placed.length(); i++) {
                    JSONObject bet = placed.getJSONObject(i);
                    JSONObject slot = find(find(data.getJSONArray("games"), "name", bet.getString("game")).getJSONArray("slots"), "name", bet.getString("slot"));
                    boolean closed = slot == null || !slot.getString("status").equals("open");
                    bet.put("status", closed ? "Rejected" : "Pending").put("msg", closed ? "baji closed" : "");
                    if (!closed) total += bet.getInt("amount");
                }
                if (total > balance) return reply(0, "Insufficient balance");
                for (int i = 0; i < placed.length(); i++) {
                    JSONObject bet = placed.getJSONObject(i);
                    bets.put(bet.put("id", String.valueOf(bets.length() + 1)).put("user_id", userId).put("name", bet.getString("game")).put("time", now()));
                    record(userId, bet.getString("game") + " Baji " + bet.getString("baji"), bet.getInt("amount"), "Bet",
                            bet.getString("number"), "Bet", bet.getString("status"), bet.getString("msg"));
                }
                user.put("balance", balance - total);
                return reply(1, placed.length() + " bet(s) placed");
            }
            case "getPlayHistory": {
                JSONArray found = new JSONArray();
                String type = request.optString("type", "All"), game = request.optString("game_id", "All");
                for (int i = bets.length() - 1; i >= 0 && found.length() < request.optInt("limit", 25); i--) {
                    JSONObject bet = bets.getJSONObject(i);
                    if (bet.getString("user_id").equals(userId) && (type.equals("All") || bet.getString("baji_type").equalsIgnoreCase(type))
                            && (game.equals("All") || bet.getString("name").equals(game))) found.put(bet);
                }
                return list(found);
            }
            case "deposit": {
                String reference = request.getString("reference");
                boolean duplicate = find(transactions, "reference_id", reference) != null;
                record(userId, request.getString("upi_id"), request.getInt("amount"), "UPI", reference, "Deposit",
                        duplicate ? "Rejected" : "Pending", duplicate ? "reference number already used" : "");
                return reply(1, duplicate ? "Deposit rejected: reference number already used" : "Deposit request submitted");
            }
            case "withdraw": {
                int amount = request.getInt("amount");
                if (amount > balance) return reply(0, "Insufficient balance");
                user.put("balance", balance - amount);
                record(userId, request.getString("account"), amount, request.getString("method"), "-", "Withdraw", "Pending", "");
                return reply(1, "Withdraw request submitted");
            }
            case "getTransactions": {
                JSONArray found = new JSONArray();
                String type = request.optString("type", "All");
                for (int i = transactions.length() - 1; i >= 0; i--) {
                    JSONObject row = transactions.getJSONObject(i);
                    if (row.getString("user_id").equals(userId) && (type.equals("All") || row.getString("type").equals(type))) found.put(row);
                }
                return reply(1, "Transactions").put("data", found);
            }
            case "saveWithdrawMethod": {
                String method = request.optString("method"), details = request.optString("details");
                if (!data.getJSONObject("config").getJSONArray("withdraw_types").toString().contains("\"" + method + "\"") || details.isEmpty()) {
                    return reply(0, "Please enter the withdraw details");
                }
                user.put("withdraw_method", method).put("withdraw_details", details);
                return reply(1, "Withdraw method saved");
            }
            default:
                return reply(0, "Unknown request " + path);
        }
    }

    private JSONObject game(int index) throws JSONException {
        return data.getJSONArray("games").getJSONObject(index);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) return array.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject reply(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    /** A list answer: code 1 with data, or code 0 when there is nothing. */
    private static JSONObject list(JSONArray rows) throws JSONException {
        return rows.length() == 0 ? reply(0, "No data found") : reply(1, "Data").put("data", rows);
    }

    private JSONObject signedIn(JSONObject user, String msg) throws JSONException {
        JSONObject shown = new JSONObject(user.toString());
        shown.remove("token");
        return reply(1, msg).put("registered", true).put("session_id", UUID.randomUUID().toString()).put("user", shown);
    }

    private void record(String userId, String account, int amount, String method, String reference, String type,
                        String status, String reason) throws JSONException {
        JSONObject row = new JSONObject().put("user_id", userId).put("account", account).put("amount", amount).put("method", method)
                .put("reference_id", reference).put("type", type).put("status", status).put("time", now());
        if (!reason.isEmpty()) row.put("reason", reason);
        transactions.put(row);
    }

    private static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
    }
}
