package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in backend replacement, used because the app's real backend can't be had.
 * Keeps accounts, tokens, synced results and purchase reports in memory, and serves the exercise
 * content of the data file. Each endpoint returns a String (sent as plain text), a Map (sent as
 * JSON) or null (unknown name, 404). Callers hold the lock on this object.
 */
final class Backend {
    /** Account keys; the first nine are the user_info record the app reads. */
    private static final String[] ACCOUNT_KEYS = {"id", "user_name", "token", "full_name",
            "birth_date", "gender", "mobile", "email", "photo", "password", "facebook_id"};
    private static final String[] EXERCISE_KEYS = {"id", "app_name", "price", "num", "cover",
            "open", "times", "max", "min", "product_id"};
    private static final String[] DISCOUNT_KEYS = {"id", "name", "value", "mass", "product_id"};

    private final List<Map<String, Object>> exercises;
    private final List<Map<String, Object>> reportBands;
    private final List<Map<String, Object>> discounts;
    private final List<Map<String, Object>> coupons;
    private final List<Map<String, String>> accounts = new ArrayList<>();
    private final Map<String, Map<String, String>> tokens = new HashMap<>();
    /** "accountId/num" -> attempts {time, date, exer_result}, newest first. */
    private final Map<String, List<Map<String, Object>>> attempts = new HashMap<>();
    private final List<Map<String, Object>> purchases = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Backend(Path dataFile) throws IOException {
        Map<String, Object> data = map(Json.parse(
                new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
        exercises = maps(data.get("exercises"));
        reportBands = maps(data.get("report_bands"));
        discounts = maps(data.get("discounts"));
        coupons = maps(data.get("coupons"));
        for (Map<String, Object> account : maps(data.get("accounts"))) {
            Map<String, String> copy = newAccount();
            for (String key : ACCOUNT_KEYS)
                if (account.get(key) != null)
                    copy.put(key, account.get(key).toString());
            accounts.add(copy);
        }
    }

    Object call(String name, Map<String, String> fields) {
        switch (name) {
            case "sign-in.php": return signIn(fields);
            case "SignUp.php": return signUp(fields);
            case "EditProfile.php": return editProfile(fields);
            case "ForgetPassword.php": return forgetPassword(fields);
            case "GetExercises.php": return getExercises(fields);
            case "download.php": return download(fields);
            case "GetAppReport.php": return getAppReport(fields);
            case "sync.php": return sync(fields);
            case "SendMail.php": return sendMail(fields);
            case "GetTotalScore.php": return getTotalScore(fields);
            case "GetDiscount.php": return getDiscount(fields);
            case "CheckCoupon.php": return checkCoupon(fields);
            case "SavePurchase.php": return savePurchase(fields);
            default: return null;
        }
    }

    // A Facebook access token is checked as the sign-in service would and names a Facebook id;
    // an unknown id gets an empty user_info list: the app then opens registration.
    // Refused credentials get a text carrying 704: the bare "704" is the app's expired token,
    // whose dialog logs the user out.
    private Object signIn(Map<String, String> fields) {
        String token = field(fields, "facebook_token").trim();
        if (!token.isEmpty()) {
            String facebookId = facebookId(token);
            if (facebookId.isEmpty())
                return "704 invalid Facebook access token";
            Map<String, String> account = find("facebook_id", facebookId);
            return account != null ? userInfo(account) : object("user_info", new ArrayList<>());
        }
        Map<String, String> account = find("user_name", field(fields, "username").trim());
        if (account == null || account.get("password").isEmpty()
                || !account.get("password").equals(field(fields, "password")))
            return "704 wrong user name or password";
        return userInfo(account);
    }

    // Missing credentials carry 704 in a text, as a refused sign-in does.
    private Object signUp(Map<String, String> fields) {
        String userName = field(fields, "username").trim();
        if (userName.isEmpty() || field(fields, "password").isEmpty())
            return "704 user name and password are required";
        if (find("user_name", userName) != null)
            return "705";
        Map<String, String> account = newAccount();
        int id = 0;
        for (Map<String, String> other : accounts)
            id = Math.max(id, toInt(other.get("id")));
        account.put("id", String.valueOf(id + 1));
        account.put("user_name", userName);
        account.put("password", field(fields, "password"));
        account.put("facebook_id", facebookId(field(fields, "facebook_token").trim()));
        copyProfile(fields, account);
        accounts.add(account);
        log("new account " + account.get("id") + " " + userName);
        return userInfo(account);
    }

    // An empty password or photo keeps the stored one.
    private Object editProfile(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        String id = field(fields, "id").trim();
        if (account == null || (!id.isEmpty() && !id.equals(account.get("id"))))
            return "704";
        String userName = field(fields, "username").trim();
        if (!userName.isEmpty()) {
            Map<String, String> other = find("user_name", userName);
            if (other != null && other != account)
                return "705";
            account.put("user_name", userName);
        }
        if (!field(fields, "password").isEmpty())
            account.put("password", field(fields, "password"));
        copyProfile(fields, account);
        return "done";
    }

    // No mail can be sent here, so the message goes to the log.
    private Object forgetPassword(Map<String, String> fields) {
        String email = field(fields, "email").trim();
        Map<String, String> account = find("email", email);
        if (account == null) {
            log("ForgetPassword: no account has the e-mail " + email);
            return "unknown email";
        }
        log("mail to " + email + ": مرحباً " + account.get("full_name") + "، اسم المستخدم: "
                + account.get("user_name") + "، كلمة المرور: " + account.get("password"));
        return "sent";
    }

    // No mail can be sent here, so the message goes to the log.
    private Object sendMail(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        String from = account == null ? "guest"
                : account.get("user_name") + " <" + account.get("email") + ">";
        log("mail to support from " + from + " [" + field(fields, "AppName") + " / "
                + field(fields, "reson") + "] " + field(fields, "message_title") + ": "
                + field(fields, "message"));
        return "done";
    }

    // reports is a string holding {"reports":[...]}, "{\"reports\":[]}" before any try.
    private Object getExercises(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        if (account == null)
            return "704";
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> exercise : exercises) {
            List<Map<String, Object>> tries = attempts(account, exercise);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : EXERCISE_KEYS)
                row.put(key, exercise.get(key));
            row.put("tries", String.valueOf(tries.size()));
            row.put("reports", Json.write(object("reports", tries)));
            row.put("exer_result", String.valueOf(lastResult(account, exercise)));
            list.add(row);
        }
        return object("exercises", list);
    }

