/*
 * Stand-in for the billing part of the app's backend (a payment service cannot be had here): the
 * package list and purchase history from the data files under data/purchase/, scan-code orders
 * with their QR content and status, and PIX codes with check and cancel. Billing answers unpaid:
 * no order is ever reported paid unless a test's own call to markPaid sets it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public class PurchaseStub {

    /** An order made while the server runs, under its order id or PIX code. */
    static class Order {
        final JsonObject pack;
        final Instant created = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        volatile boolean paid;
        volatile boolean cancelled;

        Order(JsonObject pack) {
            this.pack = pack;
        }
    }

    private static final Map<String, Order> orders = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1000);
    private static volatile String lastOrder;

    /** Marks one order paid: the only way an order becomes paid. For tests. */
    public static void markPaid(String orderIdOrCode) {
        orders.get(orderIdOrCode).paid = true;
    }

    /** Whether the app cancelled a PIX code. */
    public static boolean isCancelled(String code) {
        return orders.get(code).cancelled;
    }

    /** The id or PIX code of the order made last. */
    public static String lastOrder() {
        return lastOrder;
    }

    static void register(BackendServer server) {
        orders.clear();
        server.route("purchase/packages", request -> BackendServer.Reply.json(packages().toString()));
        server.route("purchase/records", PurchaseStub::history);
        server.route("purchase/order/create", PurchaseStub::createOrder);
        server.route("purchase/qrcode/wechat", request -> qrContent(request, "wechat"));
        server.route("purchase/qrcode/alipay", request -> qrContent(request, "alipay"));
        server.route("purchase/order/query", PurchaseStub::queryOrder);
        server.route("purchase/pix/pay", request -> pixPay(request, server.baseUrl()));
        server.route("purchase/pix/qr", PurchaseStub::pixQrImage);
        server.route("purchase/pix/check", PurchaseStub::pixCheck);
        server.route("purchase/pix/cancel", PurchaseStub::pixCancel);
    }

    private static JsonArray packages() throws Exception {
        return JsonParser.parseString(BackendServer.readData("purchase/packages.json")).getAsJsonArray();
    }

    private static JsonObject findPackage(String id) throws Exception {
        for (JsonElement pack : packages()) {
            if (pack.getAsJsonObject().get("id").getAsString().equals(id)) {
                return pack.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's purchases, page pagenum (from 1) of pagesize records; past the end an empty list. */
    private static BackendServer.Reply history(BackendServer.Request request) throws Exception {
        JsonArray mine = new JsonArray();
        for (JsonElement record : JsonParser.parseString(BackendServer.readData("purchase/history.json")).getAsJsonArray()) {
            if (record.getAsJsonObject().get("userid").getAsString().equals(request.param("userid"))) {
                mine.add(record);
            }
        }
        int size = request.intParam("pagesize", 10);
        int from = (request.intParam("pagenum", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) {
            page.add(mine.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "1");
        reply.add("List", page);
        return BackendServer.Reply.json(reply.toString());
    }

    private static BackendServer.Reply createOrder(BackendServer.Request request) throws Exception {
        JsonObject pack = findPackage(request.param("vippackid", ""));
        JsonObject reply = new JsonObject();
        if (pack == null && "VipPackage".equals(request.param("targettype"))) {
            reply.addProperty("status", "0");
            reply.addProperty("error", "unknown package");
            return BackendServer.Reply.json(reply.toString());
        }
        long id = nextId.incrementAndGet();
        orders.put(String.valueOf(id), new Order(pack));
        lastOrder = String.valueOf(id);
        reply.addProperty("status", "1");
        reply.addProperty("orderId", id);
        return BackendServer.Reply.json(reply.toString());
    }

    /** The text the payer's app scans, for an order and the payment app named by appid; else empty. */
    private static BackendServer.Reply qrContent(BackendServer.Request request, String appId) {
        Order order = orders.get(request.param("orderid", ""));
        if (order == null || !appId.equals(request.param("appid"))) {
            return BackendServer.Reply.text("");
        }
        String price = order.pack == null ? "" : order.pack.get("price").getAsString();
        return BackendServer.Reply.text(appId + "://pay?order=" + request.param("orderid") + "&amount=" + price);
    }

    /** Status "2" for a paid order, "1" while unpaid. */
    private static BackendServer.Reply queryOrder(BackendServer.Request request) {
        Order order = orders.get(request.param("orderId", ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", order == null ? "0" : order.paid ? "2" : "1");
        reply.addProperty("error", order == null ? "order not found" : "ok");
        return BackendServer.Reply.json(reply.toString());
    }

    /** A new PIX code for a package; the old code, if given, is cancelled. The CPF is required. */
    private static BackendServer.Reply pixPay(BackendServer.Request request, String baseUrl) throws Exception {
        JsonObject pack = findPackage(request.param("cardId", ""));
        JsonObject reply = new JsonObject();
        String cpf = request.param("endUserTaxNumber", "");
        if (pack == null || !cpf.matches("\\d{11}")) {
            reply.addProperty("status", "fail");
            reply.addProperty("message", pack == null ? "unknown package" : "CPF required");
            return BackendServer.Reply.json(reply.toString());
        }
        Order old = orders.get(request.param("oldPixId", ""));
        if (old != null) {
            old.cancelled = true;
        }
        String code = "PIX" + nextId.incrementAndGet();
        orders.put(code, new Order(pack));
        lastOrder = code;
        reply.addProperty("status", "success");
        reply.addProperty("code", code);
        reply.addProperty("qrCodeUrl", baseUrl + "purchase/pix/qr?code=" + code);
        return BackendServer.Reply.json(reply.toString());
    }

    /** The PNG of a PIX code. */
    private static BackendServer.Reply pixQrImage(BackendServer.Request request) throws Exception {
        if (!orders.containsKey(request.param("code", ""))) {
            return BackendServer.Reply.notFound();
        }
        BitMatrix matrix = new QRCodeWriter().encode("pix:" + request.param("code"), BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new BackendServer.Reply(200, "image/png", out.toByteArray());
    }

    /** "success" with the new expiry for a paid code; otherwise "fail" with the order's state. */
    private static BackendServer.Reply pixCheck(BackendServer.Request request) {
        Order order = orders.get(request.param("code", ""));
        JsonObject reply = new JsonObject();
        if (order != null && order.paid && !order.cancelled) {
            reply.addProperty("status", "success");
            reply.addProperty("expired_time",
                    Instant.now().plus(order.pack.get("days").getAsLong(), ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
            return BackendServer.Reply.json(reply.toString());
        }
        reply.addProperty("status", "fail");
        reply.addProperty("message", order == null ? "order not found" : order.cancelled ? "cancelled" : "pending");
        if (order != null) {
            reply.addProperty("createTime", order.created.toString());
        }
        return BackendServer.Reply.json(reply.toString());
    }

    private static BackendServer.Reply pixCancel(BackendServer.Request request) {
        Order order = orders.get(request.param("code", ""));
        if (order != null) {
            order.cancelled = true;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", order == null ? "fail" : "success");
        return BackendServer.Reply.json(reply.toString());
    }
}
