/*
 * Stand-in server: it replaces the app's backend, which can't be had here. It serves, on loopback
 * only, the API that AppHttpOpenUrl.URL names (index.php?s=/AppOpen/<Controller>/<action>/<key>/<value>/…,
 * every endpoint of routes.tsv, as ../shared/server-api.md describes it), the H5 pages under
 * AppHttpOpenUrl.URLH5 (plain pages; the founding documents as PDFs), the uploaded files, and the chat peer
 * that BackService connects to (ChatPeer). Records live in memory (Store), seeded from seed.json beside this
 * folder. Sign-in, SMS and payment are plain stand-ins: an SMS code is told in the reply's msg, and no payment
 * is ever made.
 *
 * Tests and the start command run it in-process: StubServer server = StubServer.start();
 * StubServer.setSystemProperties(server); … server.close(). Alone: java stubserver.StubServer <port>
 * (the chat peer listens on port + 1). The folder is found through -Dstubserver.home (default stubs/server).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests go through serve by path prefix: under /Uploads/ it returns a file from store.uploads,
 * keeping the normalized path inside that folder, with none.png drawn as a grey PNG and anything
 * else missing answered 404; under /h5/Report/ it builds a roster PDF; under other /h5/ paths it
 * builds a small HTML page from matching records. Every other path is parsed by request into an
 * Api.Req from the s= segments, the query fields and a urlencoded or multipart body. That Api.Req
 * goes to Api.handle, and the reply is always JSON with status 200. A bad address or a
 * RuntimeException gives a code "1" message instead. All Store access, including markPaid, is
 * synchronized on the store, and one daemon thread serves HTTP.
 */
public final class StubServer implements Closeable {

    private final HttpServer http;
    private final ExecutorService executor;
    private final ChatPeer chat;
    private final Store store;
    private final Api api;
    private final String root;
    private final byte[] placeholder;

    /** starts the server and its chat peer on free loopback ports */
    public static StubServer start() throws IOException {
        return new StubServer(0, 0);
    }