    // Each question gets the exercise number, which selects the app's per-type parsing.
    private Object download(Map<String, String> fields) {
        if (user(fields) == null)
            return "704";
        Map<String, Object> exercise = exercise(field(fields, "num").trim(), "");
        if (exercise == null)
            return "unknown exercise";
        List<Object> questions = new ArrayList<>();
        for (Map<String, Object> question : maps(exercise.get("question"))) {
            Map<String, Object> copy = new LinkedHashMap<>(question);
            copy.put("num", exercise.get("num"));
            questions.add(copy);
        }
        Map<String, Object> reply = object("settings", exercise.get("settings"));
        reply.put("question", questions);
        reply.put("result_exer", exercise.get("result_exer"));
        return reply;
    }

    // Overall band by percent of the summed exercise maxima (0 read as 1, as the app does).
    private Object getAppReport(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        if (account == null)
            return "704";
        List<Object> rows = new ArrayList<>();
        int total = 0;
        double max = 0;
        for (Map<String, Object> exercise : exercises) {
            max += toInt(exercise.get("max")) == 0 ? 1 : toInt(exercise.get("max"));
            if (attempts(account, exercise).isEmpty())
                continue;
            int result = lastResult(account, exercise);
            total += result;
            Map<String, Object> row = new LinkedHashMap<>(resultRow(exercise, result));
            row.put("exer_num", exercise.get("num"));
            row.put("user_result", String.valueOf(result));
            rows.add(row);
        }
        int percent = max == 0 ? 0 : (int) (100 * total / max);
        Map<String, Object> band = new LinkedHashMap<>();
        for (Map<String, Object> candidate : reportBands) {
            band = candidate;
            if (toInt(candidate.get("from")) <= percent && percent <= toInt(candidate.get("to")))
                break;
        }
        Map<String, Object> overall = object("evaluation", band.get("evaluation"));
        overall.put("advice", band.get("advice"));
        List<Object> all = new ArrayList<>();
        all.add(overall);
        Map<String, Object> reply = object("result_exer_all", all);
        reply.put("result_exer", rows);
        return reply;
    }

