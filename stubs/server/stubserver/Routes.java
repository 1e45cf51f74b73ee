/*
 * Part of the stand-in server (see StubServer): the endpoint table, routes.tsv beside this folder (controller,
 * action, kind, whether the token is sent, and the response paths the app's callers read, as in
 * endpoints.tsv). After a reply is built from the records, every path its callers read that the records
 * did not fill gets an empty value of the right shape (a number "0" for counts and flags, [] for lists, a
 * picture URL for picture fields), so that no caller meets a missing key.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Routes {

    static final class Route {
        final String controller;
        final String action;
        final String kind;
        final boolean auth;
        final List<String> keys = new ArrayList<>();

        Route(String[] f) {
            controller = f[0];
            action = f[1];
            kind = f[2];
            auth = "1".equals(f[3]);
            for (String item : f.length > 4 ? f[4].split(";") : new String[0]) {
                String k = item.replaceAll("⇒.*", "").replaceAll("\\s\\(.*", "").trim();
                if (!k.isEmpty() && !k.startsWith("?") && !k.contains(" ")) {
                    keys.add(k);
                } else if (k.startsWith("(")) {
                    keys.add(item.trim());
                }
            }
        }

        /** names of the sub-sections under result that the callers read: result.<name>.… or a section name in result.{…} */
        Set<String> sections() {
            Set<String> out = new LinkedHashSet<>();
            for (String k : keys) {
                String[] seg = k.replace("[]", "").split("\\.");
                if (seg.length >= 3 && seg[0].equals("result") && !seg[1].startsWith("{")) {
                    out.add(seg[1]);
                } else if (seg.length == 2 && seg[0].equals("result") && seg[1].startsWith("{")) {
                    for (String f : seg[1].replaceAll("[{}~]", "").split(",")) {
                        if (SECTIONS.contains(f)) {
                            out.add(f);
                        }
                    }
                }
            }
            return out;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final String picture;

    Routes(Path file, String picture) throws IOException {
        this.picture = picture;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length >= 4) {
                routes.put((f[0] + "/" + f[1]).toLowerCase(), new Route(f));
            }
        }
    }

    Route find(String controller, String action) {
        Route r = routes.get((controller + "/" + action).toLowerCase());
        if (r == null && controller.equalsIgnoreCase("report")) {
            r = routes.get("report/<article_url>");
        }
        return r;
    }

    /** gives every path of the route that the reply lacks an empty value of its shape */
    void fill(Route r, JSONObject reply) {
        for (String k : r.keys) {
            if (k.startsWith("(list rows)")) {
                String fields = k.substring(k.indexOf('{'));
                ensure(reply, "list[]." + fields);
                ensure(reply, "result.list[]." + fields);
            } else if (k.startsWith("(one of ")) {
                String fields = k.substring(k.indexOf(").") + 2);
                for (String alt : k.substring(8, k.indexOf(")")).split("\\|")) {
                    ensure(reply, alt + "." + fields);
                }
            } else {
                ensure(reply, k);
            }
        }
    }

    private void ensure(JSONObject root, String path) {
        String fields = null;
        int brace = path.indexOf('{');
        if (brace >= 0) {
            fields = path.substring(brace + 1, path.indexOf('}', brace));
            path = brace == 0 ? "" : path.substring(0, brace - 1);
        } else if (!path.contains(".") && !path.endsWith("[]")) {
            fields = path;
            path = "";
        }
        List<Object> targets = new ArrayList<>();
        targets.add(root);
        for (String seg : path.isEmpty() ? new String[0] : path.split("\\.")) {
            boolean array = seg.endsWith("[]");
            String name = array ? seg.substring(0, seg.length() - 2) : seg;
            List<Object> next = new ArrayList<>();
            for (Object t : targets) {
                if (!(t instanceof JSONObject)) {
                    continue;
                }
                JSONObject o = (JSONObject) t;
                Object v = o.get(name);
                if (v == null || "".equals(v)) {
                    v = array ? new JSONArray() : new JSONObject(true);
                    o.put(name, v);
                }
                if (array && v instanceof JSONArray) {
                    next.addAll((JSONArray) v);
                } else if (!array && v instanceof JSONObject) {
                    next.add(v);
                }
            }
            targets = next;
        }
        if (fields == null) {
            return;
        }
        for (Object t : targets) {
            if (t instanceof JSONObject) {
                for (String f : fields.split(",")) {
                    String key = f.replace("~", "").trim();
                    if (!key.isEmpty() && !((JSONObject) t).containsKey(key) && !key.equals("pay") && !key.equals("code")) {
                        ((JSONObject) t).put(key, empty(key));
                    }
                }
            }
        }
    }

    private static final Set<String> FLAGS = new java.util.HashSet<>(java.util.Arrays.asList(("ye p manager manage setup"
            + " oknum notnum outnum num1 num2 love there verify min max min1 max1 min2 max2 sign fund vm_partymember"
            + " vm_committee vm_five vm_honorary vm_active vm_fiveinsure vm_start vm_startnum vm_pid vm_position vm_sign"
            + " vm_hidden vm_homeflag vm_votearea vm_area hs_area agree aganist giveup dovote notvote restvotes").split(" ")));

    /** fields of aggregate replies that hold a section {count, list, vo} */
    static final Set<String> SECTIONS = new java.util.HashSet<>(java.util.Arrays.asList(("properysue gov_gu donation votepublic"
            + " villageokmember villagenews transactionsTwo transactionsOne transactions street putvote publicinput process myMember"
            + " menoy manageInfo invitationlist iopen govlist goal financialOpen financial chapterOpen chapter cases beforepublic"
            + " alterpublic adlist").split(" ")));

    /** the empty value of a field, by its name */
    Object empty(String key) {
        if (SECTIONS.contains(key)) {
            JSONObject o = new JSONObject(true);
            o.put("count", "0");
            o.put("list", new JSONArray());
            o.put("vo", new JSONObject());
            return o;
        }
        String k = key.toLowerCase();
        if (k.equals("list") || k.equals("sharerlist")) {
            return new JSONArray();
        }
        if (k.equals("vo") || k.startsWith("piclist") || k.equals("file") || k.equals("listpic") || k.equals("users_vo")
                || k.equals("adlist") || k.equals("ad") || k.equals("item")) {
            JSONObject o = new JSONObject(true);
            o.put("count", "0");
            o.put("list", new JSONArray());
            return o;
        }
        if (k.endsWith("pic") || k.endsWith("ico") || k.endsWith("icourl") || k.endsWith("pic_url") || k.endsWith("ico_url") || k.endsWith("top_file") || k.endsWith("logo")
                || k.endsWith("_image") || k.equals("vm_httpusersico")) {
            return picture;
        }
        if (k.endsWith("time") || k.endsWith("_date") || k.equals("create_at")) {
            boolean phase = k.contains("start") || k.contains("end") || k.contains("over") || k.contains("vote") || k.contains("open");
            return phase ? "0" : String.valueOf(System.currentTimeMillis() / 1000);
        }
        if (FLAGS.contains(k) || k.endsWith("_ok") || k.endsWith("count") || k.endsWith("num") || k.endsWith("status")
                || k.endsWith("level") || k.endsWith("_id") || k.equals("id") || k.endsWith("type") || k.endsWith("amount")
                || k.endsWith("price") || k.endsWith("money") || k.endsWith("score") || k.endsWith("sum")
                || k.endsWith("percent") || k.startsWith("is_") || k.endsWith("_open")) {
            return "0";
        }
        return "";
    }
}
