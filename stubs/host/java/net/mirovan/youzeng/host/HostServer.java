// Stand-in for the app's back-end and the cytsszt partner (not reachable here): a small local server on 127.0.0.1.
package net.mirovan.youzeng.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Serves every path of APIService plus the pay page (h5/pay) and the partner page (cytsszt/page).
 * Its state starts from server-data.json on the class path and lives in memory while it runs.
 * Answers are {code, msg, count, data}: code 10000 is success, 10001 a refusal with msg, count the
 * number of pages of a paged list. A member registered through app/regist gets the last 6 digits
 * of the mobile as password.
 */
public class HostServer {

    static final int OK = 10000, REFUSED = 10001;

    private final HttpServer http;
    private final JSONObject data;
    private final String url;
    private final SecureRandom random = new SecureRandom();

    public HostServer(int port) throws IOException {
        try (InputStream in = HostServer.class.getResourceAsStream("/server-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The base address, "http://127.0.0.1:PORT/". */
    public String getUrl() {
        return url;
    }

    /** The live state (members, coupons, codes, orders, ...); synchronize on this server to read it. */
    public JSONObject getData() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        try {
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", logo(path));
            } else if (path.equals("h5/pay") || path.equals("cytsszt/page") || path.equals("download")) {
                send(ex, 200, "text/html; charset=utf-8", html(path, p).getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject answer = api(path, p, body);
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8", JSON.toJSONString(
                        answer == null ? answer(404, "no such path: " + path, 0, null) : answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | WriterException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject api(String path, Map<String, String> p, byte[] body) throws IOException, WriterException {
        switch (path) {
            case "app/dictList":
                return ok(data.getJSONArray("dict"));
            case "app/regist":
                return register(p.get("name"), p.get("mobile"), p.get("dictId"));
            case "ty/login": {
                JSONObject m = memberByPhone(p.get("phone"));
                if (m == null) {
                    return refuse("账号不存在");
                }
                if (!m.getString("password").equals(p.get("password"))) {
                    return refuse("密码错误");
                }
                return ok(view(m, true));
            }
            case "app/checkVersion": {
                if (p.get("version") == null || p.get("version").isEmpty()) {
                    return refuse("缺少版本号");
                }
                JSONObject version = data.getJSONObject("version");
                List<JSONObject> list = new ArrayList<>();
                list.add(obj("url", url + version.getString("url")));
                if (version.getString("latest").equals(p.get("version"))) {
                    return answer(OK, "已是最新版本", 0, list);
                }
                return answer(REFUSED, "发现新版本 " + version.getString("latest"), 0, list);
            }
            case "ty/getRemain": {
                JSONObject m = member(p.get("id"));
                return m == null ? refuse("用户不存在") : ok(view(m, false));
            }
            case "ty/checkAccountRemain": {
                JSONObject m = member(p.get("id"));
                if (m == null) {
                    return refuse("用户不存在");
                }
                if (m.getDoubleValue("couponRemain") < Double.parseDouble(p.get("pay"))) {
                    return refuse("余额不足，请先充值");
                }
                return ok(null);
            }
            case "ty/getSecretCode": {
                JSONObject m = memberByPhone(p.get("phone"));
                if (m == null) {
                    return refuse("用户不存在");
                }
                String code = String.format(Locale.ROOT, "%08d", random.nextInt(100000000));
                m.put("secretCode", code);
                return ok(code);
            }
            case "ty/getNowStaPlace":
                return stations(p);
            case "ty/tyOrderList": {
                String time = p.getOrDefault("time", "");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : objects("orders")) {
                    if (o.getString("phone").equals(p.get("phone")) && o.getString("ordertime").startsWith(time)) {
                        list.add(o);
                    }
                }
                list.sort(Comparator.comparing((JSONObject o) -> o.getString("ordertime")).reversed());
                return page(list, p);
            }
            case "ty/queryOrderStatus":
                if (p.containsKey("code")) {
                    return charge(p.get("code"), p.get("id"));
                }
                return orderStatus(p.get("phone"), p.getOrDefault("time", ""));
            case "app/couponList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : objects("coupons")) {
                    if (c.getString("uid").equals(p.get("uid"))) {
                        list.add(c);
                    }
                }
                return page(list, p);
            }
            case "app/getCouponQrCode":
                for (JSONObject c : objects("coupons")) {
                    if (c.getString("id").equals(p.get("id")) && c.getString("uid").equals(p.get("uid"))) {
                        return ok("data:image/png;base64," + Base64.getEncoder().encodeToString(
                                qr("YZCOUPON:" + c.get("id") + ":" + c.get("uid") + ":" + c.get("price"))));
                    }
                }
                return refuse("优惠券不存在");
            case "app/chargeCode":
                return charge(p.get("code"), p.get("id"));
            case "app/withDraw":
                return withdraw(p.get("zfbNo"), p.get("money"), p.get("id"));
            case "pay/aliPay": {
                JSONObject m = member(p.get("uid"));
                if (m == null) {
                    return refuse("用户不存在");
                }
                String no = "YZ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                        + String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                String amount = new BigDecimal(p.get("count")).setScale(2).toPlainString();
                if (data.getJSONArray("payOrders") == null) {
                    data.put("payOrders", new JSONArray());
                }
                data.getJSONArray("payOrders").add(obj("outTradeNo", no, "uid", m.get("id"), "count", p.get("count"),
                        "price", p.get("price"), "totalAmount", amount, "status", "WAIT_BUYER_PAY", "time", now()));
                return ok("app_id=local&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                        + "&total_amount=" + amount + "&subject=" + enc("优惠券 " + p.get("count") + "元")
                        + "&uid=" + m.get("id") + "&price=" + p.get("price"));
            }
            case "cytsszt/api/sign": { // the partner domain is the cytsszt/ folder of this server
                JSONObject req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                JSONObject partner = data.getJSONObject("partner");
                if (!partner.getString("channelBussinessId").equals(req.getString("channelBussinessId"))
                        || !partner.getString("key").equals(req.getString("key"))) {
                    return refuse("渠道或密钥不符");
                }
                if (req.getString("phone") == null || req.getString("phone").isEmpty()) {
                    return refuse("缺少手机号");
                }
                if (!partner.getJSONObject("products").containsKey(req.getString("productId"))) {
                    return refuse("产品不存在");
                }
                return ok(url + "cytsszt/page?phone=" + enc(req.getString("phone")) + "&productId="
                        + enc(req.getString("productId")) + "&sign=" + sign(req.getString("phone"), req.getString("productId")));
            }
            default:
                return null;
        }
    }

    private JSONObject register(String name, String mobile, String dictId) {
        if (name == null || name.isEmpty() || mobile == null || mobile.isEmpty()) {
            return refuse("请填写姓名和手机号");
        }
        if (memberByPhone(mobile) != null) {
            return refuse("该手机号已注册");
        }
        boolean known = false;
        for (JSONObject d : objects("dict")) {
            known |= d.getString("id").equals(dictId);
        }
        if (!known) {
            return refuse("所选类别不存在");
        }
        int id = 0;
        for (JSONObject m : objects("members")) {
            id = Math.max(id, m.getIntValue("id"));
        }
        id++;
        // The new member's password: the last 6 digits of the mobile (all of it when shorter).
        data.getJSONArray("members").add(obj("id", id, "name", name, "mobile", mobile,
                "password", mobile.substring(Math.max(0, mobile.length() - 6)), "dictId", Integer.parseInt(dictId),
                "cTime", now(), "pid", "", "bcStatus", 0, "price", "0", "code", String.format(Locale.ROOT, "YZ%04d", id),
                "couponId", 0, "bcShareStatus", 0, "earnings", 0.0, "couponRemain", 0, "zfbNo", ""));
        return answer(OK, "注册成功", 0, new JSONArray());
    }

    private JSONObject stations(Map<String, String> p) {
        String oilNo = p.getOrDefault("oilNo", "").replace("#", "");
        if (oilNo.isEmpty()) {
            oilNo = "92";
        }
        String range = p.getOrDefault("range", "");
        double max = range.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(range);
        boolean located = p.get("lat1Str") != null && p.get("lng1Str") != null;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : objects("stations")) {
            JSONObject oil = null;
            for (Object o : s.getJSONArray("oils")) {
                if (((JSONObject) o).getString("oilNo").equals(oilNo)) {
                    oil = (JSONObject) o;
                }
            }
            double km = located ? haversine(Double.parseDouble(p.get("lat1Str")), Double.parseDouble(p.get("lng1Str")),
                    s.getDoubleValue("lat"), s.getDoubleValue("lng")) : 0;
            if (oil == null || km > max) {
                continue;
            }
            BigDecimal official = new BigDecimal(oil.getString("priceOfficial")), price = new BigDecimal(oil.getString("price"));
            list.add(obj("gasId", s.get("gasId"), "gasName", s.get("gasName"), "gasAddress", s.get("gasAddress"),
                    "gasLogoSmall", url + s.getString("logo"), "gasAddressLatitude", s.getString("lat"),
                    "gasAddressLongitude", s.getString("lng"), "distance", located ? String.format(Locale.ROOT, "%.2f", km) : null,
                    "price", oil.getString("price"), "priceOfficial", oil.getString("priceOfficial"),
                    "priceDiscount", official.subtract(price).toPlainString(), "gunList", oil.get("guns"), "km", km));
        }
        Comparator<JSONObject> byKm = Comparator.comparingDouble(o -> o.getDoubleValue("km"));
        list.sort("2".equals(p.get("sort")) ? Comparator.comparing((JSONObject o) -> new BigDecimal(o.getString("price"))).thenComparing(byKm) : byKm);
        for (JSONObject o : list) {
            o.remove("km");
        }
        return page(list, p);
    }

    private JSONObject orderStatus(String phone, String time) {
        if (memberByPhone(phone) == null) {
            return refuse("用户不存在");
        }
        JSONObject last = null;
        for (JSONObject o : objects("orders")) {
            String t = o.getString("ordertime");
            if (o.getString("phone").equals(phone) && (time.isEmpty() || t.compareTo(time) <= 0)
                    && (last == null || t.compareTo(last.getString("ordertime")) > 0)) {
                last = o;
            }
        }
        return last == null ? refuse("暂无订单") : answer(OK, last.getString("status"), 0, null);
    }

    private JSONObject charge(String code, String id) {
        JSONObject m = member(id);
        if (m == null) {
            return refuse("用户不存在");
        }
        for (JSONObject c : objects("codes")) {
            if (c.getString("code").equals(code)) {
                if (c.getBooleanValue("used")) {
                    return refuse("充值码已使用");
                }
                c.put("used", true);
                c.put("usedBy", m.get("id"));
                m.put("couponRemain", m.getIntValue("couponRemain") + c.getIntValue("amount"));
                return answer(OK, "充值成功，到账" + c.get("amount") + "元", 0, null);
            }
        }
        return refuse("充值码不存在");
    }

    private JSONObject withdraw(String zfbNo, String money, String id) {
        JSONObject m = member(id);
        if (m == null) {
            return refuse("用户不存在");
        }
        if (zfbNo == null || zfbNo.isEmpty()) {
            return refuse("请先填写支付宝账号");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (RuntimeException e) {
            return refuse("提现金额无效");
        }
        BigDecimal earnings = new BigDecimal(m.getString("earnings"));
        if (amount.signum() <= 0) {
            return refuse("提现金额无效");
        }
        if (amount.compareTo(earnings) > 0) {
            return refuse("提现金额超过可提现收益");
        }
        m.put("earnings", earnings.subtract(amount).doubleValue());
        m.put("zfbNo", zfbNo);
        return answer(OK, "提现已申请", 0, null);
    }

    /** The member as LoginEntity (login) or BalanceEntity (getRemain) reads it. */
    private JSONObject view(JSONObject m, boolean login) {
        JSONObject v = new JSONObject();
        v.putAll(m);
        v.remove("password");
        v.remove("secretCode");
        int team = 0, coupons = 0;
        for (JSONObject o : objects("members")) {
            if (m.getString("id").equals(o.getString("pid"))) {
                team++;
            }
            if (o.getString("id").equals(m.getString("pid"))) {
                v.put("pName", o.getString("name"));
            }
        }
        for (JSONObject c : objects("coupons")) {
            coupons += c.getString("uid").equals(m.getString("id")) ? 1 : 0;
        }
        v.put("teamCount", team);
        v.put("couponCount", coupons);
        if (!login) {
            v.remove("zfbNo");
            v.put("couponRemain", m.getString("couponRemain"));
        }
        return v;
    }

    private String html(String path, Map<String, String> p) {
        String title, body;
        if (path.equals("h5/pay")) {
            JSONObject station = null, oil = null;
            for (JSONObject s : objects("stations")) {
                if (s.getString("gasId").equals(p.get("gasId"))) {
                    station = s;
                    for (Object o : s.getJSONArray("oils")) {
                        if (((JSONObject) o).getJSONArray("guns").contains(Integer.valueOf(p.getOrDefault("gunNo", "0")))) {
                            oil = (JSONObject) o;
                        }
                    }
                }
            }
            JSONObject m = memberByPhone(p.get("phone"));
            title = "支付";
            if (station == null || oil == null) {
                body = "<p>找不到油站或油枪</p>";
            } else if (m == null || !p.getOrDefault("secretCode", "").equals(m.getString("secretCode"))) {
                body = "<p>支付码无效，请返回重试</p>";
            } else {
                body = "<h2>" + esc(station.getString("gasName")) + "</h2><p>" + esc(station.getString("gasAddress"))
                        + "</p><p>油枪 " + esc(p.get("gunNo")) + " 号 · " + esc(oil.getString("oilNo")) + "#</p>"
                        + "<p>应付单价 ¥" + esc(oil.getString("price")) + "/升（国标价 ¥" + esc(oil.getString("priceOfficial"))
                        + "）</p><p>账户余额 ¥" + esc(m.getString("couponRemain")) + "</p><p>支付码 " + esc(p.get("secretCode")) + "</p>";
            }
        } else if (path.equals("cytsszt/page")) {
            title = "合作方";
            String phone = p.getOrDefault("phone", ""), product = p.getOrDefault("productId", "");
            body = sign(phone, product).equals(p.get("sign"))
                    ? "<h2>" + esc(data.getJSONObject("partner").getJSONObject("products").getString(product))
                    + "</h2><p>会员 " + esc(phone) + "</p><p>欢迎使用合作方服务</p>"
                    : "<p>签名无效</p>";
        } else {
            title = "下载";
            body = "<p>最新版本 " + esc(data.getJSONObject("version").getString("latest")) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private JSONObject page(List<JSONObject> list, Map<String, String> p) {
        int num = Math.max(1, Integer.parseInt(p.getOrDefault("pageNum", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int from = Math.min(list.size(), (num - 1) * size);
        int pages = Math.max(1, (list.size() + size - 1) / size);
        return answer(OK, "成功", pages, new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
    }

    private JSONObject member(String id) {
        return memberWith("id", id);
    }

    private JSONObject memberByPhone(String phone) {
        return memberWith("mobile", phone);
    }

    private JSONObject memberWith(String field, String value) {
        for (JSONObject m : objects("members")) {
            if (m.getString(field).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private List<JSONObject> objects(String name) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray(name)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private String sign(String phone, String productId) {
        JSONObject partner = data.getJSONObject("partner");
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((partner.getString("channelBussinessId") + "|" + phone + "|"
                    + productId + "|" + partner.getString("key")).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] qr(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /** A station logo: a disc in a colour taken from its name. */
    private static byte[] logo(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        int color = 0xFF000000 | (path.hashCode() & 0x7F7F7F) | 0x404040;
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, (x - 47.5) * (x - 47.5) + (y - 47.5) * (y - 47.5) < 46 * 46 ? color : 0);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JSONObject answer(int code, String msg, int count, Object data) {
        return obj("code", code, "msg", msg, "count", count, "data", data);
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(Object data) {
        return answer(OK, "成功", 0, data);
    }

    private static JSONObject refuse(String msg) {
        return answer(REFUSED, msg, 0, null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