    // Records an attempt: the newest comes first, numbered after the earlier ones.
    private Object sync(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        String userId = field(fields, "UserID").trim();
        if (account == null || (!userId.isEmpty() && !userId.equals(account.get("id"))))
            return "704";
        Map<String, Object> exercise = exercise(field(fields, "ExerNum").trim(),
                field(fields, "ExerID").trim());
        if (exercise == null)
            return "unknown exercise";
        List<Map<String, Object>> tries = attempts(account, exercise);
        Map<String, Object> attempt = object("time", String.valueOf(tries.size() + 1));
        attempt.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        attempt.put("exer_result", String.valueOf(toInt(field(fields, "ExerResult"))));
        tries.add(0, attempt);
        return "DONE";
    }

    // Total score: sum of the user's last results.
    private Object getTotalScore(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        if (account == null)
            return "704";
        int total = 0;
        for (Map<String, Object> exercise : exercises)
            total += lastResult(account, exercise);
        return String.valueOf(total);
    }

    // Discount offers of the data file.
    private Object getDiscount(Map<String, String> fields) {
        if (user(fields) == null)
            return "704";
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> discount : discounts)
            list.add(discountRecord(discount));
        return object("discount", list);
    }

    // Coupon check against the data file's coupons (none there, so always an empty list).
    private Object checkCoupon(Map<String, String> fields) {
        if (user(fields) == null)
            return "704";
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> coupon : coupons)
            if (String.valueOf(coupon.get("code")).equalsIgnoreCase(field(fields, "code").trim()))
                list.add(discountRecord(coupon));
        return object("discount", list);
    }

    // Purchase report: recorded only, it unlocks nothing.
    private Object savePurchase(Map<String, String> fields) {
        Map<String, String> account = user(fields);
        if (account == null)
            return "704";
        Map<String, Object> purchase = object("user_id", account.get("id"));
        purchase.put("product_id", field(fields, "product_id"));
        purchase.put("order_id", field(fields, "order_id"));
        purchase.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        purchases.add(purchase);
        log("purchase report " + Json.write(purchase));
        return "done";
    }

    /** The user_info reply with a fresh token. */
    private Map<String, Object> userInfo(Map<String, String> account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes)
            token.append(String.format("%02x", b));
        account.put("token", token.toString());
        tokens.put(token.toString(), account);
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < 9; i++)
            record.put(ACCOUNT_KEYS[i], account.get(ACCOUNT_KEYS[i]));
        List<Object> list = new ArrayList<>();
        list.add(record);
        return object("user_info", list);
    }

    private static Map<String, String> newAccount() {
        Map<String, String> account = new LinkedHashMap<>();
        for (String key : ACCOUNT_KEYS)
            account.put(key, "");
        return account;
    }

    /** Profile fields present in the request; an empty or "null" photo keeps the stored one. */
    private static void copyProfile(Map<String, String> fields, Map<String, String> account) {
        String[][] pairs = {{"email", "email"}, {"name", "full_name"}, {"gender", "gender"},
                {"mobile", "mobile"}, {"birth_date", "birth_date"}, {"photo", "photo"}};
        for (String[] pair : pairs) {
            if (!fields.containsKey(pair[0]))
                continue;
            String value = fields.get(pair[0]).trim();
            if (pair[0].equals("photo") && (value.isEmpty() || value.equals("null")))
                continue;
            account.put(pair[1], pair[0].equals("birth_date") ? isoDate(value) : value);
        }
    }

    /** The app sends "d - mm - yyyy" and reads back "yyyy-mm-dd". */
    private static String isoDate(String date) {
        String[] parts = date.split("-");
        if (parts.length != 3 || parts[2].trim().length() != 4)
            return date;
        String day = parts[0].trim();
        return parts[2].trim() + "-" + parts[1].trim() + "-" + (day.length() == 1 ? "0" + day : day);
    }

    private Map<String, String> user(Map<String, String> fields) {
        return tokens.get(field(fields, "token").trim());
    }

    private Map<String, String> find(String key, String value) {
        if (value.isEmpty())
            return null;
        for (Map<String, String> account : accounts)
            if (account.get(key).equalsIgnoreCase(value))
                return account;
        return null;
    }

    /** By exercise number, else by exercise id. */
    private Map<String, Object> exercise(String num, String id) {
        for (Map<String, Object> exercise : exercises)
            if (!num.isEmpty() && num.equals(exercise.get("num")))
                return exercise;
        for (Map<String, Object> exercise : exercises)
            if (!id.isEmpty() && id.equals(exercise.get("id")))
                return exercise;
        return null;
    }

    private List<Map<String, Object>> attempts(Map<String, String> account, Map<String, Object> exercise) {
        String key = account.get("id") + "/" + exercise.get("num");
        if (!attempts.containsKey(key))
            attempts.put(key, new ArrayList<Map<String, Object>>());
        return attempts.get(key);
    }

    /** The newest attempt's result, 0 before any try. */
    private int lastResult(Map<String, String> account, Map<String, Object> exercise) {
        List<Map<String, Object>> tries = attempts(account, exercise);
        return tries.isEmpty() ? 0 : toInt(tries.get(0).get("exer_result"));
    }

    /** The result row whose mark1..mark2 holds the value, else the last row starting below it. */
    private static Map<String, Object> resultRow(Map<String, Object> exercise, int value) {
        Map<String, Object> chosen = new LinkedHashMap<>();
        for (Map<String, Object> row : maps(exercise.get("result_exer"))) {
            if (chosen.isEmpty() || toInt(row.get("mark1")) <= value)
                chosen = row;
            if (toInt(row.get("mark1")) <= value && value <= toInt(row.get("mark2")))
                return row;
        }
        return chosen;
    }

    private static Map<String, Object> discountRecord(Map<String, Object> source) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (String key : DISCOUNT_KEYS)
            record.put(key, source.get(key));
        return record;
    }

    /**
     * The Facebook id that a stand-in access token ("id.signature", see com.facebook.AccessToken)
     * was signed for; "" for a token without a valid signature.
     */
    private static String facebookId(String token) {
        // Facebook's own Graph API resolves an access token to a user id on its servers; here the
        // id is instead taken from the text before the last dot and accepted only when the rest
        // equals the URL-safe, unpadded Base64 of its HMAC-SHA256 under a fixed local key.
        int dot = token.lastIndexOf('.');
        if (dot <= 0)
            return "";
        String id = token.substring(0, dot);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("stand-in sign-in service key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] signature = Base64.getUrlEncoder().withoutPadding()
                    .encode(mac.doFinal(id.getBytes(StandardCharsets.UTF_8)));
            return MessageDigest.isEqual(signature,
                    token.substring(dot + 1).getBytes(StandardCharsets.UTF_8)) ? id : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(Map<String, String> fields, String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    private static int toInt(Object value) {
        try {
            return (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> object(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        return value == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) value;
    }

    private static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