    /** points the app's settings (server URL, H5 URL, chat host and port) at the given server */
    public static void setSystemProperties(StubServer server) {
        System.setProperty("yeweihui.url", server.baseUrl());
        System.setProperty("yeweihui.urlh5", server.h5Url());
        System.setProperty("yeweihui.chat.host", "127.0.0.1");
        System.setProperty("yeweihui.chat.port", String.valueOf(server.chatPort()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer server = new StubServer(port, port + 1);
        System.out.println("yeweihui.url=" + server.baseUrl());
        System.out.println("yeweihui.urlh5=" + server.h5Url());
        System.out.println("yeweihui.chat.host=127.0.0.1 yeweihui.chat.port=" + server.chatPort());
    }

    private StubServer(int port, int chatPort) throws IOException {
        Path home = Paths.get(System.getProperty("stubserver.home", "stubs/server"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(home.resolve("seed.json"));
        api = new Api(store, new Routes(home.resolve("routes.tsv"), root + "Uploads/none.png"), root);
        chat = new ChatPeer(store, chatPort);
        placeholder = placeholderImage();
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** the value for AppHttpOpenUrl.URL: the app appends "/AppOpen/…" */
    public String baseUrl() {
        return root + "index.php?s=";
    }

    /** the value for AppHttpOpenUrl.URLH5 */
    public String h5Url() {
        return root + "h5/";
    }

    public int chatPort() {
        return chat.port();
    }

    /** a test's own call, the only way a payment is made here: the records of the table whose field has the value become paid */
    public void markPaid(String table, String field, String value) {
        synchronized (store) {
            for (JSONObject rec : store.table(table).rows.values()) {
                if (value.equals(rec.getString(field))) {
                    rec.put("paystatus", "1");
                }
            }
        }
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
        chat.close();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/Uploads/")) {
                String name = path.substring("/Uploads/".length());
                Path file = store.uploads.resolve(name).normalize();
                byte[] data = name.equals("none.png") ? placeholder
                        : file.startsWith(store.uploads) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                send(ex, data == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data == null ? new byte[0] : data);
            } else if (path.startsWith("/h5/Report/")) {
                byte[] pdf;
                synchronized (store) {
                    pdf = report(decode(path.substring(4), false).trim());
                }
                send(ex, 200, "application/pdf", pdf);
            } else if (path.startsWith("/h5/")) {
                String page;
                synchronized (store) {
                    page = page(decode(path.substring(4), false).trim());
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject reply;
                try {
                    Api.Req q = request(ex, body);
                    synchronized (store) {
                        reply = q == null ? Api.msg("1", "地址错误") : api.handle(q);
                    }
                } catch (RuntimeException e) {
                    reply = Api.msg("1", "服务器错误：" + e);
                }
                String json = com.alibaba.fastjson.JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** routing of server-api.md §1.1: the s= value, the other query fields and the body (urlencoded or multipart) */
    private Api.Req request(HttpExchange ex, byte[] body) {
        String raw = ex.getRequestURI().getRawQuery();
        String s = null;
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            if (k.equals("s") && s == null) {
                s = eq < 0 ? "" : part.substring(eq + 1);
            } else if (!k.isEmpty()) {
                fields.put(decode(k, true), eq < 0 ? "" : decode(part.substring(eq + 1), true));
            }
        }
        if (s == null) {
            return null;
        }
        String[] seg = s.split("/", -1);
        int i = 0;
        String[] head = new String[3];
        for (int h = 0; h < 3; h++) {
            while (i < seg.length && decode(seg[i], false).trim().isEmpty()) {
                i++;
            }
            head[h] = i < seg.length ? decode(seg[i++], false).trim() : "";
        }
        if (!head[0].equalsIgnoreCase("AppOpen")) {
            return null;
        }
        Api.Req q = new Api.Req(head[1], head[2]);
        while (i < seg.length && seg[i].isEmpty()) {
            i++;
        }
        for (; i < seg.length; i += 2) {
            String k = decode(seg[i], false).trim();
            if (!k.isEmpty()) {
                q.p.put(k, i + 1 < seg.length ? decode(seg[i + 1], false) : "");
            }
        }
        q.p.putAll(fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), q);
        } else if (body.length > 0) {
            for (String part : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.p.put(decode(part.substring(0, eq), true), decode(part.substring(eq + 1), true));
                }
            }
        }
        return q;
    }

    private static void multipart(byte[] body, String boundary, Api.Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                q.files.add(new Api.Upload(file.group(1), content));
            } else if (name.find()) {
                q.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** percent-decoding; a '+' is a space only in form fields */
    private static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    /** an H5 page: its name, and the record that its path names (…/article_id/7, …/t_id/3) if there is one */
    private String page(String rel) {
        String[] seg = rel.replaceAll("\\.html$", "").split("/");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(seg[seg.length - 1])).append("</title></head><body><h1>").append(escape(rel)).append("</h1>");
        for (int i = 0; i + 1 < seg.length; i++) {
            Store.Table t = store.byKey(seg[i]);
            JSONObject rec = t == null ? null : t.get(seg[i + 1]);
            if (rec != null) {
                for (String k : rec.keySet()) {
                    if (k.endsWith("_title") || k.endsWith("_content")) {
                        html.append("<p>").append(escape(rec.getString(k))).append("</p>");
                    }
                }
            }
        }
        return html.append("</body></html>").toString();
    }

    /** a founding document (Report/<report>/village_id/<id>.pdf): the roster of the village's certified owners or its houses, as a PDF */
    private byte[] report(String rel) {
        String[] seg = rel.replaceAll("\\.pdf$", "").split("/");
        boolean houses = seg.length > 1 && seg[1].equals("houseList");
        Store.Table t = store.table(houses ? "houseresources" : "villagemember");
        String vid = seg.length > 3 ? seg[3] : "";
        JSONObject village = store.table("village").get(vid);
        String[] keys = houses ? new String[]{"hs_isuenumber", "hs_building", "hs_unit", "hs_no", "hs_area"}
                : new String[]{"vm_name", "vm_building", "vm_no", "vm_area"};
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{(village == null ? "" : village.getString("village_title") + " ") + (houses ? "房屋名册" : "业主名册")});
        rows.add(houses ? new String[]{"期号", "楼号", "单元", "房号", "面积"} : new String[]{"姓名", "楼号", "房号", "面积"});
        for (JSONObject rec : t.inListOrder()) {
            if (vid.equals(rec.getString("village_id")) && (houses || "1".equals(rec.getString("vm_ok")))) {
                String[] row = new String[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    row[i] = rec.getString(keys[i]) == null ? "" : rec.getString(keys[i]);
                }
                rows.add(row);
            }
        }
        return pdf(rows);
    }

    /**
     * A plain PDF 1.4 of a table, 40 rows a page, its cells in columns 90 points apart, in the predefined Chinese
     * font STSong-Light (not embedded; a reader brings its own), the text as UTF-16BE hex strings.
     */
    private static byte[] pdf(List<String[]> rows) {
        int pages = Math.max(1, (rows.size() + 39) / 40);
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(6 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1)"
                + " /Supplement 2 >> /FontDescriptor 5 0 R /W [1 95 500] >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf");
            for (int r = p * 40; r < Math.min(rows.size(), p * 40 + 40); r++) {
                for (int c = 0; c < rows.get(r).length; c++) {
                    text.append(" 1 0 0 1 ").append(50 + 90 * c).append(' ').append(792 - 18 * (r - p * 40)).append(" Tm <");
                    for (char ch : rows.get(r)[c].toCharArray()) {
                        text.append(String.format("%04X", (int) ch));
                    }
                    text.append("> Tj");
                }
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (7 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        // all ASCII, so a character's index is its byte offset
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    /** the picture of records that have none: a plain grey square */
    private static byte[] placeholderImage() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xBDBDBD));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
