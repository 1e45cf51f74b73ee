/*
 * Part of the stand-in server (see StubServer): the records it keeps in memory. One table per entity of
 * server-api.md §3, each a map id -> record (a JSON object of string fields), plus the sessions (ui_token ->
 * users_id), the SMS codes sent per phone and the uploaded files on disk. seed.json fills it at start.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds every record in memory: one table per entity name, each mapping an id string to a record
 * whose plain values are turned into strings (nested JSON stays as it is), and the seed file fills
 * these tables at construction. Seeded tables list rows in insertion order, except the five named
 * ones, which list newest first like unseeded tables. insert gives the next counter value when the
 * id is missing, empty or already used, and the counter moves past any numeric id. table() makes
 * an unknown table on first use, keyed by name plus "_id". Tokens map a random hex string to a
 * users_id and are also written onto the user record. Uploads go to a temporary directory under a
 * random prefix and a filtered name.
 */
final class Store {

    /** table name and primary key of every entity the API writes or reads (server-api.md §3). */
    private static final String KEYS = "account:a_id activityvolunteers:av_id activityvolunteersup:avu_id adi:adi_id"
            + " applycash:ac_id articles:article_id baseprizes:bp_id cases:case_id chapter:c_id city:city_id"
            + " comment:c_id error:e_id file:f_id gov:gov_id govapply:ga_id grouparticles:ga_id"
            + " houseresources:hs_id housevote:hv_id hserror:hse_id integralscore:ic_id invitingvillagemember:ivm_id"
            + " iopen:io_id justice:j_id justiceusers:ju_id knowledgeparty:kp_id lawyer:lawyer_id legalinfo:li_id"
            + " legalreply:lir_id neighboractivty:na_id neighboractivtytoin:nti_id neighborauction:na_id"
            + " neighborautionrecord:nar_id neighborenergy:ne_id neighborhelp:nh_id neighbormyhelprecord:nhr_id"
            + " neighborreplaceorder:nr_id neighborspecial:ns_id neighborspecialty:np_id neighborspecialtyorder:nso_id"
            + " neighborunuseitems:nui_id onlineapplication:oa_id ordersroce:os_id partcipantslottery:pl_id"
            + " partybranch:pb_id partybuildingactivities:pba_id partymember:pm_id partymembersservice:pms_id"
            + " partyservicereply:psr_id payto:pt_id privatemessage:pmsg_id properyannouncement:pyc_id"
            + " properyapply:pa_id properyforvillageservice:pfvs_id properymember:pm_id properyreport:pr_id"
            + " properyservice:ps_id properyservicehandle:psh_id properystimulate:ps_id properysue:ps_id"
            + " properyvalueadd:pva_id properyvillage:pv_id province:province_id publicinput:pi_id publicorder:po_id"
            + " putvote:pvt_id say:sy_id saypayto:spt_id saytype:st_id secretarymaibox:sm_id shopingaddress:sa_id"
            + " sroceproduct:sp_id streetpartyarticles:spa_id streetservice:ss_id streetservicereplay:ssr_id"
            + " suggestion:s_id transactions:t_id transactionsvote:tv_id users:users_id village:village_id"
            + " villagehandle:vh_id villagemember:vm_id villagenews:vn_id villageokmember:vom_id villagerepair:vr_id"
            + " yeweihui:vy_id yeweihuioaapply:yoa_id yeweihuioafinancial:f_id catalog:catalog_id"
            + " legalcategory:lc_id ad:ad_id payitem:pi_id version:ms_id setting:village_id neighborclass:id"
            + " govadepartment:govadepartment_id goal:goal_id"
            + " lawyervillage:lawyervillage_id knowledgestudy:ks_id";

    static final class Table {
        final String name;
        final String pk;
        final Map<String, JSONObject> rows = new LinkedHashMap<>();
        int next = 1;
        /** seeded tables (places, houses, categories) list in their given order, the others newest first */
        boolean seeded;

        Table(String name, String pk) {
            this.name = name;
            this.pk = pk;
        }

        JSONObject get(String id) {
            return id == null ? null : rows.get(id.trim());
        }

        JSONObject insert(JSONObject rec) {
            String id = rec.getString(pk);
            if (id == null || id.isEmpty() || rows.containsKey(id)) {
                id = String.valueOf(next);
            }
            try {
                next = Math.max(next, Integer.parseInt(id) + 1);
            } catch (NumberFormatException e) {
                next++;
            }
            rec.put(pk, id);
            rows.put(id, rec);
            return rec;
        }

        /** rows in the order the lists show them */
        List<JSONObject> inListOrder() {
            List<JSONObject> list = new ArrayList<>(rows.values());
            if (!seeded) {
                java.util.Collections.reverse(list);
            }
            return list;
        }

        JSONObject first(String field, String value) {
            for (JSONObject r : rows.values()) {
                if (value != null && value.equals(r.getString(field))) {
                    return r;
                }
            }
            return null;
        }
    }

    private final Map<String, Table> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Path uploads;
    final JSONObject seed;

    Store(Path seedFile) throws IOException {
        for (String kv : KEYS.split(" ")) {
            String[] p = kv.split(":");
            tables.put(p[0], new Table(p[0], p[1]));
        }
        uploads = Files.createTempDirectory("stubserver-uploads");
        seed = JSON.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        for (String name : seed.keySet()) {
            Object rows = seed.get(name);
            if (rows instanceof JSONArray && tables.containsKey(name)) {
                // a seeded major issue, work report, member, follow or case lists with those added later, newest first
                table(name).seeded = !java.util.Arrays.asList("transactions", "properyreport", "villagemember", "payto", "cases").contains(name);
                for (Object o : (JSONArray) rows) {
                    table(name).insert(strings((JSONObject) o));
                }
            }
        }
    }

    /** every value as a string, as the callers read them (nested objects stay objects) */
    static JSONObject strings(JSONObject in) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : in.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof JSONObject || v instanceof JSONArray ? v : v == null ? "" : String.valueOf(v));
        }
        return out;
    }

    boolean has(String name) {
        return tables.containsKey(name);
    }

    Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table(n, n + "_id"));
    }

    /** the table whose primary key is the given field */
    Table byKey(String pk) {
        for (Table t : tables.values()) {
            if (t.pk.equals(pk) && !t.rows.isEmpty()) {
                return t;
            }
        }
        return null;
    }

    JSONObject userByToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        String id = tokens.get(token.trim());
        return id == null ? null : table("users").get(id);
    }

    String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("users_id"));
        user.put("ui_token", token);
        return token;
    }

    String saveUpload(String name, byte[] data) throws IOException {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = UUID.randomUUID().toString().substring(0, 8) + "_" + (safe.isEmpty() ? "file" : safe);
        Files.write(uploads.resolve(stored), data);
        return stored;
    }
}
